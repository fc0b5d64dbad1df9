/*
 * Builds and drives a form row for choosing several entries. It inflates a layout, opens a list
 * dialog on tap, turns the confirmed choices into removable chips in a flex container, and
 * re-checks the field's validators after every change. The dialog lists pairs of display text and
 * ID, taken either from items/itemsIDs (on tap) or from lists passed to showDialogItems. Each
 * opening builds a new CustomDialogAdapter that is handed the field's own selectedIDs and
 * selectedValues lists. Confirming empties the chip container and calls setValues, which adds one
 * chip per value, appends any given IDs, resizes the label, validates and reports selectedIDs
 * through onSetValue; clearValues later releases the view, context and lists.
 */
package Fields

import Adapters.CustomDialogAdapter

import Models.CustomDialogModels
import Models.DynamicFieldsValidationsModel
import Models.UserInfoModel

import Utils.UtilsClass

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.flexbox.FlexboxLayout
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.wang.avi.AVLoadingIndicatorView

import mobile.infosysta.com.mobileforjiraservicedeskportal.R as PortalR

import okhttp3.OkHttpClient

import org.json.JSONArray

/**
 * context, labelText, required and description must be non-null at construction, because the
 * property initialisers and init dereference them with !!. items and itemsIDs are read in parallel
 * by index when the row is tapped, so itemsIDs needs at least as many entries as items.
 */
class MultiSelectField(
    private var context: Context?,
    private var rootView: RelativeLayout?,
    private var labelText: String?,
    private var items: ArrayList<String>? = arrayListOf(),
    private var itemsIDs: ArrayList<String>? = arrayListOf(),
    private var fieldID: String?,
    private val onClick: () -> Unit = {},
    private var required: Boolean? = false,
    private var description: String? = "",
    endIcon: Int = R.drawable.right_arrow,
    private var onSetValue: (ArrayList<String>) -> Unit = {},
    private var isReference: Boolean = false,
    private val userInfoModel: UserInfoModel,
    private var isShowDialogRequired: Boolean = true,
    private var isShowFlyingHint: Boolean = true,
    private var hint: String = "",
    private var otherData: ArrayList<String> = arrayListOf(),
    private val fieldType: String = "",
    private val parentData: JSONArray? = null,
    private val validators: ArrayList<DynamicFieldsValidationsModel> = arrayListOf()
) {

    // Inflated without a parent, so the caller gets it through getField and attaches it.
    // clearValues sets it to null.
    internal var multiSelectFieldView: View? = LayoutInflater.from(context)
        .inflate(R.layout.multi_select_field, null)
    // Shared by reference with every CustomDialogAdapter this field creates. Chip removal deletes
    // from it by position, and setValues appends to it.
    private var selectedIDs: ArrayList<String>? = arrayListOf()
    // Also handed to each adapter. Clearing a chip removes that chip's label text from this list.
    private var selectedValues = arrayListOf<String>()
    // Labels of the chips last set by setValues, minus any removed through their clear icon.
    private var fieldValues = arrayOf<CharSequence>()
    internal var adapter: CustomDialogAdapter? = null
    // Posts to the main looper, so inputFinishChecker and the adapter filter run on the UI thread.
    internal var handler = Handler(Looper.getMainLooper())
    // Milliseconds between the last search keystroke and the filter call.
    internal var delay: Long = 550
    internal var lastTextEdit: Long = 0
    // Written by whichever dialog's search listener fired last, and read by inputFinishChecker.
    internal var searchText = ""
    // Pairs of validator name and message for the rules the current selection breaks; rebuilt by
    // checkFieldValidations.
    private val errorMessage: ArrayList<Pair<String, String>> = arrayListOf()
    // One "name-message" line for each recognised validator, broken or not; also rebuilt by
    // checkFieldValidations.
    private val allErrorsForThisField: ArrayList<String> = arrayListOf()


    // Every request this Picasso instance sends goes through the interceptor below, which adds the
    // user's authentication header. The instance is passed to each adapter and shut down by
    // clearValues.
    private var picasso: Picasso? = Picasso.Builder(context!!)
        .downloader(OkHttp3Downloader(OkHttpClient.Builder().addInterceptor { chain ->
            val original = chain.request()
            // header() replaces any existing value under that name rather than adding a second
            // one.
            val newRequest = original.newBuilder()
                .header(userInfoModel.authenticationKey(), userInfoModel.authenticationString())
                .build()
            chain.proceed(newRequest)
        }.build()))
        .build()

    init {
        // setLabel reads required, so whether the star appears is decided by the constructor
        // value.
        setLabel(labelText!!)
        setRightIcon(endIcon)
        // A non-empty hint replaces the label text just set, shown in the description colour with
        // a 24 pixel top margin. setValues turns the colour grey once chips exist.
        if (hint.isNotEmpty()) {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text = hint
            // The two-argument getColor needs API 23, so older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)
                    .setTextColor(
                        context!!.resources.getColor(
                            R.color.descriptionTextColor,
                            null
                        )
                    )
            } else {
                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)
                    .setTextColor(context!!.resources.getColor(R.color.descriptionTextColor))
            }
            val params =
                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)!!.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 24
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)!!
                .layoutParams = params
        }
        // With a description, the tip icon shows it, parsed as HTML, in a tooltip anchored to the
        // icon. Without one, the icon is hidden.
        if (description!!.isNotEmpty()) {
            multiSelectFieldView!!.findViewById<ImageView>(PortalR.id.iv_tipImage).setOnClickListener {
                val styledText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(description!!, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(description!!)
                }
                UtilsClass.showToolTip(
                    context!!,
                    styledText,
                    it,
                    rootView!!
                )
            }
        } else {
            multiSelectFieldView!!.findViewById<ImageView>(PortalR.id.iv_tipImage).visibility = View.GONE
        }
        // Tapping the row always calls onClick first. The dialog opens only when
        // isShowDialogRequired is true.
        multiSelectFieldView!!.findViewById<ConstraintLayout>(PortalR.id.cl_multiSelectFieldView)
            .setOnClickListener {
                onClick()
                if (isShowDialogRequired) {
                    val dialog = MaterialDialog(context!!).show {
                        cornerRadius(10f)


                        customView(
                            R.layout.custom_dialog_layout,
                            scrollable = true,
                            horizontalPadding = false,
                            noVerticalPadding = true
                        )
                    }
                    val dialogList = ArrayList<CustomDialogModels>()
                    val rv = dialog.getCustomView()
                        .findViewById<RecyclerView>(R.id.customDialogRecyclerView)
                    dialog.getCustomView().findViewById<AVLoadingIndicatorView>(R.id.aiv_indicator)
                        .visibility = View.GONE
                    // For a reference field the dialog still opens, but no list, select button or
                    // search listener is set up here.
                    if (!isReference) {
                        if (items != null) {
                            // Pairs each item with the ID at the same index. A shorter itemsIDs
                            // throws IndexOutOfBoundsException.
                            items?.forEachIndexed { index, s -> dialogList.add(CustomDialogModels(itemsIDs!![index], s)) }
                        }
                        // A new adapter is built on each opening, replacing the one
                        // inputFinishChecker filtered before.
                        adapter = CustomDialogAdapter(
                            dialogList,
                            userInfoModel,
                            context,
                            selectedIDs,
                            picasso = picasso,
                            selectedValues = selectedValues
                        )
                        rv?.scheduleLayoutAnimation()
                        rv?.layoutManager = LinearLayoutManager(context)
                        rv?.adapter = adapter
                        // context must be an AppCompatActivity here, or the cast throws
                        // ClassCastException.
                        dialog.positiveButton(
                            text = (context as AppCompatActivity)
                                .getString(R.string.select)
                        ) {
                            // The checked items replace the chips, also when none is left checked.
                            multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer)
                                .removeAllViews()
                            // Called without ids, so setValues appends nothing to selectedIDs
                            // here. It only builds chips, validates and calls onSetValue.
                            setValues(adapter?.getValues()!!)
                            it.cancel()
                        }
                        dialog.getCustomView().findViewById<SearchView>(R.id.customDialogSearchView)
                            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                                override fun onQueryTextSubmit(query: String?): Boolean {
                                    return true
                                }

                                override fun onQueryTextChange(newText: String?): Boolean {
                                    // lastTextEdit is not updated here, so the timestamp check in
                                    // inputFinishChecker passes and only the 550 ms delay applies.
                                    searchText = newText.toString()
                                    handler.removeCallbacks(inputFinishChecker)
                                    handler.postDelayed(inputFinishChecker, delay)
                                    return true
                                }
                            })
                    }
                }
            }
        // Tapping the error text shows both validation lists as they stood after the last
        // checkFieldValidations.
        multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_textFieldErrorMessage)
            .setOnClickListener {
                UtilsClass.showDynamicErrorDialog(
                    context!!,
                    errorMessage,
                    allErrorsForThisField
                )
            }
    }

    // Declared after init. The listeners set in init read it only when the search text changes,
    // which is after construction has finished.
    internal var inputFinishChecker = Runnable {
        // Runs only if more than delay - 500 ms has passed since lastTextEdit. With delay 550 that
        // is 50 ms. The real debounce is the removeCallbacks/postDelayed pair, which restarts the
        // 550 ms wait on every keystroke.
        if (System.currentTimeMillis() > lastTextEdit + delay - 500) {
            adapter?.filter((searchText))
        }
    }

    // Only stores the lists. They are read the next time the row is tapped, and chips already
    // shown stay.
    fun setItems(itemsArray: ArrayList<String>, itemsIDsArray: ArrayList<String>?) {
        items = itemsArray
        itemsIDs = itemsIDsArray
    }

    // After this, getField, setLabel, setValues, getSelectedIDs and the other paths using !! throw
    // NullPointerException. The methods using ?., such as showField and getFieldVisibility, do
    // nothing or return false. A second call throws at selectedIDs!!. otherData, selectedValues
    // and the callbacks are kept.
    fun clearValues() {
        multiSelectFieldView = null
        context = null
        rootView = null
        labelText = null
        fieldID = null
        required = null
        description = null
        items?.clear()
        items = null
        itemsIDs?.clear()
        itemsIDs = null
        selectedIDs!!.clear()
        selectedIDs = null
        picasso?.shutdown()
        picasso = null
        adapter?.clearValues()
        adapter = null
        errorMessage.clear()
        allErrorsForThisField.clear()
    }

    // Throws after clearValues.
    fun getField(): View {
        return multiSelectFieldView!!
    }

    fun setLabel(text: String) {
        // Example: labelText "Labels" with required true shows "Labels *".
        if (required!!) {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text = "$text *"
        } else {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text = text
        }
    }

    fun getFieldName(): String? {
        return labelText
    }

    // Removes every "*" but not the space before it, so "Labels *" returns "Labels ". While a hint
    // is shown, the label holds the hint, and the hint is returned instead.
    fun getFloatingLabelText(): String {
        val originLabelText =
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text
        return originLabelText!!.toString().replace("*", "")
    }

    // The label keeps one " *" while required, and loses it when not.
    fun setRequired(isRequired: Boolean) {
        // Example: "Labels *" becomes "Labels" and then "Labels *" again. The suffix matches the
        // one setLabel writes, so the two methods agree.
        if (isRequired) {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text =
                "${multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text.toString().removeSuffix(" *")} *"
        } else {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text =
                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text.toString().removeSuffix(" *")
        }
    }

    fun getFieldVisibility(): Boolean {
        // Returns false once the view is gone after clearValues, and for INVISIBLE as well as
        // GONE.
        return multiSelectFieldView?.findViewById<ConstraintLayout>(PortalR.id.cl_multiSelectFieldView)
            ?.let {
                it.visibility == View.VISIBLE
            } ?: false
    }

    private fun setRightIcon(resID: Int) {
        multiSelectFieldView!!.findViewById<ImageView>(PortalR.id.iv_rightImage).setImageResource(resID)
    }

    fun getFieldId(): String? {
        return fieldID
    }

    fun getSelectedIDs(): ArrayList<String> {
        return this.selectedIDs!!
    }

    // Adds chips without removing existing ones, so callers empty the container first to replace
    // them. ids are appended to selectedIDs with no duplicate check: selectedIDs [a] with ids [a,
    // b] becomes [a, a, b]. An explicit null for ids throws at ids!!. When context is null, no
    // chips are made.
    fun setValues(values: Array<CharSequence>, ids: ArrayList<String>? = arrayListOf()) {
        fieldValues = values
        context?.let {
            for (i in values.indices) {
                // Each chip is inflated without a parent and added to the flex container at the
                // end of this iteration.
                val selectedItemView = LayoutInflater.from(it)
                    ?.inflate(R.layout.custum_chip_view, null)
                selectedItemView?.findViewById<ImageView>(PortalR.id.iv_chipClear)?.visibility = View.VISIBLE
                selectedItemView?.findViewById<RoundedImageView>(PortalR.id.riv_avatar)?.visibility =
                    View.GONE
                selectedItemView?.findViewById<TextView>(PortalR.id.tv_label)?.text = values[i].toString()
                selectedItemView?.findViewById<ImageView>(PortalR.id.iv_chipClear)?.setOnClickListener {
                    // The chip's index in the container is used as its index into selectedIDs, so
                    // the nth chip must belong to the nth ID. Example: chips A, B, C with IDs [1,
                    // 2, 3]; clearing B removes index 1, leaving [1, 3].
                    selectedIDs!!.removeAt(
                        multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer)
                            .indexOfChild(selectedItemView)
                    )
                    multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer)
                        .removeView(selectedItemView)
                    // The chip's label leaves the values too.
                    selectedValues.remove(values[i].toString())
                    // Drops every entry equal to this chip's value, so two chips with the same
                    // label would both leave fieldValues.
                    fieldValues = fieldValues.filter { it != values[i] }.toTypedArray()
                    // When the last chip goes, the label returns to the hint text and colour, and
                    // to 16 sp when the flying hint is used.
                    if (multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer).childCount == 0) {
                        if (hint.isNotEmpty()) {
                            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).text =
                                hint
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)
                                    .setTextColor(
                                        context!!.resources.getColor(
                                            R.color.descriptionTextColor,
                                            null
                                        )
                                    )
                            } else {
                                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)
                                    .setTextColor(context!!.resources.getColor(R.color.descriptionTextColor))
                            }
                        }
                        // restore the default hint label size when the flying hint is used
                        if (isShowFlyingHint) {
                            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)
                                .textSize = 16f
                        }
                    }
                    // Validation and the callback run after every single removal, with selectedIDs
                    // as it stands at that moment.
                    checkFieldValidations()
                    onSetValue(selectedIDs!!)
                }
                // The label turns grey whenever at least one chip is added.
                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel)
                    .setTextColor(Color.parseColor("#737373"))
                multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer)
                    .addView(selectedItemView)
            }
        }
        // Runs even when values is empty, and is independent of how many chips were built.
        if (ids!!.isNotEmpty()) {
            for (id in ids) {
                selectedIDs?.add(id)
            }
        }
        // shrink the hint label while chips are shown, when the flying hint is used
        if (multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer).childCount > 0) {
            if (isShowFlyingHint) {
                multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).textSize =
                    13f
            }
        }
        // Also runs when values is empty, so confirming an empty dialog still shows any required
        // or minimum-count error.
        checkFieldValidations()
        onSetValue(selectedIDs!!)
    }

    // Replaces the list itself rather than copying into it, so the caller's list is shared with
    // the next adapter. Chips already shown do not change.
    fun setSelectedItems(newItemsIds: ArrayList<String>) {
        selectedIDs = newItemsIds
    }

    fun getSelectedItems(): ArrayList<String>? {
        return selectedIDs
    }

    fun getFieldValues(): Array<CharSequence> {
        return fieldValues
    }

    // Clears the chips and IDs and sets the label to 16 sp, whatever isShowFlyingHint is.
    // onSetValue gets a new empty list, not selectedIDs. selectedValues and the label text and
    // colour are left as they are, and no validation runs.
    fun resetField() {
        multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer).removeAllViews()
        selectedIDs?.clear()
        fieldValues = arrayOf()
        multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_multiSelectLabel).textSize = 16f
        onSetValue(arrayListOf())
    }

    fun getItems() = items

    fun getItemsID() = itemsIDs

    // Swaps the right icon for the progress spinner, and hideProgressBar swaps it back. Both do
    // nothing after clearValues.
    fun showProgressBar() {
        multiSelectFieldView?.findViewById<ImageView>(PortalR.id.iv_rightImage)?.visibility = View.GONE
        multiSelectFieldView?.findViewById<ProgressBar>(PortalR.id.pb_singleSelectField)?.visibility =
            View.VISIBLE
    }

    // Hides the row container, which is what getFieldVisibility reads.
    fun hideField() {
        multiSelectFieldView?.findViewById<ConstraintLayout>(PortalR.id.cl_multiSelectFieldView)?.visibility =
            View.GONE
    }

    fun showField() {
        multiSelectFieldView?.findViewById<ConstraintLayout>(PortalR.id.cl_multiSelectFieldView)?.visibility =
            View.VISIBLE
    }

    fun hideProgressBar() {
        multiSelectFieldView?.findViewById<ProgressBar>(PortalR.id.pb_singleSelectField)?.visibility =
            View.GONE
        multiSelectFieldView?.findViewById<ImageView>(PortalR.id.iv_rightImage)?.visibility = View.VISIBLE
    }

    // Opens the dialog with the lists passed in, leaving the stored items unchanged. When
    // isShowDialogRequired is true, the dialog opens even for an empty list. When it is false, a
    // null newItems throws at !! and an empty list shows nothing.
    fun showDialogItems(
        newItems: ArrayList<String>? = ArrayList(),
        newItemsId: ArrayList<String> = ArrayList()
    ) {
        if (isShowDialogRequired || newItems!!.isNotEmpty()) {
            val dialog = MaterialDialog(context!!).show {
                cornerRadius(10f)


                customView(
                    R.layout.custom_dialog_layout,
                    scrollable = true,
                    horizontalPadding = false,
                    noVerticalPadding = true
                )
            }
            val dialogList = ArrayList<CustomDialogModels>()
            val rv = dialog.getCustomView().findViewById<RecyclerView>(R.id.customDialogRecyclerView)
            dialog.getCustomView().findViewById<AVLoadingIndicatorView>(R.id.aiv_indicator).visibility =
                View.GONE
            if (!isReference) {
                // newItemsId needs at least as many entries as newItems, or the index lookup
                // throws.
                newItems?.forEachIndexed { index, s ->
                    dialogList.add(
                        CustomDialogModels(
                            newItemsId[index],
                            s
                        )
                    )
                }
                adapter = CustomDialogAdapter(
                    dialogList,
                    userInfoModel,
                    context,
                    selectedIDs,
                    picasso = picasso,
                    selectedValues = selectedValues
                )
                rv?.scheduleLayoutAnimation()
                rv?.layoutManager = LinearLayoutManager(context)
                rv?.adapter = adapter
                dialog.positiveButton(
                    text = (context as AppCompatActivity)
                        .getString(R.string.select), click = { mDialog ->
                        // setValues only adds chips, so the container is emptied first, also when
                        // none is left checked. Otherwise the previous chips would stay.
                        multiSelectFieldView!!.findViewById<FlexboxLayout>(PortalR.id.ll_ShipContainer)
                            .removeAllViews()
                        setValues(adapter?.getValues()!!)
                        mDialog.cancel()
                    })
                dialog.getCustomView().findViewById<SearchView>(R.id.customDialogSearchView)
                    .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(newText: String): Boolean {
                            searchText = newText
                            handler.removeCallbacks(inputFinishChecker)
                            // This listener stamps lastTextEdit, unlike the tap dialog's. The
                            // runnable fires 550 ms later and needs more than lastTextEdit + 50,
                            // so it still filters.
                            lastTextEdit = System.currentTimeMillis()
                            handler.postDelayed(inputFinishChecker, delay)
                            return true
                        }

                        override fun onQueryTextSubmit(query: String?): Boolean {
                            return true
                        }
                    })
            }
        }
    }

    // Replaces the callback that setValues, chip removal and resetField call.
    fun onValueChange(onSetValue: (ArrayList<String>) -> Unit = {}) {
        this.onSetValue = onSetValue
    }

    fun getOtherData(): ArrayList<String> {
        return otherData
    }

    fun getFieldType(): String {
        return fieldType
    }

    fun getParentData(): JSONArray? {
        return parentData
    }

    // Returns the live list shared with the adapters, not a copy.
    fun getSelectedValues(): ArrayList<String> {
        return selectedValues
    }

    // Returns the live list, which each checkFieldValidations rebuilds in place.
    fun getDynamicFormsErrors(): ArrayList<Pair<String, String>> {
        return errorMessage
    }

    fun getDynamicFormsErrorsMessages(): ArrayList<String> {
        return allErrorsForThisField
    }

    /** Checks if the field inputs is valid or not according to the field's validators */
    private fun checkFieldValidations() {
        // Both lists are emptied first, so they reflect only the latest selection.
        errorMessage.clear()
        allErrorsForThisField.clear()
        val validationsSize = validators.size
        // Validator names other than the three checked below are ignored.
        for (i in 0 until validationsSize) {
            val validationName = validators[i].validationName
            val validationDetails = validators[i].validationDetails

            if (validationName == "required") {
                // The rule's message is listed even when it is satisfied. Only errorMessage
                // depends on the selection.
                allErrorsForThisField.add(
                    "$validationName-${context?.getString(R.string.isRequiredMessage)}"
                )
                if (getSelectedIDs().isEmpty()) {
                    errorMessage.add(
                        Pair<String, String>(
                            validationName,
                            "${context?.getString(R.string.isRequiredMessage)}\n"
                        )
                    )
                }
            }
            if (validationName == "minItemsCount") {
                allErrorsForThisField.add(
                    "$validationName-${context?.getString(R.string.mustChooseAtLeast, validationDetails)}"
                )
                val selectedItemsSize = getSelectedIDs().size
                // validationDetails must be a non-null integer string: null throws at !!, and text
                // that is not a number throws NumberFormatException. Example: with a minimum of 2,
                // one selected ID adds an error and two do not.
                if (selectedItemsSize < validationDetails!!.toInt()) {
                    errorMessage.add(
                        Pair<String, String>(
                            validationName,
                            "${context?.getString(R.string.mustChooseAtLeast, validationDetails)}\n"
                        )
                    )
                }
            }
            if (validationName == "maxItemsCount") {
                allErrorsForThisField.add(
                    "$validationName-${context?.getString(R.string.mustChooseNoMore, validationDetails)}"
                )
                val selectedItemsSize = getSelectedIDs().size
                // Example: with a maximum of 3, four selected IDs add an error and three pass.
                if (selectedItemsSize > validationDetails!!.toInt()) {
                    errorMessage.add(
                        Pair<String, String>(
                            validationName,
                            "${context?.getString(R.string.mustChooseNoMore, validationDetails)}\n"
                        )
                    )
                }
            }
        }
        // If any rule is broken, the combined message is shown under the field; otherwise the
        // error line is hidden.
        if (errorMessage.isNotEmpty()) {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_textFieldErrorMessage)
                .text = UtilsClass.getDynamicCloudErrorMessage(context!!, errorMessage)
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_textFieldErrorMessage).visibility =
                View.VISIBLE
        } else {
            multiSelectFieldView!!.findViewById<TextView>(PortalR.id.tv_textFieldErrorMessage).visibility =
                View.GONE
        }
    }
}

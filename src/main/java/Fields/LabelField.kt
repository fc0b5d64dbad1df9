/*
 * Builds a form field where the user picks text labels that appear as removable chips. Tapping the
 * field opens a MaterialDialog with a search box. Typing is debounced on a main-thread Handler,
 * and the query, dialog and current selection go to onSearchLabels, whose callback adds chips.
 * selectedID follows the chip container's order, and each add or removal reruns the validators and
 * reports the selection through onSetValue. clearValues sets the state to null, so later calls
 * that use `!!` on those fields throw.
 */
package Fields

import Models.DynamicFieldsValidationsModel
import Utils.UtilsClass
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.flexbox.FlexboxLayout
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.makeramen.roundedimageview.RoundedImageView
import com.wang.avi.AVLoadingIndicatorView
import org.json.JSONArray

/**
 * onSearchLabels receives the query text, the open dialog, the live selection list and a callback.
 * The callback takes a label and a JSONArray, and only the label is used. endIcon is read once, in
 * init, to set the right-hand image.
 */
class LabelField(
    private var context: Context?,
    private var rootView: RelativeLayout?,
    private var labelText: String?,
    private val onSearchLabels: (String, MaterialDialog, ArrayList<String>, ((String, JSONArray) -> Unit)) -> Unit,
    private var fieldID: String?,
    private val onClick: () -> Unit = DefaultOnClick,
    private var required: Boolean? = false,
    private var description: String? = "",
    endIcon: Int = R.drawable.search_user_icon,
    private var onSetValue: (arrayList: ArrayList<String>) -> Unit = DefaultOnSetValue,
    private val validators: ArrayList<DynamicFieldsValidationsModel> = arrayListOf(),
    val fieldType: String = ""
) {
    /**
     * Inflated with a null parent, so the view only gets real layout params once the caller adds
     * getField() to a container.
     */
    private var labelSelectFieldView: View? =
        LayoutInflater.from(context).inflate(R.layout.label_field, null)
    /**
     * Holds the selected labels in the same order as the chip views in fbl_chipContainer. A chip's
     * clear button removes the entry at the chip's child index, so both lists must stay aligned.
     */
    private var selectedID: ArrayList<String>? = arrayListOf()
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where it may touch
     * the dialog and views.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var delay: Long? = 1000 // 1 seconds after user stops typing
    private var lastTextEdit: Long? = 0
    private var searchText: String? = ""
    var dialog: MaterialDialog? = null
    /**
     * Holds one name-to-message pair for each rule that currently fails. allErrorsForThisField
     * instead lists every configured rule as "name-message", whether it passes or not.
     */
    private val errorMessage: ArrayList<Pair<String, String>> = arrayListOf()
    private val allErrorsForThisField: ArrayList<String> = arrayListOf()

    /**
     * Debounced search step. Each keystroke cancels the pending run and posts a new one `delay` ms
     * later, so normally only the last one fires. For example, a last edit at t=10000 runs near
     * t=11000, which is greater than 10000+1000-500, so the search starts with the latest
     * searchText.
     */
    private var inputFinishChecker: Runnable? = Runnable {
        if (System.currentTimeMillis() > lastTextEdit!! + delay!! - 500) {
            onTextChanged(searchText!!)
        }
    }

    /**
     * Releases every reference the field holds. The pending runnable is removed at the step that
     * still uses inputFinishChecker!!, so that step must stay before inputFinishChecker is set to
     * null.
     */
    fun clearValues() {
        this.labelSelectFieldView = null
        this.selectedID = null
        this.context = null
        this.rootView = null
        this.labelText = null
        this.required = null
        this.description = null
        this.fieldID = null
        this.handler!!.removeCallbacks(inputFinishChecker!!)
        this.handler = null
        this.delay = null
        this.lastTextEdit = null
        this.searchText = null
        this.inputFinishChecker = null
        this.dialog = null
        this.errorMessage.clear()
        for (e in this.errorMessage) {
            this.errorMessage.remove(e)
        }
        this.allErrorsForThisField.clear()
        for (e in this.allErrorsForThisField) {
            this.allErrorsForThisField.remove(e)
        }
    }


    /**
     * Setup order matters: setFloatingLabel reads `required`, and both it and setRightIcon need
     * the inflated view from the field initialiser.
     */
    init {
        //add floating label and select items
        setFloatingLabel(labelText!!)
        setRightIcon(endIcon)
        //add click listener to cl_labelSelectMainView and show dialog of select list

        labelSelectFieldView!!.apply {
            //set help tool tip
            if (description!!.isNotEmpty()) {
                // The tooltip anchors to the tapped icon and is attached to rootView cast to
                // ViewGroup. A null rootView makes that cast throw when the icon is tapped.
                findViewById<ImageView>(R.id.iv_tipImage).setOnClickListener {
                    UtilsClass.showToolTip(
                        this@LabelField.context!!,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                description!!,
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            Html.fromHtml(description!!)
                        },
                        it, this@LabelField.rootView as ViewGroup
                    )
                }
            } else {
                // An empty description hides the help icon entirely instead of showing an empty
                // tooltip.
                findViewById<ImageView>(R.id.iv_tipImage).visibility = View.GONE
            }

            //show dialog
            findViewById<ConstraintLayout>(R.id.cl_labelSelectMainView)
                .setOnClickListener {
                    //do something each time view is clicked
                    onClick()
                    // Each tap builds and shows a new dialog and replaces the `dialog` reference.
                    // onTextChanged and addChips always act on the most recent one.
                    dialog = MaterialDialog(this@LabelField.context!!).apply {
                        cornerRadius(
                            10f
                        )
                        customView(
                            R.layout.label_dialog_layout,
                            null,
                            true,
                            true
                        )
                        show()

                    }
                    // Searches right away with a two-space string, before any typing, so
                    // onSearchLabels can fill the new dialog without waiting for the debounce.
                    onTextChanged("  ")
                    //init dialog view
                    val searchView =
                        dialog!!.getCustomView().findViewById<SearchView>(R.id.userPickerSearchView)
                    // The add button lets the user turn the typed query into a label, even if the
                    // search returned nothing.
                    val addChipButton =
                        dialog!!.getCustomView().findViewById<ImageView>(R.id.iv_addImage)

                    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        // The loading indicator is shown here but never hidden in this class.
                        // Hiding it is left to onSearchLabels, which receives the dialog.
                        override fun onQueryTextChange(searchedText: String): Boolean {

                            //show progress dialog
                            dialog!!.getCustomView().findViewById<AVLoadingIndicatorView>(R.id.aiv_indicator).visibility =
                                View.VISIBLE

                            //if text is empty hide add button
                            if (searchedText.isEmpty())
                                addChipButton.visibility = View.GONE
                            else
                                addChipButton.visibility = View.VISIBLE

                            //begin search
                            searchText = searchedText

                            // Cancel, stamp, repost: with all three steps, fast typing restarts
                            // the 1000 ms wait each time. Without removeCallbacks, every keystroke
                            // would trigger its own search.
                            this@LabelField.handler!!.removeCallbacks(inputFinishChecker!!)
                            lastTextEdit = System.currentTimeMillis()
                            this@LabelField.handler!!.postDelayed(inputFinishChecker!!, delay!!)

                            return true
                        }

                        // Submitting does nothing extra. Searches are driven only by text changes.
                        override fun onQueryTextSubmit(p0: String?): Boolean {
                            return true
                        }
                    })
                    //adding chips to field
                    addChipButton.setOnClickListener {
                        // addChips dismisses the dialog when the label is new. onSetValue runs
                        // even for a duplicate, reporting the selection unchanged.
                        addChips(searchView.query.toString())
                        onSetValue(selectedID!!)
                    }

                }
            //allow user to click on field to see what validation they must provide to field
            findViewById<TextView>(R.id.tv_textFieldErrorMessage).setOnClickListener {
                // Shows every configured rule together with the ones currently failing.
                UtilsClass.showDynamicErrorDialog(
                    this@LabelField.context!!,
                    errorMessage,
                    allErrorsForThisField
                )
            }
        }

    }

    fun getField(): View {
        return labelSelectFieldView!!
    }

    fun getFieldName(): String? {
        return labelText
    }

    /**
     * A required field gets " *" appended to its label.
     */
    fun setFloatingLabel(text: String) {
        if (required!!)
            labelSelectFieldView!!.apply {
                findViewById<TextView>(R.id.tv_labelSelect).text = "$text *"
            }
        else
            labelSelectFieldView!!.apply {
                findViewById<TextView>(R.id.tv_labelSelect).text = text
            }
    }

    fun getFloatingLabelText(): String {
        // Strips every "*" from the shown text, including any that belong to the label itself, and
        // keeps surrounding spaces.
        return labelSelectFieldView!!.findViewById<TextView>(R.id.tv_labelSelect).text!!.toString().replace("*", "")
    }

    /**
     * true appends " *" to whatever label is shown now. false writes the current text back
     * unchanged.
     */
    fun setRequired(isRequired: Boolean) {
        if (isRequired) {
            labelSelectFieldView!!.apply {
                findViewById<TextView>(R.id.tv_labelSelect).text =
                    "${findViewById<TextView>(R.id.tv_labelSelect).text} *"
            }
        } else
            labelSelectFieldView!!.apply {
                findViewById<TextView>(R.id.tv_labelSelect).text =
                    "${findViewById<TextView>(R.id.tv_labelSelect).text}"
            }
    }

    fun getFieldVisibility(): Boolean {
        // Reports true only when the inner layout is VISIBLE. If the view was released by
        // clearValues, null is compared and the result is false.
        return labelSelectFieldView?.findViewById<ConstraintLayout>(R.id.cl_labelSelectMainView)?.visibility == View.VISIBLE
    }

    fun getFieldId(): String? {
        return fieldID
    }

    fun setRightIcon(resID: Int) {
        labelSelectFieldView!!.apply {
            findViewById<ImageView>(R.id.iv_rightImage).setImageResource(
                resID
            )
        }
    }

    /**
     * Read from the chip views, not from selectedID. Since addChips keeps the two aligned, the
     * result normally matches getSelectedID().
     */
    fun getValue(): ArrayList<String> {
        val list = ArrayList<String>()
        labelSelectFieldView!!.apply {
            for (i in 0 until findViewById<FlexboxLayout>(R.id.fbl_chipContainer).childCount)
                list.add(
                    findViewById<FlexboxLayout>(R.id.fbl_chipContainer).getChildAt(i)
                        .findViewById<TextView>(R.id.tv_label).text.toString()
                )
        }
        return list
    }

    fun getSelectedID(): ArrayList<String> {
        return selectedID!!
    }

    /**
     * Clears chips and selection and restores the 16sp label. It neither runs validations nor
     * calls onSetValue.
     */
    fun resetField() {
        labelSelectFieldView!!.apply {
            findViewById<FlexboxLayout>(R.id.fbl_chipContainer).removeAllViews()
            selectedID = arrayListOf()
            findViewById<TextView>(R.id.tv_labelSelect).textSize = 16f
        }
    }

    /**
     * Each label goes through addChips, so duplicates only show a toast. The dialog calls there
     * use safe calls, so this works before any dialog exists.
     */
    fun setValue(labels: Array<String>) {
        for (label: String in labels) {
            addChips(label)
        }

        // 13sp is the shrunken label used while chips exist. 16sp is the empty state, as restored
        // in resetField and chip removal.
        if (labelSelectFieldView!!.findViewById<FlexboxLayout>(R.id.fbl_chipContainer).childCount > 0)
            labelSelectFieldView!!.apply {
                findViewById<TextView>(R.id.tv_labelSelect).textSize = 13f
            }
        onSetValue(selectedID!!)
    }

    /**
     * Replaces the callback given in the constructor. Later adds and removals report to the new
     * callback only.
     */
    fun onValueChange(onSetValue: (arrayList: ArrayList<String>) -> Unit = DefaultOnValueChange) {
        this.onSetValue = onSetValue
    }

    fun hideField() {
        labelSelectFieldView?.findViewById<ConstraintLayout>(R.id.cl_labelSelectMainView)?.visibility =
            View.GONE
    }

    fun showField() {
        labelSelectFieldView?.findViewById<ConstraintLayout>(R.id.cl_labelSelectMainView)?.visibility =
            View.VISIBLE
    }

    fun getDynamicFormsErrors(): ArrayList<Pair<String, String>> {
        return this.errorMessage
    }
    fun getDynamicFormsErrorsMessages(): ArrayList<String> {
        return this.allErrorsForThisField
    }

    /**
     * Rebuilds both error lists from scratch on each call, so they always reflect the current
     * selection. Only three rule names are recognised, and any other name is skipped.
     */
    private fun checkFieldValidations() {
        this.errorMessage.clear()
        this.allErrorsForThisField.clear()
        for (i in 0 until validators.size) {

            val validatorName = validators[i].validationName
            val validatorValue = validators[i].validationDetails


            // "required" fails only on an empty selection. Its message gets a trailing newline,
            // like the other rules.
            if (validatorName == "required") {
                allErrorsForThisField.add("$validatorName-${context?.getString(R.string.isRequiredMessage)}")
                if (getSelectedID().isEmpty()) {
                    errorMessage.add(
                        validatorName to "${
                            context?.getString(
                                R.string.isRequiredMessage
                            )
                        }\n"
                    )
                }


            }

            //minItemsCount
            if (validatorName == "minItemsCount") {

                //check is selected output is large than minItemsToSelect or not
                allErrorsForThisField.add("$validatorName-${context?.getString(R.string.mustChooseAtLeast,validatorValue)}")
                // validationDetails must parse as an Int, or toInt() throws. For example, with "2"
                // and one chip selected, 1 < 2 adds the mustChooseAtLeast error.
                if (getSelectedID().size < validatorValue!!.toInt()) {
                    errorMessage.add(
                        validatorName to "${
                            context?.getString(
                                R.string.mustChooseAtLeast,
                                validatorValue
                            )
                        }\n"
                    )
                }
            }

            if (validatorName == "maxItemsCount") {
                //check if output size is large than myOutput size or not
                allErrorsForThisField.add("$validatorName-${context?.getString(R.string.mustChooseNoMore,validatorValue)}")
                // With "3" and four chips, 4 > 3 adds the mustChooseNoMore error, and exactly
                // three passes.
                if (getSelectedID().size > validatorValue!!.toInt()) {
                    errorMessage.add(
                        validatorName to "${
                            context?.getString(
                                R.string.mustChooseNoMore,
                                validatorValue
                            )
                        }\n"
                    )
                }
            }
        }

        // The error text under the field is built from the failing pairs only and is hidden once
        // every rule passes.
        if (errorMessage.isNotEmpty()) {
            labelSelectFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage).text =
                UtilsClass.getDynamicCloudErrorMessage(context!!, this.errorMessage)
            labelSelectFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage).visibility =
                View.VISIBLE
        } else {
            labelSelectFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage).visibility =
                View.GONE
        }

    }


    /**
     * onSearchLabels gets the current selection and a callback. Each label it reports is added as a
     * chip, and the updated selection is passed to onSetValue.
     */
    private fun onTextChanged(searchedText: String) {

        // dialog!! means this must only run after the click handler has created a dialog. Both
        // callers, the initial search and the debounced runnable, are reached only from there.
        onSearchLabels(
            searchedText,
            dialog!!,
            selectedID!!
        ) { label: String, _: JSONArray ->
            addChips(label)
            onSetValue(selectedID!!)
        }

    }

    /**
     * Adds one chip per new label and appends it to selectedID, then revalidates. A duplicate
     * leaves everything unchanged and shows the alreadySelected toast.
     */
    private fun addChips(label: String) {
        //add a chip only when the label is not selected yet
        if (!selectedID!!.contains(label)) {
            // Clearing focus before dismissing lets the search box release the keyboard along with
            // the dialog.
            dialog?.getCustomView()?.findViewById<SearchView>(R.id.userPickerSearchView)?.clearFocus()
            dialog?.dismiss()
            val chipView = LayoutInflater
                .from(context)
                .inflate(R.layout.custum_chip_view, null)
            chipView.findViewById<ImageView>(R.id.iv_chipClear)?.visibility = View.VISIBLE
            chipView.findViewById<RoundedImageView>(R.id.riv_avatar)?.visibility = View.GONE
            chipView.findViewById<TextView>(R.id.tv_label)?.text = label
            chipView.findViewById<ImageView>(R.id.iv_chipClear)
                .setOnClickListener {
                    // Looks up the chip's current index at tap time, not at creation. Earlier
                    // removals shift indices, and removing from selectedID first keeps it aligned
                    // with the container.
                    selectedID!!.removeAt(
                        labelSelectFieldView!!.findViewById<FlexboxLayout>(R.id.fbl_chipContainer)
                            .indexOfChild(chipView)
                    )
                    labelSelectFieldView!!.findViewById<FlexboxLayout>(R.id.fbl_chipContainer)
                        .removeView(
                            chipView
                        )
                    // Once the last chip is removed, the label returns to the 16sp empty-state
                    // size.
                    if (labelSelectFieldView!!.findViewById<FlexboxLayout>(R.id.fbl_chipContainer).childCount == 0) {
                        labelSelectFieldView!!.apply {
                            findViewById<TextView>(R.id.tv_labelSelect).textSize = 16f
                        }
                    }
                    checkFieldValidations()
                    onSetValue(selectedID!!)
                }

            labelSelectFieldView!!.apply {
                // Inserted at index childCount, which means appended at the end. This matches
                // selectedID.add below, so the indices of both stay equal.
                findViewById<FlexboxLayout>(R.id.fbl_chipContainer).addView(
                    chipView, labelSelectFieldView!!.findViewById<FlexboxLayout>(
                        R.id.fbl_chipContainer
                    ).childCount
                )
            }
            //put chips Value To Array
            selectedID!!.add(label)
            // Validates after the label is in selectedID, so the counts include the new chip.
            checkFieldValidations()

        } else
            Toast.makeText(
                context,
                context?.getString(R.string.alreadySelected),
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * No-op defaults let callers leave out the click and value callbacks.
     */
    companion object {
        private val DefaultOnSetValue: (arrayList: ArrayList<String>) -> Unit = {}

        private val DefaultOnClick: () -> Unit = {}

        private val DefaultOnValueChange: (arrayList: ArrayList<String>) -> Unit = {}
    }

}

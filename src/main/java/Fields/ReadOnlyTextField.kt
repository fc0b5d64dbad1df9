/*
 * Builds one read-only form row from an inflated layout holding a label, a value text, a tip icon
 * that opens an HTML tooltip, a right-side icon and a progress bar. A caller creates the row,
 * takes its view through getField, then fills it with one of two methods. initializeReadOnlyFields
 * renders the HTML value inline with tappable links. initializeWebViewReadOnlyFields shows either
 * a no-result text or a tap-to-preview link that opens a web view screen. Both fill methods end by
 * calling the stored change callback, which onValueChange can replace. Every method reads the
 * shared view reference; after clearValues nulls it, the safe-call methods do nothing while
 * getField, getValue and resetField throw.
 */
package Fields

import Models.UserInfoModel

import Utils.UtilsClass

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.infosysta.mobile.mfjsdp.singleServicePoint.R

import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass

import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * Inflation happens in init, so the view exists as soon as the row is built; rootView is used only
 * as the tooltip's container, and description must be non-null because init asserts it.
 */
class ReadOnlyTextField(
    private val context: Activity,
    rootView: RelativeLayout,
    private val required: Boolean = false,
    private val fieldID: String,
    private val description: String? = "",
    private var type: String = "",
    private var otherData: ArrayList<String> = arrayListOf(),
    private var data: JSONObject? = null,
    private val parentData: JSONArray? = null,
    private val fieldMirror: String = "",
    private val userInfoModel: UserInfoModel,
    private var onSetValueChange: () -> Unit = {}
) {


    /// Getting TextField View
    private var textFieldView: View? = null


    /// Selected Id
    private var selectedId: ArrayList<String> = arrayListOf()

    /// Init
    init {

        /// Inflate Field Layout
        this.textFieldView = LayoutInflater.from(context).inflate(R.layout.read_only_select_field, null)

        // The tip icon gets its click listener only here, at construction; checkDescription later
        // changes only its visibility and never attaches a listener.
        if (description!!.isNotEmpty()) {
            textFieldView!!.findViewById<ImageView>(R.id.iv_readOnlyTipImage)
                .setOnClickListener {
                    // API 24 and newer take the legacy flag; older versions use the one-argument
                    // form, whose deprecation warning is suppressed on the next line.
                    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                    }
                    // else we must be pre Nougat
                    else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(description)
                    }
                    // The tooltip is anchored to the tapped icon, passed as it, and drawn inside
                    // rootView.
                    UtilsClass.showToolTip(context, spanned, it, rootView)

                }
        } else this.textFieldView!!.findViewById<ImageView>(R.id.iv_readOnlyTipImage).visibility = View.GONE

    }

    /// Clear Values
    fun clearValues() {
        textFieldView = null
    }

    /// Getting Field
    fun getField() = textFieldView!!

    /// Getting Value
    fun getValue(): String {
        // After web view initialization this returns the no-result or click-to-preview string
        // resource, not the HTML passed in.
        return textFieldView!!.findViewById<TextView>(R.id.tv_readOnlyLabelValue).text.toString()
    }

    /// Getting FieldId
    fun getFieldId() = fieldID

    /// Get Type
    fun getType() = type

    /// Reset Field
    fun resetField() {
        // Only the displayed value is cleared; the label, colours and click listeners stay as they
        // were.
        textFieldView!!.findViewById<TextView>(R.id.tv_readOnlyLabelValue).text = ""
    }

    fun getOtherData() = otherData

    /// Show Loader
    fun showLoader() {
        // The progress bar takes the right icon's place while loading, and hideLoader swaps them
        // back.
        textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyRightImage)?.visibility = View.GONE
        this.textFieldView?.findViewById<ProgressBar>(R.id.pb_readOnlySingleSelectField)?.visibility = View.VISIBLE
    }

    /// Hide Loader
    fun hideLoader() {
        // This shows the right icon again even when initializeWebViewReadOnlyFields had hidden it.
        this.textFieldView?.findViewById<ProgressBar>(R.id.pb_readOnlySingleSelectField)?.visibility = View.GONE
        this.textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyRightImage)?.visibility = View.VISIBLE
    }

    /// Hide Field
    fun hideField() {
        // This toggles the inner container, not the root view that getField returns.
        this.textFieldView?.findViewById<ConstraintLayout>(R.id.cl_readOnlyFieldView)?.visibility = View.GONE
    }

    /// Show Field
    fun showField() {
        this.textFieldView?.findViewById<ConstraintLayout>(R.id.cl_readOnlyFieldView)?.visibility = View.VISIBLE
    }

    /// Making WebViewFields
    fun initializeWebViewReadOnlyFields(labelText: String?, readonlyDisplay: String? = "", isResultEnabled: Boolean ?= null) {

        // Hide Right Image
        this.textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyRightImage)?.visibility = View.GONE

        // Check Description
        checkDescription()

        // Change Visibility of Container
        this.textFieldView?.findViewById<ConstraintLayout>(R.id.cl_readOnlyValueContainer)?.visibility = View.VISIBLE

        // Build the text used to decide whether there is something to preview
        lateinit var webText: String
        // For non-cloud users the HTML is parsed and the text of the elements from
        // getMetaTagsElement is joined. For example, two divs holding a and b give ab, while an
        // empty div gives an empty string. With no table or div, the placeholder rest keeps the
        // text non-empty. isCloud() must not return null, and readonlyDisplay must be non-null on
        // this path.
        if (!(userInfoModel.isCloud()!!)) {
            val jsoupDoc = Jsoup.parse(readonlyDisplay!!)
            val elements: Elements? = getMetaTagsElement(jsoupDoc)
            when {
                elements != null -> {
                    webText = String()
                    for(webTextLocal in elements) {
                        webText += webTextLocal.text()
                    }
                }
                else -> {
                    webText = "rest"
                }
            }
        }
        else {
            when {
                isResultEnabled != null && isResultEnabled -> webText = ""
                else -> webText = "there is result"
            }
        }

        // Set Label Here
        if (labelText!!.isNotEmpty()) this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabel)
            ?.text =
            labelText

        // A no-result row appears when the display is null or empty, or when a non-cloud user's
        // extracted text is empty. For cloud users, any non-empty display leads to the preview
        // link.
        if (readonlyDisplay.isNullOrEmpty() || (!(userInfoModel.isCloud()!!) && !webText.isNotEmpty())) {
            // Both listeners are cleared so that a preview tap set by an earlier call does not
            // outlive a re-initialization with no result.
            this.textFieldView?.setOnClickListener(null)
            textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.setOnClickListener(null)
            this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.text =
                context.getString(R.string.noResult)
            textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)
                ?.setTextColor(context.resources.getColor(R.color.descriptionTextColor))
            // The callback fires in both branches, so listeners learn about every fill, including
            // empty ones.
            onSetValueChange()
        } else {

            // Set Value TextView
            this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.text =
                context.getString(R.string.clickToPreview)
            textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)
                ?.setTextColor(context.resources.getColor(R.color.linkColor))

            // Set onClickListener
            this.textFieldView?.setOnClickListener {
                onClickListener(readonlyDisplay)
            }

            textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.setOnClickListener {
                onClickListener(readonlyDisplay)
            }

            // onSet Value Changed Executed
            onSetValueChange()
        }
    }

    /// Check Description
    private fun checkDescription() {
        // Unlike the init block, this accepts a null description and simply hides the icon.
        if (description != null && description.isNotEmpty()) {
            this.textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyTipImage)?.visibility = View.VISIBLE
        } else {
            this.textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyTipImage)?.visibility = View.GONE
        }
    }

    /// On ClickListener
    private fun onClickListener(readonlyDisplay: String?) {
        // Any soft keyboard is dismissed before navigating; the cast requires the activity to be
        // an AppCompatActivity.
        if (context.currentFocus != null) {
            val inputMethodManager: InputMethodManager =
                (context as AppCompatActivity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                (context).currentFocus?.windowToken, 0
            )
        }
        openWebView(readonlyDisplay, textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabel)?.text.toString())
    }

    /// GetMeta Tags Elements
    private fun getMetaTagsElement(doc: Document): Elements? {
        // Tables are checked before divs. Jsoup's HTML5 parsing inserts a tbody into each table,
        // so for table content the tbody elements carry the cell text.
        return when {
            doc.getElementsByTag("table").size > 0 -> doc.getElementsByTag("tbody")
            doc.getElementsByTag("div").size > 0 -> doc.getElementsByTag("div")
            else -> null
        }
    }

    /// Launch WebView
    private fun openWebView(readonlyDisplay: String?, labelText: String) {
        // A null display opens nothing. The context must be a FragmentActivity whose application
        // is a GlobalVariableClass.
        readonlyDisplay?.let {
            UtilsClass.fragmentTransactions(
                context as FragmentActivity,
                NFeedWebViewReadOnlyField.newInstance(readonlyDisplay, labelText,
                    (context as AppCompatActivity).application as GlobalVariableClass
                )
            )
        }
    }


    /// Making ReadOnly Fields
    fun initializeReadOnlyFields(labelText: String?, readonlyDisplay: String?) {

        // Checking Description
        checkDescription()

        /// Remove Tapping
        this.textFieldView?.setOnClickListener(null)

        // Change Visibility of Container
        this.textFieldView?.findViewById<ConstraintLayout>(R.id.cl_readOnlyValueContainer)?.visibility = View.VISIBLE

        // Set Value Color and Label Size
        this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.setTextColor(Color.parseColor("#000000"))
        // Inline mode forces black value text and a 13sp label, unlike the link colour used in web
        // view mode.
        this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabel)?.setTextSize(13.0F)


        // Set Label Here
        if (labelText!!.isNotEmpty()) this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabel)
            ?.text =
            labelText

        // Show Right Image
        this.textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyRightImage)?.visibility = View.VISIBLE

        // Set Image
        this.textFieldView?.findViewById<ImageView>(R.id.iv_readOnlyRightImage)?.setImageResource(R.drawable.read_only)

        // A null display renders as empty text.
        this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.text =
            Html.fromHtml(readonlyDisplay.orEmpty())


        // LinkMovementMethod makes anchors in the rendered HTML respond to taps.
        this.textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabelValue)?.movementMethod = LinkMovementMethod.getInstance()

        // onSet Value Changed Executed
        onSetValueChange()

    }

    /// Set Selected Id
    fun setSelectedIds(newSelectedIds: ArrayList<String>) {
        // The given list instance is stored, so later changes the caller makes to it show up in
        // getSelectedIds.
        this.selectedId = newSelectedIds
    }

    /// Get Selected Ids
    fun getSelectedIds(): ArrayList<String> {
        return this.selectedId
    }

    /// Check if Field is Date
    fun isDate() : Boolean {
        return try {
            // The result is true only when options[0].id equals options[0].values[0]; for example,
            // an id of x with values [x] gives true. Null data, a missing key or an empty array
            // throws and yields false.
            data!!.optJSONArray("options")!!.optJSONObject(0).optString("id") == data!!.optJSONArray("options")!!
                .optJSONObject(0)!!.optJSONArray("values")!!.getString(0)
        } catch (e: Exception){
            false
        }
    }


    // This replaces the object that isDate inspects.
    fun setData(data: JSONObject) {
        this.data = data
    }

    fun getParentData() = parentData

    /// Get Field Name
    fun getFieldName() = textFieldView?.findViewById<TextView>(R.id.tv_readOnlyLabel)?.text


    /// Get Field Mirror
    fun getFieldMirror() = fieldMirror

    /// On Value Change
    fun onValueChange(onSetValueChange: () -> Unit) {
        // Only fill calls made after this use the new callback; earlier calls have already run the
        // old one.
        this.onSetValueChange = onSetValueChange
    }

}

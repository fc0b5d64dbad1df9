/*
 * Builds one labelled text input from a layout and validates its contents against named rules. The
 * init block sets the hint, the tooltip icon, the keyboard mode for the given type, a clear icon
 * that appears only while text is present, and a watcher that calls onSetValue on every edit.
 * checkFieldValidations adds a second, delayed watcher that rebuilds the two error lists and shows
 * or hides the error text. All methods share textFieldView; after clearValues nulls it, the
 * methods that use it with !! throw, while hideField, showField and getFieldVisibility do nothing
 * or return null.
 */
package Fields

import CustomComponent.CustomEditText

import Models.DynamicFieldsValidationsModel

import Utils.DrawableClickListener
import Utils.UtilsClass

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputLayout
import com.infosysta.mobile.mfjsdp.singleServicePoint.R

class MultilineTextField(
    private val context: Activity,
    rootView: RelativeLayout,
    private val labelText: String?,
    private val required: Boolean = false,
    private val fieldID: String,
    description: String? = "",
    type: String = "",
    private var onSetValue: () -> Unit = {},
    val fieldType: String = "",
    private val fieldName: String = ""
) {
    // Assigned once in init from the constructor argument; only this class can change it.
    var type: String
        private set
    // Holds (rule name, message ending in a newline) for each rule the current text fails; it is
    // cleared and refilled on each validation run, and getDynamicFormsErrors hands out this same
    // list object, so callers see later runs.
    private val errorMessage = ArrayList<Pair<String, String>>()
    // Holds one "name-message" entry for every recognised rule in the validators list, whether it
    // passed or failed, so the error dialog can list all rules.
    private val allErrorsForThisField = ArrayList<String>()
    private var textFieldView: View? = null

    // init block runs when the object is constructed
    init {
        val inflater = LayoutInflater.from(context)
        // No parent is given, so the view is not attached here; getField hands it to the caller to
        // place.
        textFieldView = inflater.inflate(R.layout.multi_line_text_field, null)

        // With a null label the hint is left as the layout defines it.
        if (labelText != null) {
            setFloatingLabel(labelText)
        }
        // Show tooltip if present
        if (description!!.isNotEmpty()) {
            // The description is parsed as HTML on each tap, not once here.
            textFieldView!!.findViewById<ImageView>(R.id.iv_tipImage)
                .setOnClickListener { view ->
                    val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // API 24 and later take a mode flag; older versions use the one-argument
                        // form.
                        Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(description)
                    }

                    UtilsClass.showToolTip(context, spanned, view, rootView)
                }
        } else {
            // Without a description the tip icon is hidden and gets no listener.
            textFieldView!!.findViewById<ImageView>(R.id.iv_tipImage).visibility = View.GONE
        }

        this.type = type

        // Only "singleLine" and "number" change the input; any other type keeps the layout's own
        // settings. The number mode allows a decimal point but sets no sign flag.
        if (type == "singleLine") {
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .findViewById<CustomEditText>(R.id.eet_textFieldEditText).setSingleLine(true)
        } else if (type == "number") {
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .findViewById<CustomEditText>(R.id.eet_textFieldEditText)
                .setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }

        textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
            .findViewById<CustomEditText>(R.id.eet_textFieldEditText)
            .setDrawableClickListener(object : DrawableClickListener {
                override fun onClick(target: DrawableClickListener.DrawablePosition) {
                    // The right drawable is the clear icon set by the text watcher below, so
                    // tapping it empties the field.
                    if (target == DrawableClickListener.DrawablePosition.RIGHT) {
                        resetField()
                    }
                }
            })

        textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
            .findViewById<CustomEditText>(R.id.eet_textFieldEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                // Runs for typed and programmatic changes alike, including setValue and
                // resetField, so onSetValue fires for those too.
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    if (charSequence!!.isNotEmpty()) {
                        textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                            .findViewById<CustomEditText>(R.id.eet_textFieldEditText)
                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clear, 0)
                    } else {
                        textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                            .findViewById<CustomEditText>(R.id.eet_textFieldEditText)
                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // The property is read at call time, so a callback set later through
                    // onValueChange takes effect here.
                    onSetValue()
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
        // Tapping the error text opens a dialog built from the failed pairs and the full rule
        // list.
        textFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage)
            .setOnClickListener { UtilsClass.showDynamicErrorDialog(context, errorMessage, allErrorsForThisField) }
    }

    fun getDynamicFieldName() : String {
        return fieldName
    }

    fun hideField() {
        textFieldView?.findViewById<ConstraintLayout>(R.id.cl_multiLineTextFieldMainView)?.visibility = View.GONE
    }

    fun showField() {
        textFieldView?.findViewById<ConstraintLayout>(R.id.cl_multiLineTextFieldMainView)?.visibility = View.VISIBLE
    }

    fun clearValues() {
        // Only the reference is dropped; the inflated view stays wherever the caller placed it.
        textFieldView = null
    }

    fun getField(): View {
        return textFieldView!!
    }

    // Returns null when the layout has no edit text, otherwise Unit.
    fun clearFocus(): Unit? {
        return textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox).editText?.clearFocus()
    }

    fun setValue(newValue: String) {
        // Empty input is ignored, so this cannot clear the field; resetField does that.
        if (newValue.isNotEmpty()) {
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .findViewById<CustomEditText>(R.id.eet_textFieldEditText).setText(newValue)
        }
    }

    fun getValue(): String {
        return textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText)
            .text.toString()
    }

    fun getFieldId(): String {
        return fieldID
    }

    fun resetField() {
        // Setting empty text fires the watchers, which removes the clear icon, calls onSetValue
        // and, once checkFieldValidations has run, schedules a new validation.
        textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).setText("")
    }

    // Returns the label as passed in, without any " *" marker.
    fun getFieldName(): String? {
        return labelText
    }

    fun loseFocus() {
        textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).clearFocus()
    }

    fun setRequired(isRequired: Boolean) {
        // The hint keeps one " *" while required, and loses it when not.
        if (isRequired) {
            // Example: hint "Name" becomes "Name *", and calling again still gives "Name *".
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .setHint(textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox).hint.toString().removeSuffix(" *") + " *")
        } else {
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .setHint(textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox).hint.toString().removeSuffix(" *"))
        }
    }

    fun getFieldVisibility(): Int? {
        return textFieldView?.findViewById<ConstraintLayout>(R.id.cl_multiLineTextFieldMainView)?.visibility
    }

    // Every "*" is removed, not just the suffix: "A*B *" gives "AB ".
    fun getFloatingLabelText(): String {
        return (textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
            .hint!!.toString()).replace("*", "")
    }

    fun getDynamicFormsErrors(): ArrayList<Pair<String, String>> {
        return errorMessage
    }

    fun getDynamicFormsErrorsMessages(): ArrayList<String> {
        return allErrorsForThisField
    }

    fun onValueChange(onSetValue: () -> Unit = {}) {
        this.onSetValue = onSetValue
    }

    // Validation is not run right away; it runs only after the text next changes. Each call adds
    // another watcher and runnable, so calling it twice validates twice per pause. The validators
    // list is read when the runnable runs, so later changes to it are seen.
    fun checkFieldValidations(validators: ArrayList<DynamicFieldsValidationsModel>) {

        // A local shared by this call's runnable and watcher, so each call keeps its own timing.
        var lastKeyInputTime: Long = 0

        // Posted on the main looper, so it runs on the UI thread and may touch views directly.
        val runnable: Runnable = Runnable {
            // Check if the delay period has passed
            if (System.currentTimeMillis() > lastKeyInputTime + 1000 - 500) {
                //this function saves all the errors in the error message list
                errorMessage.clear()
                // Both lists are emptied first so errors from an earlier run do not remain.
                allErrorsForThisField.clear()
                // Rules are checked in list order by exact name, and errors keep that order;
                // unknown names are skipped and a repeated name adds its entries twice.
                for (i in 0 until validators.size) {

                    val name = validators[i].validationName
                    val details = validators[i].validationDetails

                    //getting all the errors for this field
                    if (name == "required") {
                        // Only zero-length text fails; text made of spaces passes.
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.isRequiredMessage))
                        if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().isEmpty()) {
                            errorMessage.add(
                                Pair(
                                    name,
                                    context.getString(R.string.isRequiredMessage) + "\n"
                                )
                            )
                        }
                    }

                    if (name == "integer") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.isNumber))
                        // Uses Int parsing, so "12" passes while "1.5" and empty text fail, even
                        // when the field is not required.
                        if (!isNumber(textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString())) {
                            errorMessage.add(
                                Pair(
                                    name,
                                    context.getString(R.string.isNumber) + "\n"
                                )
                            )
                        }
                    }

                    if (name == "minNumber") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.isMinNumber, details))

                        // Skipped when the text is not a number or details not an Int, so empty
                        // text adds no error here; a decimal like "2.5" is compared as it is.
                        // Example: details "5" and text "3" fail minNumber.
                        if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().toDoubleOrNull() != null) {
                            // The bound must parse as an Int; a bound like "2.5" makes this rule
                            // add nothing.
                            if (isNumber(details!!)) {
                                if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().toDouble() < details.toInt()) {
                                    errorMessage.add(
                                        Pair(
                                            name,
                                            context.getString(R.string.isMinNumber, details) + "\n"
                                        )
                                    )
                                }
                            }
                        }
                    }
                    if (name == "maxNumber") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.isMaxNumber, details))

                        if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().toDoubleOrNull() != null) {
                            if (isNumber(details!!)) {
                                // Example: bound "10" and text "10.5" give 10.5 > 10, so the error
                                // is added; "10" itself passes.
                                if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().toDouble() > details.toInt()) {
                                    errorMessage.add(
                                        Pair(
                                            name,
                                            context.getString(R.string.isMaxNumber, details) + "\n"
                                        )
                                    )
                                }
                            }
                        }
                    }
                    if (name == "url") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.isUrl))
                        // The whole text must match the platform web URL pattern, not just part of
                        // it.
                        if (!Patterns.WEB_URL.matcher(textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString())
                                .matches()
                        ) {
                            errorMessage.add(
                                Pair(
                                    name,
                                    context.getString(R.string.isUrl) + "\n"
                                )
                            )
                        }
                    }
                    if (name == "email") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.isValidEmail))

                        if (!UtilsClass.isValidEmail(textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString())) {
                            errorMessage.add(
                                Pair(
                                    name,
                                    context.getString(R.string.isValidEmail) + "\n"
                                )
                            )
                        }
                    }
                    if (name == "contains") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.mustContains, details))

                        val str =
                            textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString()
                        // A case-sensitive substring test: bound "@" and text "a@b" pass, "ab"
                        // fails.
                        if (str.indexOf(details!!) == -1
                        ) {
                            errorMessage.add(
                                Pair(
                                    name,
                                    context.getString(R.string.mustContains, details) + "\n"
                                )
                            )
                        }
                    }
                    if (name == "minLength") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.minLength, details))

                        if (isNumber(details!!)) {
                            // Counts characters of the raw text: bound "3" and text "ab" give 2 <
                            // 3, so it fails.
                            if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().length < details.toInt()) {
                                errorMessage.add(
                                    Pair(
                                        name,
                                        context.getString(R.string.minLength, details) + "\n"
                                    )
                                )
                            }
                        }
                    }
                    if (name == "maxLength") {
                        allErrorsForThisField.add(name + "-" + context.getString(R.string.maxLength, details))

                        if (isNumber(details!!)) {
                            // Example: bound "5" and text "abcdef" give 6 > 5, so the error is
                            // added.
                            if (textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText).text.toString().length > details.toInt()) {
                                errorMessage.add(
                                    Pair(
                                        name,
                                        context.getString(R.string.maxLength, details) + "\n"
                                    )
                                )
                            }
                        }
                    }
                }

                //show the error message in the ui
                if (errorMessage.isNotEmpty()) {
                    // The shown text is built by UtilsClass from the failed pairs, not from the
                    // full rule list.
                    textFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage)
                        .setText((UtilsClass.getDynamicCloudErrorMessage(context, errorMessage)))
                    textFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage).visibility =
                        View.VISIBLE
                } else {
                    // With no failures the error text is hidden, clearing any earlier message.
                    textFieldView!!.findViewById<TextView>(R.id.tv_textFieldErrorMessage).visibility =
                        View.GONE
                }
            }
        }

// Attach the TextWatcher to an EditText
        val handler = Handler(Looper.getMainLooper())
        // Added alongside the init watcher on the same edit text, which keeps its clear-icon and
        // callback work.
        textFieldView!!.findViewById<CustomEditText>(R.id.eet_textFieldEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Debounce example: keys at t=0 and t=300 ms; the second key cancels the first
                // post and reposts for t=1300, where 1300 > 300 + 500 holds, so the rules run
                // once.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Update the last input time everytime a key is pressed
                    lastKeyInputTime = System.currentTimeMillis()

                    // Remove the runnable from the message queue if it's present (i.e., whenever a new key is pressed)
                    handler.removeCallbacks(runnable)

                    // Post the runnable with a delay. If the user types another character before the delay ends, this will be evaluated again.
                    handler.postDelayed(runnable, 1000)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
    }

    // Accepts only text that parses as an Int: "7" is true, while "7.0", "" and values beyond the
    // Int range are false.
    private fun isNumber(str: String): Boolean {
        return str.toIntOrNull() != null
    }


    // Uses the constructor flag, so a required field starts with " *" appended; setRequired can
    // change this later.
    private fun setFloatingLabel(text: String) {
        if (required) {
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .setHint("$text *")
        } else {
            textFieldView!!.findViewById<TextInputLayout>(R.id.tfb_textFieldBox)
                .setHint(text)
        }
    }
}

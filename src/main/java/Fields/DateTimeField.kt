/*
 * Builds one form field for picking a date, or a date and time when dateTime is "datetime", from
 * the datetime_select_field layout. Tapping the field opens a DatePickerDialog, followed by a
 * TimePickerDialog in datetime mode. The chosen moment is formatted and passed to setValue, which
 * shows it, stores it in selectedDate, runs the validators and calls onSetValue. The Calendar in
 * now is shared by every picker and by setValue, so each picker opens on the last chosen moment.
 * After clearValues drops the view and context, most other methods throw on their !! accesses.
 */
package Fields

import Models.DynamicFieldsValidationsModel

import Utils.STRFTime
import Utils.UtilsClass

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.infosysta.mobile.mfjsdp.singleServicePoint.R

import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.DatetimeSelectFieldBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// The views of datetime_select_field, read from the inflated view through its binding.
private val View.iv_clear get() = DatetimeSelectFieldBinding.bind(this).ivClear
private val View.tv_dateValueLabel get() = DatetimeSelectFieldBinding.bind(this).tvDateValueLabel
private val View.cl_valueContainer get() = DatetimeSelectFieldBinding.bind(this).clValueContainer
private val View.tv_dateLabel get() = DatetimeSelectFieldBinding.bind(this).tvDateLabel
private val View.iv_rightImage get() = DatetimeSelectFieldBinding.bind(this).ivRightImage
private val View.cl_dateSelectFieldView get() = DatetimeSelectFieldBinding.bind(this).clDateSelectFieldView
private val View.iv_tipImage get() = DatetimeSelectFieldBinding.bind(this).ivTipImage
private val View.tv_textFieldErrorMessage get() = DatetimeSelectFieldBinding.bind(this).tvTextFieldErrorMessage

/**
 * labelText, required and description are dereferenced with !! during init, so passing null for
 * any of them throws at construction; their defaults avoid that.
 */
class DateTimeField(
    private var context: Context?,
    private var rootView: RelativeLayout?,
    private var labelText: String?,
    private var dateTime: String?,
    private var fieldID: String?,
    private var dateFormat: String? = "",
    private var dateTimeFormat: String? = "",
    private var userLanguage: String? = "",
    private val onClick: () -> Unit = {},
    private var required: Boolean? = false,
    private var description: String? = "",
    endIcon: Int = R.drawable.date_icon,
    private var onSetValue: (String, Date?) -> Unit = { _, _ -> },
    private val validators: ArrayList<DynamicFieldsValidationsModel> = arrayListOf(),
    private val fieldType: String = ""
) {
    // Inflated without a parent; the caller adds the view returned by getField to its layout.
    private var dateSelectFieldView: View? = null
    private var selectedDate: Date? = null
    // Starts at the construction time and is overwritten by every selection, so it seeds the
    // initial year, month, day, hour and minute of every picker.
    private var now: Calendar? = null
    private var isClearEnabled: Boolean = false
    // Only the validators that currently fail, as name to message pairs, each message ending in a
    // newline.
    private val errorMessage = ArrayList<Pair<String, String>>()
    // One "name-message" entry for every configured validator, whether it passes or not, so the
    // error dialog can list all the rules of the field.
    private val allErrorsForThisField = ArrayList<String>()

    init {
        dateSelectFieldView =
            LayoutInflater.from(context).inflate(R.layout.datetime_select_field, null)
        now = Calendar.getInstance()
        isClearEnabled = true

        setFloatingLabel(labelText!!)
        setRightIcon(endIcon)
        // Clearing empties the text and selectedDate, hides the value row, restores the 16sp label
        // and reports an empty value with a null date; it does the same as resetField.
        dateSelectFieldView!!.iv_clear.setOnClickListener {
            dateSelectFieldView!!.tv_dateValueLabel.text = ""
            selectedDate = null
            dateSelectFieldView!!.cl_valueContainer.visibility = View.GONE
            if (isClearEnabled) {
                dateSelectFieldView!!.iv_clear.visibility = View.GONE
            }
            dateSelectFieldView!!.tv_dateLabel.textSize = 16F
            onSetValue("", null)
        }
        // Four separate views get the same handler, so a tap anywhere on the field calls the
        // caller's onClick first and then opens the picker.
        dateSelectFieldView!!.tv_dateLabel.setOnClickListener {
            onClick()
            onClickListener()
        }
        dateSelectFieldView!!.iv_rightImage.setOnClickListener {
            onClick()
            onClickListener()
        }
        dateSelectFieldView!!.tv_dateValueLabel.setOnClickListener {
            onClick()
            onClickListener()
        }
        dateSelectFieldView!!.cl_dateSelectFieldView.setOnClickListener {
            onClick()
            onClickListener()
        }
        // The tip icon is shown only for a non-empty description, which is rendered as HTML in a
        // tooltip anchored to the tapped icon inside rootView.
        if (description!!.isNotEmpty()) {
            dateSelectFieldView!!.iv_tipImage.setOnClickListener {
                UtilsClass.showToolTip(
                    context!!,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            description!!,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(description!!)
                    }, it, rootView!!
                )
            }
        } else {
            dateSelectFieldView!!.iv_tipImage.visibility = View.GONE
        }
        // Tapping the error text opens a dialog with the failing rules and the full rule list.
        dateSelectFieldView!!.tv_textFieldErrorMessage.setOnClickListener {
            UtilsClass.showDynamicErrorDialog(context!!, errorMessage, allErrorsForThisField)
        }
    }

    fun clearValues() {
        this.dateSelectFieldView = null
        selectedDate= null
        now= null
        context= null
        rootView= null
        labelText= null
        description= null
        required= null
        dateTime= null
    }

    fun getDynamicFormsErrors(): ArrayList<Pair<String, String>> {
        return errorMessage
    }

    fun getDynamicFormsErrorsMessages(): ArrayList<String> {
        return allErrorsForThisField
    }

    // Both lists are rebuilt from scratch on each call, so they reflect only the latest value;
    // setValue is the only caller in this class.
    private fun checkFieldValidations() {
        errorMessage.clear()
        allErrorsForThisField.clear()
        for (i in validators.indices) {
            val validationName = validators[i].validationName
            val validationDetails = validators[i].validationDetails

            // A required rule fails only when no Date is stored, no matter what text the value
            // label holds.
            if (validationName == "required") {
                allErrorsForThisField.add("$validationName-" + context?.getString(
                                    R.string.isRequiredMessage))
                if (selectedDate == null) {
                    errorMessage.add(
                        validationName to context?.getString(
                            R.string.isRequiredMessage
                        ) + "\n"
                    )
                }
            }

            if (validationName == "isBeforeForDate") {
                allErrorsForThisField.add(
                    "$validationName-" + context?.getString(R.string.isAfterForDate,
                        validationDetails)
                )
                val date = selectedDate
                if (date != null) {
                    // The limit is parsed with the default locale and time zone into local
                    // midnight, and text that doesn't match yyyy-MM-dd throws ParseException.
                    // Because a selected date keeps an hour and minute, a pick on the limit day
                    // itself is usually after midnight and counts as after the limit.
                    val limitDate = SimpleDateFormat("yyyy-MM-dd").parse(validationDetails)

                    if (date.after(limitDate)) {
                        errorMessage.add(
                            validationName to context?.getString(
                                R.string.isAfterForDate,
                                validationDetails
                            ) + "\n"
                        )
                    }
                }
            }
            if (validationName == "isAfterForDate") {
                allErrorsForThisField.add(
                    "$validationName-" + context?.getString(R.string.isBeforeForDate,
                        validationDetails))
                val date = selectedDate
                if (date != null) {
                    val limitDate = SimpleDateFormat("yyyy-MM-dd").parse(validationDetails)
                    // Same parsing as above; a selection earlier than local midnight of the limit
                    // day fails this rule.
                    if (date.before(limitDate)) {
                        errorMessage.add(
                            validationName to context?.getString(
                                R.string.isBeforeForDate,
                                validationDetails
                            ) + "\n"
                        )
                    }
                }
            }
        }
        // The visible error text is built from the failing pairs only; with no failures the text
        // is hidden.
        if (errorMessage.isNotEmpty()) {
            dateSelectFieldView!!.tv_textFieldErrorMessage.text =
                UtilsClass.getDynamicCloudErrorMessage(context!!, errorMessage)
            dateSelectFieldView!!.tv_textFieldErrorMessage.visibility = View.VISIBLE
        } else {
            dateSelectFieldView!!.tv_textFieldErrorMessage.visibility = View.GONE
        }
    }

    fun getFieldType(): String {
        return fieldType
    }

    fun getField(): View {
        return dateSelectFieldView!!
    }

    // With required true, "Due" is shown as "Due *".
    fun setFloatingLabel(text: String) {
        if (required!!) {
            dateSelectFieldView!!.tv_dateLabel.text = "$text *"
        } else {
            dateSelectFieldView!!.tv_dateLabel.text = text
        }
    }

    fun getFloatingLabelText(): String {
        // Removes every asterisk but keeps the space before it, so "Due *" comes back as "Due ".
        return dateSelectFieldView!!.tv_dateLabel.text.toString().replace("*", "")
    }

    // Works on the current label text: true appends " *" each time it is called, and false removes
    // every " *", so "Due *" becomes "Due".
    fun setRequired(isRequired: Boolean) {
        if (isRequired) {
            dateSelectFieldView!!.tv_dateLabel.text =
                dateSelectFieldView!!.tv_dateLabel.text.toString() + " *"
        } else {
            dateSelectFieldView!!.tv_dateLabel.text =
                dateSelectFieldView!!.tv_dateLabel.text.toString().replace(" *", "")
        }
    }

    fun getFieldVisibility() : Int? {
        // Reads the root container by id and returns null once clearValues has dropped the view.
        return dateSelectFieldView?.findViewById<ConstraintLayout>(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cl_dateSelectFieldView)?.visibility
    }

    fun setRightIcon(resID: Int) {
        dateSelectFieldView!!.iv_rightImage.setImageResource(resID)
    }

    fun getFieldId(): String? {
        return fieldID
    }

    // Returns the formatted text shown to the user, not the Date, and an empty string after
    // clearing.
    fun getValue(): String {
        return dateSelectFieldView!!.tv_dateValueLabel.text.toString()
    }

    // When a non-null date is passed, the text and date are stored, then the value row and clear
    // icon appear, the label shrinks to 13sp, validation runs, and the listener is called last so
    // it sees the updated errors.
    fun setValue(newValue: String, date: Date? = null) {
        dateSelectFieldView!!.tv_dateValueLabel.text = newValue
        this.selectedDate = date
        // Callers must pass a non-null date: it is copied into now, so a null date throws
        // here. Copying it also makes the next picker open on the chosen day.
        now!!.time = selectedDate!!
        dateSelectFieldView!!.cl_valueContainer.visibility = View.VISIBLE
        if (isClearEnabled) {
            dateSelectFieldView!!.iv_clear.visibility = View.VISIBLE
        }
        dateSelectFieldView!!.tv_dateLabel.textSize = 13F
        checkFieldValidations()
        onSetValue(newValue, date)
    }

    fun getSelectedDate(): Date? {
        return selectedDate
    }

    fun getUserLanguage(): String? {
        return userLanguage
    }

    fun getDateTimeFormat(): String? {
        return dateTimeFormat
    }

    fun getDateFormat(): String? {
        return dateFormat
    }

    fun getDateTime(): String? {
        return dateTime
    }

    // Puts the field back to its empty state without running validation, so any error text shown
    // earlier stays.
    fun resetField() {
        dateSelectFieldView!!.tv_dateValueLabel.text = ""
        selectedDate = null
        dateSelectFieldView!!.cl_valueContainer.visibility = View.GONE
        if (isClearEnabled) {
            dateSelectFieldView!!.iv_clear.visibility = View.GONE
        }
        dateSelectFieldView!!.tv_dateLabel.textSize = 16F
        onSetValue("", null)
    }

    // Picks one of four picker flows: the caller's formats are used when userLanguage and
    // dateTimeFormat are both non-empty, and fixed patterns in the default locale otherwise; in
    // each case "datetime" adds a time step.
    private fun onClickListener() {
        if (userLanguage != null && dateTimeFormat != null && userLanguage!!.isNotEmpty() && dateTimeFormat!!.isNotEmpty()) {

            if (dateTime != "datetime") {
                DatePickerDialog(
                    context!!,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        val format = STRFTime(
                            dateFormat!!,
                            Locale(
                                userLanguage?.split("_")!![0],
                                userLanguage?.split("_")!![1]
                            )
                        )
                        format.timeZone = TimeZone.getDefault()
                        // DatePickerDialog months are zero-based like Calendar.MONTH, so they go
                        // in unchanged. Setting only the year, month and day keeps the hour and
                        // minute already in now.
                        now!!.set(
                            year,
                            monthOfYear,
                            dayOfMonth
                        )
                        setValue(format.format(now!!.time), now!!.time)
                    },
                    now!!.get(Calendar.YEAR),
                    now!!.get(Calendar.MONTH),
                    now!!.get(Calendar.DAY_OF_MONTH)
                ).show()
            } else {
                DatePickerDialog(
                    context!!,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        TimePickerDialog(
                            context,
                            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                                val format = STRFTime(
                                    dateTimeFormat!!,
                                    Locale(
                                        userLanguage?.split("_")!![0],
                                        userLanguage?.split("_")!![1]
                                    )
                                )
                                format.timeZone = TimeZone.getDefault()
                                // Seconds and milliseconds are not set, so they keep whatever
                                // value now last had.
                                now!!.set(
                                    year,
                                    monthOfYear,
                                    dayOfMonth,
                                    hourOfDay,
                                    minute
                                )
                                setValue(format.format(now!!.time), now!!.time)
                            },
                            now!!.get(Calendar.HOUR_OF_DAY),
                            now!!.get(Calendar.MINUTE),
                            true
                        ).show()
                    },
                    now!!.get(Calendar.YEAR),
                    now!!.get(Calendar.MONTH),
                    now!!.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        } else if (dateTime != "datetime") {
            DatePickerDialog(
                context!!,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val sdf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    } else {
                        SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                    }
                    sdf.timeZone = TimeZone.getDefault()
                    // Months are zero-based here as in the other flows, and the time of day is
                    // again kept from now.
                    now!!.set(year, monthOfYear, dayOfMonth)
                    setValue(sdf.format(now!!.time), now!!.time)
                },
                now!!.get(Calendar.YEAR),
                now!!.get(Calendar.MONTH),
                now!!.get(Calendar.DAY_OF_MONTH)
            ).show()
        } else {
            DatePickerDialog(
                context!!,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    TimePickerDialog(
                        context,
                        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                            val sdf = SimpleDateFormat("dd/MMM/yy h:mm a", Locale.getDefault())
                            sdf.timeZone = TimeZone.getDefault()
                            now!!.set(year, monthOfYear, dayOfMonth, hourOfDay, minute)
                            setValue(sdf.format(now!!.time), now!!.time)
                        },
                        now!!.get(Calendar.HOUR_OF_DAY),
                        now!!.get(Calendar.MINUTE),
                        true
                    ).show()
                },
                now!!.get(Calendar.YEAR),
                now!!.get(Calendar.MONTH),
                now!!.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    // Hides or shows only the root container; the stored value and errors are kept.
    fun hideField() {
        dateSelectFieldView?.findViewById<ConstraintLayout>(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cl_dateSelectFieldView)?.visibility =
            View.GONE
    }

    fun showField() {
        dateSelectFieldView?.findViewById<ConstraintLayout>(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cl_dateSelectFieldView)?.visibility =
            View.VISIBLE
    }

    // Returns the label as given at construction, without the asterisk added for required fields.
    fun getFieldName(): String? {
        return labelText
    }

    // Replaces the listener given at construction; called with no argument, it installs one that
    // does nothing.
    fun onValueChange(onSetValue: (String, Date?) -> Unit = {_,_ ->}) {
        this.onSetValue = onSetValue
    }
}

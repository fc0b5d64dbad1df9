package Utils

import Fields.BundleGroupFields
import Fields.CascadingSelectField
import Fields.CheckBoxesField
import Fields.DateTimeField
import Fields.LabelField
import Fields.MultiLevelSelectFields
import Fields.MultiSelectField
import Fields.MultiUserPickerField
import Fields.MultilineTextField
import Fields.RadioSelectField
import Fields.ReadOnlyTextField
import Fields.SingleSelectField
import Fields.SingleUserPickerField
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass

class UtilsClass
{
    companion object
    {
        /* builds the web request parameters and the request properties for the service desk portal  */
        fun constructWebData(fieldsArray: ArrayList<Any>?, atlToken: String, projectId: Int, globalUser: GlobalVariableClass?, requestTypeId: Int): ArrayList<Pair<String, Any>>
        {
            // Names may repeat (multi-value fields, "key:1", up to three requestProperties), so
            // the result is an ordered list of pairs rather than a map.
            var webParamsArray = ArrayList<Pair<String, Any>>()
            webParamsArray.add(Pair("atl_token", atlToken))
            // The same id is sent under both names.
            webParamsArray.add(Pair("projectId", projectId))
            webParamsArray.add(Pair("pid", projectId))
            var bundleFieldsArray = ArrayList<Pair<String, String>>()

            if (fieldsArray == null)
            {
                // globalUser must be non-null even when there are no fields; the !! throws
                // NullPointerException otherwise.
                globalUser!!
                return webParamsArray
            }

            // Each accumulator becomes at most one requestProperties pair, and only on cloud.
            // Their order is nFeed, dynamic fields, then bundled.
            var nFeedProperties = ""
            var dynamicFields = ""
            var bundledFields = ""

            // Fields are dispatched by runtime type. A type not listed adds nothing, and pairs
            // keep the order of fieldsArray.
            for (i in 0 until fieldsArray.count())
            {
                if (fieldsArray[i] is ReadOnlyTextField)
                {
                    var field = fieldsArray[i] as ReadOnlyTextField

                    // A field with no selection adds nothing.
                    if (field.selectedIds.size == 0)
                    {
                        continue
                    }

                    if (globalUser!!.isCloud)
                    {
                        for (j in 0 until field.selectedIds.size)
                        {
                            // The first entry opens the outer object, the escaped property string
                            // and the connectPropertyValues array; later entries only add
                            // ",{...}". Each selected id becomes its own item with the same
                            // itemId. Quotes in the id are escaped and newlines become spaces so
                            // the value stays one string line.
                            nFeedProperties += if (nFeedProperties.isEmpty()) "{\"com.elements.connect.jira.cloud.issue.property\":\"{\\\"schemaVersion\\\":\\\"1.0\\\",\\\"connectPropertyValues\\\":[{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName.toString()}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${(field.selectedIds[j].toString()).replace("\"", "\\\"").replace("\n", " ")}\\\"]}" else ",{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName.toString()}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${(field.selectedIds[j].toString()).replace("\"", "\\\"").replace("\n", " ")}\\\"]}"
                        }
                    }
                    else
                    {
                        // Off cloud each selected id is sent as its own pair under the field id.
                        for (j in 0 until field.selectedIds.size)
                        {
                            var key = "${field.fieldId}"
                            var value = "${field.selectedIds[j]}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }

                }

                else if (fieldsArray[i] is MultilineTextField)
                {
                    var field = fieldsArray[i] as MultilineTextField

                    if (field.value.isEmpty())
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        // Any value containing "http" anywhere is sent as a url, and this check
                        // comes before textarea.
                        if (field.value.indexOf("http") != -1)
                        {
                            dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"url\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"url\\\"}"
                        }
                        else if (field.dynamicFieldName == "textarea")
                        {
                            dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textarea\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textarea\\\"}"
                        }
                        else
                        {
                            // type "number" maps to the float kind and everything else to
                            // textfield.
                            dynamicFields += if (field.type == "number")
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"float\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"float\\\"}"
                            }
                            else
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textfield\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textfield\\\"}"
                            }
                        }
                    }
                    else
                    {
                        if (globalUser!!.isCloud)
                        {
                            when (field.fieldId.lowercase(Locale.ROOT))
                            {
                                "description" ->
                                {
                                    var key = "${field.fieldId}"
                                    // On cloud the description is sent as a document with a single
                                    // paragraph holding the whole text.
                                    var value = "{\"version\":1,\"type\":\"doc\",\"content\":[{\"type\":\"paragraph\",\"content\":[{\"type\":\"text\",\"text\":\"${field.value}\"}]}]}"
                                    var pair = Pair(key, value)
                                    webParamsArray.add(pair)
                                }
                                else ->
                                {
                                    var key = "${field.fieldId}"
                                    var value = "${field.value}"
                                    var pair = Pair(key, value)
                                    webParamsArray.add(pair)
                                }
                            }
                        }
                        else
                        {
                            var key = "${field.fieldId}"
                            var value = "${field.value}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is SingleSelectField)
                {
                    var field = fieldsArray[i] as SingleSelectField

                    if (field.selectedID.isEmpty())
                    {
                        continue
                    }

                    if (globalUser!!.isCloud)
                    {
                        if (field.fieldType == "cloudDynamicForms")
                        {
                            // The field id "priority" gets its own kind; every other dynamic
                            // select is "select".
                            dynamicFields += if (field.fieldId == "priority")
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"priority\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"priority\\\"}"
                            }
                            else
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"select\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"select\\\"}"
                            }
                        }
                        else
                        {
                            // On cloud, nFeed selects go into the nFeed property using selectedID.
                            // Other selects and every non-cloud select become a plain pair.
                            if (field.fieldType == "nFeed")
                            {
                                nFeedProperties += if (nFeedProperties.isEmpty()) "{\"com.elements.connect.jira.cloud.issue.property\":\"{\\\"schemaVersion\\\":\\\"1.0\\\",\\\"connectPropertyValues\\\":[{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${field.selectedID}\\\"]}" else ",{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${field.selectedID}\\\"]}"
                            }
                            else
                            {
                                var key = field.fieldId!!
                                var value = "${field.selectedID}"
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                    }
                    else
                    {
                        var key = field.fieldId!!
                        var value = "${field.selectedID}"
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                }

                else if (fieldsArray[i] is MultiLevelSelectFields)
                {
                    var field = fieldsArray[i] as MultiLevelSelectFields

                    // selectedId may be a String or a list. Any other type, an empty string or an
                    // empty list adds nothing.
                    if (field.selectedId is String)
                    {
                        var id = field.selectedId as String

                        if (id.isEmpty())
                        {
                            continue
                        }

                        var key = field.fieldId!!
                        var value = id
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                    else if (field.selectedId is ArrayList<*>)
                    {
                        // Each list element becomes its own pair under the same key, with the
                        // element sent as it is.
                        var selectedIDs = field.selectedId as ArrayList<Any>

                        if (selectedIDs.isEmpty())
                        {
                            continue
                        }

                        for (j in 0 until selectedIDs.count())
                        {
                            var key = field.fieldId!!
                            var value = selectedIDs[j]
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is DateTimeField)
                {
                    var field = fieldsArray[i] as DateTimeField

                    if (field.selectedDate == null)
                    {
                        continue
                    }

                    if (field.dateTime != "datetime")
                    {
                        //date Format
                        if (field.userLanguage == null || field.userLanguage!!.isEmpty() || field.dateFormat!!.isEmpty())
                        {
                            // True on API level 24 (N) and above, where the year prints as four
                            // digits. Below that the pattern gives two, e.g. "24-03-05" instead of
                            // "2024-03-05".
                            var isValidApi26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            var dateFormatter = if (isValidApi26) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                            dateFormatter.timeZone = TimeZone.getDefault()

                            if (field.fieldType == "cloudDynamicForms")
                            {
                                dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}"
                            }
                            else
                            {
                                var key = field.fieldId!!
                                // Lowercasing with ROOT is independent of the device locale. It
                                // only changes letters the pattern produces, such as month names.
                                var value = dateFormatter.format(field.selectedDate!!).lowercase(Locale.ROOT)
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                        else
                        {
                            var userLanguage = field.userLanguage
                            var userDateFormat = field.dateFormat

                            // userLanguage must look like "de_DE". Without an underscore,
                            // split(...)[1] throws IndexOutOfBoundsException. This runs before the
                            // dynamic-forms check, so it also applies to that branch.
                            var dateFormatter = STRFTime(userDateFormat!!, Locale(userLanguage!!.split("_")[0], userLanguage!!.split("_")[1]))
                            dateFormatter.TimeZone = TimeZone.getDefault()

                            // Dynamic forms always get the fixed yyyy-MM-dd value, whatever the
                            // user's format.
                            if (field.fieldType == "cloudDynamicForms")
                            {
                                var isValidApi26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                var dateFormatter2 = if (isValidApi26) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                                dateFormatter2.timeZone = TimeZone.getDefault()

                                dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter2.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter2.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}"
                            }
                            else
                            {
                                var key = field.fieldId!!
                                var value = dateFormatter.format(field.selectedDate!!).lowercase(Locale.ROOT)
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                    }
                    else
                    {
                        //datetime Format
                        if (field.dateTimeFormat!!.isEmpty())
                        {
                            continue
                        }

                        if (field.fieldType == "cloudDynamicForms")
                        {
                            var isValidApi26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            // ZZ prints the offset without a colon. For 14:30 local time at UTC+1
                            // the value ends in "T14:30:00.000+0100".
                            var dateFormatter = if (isValidApi26) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault()) else SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault())
                            dateFormatter.timeZone = TimeZone.getDefault()

                            dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datetime\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datetime\\\"}"
                        }
                        else
                        {
                            var userLanguage = field.userLanguage
                            var userDateFormat = field.dateTimeFormat

                            // With no userLanguage the device's default locale is used instead.
                            var dateFormatter = if (userLanguage != null && userLanguage.isNotEmpty()) STRFTime(userDateFormat!!, Locale(userLanguage.split("_")[0], userLanguage.split("_")[1])) else STRFTime(userDateFormat!!, Locale.getDefault())
                            dateFormatter.TimeZone = TimeZone.getDefault()

                            var key = field.fieldId!!
                            var value = dateFormatter.format(field.selectedDate!!).lowercase(Locale.ROOT)
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is SingleUserPickerField)
                {
                    var field = fieldsArray[i] as SingleUserPickerField

                    if (field.selectedID.isEmpty())
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedID}\\\",\\\"fieldKind\\\":\\\"userpicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedID}\\\",\\\"fieldKind\\\":\\\"userpicker\\\"}"
                    }
                    else
                    {
                        var key = field.fieldId!!
                        var value = "${field.selectedID}"
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                }

                else if (fieldsArray[i] is MultiUserPickerField)
                {
                    var field = fieldsArray[i] as MultiUserPickerField

                    if (field.selectedID.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedID.size)
                        {
                            // Builds a comma-separated quoted list for the JSON array; ids a and b
                            // give \"a\", \"b\".
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedID[j] + "\\\"" else ", \\\"" + field.selectedID[j] + "\\\""
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiuserpicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiuserpicker\\\"}"
                    }
                    else
                    {
                        for (j in 0 until field.selectedID.size)
                        {
                            var key = field.fieldId!!
                            var value = "${field.selectedID.get(j)}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is LabelField)
                {
                    var field = fieldsArray[i] as LabelField

                    if (field.selectedID.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedID.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedID[j] + "\\\"" else ", \\\"" + field.selectedID[j] + "\\\""
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"labels\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"labels\\\"}"
                    }
                    else
                    {
                        for (j in 0 until field.selectedID.size)
                        {
                            var key = field.fieldId!!
                            var value = "${field.selectedID.get(j)}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is MultiSelectField)
                {
                    var field = fieldsArray[i] as MultiSelectField

                    // Emptiness is checked on selectedIDs, but the dynamic payload is built from
                    // selectedValues. selectedValues must therefore be non-null whenever
                    // selectedIDs is non-empty.
                    if (field.selectedIDs.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedValues!!.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedValues!![j] + "\\\"" else ", \\\"" + field.selectedValues!![j] + "\\\""
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiselect\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiselect\\\"}"

                    }
                    else
                    {
                        for (j in 0 until field.selectedIDs.size)
                        {
                            var key = field.fieldId!!
                            var value = field.selectedIDs[j]
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is CascadingSelectField)
                {
                    var field = fieldsArray[i] as CascadingSelectField

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        // Dynamic forms need both levels chosen, otherwise the field is skipped.
                        if (field.mainValue.isEmpty() || field.childValue.isEmpty())
                        {
                            continue
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":{\\\"value\\\":\\\"${field.mainValue}\\\",\\\"child\\\":{\\\"value\\\":\\\"${field.childValue}\\\"}},\\\"fieldKind\\\":\\\"cascadingselect\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":{\\\"value\\\":\\\"${field.mainValue}\\\",\\\"child\\\":{\\\"value\\\":\\\"${field.childValue}\\\"}},\\\"fieldKind\\\":\\\"cascadingselect\\\"}"
                    }
                    else
                    {
                        if (field.mainValue.isEmpty() || field.childValue.isEmpty())
                        {
                            // With only the parent chosen, the parent id is sent alone. A child
                            // without a parent sends nothing.
                            if (field.mainValue.isNotEmpty() && field.childValue.isEmpty())
                            {
                                var key = field.fieldId!!
                                var value = field.mainSelectedID
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                        else
                        {
                            // the child option is sent under the 'key:1' parameter
                            var key = field.fieldId!!
                            var value = field.mainSelectedID
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)

                            key = "${field.fieldId}:1"
                            value = field.childSelectedID
                            pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }

                }

                else if (fieldsArray[i] is CheckBoxesField)
                {
                    var field = fieldsArray[i] as CheckBoxesField

                    // Emptiness is checked on selectedID, but the dynamic payload uses
                    // selectedValues.
                    if (field.selectedID.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedValues.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedValues[j] + "\\\"" else ", \\\"" + field.selectedValues[j] + "\\\""
                        }

                        // Components fields get their own kind; other checkbox groups are
                        // "multicheckboxes".
                        dynamicFields += if (field.dynamicFieldName == "components")
                        {
                            if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"components\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"components\\\"}"
                        }
                        else
                        {
                            if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multicheckboxes\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multicheckboxes\\\"}"
                        }
                    }
                    else
                    {
                        for (j in 0 until field.selectedID.size)
                        {
                            var key = field.fieldId!!
                            var value = field.selectedID.get(j)
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }
                else if (fieldsArray[i] is RadioSelectField)
                {
                    var field = fieldsArray[i] as RadioSelectField

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        // A selectedID of 0 means nothing is chosen.
                        if (field.selectedID == 0)
                        {
                            continue
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"radiobuttons\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"radiobuttons\\\"}"

                    }
                    else
                    {
                        if (field.selectedID == 0)
                        {
                            continue
                        }

                        var key = field.fieldId!!
                        // The id is sent as its number, not as a string.
                        var value = field.selectedID
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                }

                else if (fieldsArray[i] is BundleGroupFields)
                {
                    var field = fieldsArray[i] as BundleGroupFields

                    // Both parts are always added, even on server, where the accumulated text is
                    // never sent.
                    bundledFields += field.apiCallData
                    bundleFieldsArray.add(Pair(field.bundleFieldId, field.fieldDataForAPICall))
                }
            }

            // After this !! the compiler treats globalUser as non-null, so the later checks need
            // no !!.
            if (globalUser!!.isCloud && nFeedProperties.isNotEmpty())
            {
                // Only the first table tag is handled. The lazy group stops at the first '>', so
                // group(1) is that tag's attribute text. find() is not checked, so group(1) throws
                // IllegalStateException unless the tag comes straight after a quote.
                if (nFeedProperties.indexOf("<table class=") != -1)
                {
                    // escape the quotes inside the attributes of the table tag
                    val pattern = Pattern.compile("\\\"<table class=(.*?)>")
                    val matcher = pattern.matcher(nFeedProperties)
                    matcher.find()

                    var nFeedTableText = matcher.group(1)
                    // Each quote in the attributes becomes \\" so it survives one more level of
                    // string nesting. The text is then replaced wherever it occurs in
                    // nFeedProperties, not just in the first match.
                    var nFeedTableReplaceText = nFeedTableText?.replace("\"", "\\\\\"")

                    var key = "requestProperties"
                    // The suffix closes what the first nFeed entry opened and adds the
                    // items-values.exist flag as a second property of the same object.
                    var value = nFeedProperties.replace(nFeedTableText!!, nFeedTableReplaceText!!) + "]}]}\",\"com.elements.connect.jira.cloud.items-values.exist\":\"{\\\"value\\\":\\\"true\\\"}\"}"
                    var pair = Pair(key, value)
                    webParamsArray.add(pair)
                }
                else
                {
                    var key = "requestProperties"
                    var value = nFeedProperties + "]}]}\",\"com.elements.connect.jira.cloud.items-values.exist\":\"{\\\"value\\\":\\\"true\\\"}\"}"
                    var pair = Pair(key, value)
                    webParamsArray.add(pair)
                }
            }

            if (globalUser.isCloud && dynamicFields.isNotEmpty())
            {
                var key = "requestProperties"
                // dynamicFields entries are already written with \" so they can sit inside this
                // string value. Example: one text field gives fields
                // [{\"key\":\"f1\",...,\"fieldKind\":\"textfield\"}] followed by requestTypeId.
                var value = "{\"com.intenso.jira.plugins.jsd-extender__requestTypeDynamicFields\":\"{\\\"hasDynamicFields\\\":\\\"Issue has dynamic fields property\\\",\\\"fields\\\":[${dynamicFields}]},\\\"requestTypeId\\\":${requestTypeId}}\"}"
                var pair = Pair(key, value)
                webParamsArray.add(pair)
            }

            if (globalUser.isCloud && bundledFields.isNotEmpty())
            {
                var key = "requestProperties"
                // bundledFields is the raw concatenation of every apiCallData with no separator,
                // and this text continues it. Index 0 exists because each appended apiCallData
                // comes with a pair in bundleFieldsArray. The locale is always en_US.
                var value = "${bundledFields},\"com.deviniti.extension.bundledfields\":\"{\\\"firstBundledField\\\":{\\\"id\\\":\\\"${bundleFieldsArray[0].first}\\\",\\\"value\\\":{${bundleFieldsArray[0].second}}},\\\"allFilledBundledFieldsIds\\\":[${getAllBundleFieldId(bundleFieldsArray)}],\\\"locale\\\":\\\"en_US\\\"}\"}"
                var pair = Pair(key, value)
                webParamsArray.add(pair)
            }

            return webParamsArray
        }

        /* joins the ids of all bundled fields as escaped, comma separated strings  */
        private fun getAllBundleFieldId(bundleFieldsArray: ArrayList<Pair<String, String>>): String
        {
            var finalText = ""

            for (i in 0 until bundleFieldsArray.size)
            {
                // Ids a and b give \"a\",\"b\"; an empty list gives "".
                finalText += if (finalText.isEmpty()) "\\\"" + bundleFieldsArray[i].first + "\\\"" else ",\\\"" + bundleFieldsArray[i].first + "\\\""
            }

            return finalText
        }
    }
}

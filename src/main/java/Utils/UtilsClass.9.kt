package Utils

import Fields.CascadingSelectField
import Fields.CheckBoxesField
import Fields.DateTimeField
import Fields.LabelField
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

/**
 * The helpers live in the companion object, so they are called on the class without an instance.
 */
class UtilsClass {
    companion object {

        // Builds the JSON request body sent to the API from the form fields, the request type and the attachments.
        fun constructAPIData(fieldsArray:ArrayList<Any>?,serviceDeskID:Int?,requestTypeID:Int?,attachmentDataTempIds : ArrayList<String>?,issueKey:String,reporterKey:String,isEdit:Boolean): String
        {
            // Holds the raiseOnBehalfOf pair with its leading comma, or stays empty. It belongs
            // outside the field object, so it is built apart from strFields.
            var raiseOnBehalfOF = ""
            var key = ""
            // Edit requests wrap the values in "fields" and create requests in
            // "requestFieldValues". A create body with one text field looks like
            // {"requestFieldValues":{"summary":"Hi"},"serviceDeskId":1,"requestTypeId":2}.
            key = if (isEdit){
                "fields"
            }else{
                "requestFieldValues"
            }
            // An empty strFields means no entry has been written yet. The first field written also
            // opens the wrapper object, and each later entry starts with a comma, so the output
            // order follows fieldsArray.
            var strFields =""

            if (fieldsArray != null)
            {
                // Entries of any type not handled below produce no output. A null fieldsArray
                // writes no fields at all.
                for (obj in fieldsArray)
                {
                    if (obj is ReadOnlyTextField) {
                        // A date-typed read-only field sends only its first id as a single string,
                        // and any further ids are ignored.
                        if(obj.isDate){
                            if (strFields.isEmpty()){
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId}\":\"${obj.selectedIds[0]}\""
                            }else{
                                strFields+= ",\"${obj.fieldId}\":\"${obj.selectedIds[0]}\""
                            }
                        }else {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                // The range runs one past the last index on purpose, and that
                                // extra pass writes the closing bracket. With three ids, i = 0
                                // opens the array with the first id, 1 and 2 add the others, and 3
                                // writes "]". Index 0 is read without a size check, so selectedIds
                                // must hold at least one entry here.
                                for (i in 0..obj.selectedIds.size) {
                                    if (i == 0) {
                                        strFields +="\"${obj.fieldId}\":[\"${obj.selectedIds[i]}\""
                                    }else if (i <=  obj.selectedIds.size - 1) {
                                        strFields +=",\"${obj.selectedIds[i]}\""
                                    }else{
                                        strFields+="]"
                                    }
                                }
                            } else {
                                for (i in 0..obj.selectedIds.size) {
                                    if (i == 0) {
                                        strFields +=",\"${obj.fieldId}\":[\"${obj.selectedIds[i]}\""
                                    }else if (i <=  obj.selectedIds.size - 1) {
                                        strFields +=",\"${obj.selectedIds[i]}\""
                                    }else{
                                        strFields+="]"
                                    }
                                }
                            }
                        }

                    }

                    else if(obj is MultilineTextField){
                        // Empty text is left out of the body altogether rather than sent as an
                        // empty string.
                        if(obj.value.isNotEmpty()) {

                            if (obj.type == "number") {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":${obj.value.toDouble()}"
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":${obj.value.toDouble()}"
                                }
                            } else {
                                // Escape backslashes and quotes so free text stays a valid JSON string
                                var sendVal = obj.value.replace("\\", "\\\\").replace("\"", "\\\"")

                                // Carriage returns are dropped and line feeds become a backslash
                                // followed by n. A CR LF pair therefore turns into a single
                                // escaped newline inside one JSON string.
                                if (sendVal.contains("\r")) {
                                    sendVal = sendVal.replace("\r","")
                                }
                                if (sendVal.contains("\n")) {
                                    sendVal = sendVal.replace("\n","\\n")

                                }
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":\"${sendVal}\""
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":\"${sendVal}\""
                                }
                            }
                        }
                    }

                    else if(obj is SingleSelectField){
                        if(obj.selectedID.isNotEmpty())
                        {
                            // nFeed single selects are sent as a one-element array of strings, not
                            // as an id object.
                            if (obj.fieldTypeItem == "nFeed") {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":[\"${obj.selectedID}\"]"
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":[\"${obj.selectedID}\"]"
                                }
                            }
                            else if(obj.fieldId=="priority")
                            {
                                // Priority takes two shapes. On edit it is the selected id as a
                                // bare string; on create it is an object naming the priority by
                                // its displayed value rather than its id.
                                if (isEdit) {
                                    if (strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    } else {
                                        strFields+= ",\"${obj.fieldId}\":\"${obj.selectedID}\""

                                    }
                                } else {
                                    if (strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":{\"name\":\"${obj.value}\"}"

                                    } else {
                                        strFields+= ",\"${obj.fieldId}\":{\"name\":\"${obj.value}\"}"

                                    }
                                }
                            }
                            else if(obj.fieldType=="organisationpicker")
                            {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    // The organisation id is written without quotes, so it must
                                    // already be valid JSON such as a number: "12" becomes [12].
                                    // The value "0" stands for no selection and sends an empty
                                    // array. The isNotEmpty check above lets it through because
                                    // "0" is not empty.
                                    if (obj.selectedID != "0") {
                                        strFields +="\"${obj.fieldId}\":[${obj.selectedID}]"
                                    } else {
                                        strFields +="\"${obj.fieldId}\":[]"
                                    }
                                }
                                else
                                {
                                    if (obj.selectedID != "0") {
                                        strFields+= ",\"${obj.fieldId}\":[${obj.selectedID}]"
                                    } else {
                                        strFields+= ",\"${obj.fieldId}\":[]"
                                    }
                                }
                            }
                            else
                            {
                                // Any other single select is sent as an id object, {"id":"..."}.
                                if(strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                                }
                                else {
                                    strFields+= ",\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                                }
                            }
                        }
                    }

                    else if(obj is DateTimeField){
                        if (obj.selectedDate != null) {
                            // Any mode other than "datetime" is sent as a date without a time
                            // part, formatted with the device's default zone and locale. The
                            // pattern differs by API level.
                            if (obj.dateTime != "datetime") {
                                val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    SimpleDateFormat("YYYY-MM-dd", Locale.getDefault())
                                } else {
                                    SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                                }


                                format.timeZone = TimeZone.getDefault()

                                if(strFields.isEmpty())
                                {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                }
                            } else {
                                // Full timestamps carry milliseconds and a numeric zone offset
                                // such as +0530, taken from the device's default zone.
                                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault())
                                format.timeZone = TimeZone.getDefault()
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                }

                            }
                        }
                    }

                    else if (obj is SingleUserPickerField)
                    {
                        if(obj.selectedID.isNotEmpty()) {
                            // A reporter field is not written into the field object. It becomes
                            // the top-level raiseOnBehalfOf key, which is appended only when
                            // creating and is dropped on edit.
                            if(obj.isReporter)
                            {
                                raiseOnBehalfOF += ",\"raiseOnBehalfOf\":"+"\""+obj.selectedID+"\""
                            }
                            else if (!obj.isInsight)
                            {
                                if (isEdit) {
                                    if (strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    }
                                    else {
                                        strFields+= ",\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    }
                                }
                                else
                                {
                                    if(strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":{ \"name\":\"${obj.selectedID}\"}"
                                    }
                                    else {
                                        strFields+= ",\"${obj.fieldId}\":{ \"name\":\"${obj.selectedID}\"}"
                                    }
                                }
                            }
                            else
                            {
                                // An Insight user is sent as a bare id on edit but as a
                                // one-element array of id objects on create.
                                if(isEdit) {
                                    if(strFields.isEmpty())
                                    {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    } else {
                                        strFields+=",\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    }

                                }
                                else
                                {
                                    if(strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":[{\"id\":\"${obj.selectedID}\"}]"
                                    }
                                    else {
                                        strFields+= ",\"${obj.fieldId}\":[{\"id\":\"${obj.selectedID}\"}]"
                                    }
                                }
                            }
                        }
                    }

                    else if (obj is MultiUserPickerField)
                    {
                        // Insight multi user values use the same array of id objects on edit and
                        // create. An empty selection writes nothing.
                        if(obj.isInsight)
                        {
                            if(obj.selectedID.size != 0)
                            {
                                if(strFields.isEmpty())
                                {
                                    strFields += "{\"$key\":{"
                                    for(j in 0..obj.selectedID.size)
                                    {
                                        if(j==0)
                                        {
                                            strFields +="\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else if(j<= obj.selectedID.size - 1)
                                        {
                                            strFields +=",{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else
                                        {
                                            strFields+="]"
                                        }
                                    }
                                } else
                                {
                                    for(j in 0..obj.selectedID.size)
                                    {
                                        if(j==0)
                                        {
                                            strFields +=",\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else if(j<= obj.selectedID.size-1)
                                        {
                                            strFields +=",{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else {
                                            strFields+="]"
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            if(obj.selectedID.size != 0){
                                // On edit, a non-Insight multi user picker is sent as one string
                                // with the ids joined by commas and no spaces. Ids "a" and "b"
                                // become "a,b" rather than an array.
                                if(isEdit)
                                {
                                    if (strFields.isEmpty())
                                    {
                                        strFields += "{\"$key\":{"
                                        for( j in  0..obj.selectedID.size) {
                                            if (j == 0)
                                            {
                                                strFields += "\"${obj.fieldId}\":\"${obj.selectedID[j]}"

                                            } else if (j <= obj.selectedID.size - 1) {
                                                strFields += ",${obj.selectedID[j]}"
                                            } else {
                                                strFields += "\""
                                            }
                                        }
                                    }
                                    else
                                    {
                                        for( j in  0..obj.selectedID.size)
                                        {
                                            if(j == 0)
                                            {
                                                strFields += ",\"${obj.fieldId}\":\"${obj.selectedID[j]}"

                                            } else if (j <= obj.selectedID.size - 1)
                                            {
                                                strFields += ",${obj.selectedID[j]}"

                                            } else
                                            {
                                                strFields += "\""

                                            }
                                        }
                                    }
                                }
                                else {
                                    // On create, each user becomes its own {"name": ...} object in
                                    // an array.
                                    if(strFields.isEmpty())
                                    {
                                        strFields += "{\"$key\":{"
                                        for( j in  0..obj.selectedID.size)
                                        {
                                            if(j==0)
                                            {
                                                strFields +="\"${obj.fieldId}\":[{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else if(j<= obj.selectedID.size-1)
                                            {
                                                strFields +=",{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else {
                                                strFields += "]"
                                            }
                                        }
                                    }
                                    else
                                    {
                                        for( j in  0..obj.selectedID.size)
                                        {

                                            if(j==0)
                                            {
                                                strFields +=",\"${obj.fieldId}\":[{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else if(j<= obj.selectedID.size-1)
                                            {
                                                strFields +=",{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else {
                                                strFields += "]"
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                    else if(obj is LabelField){
                        // Labels are sent as a plain array of strings, using the same closing
                        // pass. An empty selection writes nothing.
                        if(obj.selectedID.size != 0) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k == 0)
                                    {
                                        strFields +="\"${obj.fieldId}\":[\"${obj.selectedID[k]}\""
                                    }
                                    else if (k <= obj.selectedID.size - 1)
                                    {
                                        strFields +=",\"${obj.selectedID[k]}\""
                                    }
                                    else
                                    {
                                        strFields+="]"
                                    }
                                }
                            }
                            else
                            {
                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k == 0)
                                    {
                                        strFields +=",\"${obj.fieldId}\":[\"${obj.selectedID[k]}\""
                                    }
                                    else if(k <= obj.selectedID.size - 1)
                                    {
                                        strFields +=",\"${obj.selectedID[k]}\""
                                    }
                                    else
                                    {
                                        strFields+="]"
                                    }
                                }
                            }
                        }
                    }

                    else if( obj is MultiSelectField){
                        if( obj.selectedIDs.size != 0){
                            // nFeed multi selects send plain strings, and all other multi selects
                            // send id objects. An empty selection writes nothing.
                            if (obj.fieldType == "nFeed") {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +="\"${obj.fieldId}\":[\"${obj.selectedIDs[j]}\""
                                        } else if (j <= obj.selectedIDs.size - 1) {
                                            strFields +=",\"${obj.selectedIDs[j]}\""
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                } else {
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +=",\"${obj.fieldId}\":[\"${obj.selectedIDs[j]}\""
                                        } else if (j <= obj.selectedIDs.size - 1) {
                                            strFields +=",\"${obj.selectedIDs[j]}\""
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                }
                            } else {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +="\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else if (j <= obj.selectedIDs.size-1) {
                                            strFields +=",{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                } else {
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +=",\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else if (j <= obj.selectedIDs.size - 1) {
                                            strFields +=",{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else if(obj is CascadingSelectField){
                        // With both levels chosen, the child id is nested under the parent. With
                        // only the parent chosen, the child key is left out. A child without a
                        // parent writes nothing. fieldId must be non-null in both written cases.
                        if ((obj.mainValue.isNotEmpty() && obj.childValue.isNotEmpty())) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\",\"child\": { \"id\" :\"${obj.childSelectedID}\"}}"
                            } else {
                                strFields+= ",\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\",\"child\": { \"id\" :\"${obj.childSelectedID}\"}}"
                            }
                        } else if ((obj.mainValue.isNotEmpty() && obj.childValue.isEmpty())) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\"}"
                            } else {
                                strFields+= ",\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\"}"
                            }
                        }
                    }

                    else if(obj is CheckBoxesField){
                        // Checked boxes are sent as an array of id objects. An empty selection
                        // writes nothing.
                        if(obj.selectedID.size != 0)
                        {
                            if(strFields.isEmpty())
                            {
                                strFields += "{\"$key\":{"

                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k== 0)
                                    {
                                        strFields +="\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }
                                    else if (k<= obj.selectedID.size - 1)
                                    {
                                        strFields +=",{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }
                                    else
                                    {
                                        strFields+="]"
                                    }

                                }
                            }
                            else
                            {
                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k== 0)
                                    {
                                        strFields+=",\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }else if (k<= obj.selectedID.size - 1){
                                        strFields +=",{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }else{
                                        strFields+="]"
                                    }

                                }
                            }
                        }
                    }
                    else if(obj is RadioSelectField){
                        // Zero means no option was chosen. Any other id is sent quoted as a
                        // string, so 7 becomes {"id":"7"}.
                        if (obj.selectedID != 0) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                            } else {
                                strFields+= ",\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                            }
                        }
                    }

                }
            }
            // When no field produced output, the wrapper is still opened so that the "}," written
            // after the attachments has something to close.
            if (strFields.isEmpty()) {
                strFields += "{\"$key\":{"

            }


            if(!isEdit) {
                // On create, attachmentDataTempIds must be non-null. Each temp id adds its own
                // "filetoconvert" entry inside the field object. An empty list gives an empty
                // range (0..-1) and adds nothing.
                for (l in 0..(attachmentDataTempIds!!.size - 1)){
                    strFields += ",\"filetoconvert\":\"${attachmentDataTempIds[l]}\""
                }

            }
            else
            {
                // On edit, the temp ids go into one "attachment" array inside the field object,
                // closed by the same one-past-the-end pass. A null or empty list adds nothing.
                if (attachmentDataTempIds != null && attachmentDataTempIds.isNotEmpty()) {

                    for( j in  0..attachmentDataTempIds.size) {

                        if(j == 0) {
                            strFields +=",\"attachment\":[\"${attachmentDataTempIds[j]}\""
                        } else if (j <= attachmentDataTempIds.size - 1) {
                            strFields +=",\"${attachmentDataTempIds[j]}\""
                        } else {
                            strFields+="]"
                        }
                    }
                }

            }
            // Closes the field object. The trailing comma is needed because both branches below
            // add top-level keys.
            strFields +="},"

            // Edit bodies identify the issue by key, set comment to true and pass reporterKey as
            // user.
            if(isEdit)
            {
                strFields +="\"issueKey\":\"${issueKey}\","
                strFields +="\"comment\":true,"
                strFields +="\"user\":\"${reporterKey}\"}"
            }
            else
            {
                // The ids are written unquoted, so they appear as JSON numbers. A null id is
                // written as the literal null.
                strFields +="\"serviceDeskId\":"+serviceDeskID+","
                strFields +="\"requestTypeId\":${requestTypeID}"
                // raiseOnBehalfOF already carries its own leading comma when set, so it can be
                // appended directly before the closing brace.
                strFields+=raiseOnBehalfOF+"}"
            }
            return strFields
        }

    }
}

/*
 * A plain holder in which an empty selectedID means no choice. resetField returns both strings to
 * empty, the state of a new instance.
 */
package Fields

/** State of a single-choice field: the chosen option's id and its shown value. */
class SingleSelectField(
    val fieldId: String?,
    val fieldType: String = "",
    val floatingLabelText: String = "",
    val fieldName: String = "",
    val fieldMirror: String = ""
) {
    var selectedID: String = ""
    var selectedValue: String = ""

    fun resetField() {
        selectedID = ""
        selectedValue = ""
    }
}

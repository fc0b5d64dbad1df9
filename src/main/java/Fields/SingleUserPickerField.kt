/*
 * A plain holder. resetField sets selectedID back to empty, as in a new instance; only fieldType
 * here may be null.
 */
package Fields

/** State of a single user picker: the chosen user's id. */
class SingleUserPickerField(
    val fieldId: String?,
    val fieldType: String? = "",
    val floatingLabelText: String = "",
    val isReporter: Boolean = false,
    val isInsight: Boolean = false
) {
    var selectedID: String = ""

    fun resetField() {
        selectedID = ""
    }
}

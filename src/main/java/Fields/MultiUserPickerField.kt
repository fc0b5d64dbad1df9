/*
 * A plain holder. resetField empties the id list in place, so any code holding the same list sees
 * it cleared.
 */
package Fields

/** State of a multi user picker: the chosen users' ids. */
class MultiUserPickerField(
    val fieldId: String?,
    val fieldType: String = "",
    val floatingLabelText: String = "",
    val isInsight: Boolean = false
) {
    val selectedID = ArrayList<String>()

    fun resetField() {
        selectedID.clear()
    }
}

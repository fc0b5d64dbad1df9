/*
 * A plain holder. resetField sets the id back to 0, which stands for no choice, and clears the
 * shown value.
 */
package Fields

/** State of a radio group: the chosen option's id (0 for none) and its shown value. */
class RadioSelectField(
    val fieldId: String?,
    val fieldType: String = "",
    val floatingLabelText: String = ""
) {
    var selectedID: Int = 0
    var selectedValue: String = ""

    fun resetField() {
        selectedID = 0
        selectedValue = ""
    }
}

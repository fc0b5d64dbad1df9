/*
 * resetField empties both lists at once, so after a reset the ids and values are both empty and
 * still line up index for index.
 */
package Fields

/** State of a check-box group: the ids and the shown values of the checked boxes. */
class CheckBoxesField(
    val fieldId: String?,
    val fieldType: String = "",
    val floatingLabelText: String = "",
    val dynamicFieldName: String = ""
) {
    val selectedID = ArrayList<String>()
    val selectedValues = ArrayList<String>()

    fun resetField() {
        selectedID.clear()
        selectedValues.clear()
    }
}

/*
 * A plain mutable holder. resetField returns all four values to empty strings, the same state as a
 * new instance.
 */
package Fields

/** State of a two-level select: the parent and child options' shown values and ids. */
class CascadingSelectField(
    val fieldId: String?,
    val fieldType: String = "",
    val floatingLabelText: String = ""
) {
    var mainValue: String = ""
    var mainSelectedID: String = ""
    var childValue: String = ""
    var childSelectedID: String = ""

    fun resetField() {
        mainValue = ""
        mainSelectedID = ""
        childValue = ""
        childSelectedID = ""
    }
}

/*
 * selectedId is null until something is set. Readers must check whether it holds a String or an
 * ArrayList.
 */
package Fields

/** State of a multi-level select: one chosen id (String) or several (ArrayList). */
class MultiLevelSelectFields(val fieldId: String?) {
    var selectedId: Any? = null
}

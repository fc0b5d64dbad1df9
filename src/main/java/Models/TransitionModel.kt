/*
 * Holds one workflow transition as mutable fields that callers fill after the empty constructor.
 * The Int constructor stores the id as its decimal text, so 31 becomes "31".
 */
package Models

/** One workflow transition of a request. The id is kept as text whichever form it came in. */
class TransitionModel() {
    var transitionName: String = ""
    var transitionId: String = ""
    var transitionEndStatus: String = ""
    var transitionScreenHasFields: Boolean = false
    var transitionScreenRequired: Boolean = false
    var transitionRequestModified: Boolean = false
    var transitionRequestEdited: Boolean = false
    // The request this transition belongs to.
    var issueKey: String = ""

    constructor(transitionId: Int, transitionName: String) : this() {
        this.transitionId = transitionId.toString()
        this.transitionName = transitionName
    }
}

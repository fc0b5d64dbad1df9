/*
 * Declares the tap callback and the four sides a tapped compound drawable can sit on.
 */
package Utils

/** Told which compound drawable of a text field was tapped. */
interface DrawableClickListener {
    enum class DrawablePosition { TOP, BOTTOM, LEFT, RIGHT }

    fun onClick(target: DrawablePosition)
}

/*
 * Text field that detects which compound drawable a finger lifted on and calls the registered
 * listener with that side. The check runs only on ACTION_UP and only when a listener is set. On a
 * hit, the listener is called and the event is turned into a cancel before the normal text field
 * handling runs.
 */
package CustomComponent

import Utils.DrawableClickListener
import Utils.DrawableClickListener.DrawablePosition
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Edit text that reports a tap on one of its compound drawables (for example a clear icon on the
 * right) to its DrawableClickListener.
 */
class CustomEditText : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Null until setDrawableClickListener is called; with no listener, touches go straight to the
     * text field.
     */
    private var drawableClickListener: DrawableClickListener? = null

    fun setDrawableClickListener(listener: DrawableClickListener) {
        drawableClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = drawableClickListener
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            // compoundDrawables is left, top, right, bottom; each drawable sits in the padding on its side.
            val d = compoundDrawables
            // Sides are tested in the order right, left, top, bottom, and the first match wins.
            // For example, with width 500 and totalPaddingRight 60, an up event at x 450 reports
            // RIGHT.
            val position = when {
                d[2] != null && event.x >= width - totalPaddingRight -> DrawablePosition.RIGHT
                d[0] != null && event.x <= totalPaddingLeft -> DrawablePosition.LEFT
                d[1] != null && event.y <= totalPaddingTop -> DrawablePosition.TOP
                d[3] != null && event.y >= height - totalPaddingBottom -> DrawablePosition.BOTTOM
                else -> null
            }
            if (position != null) {
                listener.onClick(position)
                // The tap belongs to the drawable, so the text neither moves its cursor nor opens a menu.
                event.action = MotionEvent.ACTION_CANCEL
            }
        }
        // The event always reaches the base class, as a cancel after a drawable hit.
        return super.onTouchEvent(event)
    }
}

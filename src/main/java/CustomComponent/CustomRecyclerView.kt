/*
 * Adds nothing to RecyclerView beyond the three standard View constructors. The two-argument
 * constructor is the one used when inflating from a layout.
 */
package CustomComponent

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView type that the list layouts name, so they can be inflated and bound.
 */
class CustomRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}

/*
 * Extension functions that restyle a MaterialDialog's message text after message() has set it.
 * Both return the dialog so calls chain, and both do nothing when there is no message view.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

/** The message text of a dialog, once message() has set one. */
private val MaterialDialog.messageView: TextView?
    get() = view.contentLayout.findViewById(com.afollestad.materialdialogs.R.id.md_text_message)

/** Sets the margins around the dialog's message, in dp. */
fun MaterialDialog.margin(left: Int, top: Int, right: Int, bottom: Int): MaterialDialog = apply {
    // Converts dp to pixels with the screen density, e.g. 16 dp at density 2.75 becomes 44 px.
    val density = windowContext.resources.displayMetrics.density
    (messageView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())
        // Assigning the params back makes the view lay out again with the new margins.
        messageView?.layoutParams = it
    }
}

/** Aligns the dialog's message, e.g. with View.TEXT_ALIGNMENT_CENTER. */
fun MaterialDialog.textAlignment(alignment: Int): MaterialDialog = apply { messageView?.textAlignment = alignment }

/*
 * Replaces a TextView's link handling. On a finger lift, the touch point is turned into a text
 * offset, the span at that offset supplies the address, and the address is opened with an
 * ACTION_VIEW intent. Touches that hit no link or image, and all other events, get
 * LinkMovementMethod's own handling.
 */
package CustomComponent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass

/**
 * Movement method for comment texts: a tap on a link opens its URL, a tap on an inline image
 * opens the image's URL, both in the app that views them.
 */
class CustomLinkMovementMethod(
    private val activity: FragmentActivity,
    private val globalUser: GlobalVariableClass?,
    private val url: String?
) : LinkMovementMethod() {

    companion object {
        /** url is the address of the image that was downloaded for this text, used when a tapped image names none. */
        fun getInstance(activity: FragmentActivity, globalUser: GlobalVariableClass?, url: String?): MovementMethod =
            CustomLinkMovementMethod(activity, globalUser, url)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val layout = widget.layout
        // Only a lift can open anything, and without a layout no offset can be found.
        if (event.action != MotionEvent.ACTION_UP || layout == null) return super.onTouchEvent(widget, buffer, event)
        // Converts the touch point into text coordinates by removing padding and adding scroll,
        // then finds the line and the character offset on it.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
        // A link wins over an image at the same offset, and an image with a blank source uses url.
        // If there is neither, or url is also null, the touch gets the default handling.
        val target = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.url
            ?: buffer.getSpans(offset, offset, ImageSpan::class.java).firstOrNull()
                ?.let { span -> span.source?.takeIf { it.isNotBlank() } ?: url }
            ?: return super.onTouchEvent(widget, buffer, event)
        // Server pages give paths relative to the site.
        val address = if (target.startsWith("/")) (globalUser?.baseUrl ?: "") + target else target
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
        } catch (ex: ActivityNotFoundException) {
            // No app can view the address, so the touch is reported as not handled.
            return false
        }
        // The touch is consumed once an app was started.
        return true
    }
}

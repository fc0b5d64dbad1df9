/*
 * Robolectric tests of the activity stream on a request's details screen. They check paging as the
 * scroll view reaches its end, an inline image with a server-relative path in a comment, and which
 * words the styling spans cover in entry headers, status rows and approval rows. covered turns a
 * view's spans into the substrings they cover, so the tests compare words instead of offsets.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityStreamRulesTest : AppTest() {

    /** The parts of [view]'s text that spans of [type] (passing [where]) cover. */
    private fun <T> covered(view: View, id: Int, type: Class<T>, where: (T) -> Boolean = { true }): List<String> {
        val text = view.findViewById<TextView>(id).text as Spanned
        // getSpans over the whole text returns every span of the type. Each is mapped to the text
        // between its start and end, e.g. just the date part of a header.
        return text.getSpans(0, text.length, type).filter(where).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun streamShowsTwentyEntriesThenFiveMoreAtEachEndOfScroll() {
        val request = server.request("SD-12")!!
        // 27 comments with rising ms and seq values, so "Note 26" is the newest and "Note 0" the
        // oldest.
        repeat(27) {
            request.activity += JSONObject().put("type", "requester-comment").put("author", "alice")
                .put("comment", "<p>Note $it</p>").put("ms", 1_700_000_000_000 + it).put("seq", 1000 + it)
        }
        val stream = openStream(loginAsAlice(), 1, 20)
        // Walks up the parents to the first ScrollView, the one whose end triggers more entries.
        val scroll = generateSequence(stream.parent) { it.parent }.filterIsInstance<ScrollView>().first()
        // Each scroll to the bottom adds up to five entries. 20 plus 5 gives 25, then only 2
        // remain, giving 27.
        for (shown in listOf(25, 27)) waitUntil {
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            stream.childCount == shown
        }
        // Newest first: "Note 26" comes right after the first text, and "Note 0" is last.
        assertEquals(listOf("Note 26", "Note 0"), listOf(shownTexts(stream)[1], shownTexts(stream).last()))
    }

    @Test
    fun relativeInlineImageReachesItsCommentPastEntriesWithoutViewsAndOtherDecisions() {
        val request = server.request("SD-1")!!
        val ms = System.currentTimeMillis()
        request.activity += JSONObject().put("type", "requester-comment").put("author", "alice")
            .put("comment", "<p>See <img src=\"/secure/attachment/10001/vpn-error.png\" /></p>").put("ms", ms).put("seq", 1000)
        // These follow the comment, so the image must reach the comment past an entry without a
        // view and another approval decision.
        request.activity += JSONObject().put("type", "sla-update").put("ms", ms + 1).put("seq", 1001)
        request.activity += JSONObject().put("type", "approver-decision").put("approver", "dave").put("decision", "withdrawn")
            .put("toStatus", "Open").put("ms", ms + 2).put("seq", 1002)
        val stream = openStream(loginAsAlice(), 12, 9)
        // A lambda, so each wait step reads the view's current text rather than the text it had
        // when the stream opened.
        val text = { stream.getChildAt(1).findViewById<TextView>(R.id.tv_commentText).text as Spanned }
        waitUntil { text().getSpans(0, text().length, ImageSpan::class.java).any { it.drawable.level == 1 } }
    }

    @Test
    fun headerSpansCoverTheirWords() {
        val stream = openStream(loginAsAlice(), 12, 7)
        val header = stream.getChildAt(1)
        // The date is whatever follows the display name in the header text, so the expected span
        // text does not depend on the current time.
        val date = (header.findViewById<TextView>(R.id.tv_userName).text).removePrefix("Alice Archer").toString()
        assertEquals(listOf(date), covered(header, R.id.tv_userName, ForegroundColorSpan::class.java))
        assertEquals(listOf(date), covered(header, R.id.tv_userName, RelativeSizeSpan::class.java))
        // Bold status words include their leading space, as the expected " Resolved" and " Done"
        // show.
        assertEquals(listOf(" Resolved", " Done"), covered(stream.getChildAt(0), R.id.tv_statusText, StyleSpan::class.java))
        val bold: (StyleSpan) -> Boolean = { it.style == Typeface.BOLD }
        assertEquals(listOf("Dave Diaz"), covered(stream.getChildAt(3), R.id.tv_approvalTitleText, StyleSpan::class.java, bold))
        assertEquals(listOf(" APPROVED", "IN PROGRESS"), covered(stream.getChildAt(3), R.id.tv_approvalMessageText, StyleSpan::class.java, bold))
    }
}

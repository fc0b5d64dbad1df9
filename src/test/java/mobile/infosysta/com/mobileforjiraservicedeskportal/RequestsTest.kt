/*
 * End-to-end tests of the request list and a request's activity stream against the AppTest fake
 * server. The helpers locate laid-out rows by adapter position, trigger pull-to-refresh directly,
 * and open a stream once it holds a given number of entries. The tests change server state or stop
 * the server between steps to check that a refresh shows the new data and that failures appear as
 * dialogs or empty states.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.app.Activity
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The request list's rows, as (position, row view) of the rows laid out. */
fun requestRows(list: RecyclerView): Map<Int, View> =
    (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View?>(R.id.tv_issueKey) != null }
        .associateBy { list.getChildAdapterPosition(it) }

/** Scrolls the request list to [position] (loading pages on the way) and returns that row. */
fun requestRow(main: Activity, position: Int): View {
    val list = main.findViewById<RecyclerView>(R.id.rv_recyclerView)
    waitUntil {
        // The position is clamped to the last loaded item. Scrolling to the end loads the next
        // page, so the loop keeps going until the asked-for row is laid out.
        list.adapter?.let { list.scrollToPosition(minOf(position, it.itemCount - 1)) }
        requestRows(list).containsKey(position)
    }
    return requestRows(list).getValue(position)
}

/** The pull-to-refresh around [view]. */
fun refreshLayoutOf(view: View) = generateSequence(view.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()

/** Runs the pull-to-refresh of [layout] as a pull gesture ends. */
fun pull(layout: SwipeRefreshLayout) {
    // Reads the private listener by reflection and calls onRefresh directly, as a finished pull
    // would, without faking touch events.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Opens the request at list [position] and waits until its stream shows [entries] entries; returns the stream. */
fun openStream(main: Activity, position: Int, entries: Int): LinearLayout {
    // Tapping the row's wrapper opens the request's activity stream.
    requestRow(main, position).findViewById<View>(R.id.cl_requestItemWrapper).performClick()
    waitUntil { main.findViewById<LinearLayout?>(R.id.ll_activityStreamContainer)?.childCount == entries }
    return main.findViewById(R.id.ll_activityStreamContainer)
}

@RunWith(RobolectricTestRunner::class)
class RequestsTest : AppTest() {

    @Test
    fun listShowsRowsLoadsPagesRefreshesAndReportsFailure() {
        val main = loginAsAlice()
        val list = main.findViewById<RecyclerView>(R.id.rv_recyclerView)
        // The first four texts of a row are summary, key, reporter and status.
        assertEquals(listOf("Team calendar not syncing", "SD-13", "Bob Baker", "Waiting for support"), shownTexts(requestRow(main, 0)).take(4))
        assertEquals("SD-1", shownTexts(requestRow(main, 12))[1])
        // Position 12 holds the last of 13 requests, so the extra item is the trailing load-more
        // row.
        waitUntil { list.adapter!!.itemCount == 14 }
        list.scrollToPosition(13)
        waitUntil { list.findViewHolderForAdapterPosition(13) != null }
        // Once no page is left, the load-more view is hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(13)!!.itemView.findViewById<View>(R.id.cl_loadMoreView).visibility)
        // Changing the server's copy shows whether a refresh really reloads the list.
        server.request("SD-13")!!.status = "Resolved"
        pull(main.findViewById(R.id.srl_swipeRefreshLayout))
        waitUntil { shownTexts(requestRow(main, 0)).contains("Resolved") }
        server.stop()
        pull(main.findViewById(R.id.srl_swipeRefreshLayout))
        // With the server down, a refresh shows the time-out error.
        waitUntil { latestDialogTexts().contains(main.getString(R.string.Error_group_TimeOut)) }
    }

    @Test
    fun failedFirstLoadShowsEmptyStates() {
        val login = submitLogin("alice", "alice123")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        // Clearing the sessions after login makes the main screen's first load unauthorised, so it
        // shows the authorisation empty state.
        server.sessions.clear()
        val main = open(shadowOf(login).nextStartedActivity)
        waitUntil { main.shownTexts().contains(main.getString(R.string.authorizationTitle)) }
        server.stop()
        pull(main.findViewById(R.id.srl_swipeRefreshLayout))
        // A refresh with the server stopped switches to the no-connection state.
        waitUntil { main.shownTexts().contains(main.getString(R.string.noConnectionTitle)) }
    }

    @Test
    fun streamShowsEntriesInOrderRefreshesAndReportsFailure() {
        val main = loginAsAlice()
        // The request at position 12 has 7 stream entries.
        val stream = openStream(main, 12, 7)
        val texts = shownTexts(stream)
        // The texts are checked by position, so the order of the entries matters as much as their
        // content.
        assertTrue(texts[0].startsWith("Status changed to Resolved with resolution Done."))
        assertEquals("The new client works, thank you!", texts[2])
        assertTrue(texts[4], texts[4].startsWith("Dave Diaz approved this request."))
        assertEquals("Your request was APPROVED and the status changed to IN PROGRESS", texts[5])
        assertTrue(texts[6].startsWith("This request requires approval."))
        // Child 6, the last entry, holds a comment whose link points at the server's article and
        // is tappable through LinkMovementMethod.
        val first = stream.getChildAt(6).findViewById<TextView>(R.id.tv_commentText)
        assertEquals("${server.baseUrl}/kb/article/1", (first.text as Spanned).getSpans(0, first.length(), URLSpan::class.java).single().url)
        assertTrue(first.movementMethod is LinkMovementMethod)
        // A new worker comment is added on the server; after a refresh it shows with its HTML
        // paragraph stripped.
        server.request("SD-1")!!.activity += JSONObject().put("type", "worker-comment").put("author", "sam")
            .put("comment", "<p>Closing this.</p>").put("ms", System.currentTimeMillis()).put("seq", 1000)
        pull(refreshLayoutOf(stream))
        waitUntil { stream.childCount == 8 }
        assertEquals("Closing this.", shownTexts(stream)[1])
        server.stop()
        pull(refreshLayoutOf(stream))
        waitUntil { latestDialogTexts().contains(main.getString(R.string.unableToConnect)) }
    }

    @Test
    fun commentsFromStreamAndRowArePosted() {
        val main = loginAsAlice()
        val stream = openStream(main, 12, 7)
        // The add-comment button on the stream screen opens the comment form.
        stream.rootView.findViewById<View>(R.id.fab_addComment).performClick()
        postComment(main, "Works again")
        waitUntil { stream.childCount == 8 && shownTexts(stream)[1] == "Works again" }
        (main as MainActivity).onBackPressedDispatcher.onBackPressed()
        waitUntil { main.findViewById<View?>(R.id.ll_activityStreamContainer) == null }
        requestRow(main, 0).findViewById<View>(R.id.iv_addComment).performClick()
        postComment(main, "Any news?")
        // The server stores the comment typed from the row wrapped in a paragraph tag.
        waitUntil { server.request("SD-13")!!.activity.any { it.optString("comment") == "<p>Any news?</p>" } }
    }

    private fun postComment(main: Activity, text: String) {
        // Waits for the form, types the text and submits it; the form disappearing means the post
        // finished.
        waitUntil { main.findViewById<View?>(R.id.b_submitComment) != null }
        main.findViewById<EditText>(R.id.et_textArea).setText(text)
        main.findViewById<View>(R.id.b_submitComment).performClick()
        waitUntil { main.findViewById<View?>(R.id.b_submitComment) == null }
    }
}

/*
 * Tests the actions sheet each request row opens, against the fake server that AppTest provides.
 * The top-level helpers find a row by issue key, open its "more" sheet, and tap a shown text. The
 * tests check which actions each request offers and that each action reaches the server or the
 * system chooser and clipboard. They also check that a failed load or a refused licence stops the
 * flow early. Loads and dialogs arrive asynchronously, so every step waits with waitUntil before
 * acting.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The row at [key] in the request list, scrolled into view. */
internal fun actionRowOf(main: Activity, key: String): View {
    // At least two items must load before the scan starts.
    val list = main.findViewById<RecyclerView>(R.id.rv_recyclerView)
    waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
    // The last adapter item is skipped, since that position holds the load-more view rather than a
    // request.
    for (i in 0 until list.adapter!!.itemCount - 1) {
        // Rows are bound only when visible, so each position is scrolled in and waited for before
        // it is read.
        list.scrollToPosition(i)
        waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView
        if (row.findViewById<TextView>(R.id.tv_issueKey).text.toString() == key) return row
    }
    throw AssertionError("no row $key")
}

/** Taps the row's "more" button and returns the actions sheet's view once it shows. */
internal fun openActionsSheet(main: Activity, key: String): View {
    val manager = (main as FragmentActivity).supportFragmentManager
    (manager.findFragmentByTag("ActionBottomDialog") as DialogFragment?)?.dismiss()
    waitUntil { manager.findFragmentByTag("ActionBottomDialog") == null }
    actionRowOf(main, key).findViewById<View>(R.id.iv_moreAction).performClick()
    waitUntil { manager.findFragmentByTag("ActionBottomDialog")?.view?.isShown == true }
    return manager.findFragmentByTag("ActionBottomDialog")!!.requireView()
}

/** Clicks the shown view under [root] whose text is [text]. */
internal fun tapText(root: View, text: String) {
    // A depth-first search that returns the first visible TextView whose text matches exactly.
    fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val hit = find(root) ?: throw AssertionError("no '$text' in ${shownTexts(root)}")
    // A transition row's text sits inside the row that takes the tap.
    generateSequence(hit) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}

@RunWith(RobolectricTestRunner::class)
class RequestActionsTest : AppTest() {

    @Test
    fun moreButtonOffersTheActionsTheServerAllows() {
        // Logs in through the AppTest helper and returns the main screen with the request list.
        val main = loginAsAlice()
        // SD-12 is alice's own, waiting for support and subscribed; SD-13 is bob's, shared with her.
        assertEquals(listOf("Add comment", "Cancel request", "Turn off notifications", "Share", "Share link", "Copy key"),
            shownTexts(openActionsSheet(main, "SD-12")))
        val sheet = openActionsSheet(main, "SD-13")
        // A request raised by another user offers neither cancel nor share, and offers to turn
        // notifications on.
        assertEquals(listOf("Add comment", "Turn on notifications", "Share link", "Copy key"), shownTexts(sheet))
        tapText(sheet, "Add comment")
        // Add comment opens the CommentOnDialog fragment.
        waitUntil { (main as FragmentActivity).supportFragmentManager.findFragmentByTag("CommentOnDialog") != null }
        assertTrue(latestDialogTexts().contains("Add comment"))
    }

    @Test
    fun moreButtonReportsAFailedLoad() {
        val main = loginAsAlice()
        val row = actionRowOf(main, "SD-12")
        // The server stops only after the row is on screen, so the load started by the tap fails.
        server.stop()
        row.findViewById<View>(R.id.iv_moreAction).performClick()
        // The failure shows an alert with the connection message and hides the progress indicator.
        waitUntil { latestDialogTexts() == listOf(main.getString(R.string.alert), main.getString(R.string.unableToConnect), main.getString(R.string.ok)) }
        assertEquals(View.GONE, main.findViewById<View>(R.id.pb_requestIndicator).visibility)
    }

    @Test
    fun notifyItemUnsubscribesAndTheNextSheetOffersToSubscribe() {
        val main = loginAsAlice()
        tapText(openActionsSheet(main, "SD-12"), "Turn off notifications")
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.disableNotificationSuccessfully) }
        // The unsubscribe reaches the server, removing the user from the subscribers.
        assertFalse("alice" in server.request("SD-12")!!.subscribers)
        tapText(openActionsSheet(main, "SD-12"), "Turn on notifications")
        // Turning notifications back on adds the user to the subscribers again.
        waitUntil { "alice" in server.request("SD-12")!!.subscribers }
    }

    @Test
    fun shareItemAddsThePickedUserAsParticipant() {
        val main = loginAsAlice()
        tapText(openActionsSheet(main, "SD-12"), "Share")
        waitUntil { "Bob Baker" in latestDialogTexts() }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Picks the other user in the share dialog; confirming adds exactly that user as a
        // participant and closes the dialog.
        tapText(dialog.getCustomView(), "Bob Baker")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.shareParticipantsSuccessMessage) }
        assertEquals(listOf("bob"), server.request("SD-12")!!.participants)
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, main.findViewById<View>(R.id.pb_requestIndicator).visibility)
    }

    @Test
    fun shareLinkStartsChooserAndCopyKeyFillsClipboard() {
        val main = loginAsAlice()
        tapText(openActionsSheet(main, "SD-12"), "Share link")
        // nextStartedActivity takes the chooser intent that Share link started.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared link is the server base url plus the customer portal path for portal 1 and
        // the key.
        assertEquals(server.baseUrl + "/servicedesk/customer/portal/1/SD-12", share.getStringExtra(Intent.EXTRA_TEXT))
        tapText(openActionsSheet(main, "SD-12"), "Copy key")
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SD-12", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(main.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun transitionFromStatusOrSheetStopsAtTheRefusedLicence() {
        val main = loginAsAlice()
        // Counts the dialogs showing the expired-licence message, which the fake server's licence
        // answer leads to in this test.
        val licenceDialogs = { ShadowDialog.getShownDialogs().count { main.getString(R.string.expiredLicense) in shownTexts(it.window!!.decorView) } }
        // Tapping the status starts the same transition path as the sheet's Cancel request.
        actionRowOf(main, "SD-12").findViewById<View>(R.id.tv_requestStatus).performClick()
        waitUntil { licenceDialogs() == 1 }
        tapText(openActionsSheet(main, "SD-12"), "Cancel request")
        waitUntil { licenceDialogs() == 2 }
        // Both attempts stop before any transition, so the status stays unchanged.
        assertEquals("Waiting for support", server.request("SD-12")!!.status)
        assertTrue(server.calls.none { it.endsWith("/transition") })
    }
}

/*
 * Robolectric tests of the action sheet that RequestAdapter shows for a request: which items
 * appear, in what order, and what tapping them sends to the server. sheetFor builds a
 * request-details answer with one action section, calls the adapter's getActions directly through
 * reflection, and waits until the "ActionBottomDialog" fragment's view is shown. Any earlier sheet
 * is removed first so the wait cannot find an old one. Outcomes are checked through the server's
 * recorded calls, toasts, the share dialog and the progress indicator.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Adapters.RequestAdapter
import Models.RequestModel
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActionRulesTest : AppTest() {

    /**
     * Keys get the prefix the app matches on. When params is null, org.json's put removes the key,
     * so such items carry no params entry.
     */
    private fun item(key: String, label: String = "", params: JSONObject? = null) =
        JSONObject().put("key", "com.atlassian.servicedesk:$key").put("label", label).put("params", params)

    /** Hands a server's request answer to the list's getActions for [key]; returns the sheet it shows. */
    private fun sheetFor(main: Activity, key: String, vararg items: JSONObject): View {
        val list = main.findViewById<RecyclerView>(R.id.rv_recyclerView)
        // RequestFragment sets the adapter only after the stored user has been read in the
        // background.
        waitUntil { list.adapter != null }
        val adapter = list.adapter as RequestAdapter
        // The issue id comes from the server's record, so the calls that the item taps send can be
        // matched against server.calls.
        val reqDetails = JSONObject().put("issue", JSONObject().put("id", server.request(key)!!.id))
            .put("actionSections", JSONArray().put(JSONObject().put("items", JSONArray(items))))
        val manager = (main as FragmentActivity).supportFragmentManager
        // commitNow removes the previous sheet at once, so the tag lookups below can only find the
        // new one.
        manager.findFragmentByTag("ActionBottomDialog")?.let { manager.beginTransaction().remove(it).commitNow() }
        // getDeclaredMethod with isAccessible lets the test feed the answer to getActions without
        // a network round trip.
        RequestAdapter::class.java.getDeclaredMethod("getActions", JSONObject::class.java, RequestModel::class.java)
            .apply { isAccessible = true }
            .invoke(adapter, JSONObject().put("reqDetails", reqDetails), RequestModel(key, 1, "", "", false, "", "", ""))
        waitUntil { manager.findFragmentByTag("ActionBottomDialog")?.view?.isShown == true }
        return manager.findFragmentByTag("ActionBottomDialog")!!.requireView()
    }

    @Test
    fun actionSectionsDecideTheItemsAndTheNotifyMethod() {
        val main = loginAsAlice()
        val id = server.request("SD-12")!!.id
        val full = sheetFor(main, "SD-12", item("cr-unsubscribe-notification", "Stop mails"), item("cr-share-request"),
            item("workflow-transition-21", "x", JSONObject().put("transitionId", 21).put("submitName", "Cancel request")),
            item("cr-unknown-action", "Unknown"))
        // Expected order: the app's "Add comment", the transition under its submitName rather than
        // its label, the server items in order ("Share" when the label is empty), then the app's
        // own items. The unknown key is left out.
        assertEquals(listOf("Add comment", "Cancel request", "Stop mails", "Share", "Share link", "Copy key"), shownTexts(full))
        tapText(full, "Stop mails")
        // Unsubscribing is a DELETE on the subscription path, and subscribing below is a PUT.
        waitUntil { "DELETE /rest/servicedesk/1/customer/notification/subscription/$id" in server.calls && ShadowToast.shownToastCount() == 1 }
        tapText(sheetFor(main, "SD-12", item("cr-subscribe-notification", "Start mails")), "Start mails")
        // The success toast too, so that no answer is still on its way when the test ends.
        waitUntil { "PUT /rest/servicedesk/1/customer/notification/subscription/$id" in server.calls && ShadowToast.shownToastCount() == 2 }
        // A request that allows nothing keeps only the app's own items.
        assertEquals(listOf("Add comment", "Share link", "Copy key"), shownTexts(sheetFor(main, "SD-12")))
    }

    @Test
    fun shareClosedEmptyOrRefusedHidesIndicatorAndTellsWhy() {
        val main = loginAsAlice()
        val indicator = main.findViewById<View>(R.id.pb_requestIndicator)
        fun shareDialog(): MaterialDialog {
            tapText(sheetFor(main, "SD-13", item("cr-share-request")), "Share")
            waitUntil { "Carol Chen" in latestDialogTexts() }
            return ShadowDialog.getLatestDialog() as MaterialDialog
        }
        // Closing through the negative button must also hide the indicator that the share started.
        shareDialog().getActionButton(WhichButton.NEGATIVE).performClick()
        waitUntil { true }
        assertEquals(View.GONE, indicator.visibility)
        // Nothing picked: the dialog stays; then a share the server refuses (bob reports SD-13) shows its reason.
        val dialog = shareDialog()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { true }
        // Confirming with nobody picked keeps the dialog open and sends nothing.
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, indicator.visibility)
        tapText(dialog.getCustomView(), "Carol Chen")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The server's refusal text is shown as the only toast, and the participant list keeps
        // just its original entry.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Only the reporter can share SD-13." }
        assertEquals(View.GONE, indicator.visibility)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(listOf("alice"), server.request("SD-13")!!.participants)
    }
}

/*
 * Robolectric tests of creating a request: searching request types and articles, filling and
 * validating the create form, and attaching a file. The top-level helpers walk view trees, wait
 * past the search field's debounce and read a field's error text. searchFor goes from the request
 * list into RequestListFragment and types a query, and openForm then taps a request type to reach
 * CreateScreenFragment's fields. Results are checked on the server's recorded calls and requests
 * and on the form's views after it closes.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.daimajia.numberprogressbar.NumberProgressBar
import com.oshi.libsearchtoolbar.SearchAnimationToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Every view under this one, itself first. */
internal fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

/** The first view with [id] under this one whose shown texts hold [text]. */
internal fun View.withText(id: Int, text: String): View = descendants().first { it.id == id && text in shownTexts(it) }

/**
 * Waits for [done] while the main looper's clock moves on in small steps: a debounced check runs
 * 1 s (looper time) after the last key and passes only when 500 ms have passed on the wall clock.
 */
internal fun pastDebounce(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); done() }

/** The field's shown error text, or null. */
internal fun errorOf(field: View): String? =
    field.findViewById<TextView>(R.id.tv_textFieldErrorMessage).takeIf { it.isShown }?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class CreateRequestTest : AppTest() {

    // The last fragment in the manager is the one on top, so its view is the current screen.
    private fun FragmentActivity.top(): View = supportFragmentManager.fragments.last().requireView()

    /** Logs in, opens the new-request search and types [query]; returns the main activity. */
    private fun searchFor(query: String, shown: String): FragmentActivity {
        val main = loginAsAlice() as FragmentActivity
        // The add button in RequestFragment's header opens RequestListFragment.
        main.findViewById<View>(R.id.iv_action).performClick()
        waitUntil { main.supportFragmentManager.fragments.last() is RequestListFragment }
        // Waits for the first, empty-query result, so that the typed query replaces a list that is
        // already filled.
        waitUntil { "Get IT help" in shownTexts(main.top()) }
        val bar = main.top().findViewById<SearchAnimationToolbar>(R.id.sat_searchField)
        (bar.searchToolbar.menu.findItem(R.id.lib_search_toolbar_action_filter_search).actionView as EditText).setText(query)
        // Both conditions are needed: the unfiltered entry must be gone and the wanted one shown,
        // so a stale list cannot pass.
        pastDebounce { "Get IT help" !in shownTexts(main.top()) && shown in shownTexts(main.top()) }
        return main
    }

    /** Opens the form of the request type named [type], found by [query]; returns its field views. */
    private fun openForm(query: String, type: String): Pair<FragmentActivity, ViewGroup> {
        val main = searchFor(query, type)
        // withText finds the row whose shown texts include the type's name, and tapping it opens
        // the form.
        main.top().withText(R.id.cl_requestListAdapterMainView, type).performClick()
        waitUntil { main.supportFragmentManager.fragments.last() is CreateScreenFragment }
        val fields = main.top().findViewById<ViewGroup>(R.id.cl_createScreenMainView)
        // The form's fields are added after the view exists, so the test waits for the first one.
        waitUntil { fields.childCount > 0 }
        return main to fields
    }

    // index is the field's position among the form's children, e.g. 0 for the first field.
    private fun ViewGroup.type(index: Int, text: String) =
        getChildAt(index).findViewById<EditText>(R.id.eet_textFieldEditText).setText(text)

    @Test
    fun searchListsMatchingTypesAndArticlesThatOpen() {
        val main = searchFor("work", "Connect to the VPN from home")
        val wanted = listOf(main.getString(R.string.sendRequestAbout), "Report a broken system",
            main.getString(R.string.articles), "Connect to the VPN from home")
        // Filtering keeps the screen order: the request-type heading and type, then the articles
        // heading and article.
        assertEquals(wanted, shownTexts(main.top()).filter { it in wanted })
        main.top().findViewById<View>(R.id.cl_kbArticlesMainView).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The article's link is resolved against the server's base URL.
        assertEquals(server.baseUrl + "/kb/article/1", opened.dataString)
        main.top().findViewById<View>(R.id.cl_requestListAdapterMainView).performClick()
        waitUntil { main.supportFragmentManager.fragments.last() is CreateScreenFragment }
        // The request type's help text shows on the form, which proves the tap opened that type.
        waitUntil { "Attach a screenshot if you can." in shownTexts(main.top()) }
    }

    @Test
    fun createChecksFieldsThenCreatesTheRequestThatTheListShows() {
        val (main, fields) = openForm("hardware", "Request new hardware")
        val submit = main.top().findViewById<View>(R.id.b_action)
        submit.performClick()
        val required = main.getString(R.string.isRequiredMessage)
        // Fields 0 and 1 are required and get the required message; field 6 is optional and shows
        // no error.
        assertEquals(listOf(required, required, null), listOf(0, 1, 6).map { errorOf(fields.getChildAt(it)) })
        fields.type(0, "New laptop")
        fields.type(1, "two")
        submit.performClick()
        // "two" in a number field fails the number check, and no POST is sent.
        assertEquals(main.getString(R.string.isNumber), errorOf(fields.getChildAt(1)))
        assertFalse("POST /rest/servicedeskapi/request" in server.calls)
        fields.type(1, "2")
        // Date picker, label chip, and an option checked in the multi-select dialog.
        fields.getChildAt(2).findViewById<View>(R.id.cl_dateSelectFieldView).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Months are zero-based in updateDate, so 0 means January and the field shows
            // 2030-01-15.
            updateDate(2030, 0, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        fields.getChildAt(4).findViewById<View>(R.id.cl_labelSelectMainView).performClick()
        ShadowDialog.getLatestDialog().findViewById<SearchView>(R.id.userPickerSearchView).setQuery("urgent", false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_addImage).performClick()
        fields.getChildAt(5).findViewById<View>(R.id.cl_multiSelectFieldView).performClick()
        val options = ShadowDialog.getLatestDialog() as MaterialDialog
        waitUntil { "Keyboard" in shownTexts(options.window!!.decorView) }
        options.window!!.decorView.withText(R.id.cl_customMainView, "Keyboard").performClick()
        options.getActionButton(WhichButton.POSITIVE).performClick()
        // Fields 2 to 5 each show a label and the picked value, flattened in order.
        assertEquals(listOf("Needed by", "2030-01-15", "Delivery slot", "Labels", "urgent", "Accessories", "Keyboard"),
            (2..5).flatMap { shownTexts(fields.getChildAt(it)) })
        submit.performClick()
        // One fragment left means the form has closed back to the request list, which now shows
        // the new summary.
        waitUntil { main.supportFragmentManager.fragments.size == 1 && "New laptop" in main.shownTexts() }
        with(server.requests.last().fields) {
            assertEquals("New laptop", getString("summary"))
            // The number field is sent as the number 2, not as the typed text.
            assertEquals(2.0, getDouble("customfield_10010"), 0.0)
            assertEquals("2030-01-15", getString("customfield_10011"))
            assertEquals("urgent", getJSONArray("labels").getString(0))
            assertEquals("10101", getJSONArray("customfield_10013").getJSONObject(0).getString("id"))
        }
    }

    @Test
    fun attachedFileUploadsWithProgressAndTheRequestCarriesIt() {
        val (main, fields) = openForm("broken", "Report a broken system")
        // The read-only field shows its value, and its tip its description.
        assertTrue("Standard (2 working days)" in shownTexts(fields.getChildAt(3)))
        fields.getChildAt(3).findViewById<View>(R.id.iv_readOnlyTipImage).performClick()
        assertTrue("Set by the IT team." in shownTexts(main.top()))
        fields.type(0, "Printer down")
        fields.getChildAt(4).findViewById<View>(R.id.tv_addAttachment).performClick()
        // Adding an attachment asks another app for content, and the test answers that request
        // with a local file.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(main.filesDir, "screen.txt").apply { writeText("paper jam") }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val files = fields.getChildAt(4).findViewById<ViewGroup>(R.id.ll_imageContainer)
        val row = files.getChildAt(0)
        // The picked file shows as a row named after the file.
        assertEquals("screen.txt", row.findViewById<TextView>(R.id.tv_fileName).text.toString())
        main.top().findViewById<View>(R.id.b_action).performClick()
        waitUntil { main.supportFragmentManager.fragments.size == 1 }
        val created = server.requests.last()
        assertEquals("Printer down", created.fields.getString("summary"))
        // The read-only field's value is still sent with the request.
        assertEquals("standard", created.fields.getJSONArray("customfield_10015").getString(0))
        assertEquals("screen.txt" to "paper jam", created.attachments.single().let { it.filename to String(it.bytes!!) })
        // The row captured before submit reports a complete upload, even though resetField has
        // since cleared the list.
        assertEquals(100, row.findViewById<NumberProgressBar>(R.id.npb_fileProgress).progress)
        // resetField emptied the form before it closed.
        assertEquals(0, files.childCount)
        assertEquals("", fields.getChildAt(0).findViewById<EditText>(R.id.eet_textFieldEditText).text.toString())
    }
}

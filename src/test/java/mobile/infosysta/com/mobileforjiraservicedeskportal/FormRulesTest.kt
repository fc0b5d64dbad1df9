/*
 * Robolectric tests for the dynamic request form. They build field widgets on a bare activity,
 * give them values, and check two things: the JSON that UtilsClass.constructAPIData assembles from
 * them, and the validation rules each field reports as broken. setUp gives each test a fresh
 * activity and root layout, and fields that must show errors or dialogs are added to that root
 * first. The day helper pins every date, so no check depends on the current time. The rules helper
 * turns name/argument pairs into the DynamicFieldsValidationsModel lists the fields expect.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Fields.DateTimeField
import Fields.LabelField
import Fields.MultiSelectField
import Fields.MultilineTextField
import Fields.ReadOnlyTextField
import Fields.SingleUserPickerField
import Models.DynamicFieldsValidationsModel
import Models.KnowledgeBaseArticlesModels
import Models.RequestGroupModel
import Models.RequestListModel
import Models.UserInfoModel
import Utils.UtilsClass
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Robolectric supplies real Android views, resources and dialogs on the JVM, which the field
 * widgets need.
 */
@RunWith(RobolectricTestRunner::class)
class FormRulesTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var root: RelativeLayout
    /**
     * JUnit makes a new test instance per method, so the isCloud change in the knowledge-base test
     * never reaches the other tests.
     */
    private val user = UserInfoModel()

    @Before
    fun setUp() {
        // setup() drives the activity through create, start and resume, so views can be attached
        // and dialogs can be shown.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Making root the content view puts every field added to it inside a window, where its
        // error text and dialogs can appear.
        root = RelativeLayout(activity).also { activity.setContentView(it) }
    }

    /**
     * Calendar months are zero-based, so day(2030, 0, 15, 9, 30) is 15 January 2030 at 09:30.
     * clear() zeroes the seconds and milliseconds, so two calls with the same numbers give equal
     * Dates.
     */
    private fun day(year: Int, month: Int, day: Int, hour: Int = 12, minute: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, minute) }.time

    /**
     * A null argument stands for a rule that takes no value. For example, "required" to null
     * becomes DynamicFieldsValidationsModel("required", null).
     */
    private fun rules(vararg rules: Pair<String, String?>) = ArrayList(rules.map { DynamicFieldsValidationsModel(it.first, it.second) })

    @Test
    fun constructApiDataWritesEachFieldKindTheScreenBuilds() {
        // The Date is kept so the timestamp written for the slot field can be parsed back and
        // compared exactly.
        val slot = day(2030, 0, 15, 9, 30)
        val fields = arrayListOf<Any>(
            MultilineTextField(activity, root, "Summary", true, "summary").apply { setValue("Say \"hi\" \\ now\r\nthen\tgo") },
            MultilineTextField(activity, root, "Quantity", true, "qty", type = "number").apply { setValue("2") },
            MultilineTextField(activity, root, "Description", false, "description"),
            DateTimeField(activity, root, "Needed by", "date", "due").apply { setValue("30 Dec", day(2024, 11, 30)) },
            DateTimeField(activity, root, "Slot", "datetime", "slot").apply { setValue("15 Jan", slot) },
            LabelField(activity, root, "Labels", { _, _, _, _ -> }, "labels").apply { setValue(arrayOf("a", "b")) },
            MultiSelectField(activity, root, "Parts", fieldID = "parts", userInfoModel = user)
                .apply { setValues(arrayOf("Mouse", "Keyboard"), arrayListOf("10100", "10101")) },
            ReadOnlyTextField(activity, root, fieldID = "level", userInfoModel = user).apply { setSelectedIds(arrayListOf("standard", "gold")) },
            ReadOnlyTextField(activity, root, fieldID = "since", userInfoModel = user).apply {
                // With option data supplied through setData, this single selected id comes out
                // below as a plain string, while the level field, which has no data, comes out as
                // an array.
                setSelectedIds(arrayListOf("2024-05-01"))
                setData(JSONObject("""{"options":[{"id":"d","values":["d"]}]}"""))
            },
            SingleUserPickerField("reporter", isReporter = true).apply { selectedID = "bob" })
        // The trailing empty key, empty user and false select the create-request shape. Desk 1 and
        // request type 2 become top-level values.
        val raw = UtilsClass.constructAPIData(fields, 1, 2, arrayListOf("temp1"), "", "", false)
        // No character below space may survive in the raw text, so the summary's newlines and tab
        // must reach it escaped.
        assertTrue(raw.none { it < ' ' })
        val body = JSONObject(raw)
        // The reporter picker with isReporter set becomes raiseOnBehalfOf at the top level rather
        // than a field value.
        assertEquals(listOf(1, 2, "bob"), listOf(body.get("serviceDeskId"), body.get("requestTypeId"), body.get("raiseOnBehalfOf")))
        with(body.getJSONObject("requestFieldValues")) {
            // Quotes and the backslash round-trip unchanged, while the CRLF pair comes back as a
            // single newline.
            assertEquals("Say \"hi\" \\ now\nthen\tgo", getString("summary"))
            // A field of type number is sent as a number (2.0 after JSON parsing), not as the
            // string "2".
            assertEquals(2.0, get("qty"))
            // The empty optional description is left out, and the reporter never appears among the
            // field values.
            assertFalse(has("description") || has("reporter"))
            // A date-only field keeps just yyyy-MM-dd; month 11 is December, so this is 30
            // December 2024.
            assertEquals("2024-12-30", getString("due"))
            // A datetime field carries the full time with milliseconds and zone offset, and
            // parsing it gives back exactly the slot Date.
            assertEquals(slot, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(getString("slot")))
            assertEquals("""["a","b"]""", getJSONArray("labels").toString())
            // The multi-select sends its ids, not its labels, each wrapped as an {"id": ...}
            // object.
            assertEquals("""[{"id":"10100"},{"id":"10101"}]""", getJSONArray("parts").toString())
            assertEquals("""["standard","gold"]""", getJSONArray("level").toString())
            assertEquals("2024-05-01", getString("since"))
            // On create, the temporary attachment id is written under filetoconvert inside the
            // field values.
            assertEquals("temp1", getString("filetoconvert"))
        }
    }

    @Test
    fun constructApiDataWithOnlyAttachmentsStaysValidJson() {
        // With no fields at all, the body must still parse and still carry the attachment.
        val create = JSONObject(UtilsClass.constructAPIData(arrayListOf(), 1, 3, arrayListOf("temp1"), "", "", false))
        assertEquals("temp1", create.getJSONObject("requestFieldValues").getString("filetoconvert"))
        // Null desk and request type, an issue key, a user and true select the edit shape.
        val edit = JSONObject(UtilsClass.constructAPIData(arrayListOf(), null, null, arrayListOf("t1", "t2"), "SD-1", "alice", true))
        // In the edit shape the whole list of attachment ids goes under fields.attachment.
        assertEquals("""{"attachment":["t1","t2"]}""", edit.getJSONObject("fields").toString())
        assertEquals(listOf("SD-1", true, "alice"), listOf(edit.get("issueKey"), edit.get("comment"), edit.get("user")))
    }

    /** The rules of a text field holding [value] that its own (debounced) check finds broken. */
    private fun textErrors(value: String, vararg rules: Pair<String, String?>): List<String> {
        // The rules are registered before any text is typed, so typing triggers the check.
        val field = MultilineTextField(activity, root, "F", false, "f").apply { checkFieldValidations(rules(*rules)) }
        // The field is attached to the window so the error text it sets can be read back.
        root.addView(field.getField())
        field.getField().findViewById<EditText>(R.id.eet_textFieldEditText).setText(value)
        // The wait ends only once an error message exists, so each case passed to textErrors must
        // break at least one rule.
        pastDebounce { field.getDynamicFormsErrorsMessages().isNotEmpty() }
        // The first broken rule's message, trimmed, must equal the first line of the error the
        // field displays.
        assertEquals(field.getDynamicFormsErrors().firstOrNull()?.second?.trim(), errorOf(field.getField())?.substringBefore("\n"))
        return field.getDynamicFormsErrors().map { it.first }
    }

    @Test
    fun textValidationsReportTheBrokenRules() {
        assertEquals(listOf("required"), textErrors("", "required" to null))
        // 1.5 breaks integer and, being below 2, also minNumber; the names come back in the order
        // the rules were given.
        assertEquals(listOf("integer", "minNumber"), textErrors("1.5", "integer" to null, "minNumber" to "2"))
        // 10.5 is compared as a number, so with no integer rule only maxNumber breaks.
        assertEquals(listOf("maxNumber"), textErrors("10.5", "minNumber" to "2", "maxNumber" to "10"))
        assertEquals(listOf("minNumber"), textErrors("1", "minNumber" to "2", "maxNumber" to "10"))
        assertEquals(listOf("maxNumber"), textErrors("11", "minNumber" to "2", "maxNumber" to "10"))
        // "a@b" fails email and is 3 characters against a minimum of 5, but stays under the
        // maximum of 9.
        assertEquals(listOf("email", "minLength"), textErrors("a@b", "email" to null, "minLength" to "5", "maxLength" to "9"))
        // A well-formed address still fails contains, because it has no "+".
        assertEquals(listOf("contains"), textErrors("ann@example.com", "email" to null, "contains" to "+"))
    }

    @Test
    fun dateBoundsAndChoiceCountsReportTheBrokenRules() {
        // The bounds are 1 January 2030 and 15 January 2030, so only dates between them pass.
        val date = DateTimeField(activity, root, "Due", "date", "due", validators = rules("isBeforeForDate" to "2030-01-15", "isAfterForDate" to "2030-01-01"))
        root.addView(date.getField())
        // setValue re-runs the rules at once, so no debounce wait is needed here.
        fun dateErrors(d: Date) = date.apply { setValue("x", d) }.getDynamicFormsErrors().map { it.first }
        // Month 1 is February, so 1 February 2030 lies past the 15 January bound.
        assertEquals(listOf("isBeforeForDate"), dateErrors(day(2030, 1, 1)))
        // The error shown for that case is the isAfterForDate string filled with the 15 January
        // bound.
        assertEquals(activity.getString(R.string.isAfterForDate, "2030-01-15"), errorOf(date.getField())?.trim())
        assertEquals(listOf("isAfterForDate"), dateErrors(day(2029, 11, 31)))
        // 10 January 2030 lies inside both bounds, so no rule breaks.
        assertEquals(emptyList<String>(), dateErrors(day(2030, 0, 10)))
        // Equal minimum and maximum counts of 2 allow exactly two selections.
        val options = MultiSelectField(activity, root, "Parts", fieldID = "parts", userInfoModel = user,
            validators = rules("minItemsCount" to "2", "maxItemsCount" to "2"))
        // One item is below the minimum of 2.
        options.setValues(arrayOf("A"), arrayListOf("1"))
        assertEquals(listOf("minItemsCount"), options.getDynamicFormsErrors().map { it.first })
        // Only maxItemsCount breaks, so the two new values join the earlier one, giving three in
        // all.
        options.setValues(arrayOf("B", "C"), arrayListOf("2", "3"))
        assertEquals(listOf("maxItemsCount"), options.getDynamicFormsErrors().map { it.first })
    }

    @Test
    fun multiSelectChipsFollowTheOptionsCheckedInItsDialog() {
        // The labels and their ids are given in matching order, so Mouse is id 1 and Keyboard is
        // id 2.
        val field = MultiSelectField(activity, root, "Parts", arrayListOf("Mouse", "Keyboard"), arrayListOf("1", "2"), "parts", userInfoModel = user)
        root.addView(field.getField())
        // By default the dialog is opened by tapping the field. The helper waits for the options
        // to render, taps each label in turn, then confirms with the positive button.
        fun pick(vararg labels: String, open: () -> Unit = { field.getField().findViewById<View>(R.id.cl_multiSelectFieldView).performClick() }) {
            open()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            waitUntil { "Keyboard" in shownTexts(dialog.window!!.decorView) }
            labels.forEach { dialog.window!!.decorView.withText(R.id.cl_customMainView, it).performClick() }
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
        }
        // Pairs the chip texts shown with the ids the field reports, so both must change together.
        fun chips() = shownTexts(field.getField().findViewById(R.id.ll_ShipContainer)) to field.getSelectedIDs().toList()
        pick("Keyboard", "Mouse")
        // Chips and ids follow the order of the taps, not the option order, so Keyboard then Mouse
        // gives ids 2 and 1.
        assertEquals(listOf("Keyboard", "Mouse") to listOf("2", "1"), chips())
        // findViewById returns the first chip's clear button, so this removes Keyboard.
        field.getField().findViewById<View>(R.id.iv_chipClear).performClick()
        assertEquals(listOf("Mouse") to listOf("1"), chips())
        // Tapping an option that is already checked unchecks it, so confirming leaves no chips.
        pick("Mouse")
        assertEquals(emptyList<String>() to emptyList<String>(), chips())
        // The dialog that the screen opens with fresh options.
        val fresh = { field.showDialogItems(arrayListOf("Mouse", "Keyboard"), arrayListOf("1", "2")) }
        // The fresh dialog still starts from the current selection: the second tap on Keyboard
        // unchecks it, emptying the field.
        pick("Keyboard", open = fresh)
        assertEquals(listOf("Keyboard") to listOf("2"), chips())
        pick("Keyboard", open = fresh)
        assertEquals(emptyList<String>() to emptyList<String>(), chips())
    }

    @Test
    fun readOnlyFieldReportsTheValueItShows() {
        val field = ReadOnlyTextField(activity, root, fieldID = "level", userInfoModel = user)
        // The HTML markup is stripped, so only the shown text is returned.
        field.initializeReadOnlyFields("Level", "<b>Gold</b>")
        assertEquals("Gold", field.getValue())
        // A null value yields an empty string rather than null.
        field.initializeReadOnlyFields("Level", null)
        assertEquals("", field.getValue())
    }

    @Test
    fun kbArticlesAdapterGroupsRequestTypesThenArticles() {
        val types = JSONObject("""{"requestTypes":[{"id":2,"portalName":"IT","description":"d","icon":7,"issueType":5}]}""")
        // The HTML entity in the title is decoded, and the article link joins appLinkUrl with url.
        val found = JSONObject("""{"results":[{"id":1,"title":"A &amp; B","portalName":"IT","bodyTextHighlights":"h","appLinkUrl":"http://x","url":"/kb/1"}]}""")
        val utils = UtilsClass()
        val items = utils.buildKbArticlesAdapter(activity, types, found, user)
        val article = KnowledgeBaseArticlesModels(1, "A & B", "IT", "h", "http://x/kb/1")
        // The expected list is a request-type header, the matching request types, an articles
        // header, then the articles.
        assertEquals(listOf(RequestGroupModel(activity.getString(R.string.sendRequestAbout), "", "#EFEFEF"),
            RequestListModel(2, "IT", "d", UtilsClass.getImage("7", activity), 5, 0, types.getJSONArray("requestTypes").getJSONObject(0)),
            RequestGroupModel(activity.getString(R.string.articles), "", "#EFEFEF"), article), items)
        // Loading more appends the next articles alone.
        assertEquals(items.take(4) + article, utils.buildKbArticlesAdapter(activity, types, found, user, ArrayList(items), isLoadMore = true))
        // The cloud shape reads values: source.pageId becomes the id, excerpt the text and
        // content.iframeSrc the link.
        user.isCloud = true
        val cloud = JSONObject("""{"values":[{"title":"C","excerpt":"e","bodyTextHighlights":"","source":{"pageId":9},"content":{"iframeSrc":"http://c"}}]}""")
        // With no request types passed, the list starts straight at the articles header.
        assertEquals(listOf(RequestGroupModel(activity.getString(R.string.articles), "", "#EFEFEF"), KnowledgeBaseArticlesModels(9, "C", "e", "", "http://c")),
            utils.buildKbArticlesAdapter(activity, null, cloud, user))
    }
}

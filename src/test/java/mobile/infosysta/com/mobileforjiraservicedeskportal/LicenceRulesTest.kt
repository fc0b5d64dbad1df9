/*
 * Checks that every licence refusal met by UtilsClass.transitionDialog shows its three-text dialog
 * and never runs the success callback or requests a transition. A local HttpServer answers every
 * path with whatever status and body the test last set, and records each path it receives. The
 * stored user's url is rewritten per case to point at that server or at a closed port. refuse
 * counts the dialogs, starts the transition, then waits for one new dialog and checks its texts.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.AppDatabase
import Utils.UtilsClass
import android.content.Context
import androidx.room.Room
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.net.ServerSocket

/** checkLicence's refusals, each answered by a tiny site of this test's own, and the dialog each leads to. */
@RunWith(RobolectricTestRunner::class)
class LicenceRulesTest : AppTest() {

    @Test
    fun everyRefusalShowsItsDialogAndNoTransitionIsFetched() {
        val main = loginAsAlice() as MainActivity
        // Opens the app's Room database by name to read and change the stored user; main-thread
        // queries are allowed because the test thread does this work.
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "user_info")
            .allowMainThreadQueries().build().userDao()
        var status = 200
        var body = ""
        val hits = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from site.address.
        val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                synchronized(hits) { hits += ex.requestURI.path }
                val bytes = body.toByteArray()
                ex.responseHeaders.add("X-AUSERNAME", "alice")
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val prefs = main.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        // Only dialogs with exactly three texts count: a title, a message and the OK button.
        val dialogs = { ShadowDialog.getShownDialogs().map { shownTexts(it.window!!.decorView) }.filter { it.size == 3 } }
        fun refuse(url: String, title: Int, message: Int) {
            val user = dao.getUser()!!.apply { this.url = url }
            val shown = dialogs().size
            // The callback throws, so a licence that passed would fail the test.
            UtilsClass().transitionDialog(main, user, "SD-12") { _, _ -> throw AssertionError("licence passed") }
            waitUntil { dialogs().size > shown }
            assertEquals(listOf(main.getString(title), main.getString(message), main.getString(R.string.ok)), dialogs().last())
        }
        try {
            // No connection: the stored state stays and push stays registered.
            val closed = ServerSocket(0).use { it.localPort }
            refuse("http://127.0.0.1:$closed", R.string.noConnectionTitle, R.string.unableToConnect)
            // A failed connection leaves notifications enabled, still 1.
            assertEquals(1, dao.getUser()!!.notificationEnabled)
            val base = "http://127.0.0.1:${site.address.port}"
            body = """{"result":"noLicense"}"""
            refuse(base, R.string.expiredLicenseTitle, R.string.expiredLicense)
            // A noLicense answer leads to a CustomerLogout request and clears notificationEnabled;
            // the add-on flag is then stored as false.
            waitUntil { hits.any { it.endsWith("/CustomerLogout") } && dao.getUser()!!.notificationEnabled == 0 }
            assertFalse(prefs.getBoolean("isValidAddOn", true))
            body = """{"result":"licenseExpired"}"""
            refuse(base, R.string.expiredLicenseTitle, R.string.expiredLicense)
            status = 500
            body = """{"errorMessage":"down"}"""
            // A 500 with an error message maps to the add-on-not-installed dialog rather than the
            // licence one.
            refuse(base, R.string.addOnIsNotInstalledTitle, R.string.addOnIsNotInstalled)
            assertTrue(hits.none { it.endsWith("/transition") })
            // No refusal stores a licence-check time.
            assertEquals(0L, prefs.getLong("checkLicenseTimer", 0))
            assertEquals(4, dialogs().size)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            site.stop(0)
        }
    }
}

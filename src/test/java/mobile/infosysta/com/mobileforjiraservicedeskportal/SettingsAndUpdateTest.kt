/*
 * Drives the settings screen and the in-app update flow end to end under Robolectric. Each test
 * logs in through the real login screen against the per-test server from AppTest, opens settings
 * from the request list, and checks what the screens, dialogs, started intents and notifications
 * show. FileProvider roots are cleared around every test. The update test swaps
 * MainActivity.appUpdateManagerFactory for a FakeAppUpdateManager and restores it in finally,
 * because the factory outlives the test.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/** FileProvider caches its roots in a static map, while Robolectric gives each test other folders: tests clear it. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

@RunWith(RobolectricTestRunner::class)
class SettingsAndUpdateTest : AppTest() {

    // Clearing before the test drops roots left by earlier test classes, and clearing after leaves
    // none for the next test.
    @Before @After
    fun clearFileProviderRoots() = forgetFileProviderRoots()

    /** Opens settings from the request list's header and returns its list once the user is loaded. */
    private fun openSettings(main: Activity): RecyclerView {
        main.findViewById<View>(R.id.iv_action2).performClick()
        // Settings fills in only after the user is loaded, so the rows are read only once the user
        // name shows.
        waitUntil { main.findViewById<TextView?>(R.id.tv_userName)?.text?.isNotEmpty() == true }
        val rows = main.findViewById<RecyclerView>(R.id.rv_gridView)
        // The tests rely on exactly four rows being attached; a change in the row count makes this
        // wait time out.
        waitUntil { rows.childCount == 4 }
        return rows
    }

    // Matches the first attached row whose shown texts include the title and clicks its arrow.
    // first throws NoSuchElementException when no attached row matches, so rows scrolled out of
    // the RecyclerView are never found.
    private fun clickRow(rows: RecyclerView, title: Int) =
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { shownTexts(it).contains(rows.context.getString(title)) }
            .findViewById<View>(R.id.cl_mainViewArrow).performClick()

    // setLength gives the file its size without writing content. The parent folders are made
    // first, because the file must be creatable.
    private fun sized(file: File, bytes: Long) = file.apply { parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(bytes) } }

    @Test
    fun settingsShowCacheAndMediaSizes() {
        val main = loginAsAlice()
        // Emptying the cache first makes the expected total exact. Here 1024 + 2048 bytes, the
        // second file being in a subfolder, gives 3072 bytes, shown as "3 KB".
        main.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        sized(File(main.cacheDir, "a.bin"), 1024)
        sized(File(main.cacheDir, "img/b.bin"), 2048)
        val app = main.getString(omrecorder.R.string.app_name)
        // 3 * 1024 * 1024 / 2 = 1572864 bytes, which shows as "1.5 MB". The folder name comes from
        // the omrecorder library's app_name string.
        sized(File(Environment.getExternalStorageDirectory(), "$app/Media/voice/c.m4a"), 3L * 1024 * 1024 / 2)
        val rows = openSettings(main)
        // containsAll checks only that the texts are present, not their order.
        assertTrue(shownTexts(rows).containsAll(listOf(main.getString(R.string.cacheSize), "3 KB", main.getString(R.string.mediaSize), "1.5 MB")))
    }

    @Test
    fun sendLogFileWithoutMailAppSaysSoAndOffersTheLogInTheChooser() {
        val main = loginAsAlice()
        clickRow(openSettings(main), R.string.sendLogFile)
        // Robolectric registers no app for mail, so the "no mail service" dialog is expected here.
        waitUntil { latestDialogTexts().isNotEmpty() }
        assertTrue(latestDialogTexts().contains(main.getString(R.string.nomailservice)))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("team-a@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Service Desk Portal: Feedback- Alice Archer", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val log = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.infosysta.mobile.mfjsdp.singleServicePoint.provider", log.authority)
        assertTrue(log.path!!.endsWith("/Logs/_logs.txt"))
        val file = File(main.getExternalFilesDir(null), "Service Desk Portal/Logs/_logs.txt")
        // The log already holds INFO entries written earlier in the session.
        assertTrue(file.readText().contains("[INFO "))
    }

    @Test
    fun signOutUnregistersPushAndReturnsToLogin() {
        val main = loginAsAlice()
        // Sign-out is started only after registration, so there is a registration for it to
        // remove.
        waitUntil { server.pushRegistrations.isNotEmpty() }
        clickRow(openSettings(main), R.string.signout)
        waitUntil { server.pushUnregistrations.any { it.userKey == "JIRAUSER10100" } && main.isFinishing }
        assertTrue(server.pushRegistrations.isEmpty())
        // After sign-out the launcher opens the login screen, which shows that the stored user was
        // cleared.
        val start = shadowOf(main).nextStartedActivity
        assertEquals(HandleRedirectionActivity::class.java.name, start.component!!.className)
        val launcher = open(start)
        waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertTrue(open(shadowOf(launcher).nextStartedActivity) is LoginActivity)
    }

    @Test
    fun flexibleUpdateShowsProgressThenCompletedNotificationAndRestartSnackbar() {
        lateinit var store: FakeAppUpdateManager
        val original = MainActivity.appUpdateManagerFactory
        // The factory gets the context, keeps the fake in store and has it report an update with
        // version code 2.
        MainActivity.appUpdateManagerFactory = { FakeAppUpdateManager(it).also { fake -> store = fake; fake.setUpdateAvailable(2) } }
        try {
            val main = loginAsAlice() as FragmentActivity
            waitUntil { store.isConfirmationDialogVisible }
            store.userAcceptsUpdate()
            store.downloadStarts()
            val notes = shadowOf(main.getSystemService(NotificationManager::class.java))
            fun shown() = notes.allNotifications.singleOrNull()?.extras
            // A condition that is always true just runs the main looper once, so downloadStarts
            // reaches the app.
            waitUntil { true }
            assertNull(shown()) // size still unknown: no notification yet
            store.setTotalBytesToDownload(1000)
            store.setBytesDownloaded(400)
            // 400 of 1000 bytes gives 40 on a scale whose maximum is 100.
            waitUntil { shown()?.getInt(Notification.EXTRA_PROGRESS) == 40 }
            assertEquals(100, shown()!!.getInt(Notification.EXTRA_PROGRESS_MAX))
            store.downloadCompletes()
            waitUntil { shown()?.getCharSequence(Notification.EXTRA_TEXT) == main.getString(R.string.updateCompleted) }
            // A maximum of 0 means the completed notification no longer carries a progress bar.
            assertEquals(0, shown()!!.getInt(Notification.EXTRA_PROGRESS_MAX))
            waitUntil { main.shownTexts().contains(main.getString(R.string.restartApp)) }
            assertFalse(store.isInstallSplashScreenVisible)
            main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            // The snackbar action asks the update manager to complete the update, and the fake
            // then reports its install splash screen as visible.
            assertTrue(store.isInstallSplashScreenVisible)
        } finally {
            MainActivity.appUpdateManagerFactory = original
        }
    }
}

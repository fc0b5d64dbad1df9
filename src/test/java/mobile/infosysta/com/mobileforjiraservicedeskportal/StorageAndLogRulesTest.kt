/*
 * Checks rules that need no server, so the class does not extend AppTest: the size texts from
 * UtilsClass.fullSize, the age limit on the log file, and the recipient and subject of the support
 * mail that LogFileClass.sendEmail builds. The mail tests share one lazily built activity and
 * steer the address through the selectedLanguage preference.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.LogFileClass
import Utils.UtilsClass
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageAndLogRulesTest {

    @After
    fun clearFileProviderRoots() = forgetFileProviderRoots()

    @Test
    fun fullSizeStaysInKbBelowOneMbAndInGbFromOneGbWithTwoDecimals() {
        val gb = 1024L * 1024 * 1024
        // Worked examples: 1260 / 1024 ≈ 1.2305, which gives "1.23 KB". 1023 * 1024 bytes stays
        // "1023 KB". Exactly 1024 * 1024 bytes gives "1 MB", with no trailing zeros. 2048 GB stays
        // in GB.
        assertEquals(
            listOf("0 KB", "0.5 KB", "1.23 KB", "1023 KB", "1 MB", "1.5 MB", "3 GB", "2048 GB"),
            listOf(0L, 512L, 1260L, 1023L * 1024, 1024L * 1024, 1536L * 1024, 3 * gb, 2048 * gb).map { UtilsClass.fullSize(it) })
    }

    @Test
    fun purgeLogFileDeletesALogUntouchedForADayOrMore() {
        val app = RuntimeEnvironment.getApplication()
        val logs = LogFileClass(app)
        val file = File(app.getExternalFilesDir(null), "Service Desk Portal/Logs/_logs.txt")
        // With the log file missing, purgeLogFile has nothing to do and must not throw.
        logs.purgeLogFile() // no file yet: nothing to do
        val hour = 3600_000L
        // Each round recreates the file by logging and then backdates it. A file 23 hours old is
        // kept, while files 25 hours and 40 days old are deleted.
        for ((age, kept) in listOf(23 * hour to true, 25 * hour to false, 40 * 24 * hour to false)) {
            logs.info("line")
            file.setLastModified(System.currentTimeMillis() - age)
            logs.purgeLogFile()
            assertEquals("age ${age / hour} h", kept, file.exists())
        }
    }

    /**
     * Lazy, so the activity is built only when a test sends mail.
     */
    private val activity = lazy { Robolectric.setupActivity(AppCompatActivity::class.java) }

    /** Runs sendEmail under [language] and returns the mail intent the chooser carries. */
    private fun mail(language: String = "en", subject: String = ""): Intent {
        val a = activity.value
        // commit writes the preference synchronously, so sendEmail reads the new language.
        a.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit().putString("selectedLanguage", language).commit()
        // With no user model, the subject ends after "Feedback- ".
        LogFileClass(a).sendEmail(subject = subject, userInfoModel = null)
        return shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    fun supportAddressFollowsTheLanguageElseTheFirstAndAMailAppGetsTheMailDirectly() {
        // "en" and "de" both get the first address: "de" has no entry of its own and falls back to
        // the first. "uk" gets the second address.
        assertEquals(listOf("team-a@mail.example", "team-b@mail.example", "team-a@mail.example"),
            listOf("en", "uk", "de").map { mail(it).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single() })
        val app = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(activity.value.packageManager).apply {
            addActivityIfNotPresent(app)
            // Registers an app that handles SENDTO with the mailto scheme, so sendEmail finds a
            // mail app from now on.
            addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        }
        // Resetting the dialogs lets the check below tell whether this call showed the "no mail
        // service" dialog.
        ShadowDialog.reset()
        val sent = mail()
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The wrapped mail intent is now a SEND aimed at the registered app's component.
        assertEquals(app, sent.component)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun subjectIsTheAppFeedbackLineUnlessOneIsGiven() {
        assertEquals("Service Desk Portal: Feedback- ", mail().getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Crash on start", mail(subject = "Crash on start").getStringExtra(Intent.EXTRA_SUBJECT))
    }
}

/*
 * Holds shared helpers for the app tests. waitUntil pumps the main looper while background work
 * finishes. shownTexts reads the visible text of a view tree. AppTest starts a fresh server for
 * each test and drives the app from its launcher activity. The login helpers build on each other:
 * launch, then submitLogin, then loginAsAlice. Each one returns the activity that the previous
 * step started.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubs.server.ServiceDeskServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs what the main looper holds, then waits (up to [timeoutMs]) for [done], running the looper meanwhile. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Network replies arrive from other threads and are posted to the main looper, so queued
        // tasks are run before every check.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // After timeoutMs (15 s by default) the wait fails with an AssertionError instead of
        // hanging the test.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        // The short sleep lets background threads make progress between polls.
        Thread.sleep(20)
    }
}

/** The texts (and hints of empty fields) of the shown TextViews under [view], in layout order. */
fun shownTexts(view: View): List<String> {
    // isShown also checks the ancestors, so hidden subtrees add nothing.
    if (!view.isShown) return emptyList()
    if (view is ViewGroup) return (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    if (view is TextView) {
        // An empty field falls back to its hint. Texts that are only whitespace are dropped, and
        // the others are trimmed.
        val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
        return if (text.isBlank()) emptyList() else listOf(text.trim())
    }
    return emptyList()
}

fun Activity.shownTexts(): List<String> = shownTexts(window.decorView)

/** Base of the job tests: a fresh stand-in server per test, and the app driven from its launcher. */
abstract class AppTest {
    lateinit var server: ServiceDeskServer

    @Before
    fun startServer() {
        // start returns the server, whose baseUrl is later typed into the login screen.
        server = ServiceDeskServer(0).start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Launches HandleRedirectionActivity and returns the activity it opens, created and resumed. */
    fun launch(): Activity {
        // setup takes the launcher through create, start and resume. The launcher then forwards by
        // starting another activity.
        val launcher = Robolectric.buildActivity(HandleRedirectionActivity::class.java).setup().get()
        waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, while peekNextStartedActivity leaves it queued.
        return open(shadowOf(launcher).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The login screen's two steps, filled in and submitted; returns the login activity. */
    fun submitLogin(user: String, password: String): Activity {
        val login = launch()
        login.findViewById<EditText>(R.id.ced_baseUrlEditText).setText(server.baseUrl)
        login.findViewById<View>(R.id.b_validateUrl).performClick()
        // The credential step exists only once the URL has been checked against the server, so the
        // test waits for the login button.
        waitUntil { login.findViewById<View?>(R.id.b_login) != null }
        login.findViewById<EditText>(R.id.tiet_userNameEditText).setText(user)
        login.findViewById<EditText>(R.id.tiet_passwordEditText).setText(password)
        login.findViewById<View>(R.id.b_login).performClick()
        return login
    }

    /** Logs in as alice through the login screen and returns the MainActivity it opens. */
    fun loginAsAlice(): Activity {
        val login = submitLogin("alice", "alice123")
        // Login starts the next activity only after the server accepts the credentials.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return open(shadowOf(login).nextStartedActivity)
    }
}

fun latestDialogTexts(): List<String> {
    // Returns an empty list when no dialog has been shown since the last reset.
    val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
    return shownTexts(dialog.window!!.decorView)
}

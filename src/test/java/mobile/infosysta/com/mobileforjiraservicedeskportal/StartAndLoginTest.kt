/*
 * Checks the launch and login path. With no stored user, the launcher opens the login screen at
 * its site URL step. A correct login stores the user in Room, registers for push and makes later
 * launches open the request list. A wrong password stays on the login screen and shows the
 * unauthorized dialog.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.AppDatabase
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest : AppTest() {

    @Test
    fun launcherWithoutStoredUserShowsSiteUrlStep() {
        val screen = launch()
        assertTrue(screen is LoginActivity)
        assertNotNull(screen.findViewById(R.id.ced_baseUrlEditText))
    }

    @Test
    fun loginStoresUserRegistersPushAndLauncherThenOpensRequestList() {
        val main = loginAsAlice()
        assertTrue(main is MainActivity)
        // Opens the same "user_info" Room database the app writes to; main-thread queries are
        // allowed because the test reads on the main thread.
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "user_info")
            .allowMainThreadQueries().build().userDao()
        assertEquals("JIRAUSER10100", dao.getUser()!!.userKey)
        waitUntil { server.pushRegistrations.any { it.userKey == "JIRAUSER10100" } }
        // A second launch goes straight to the request list because the user is now stored.
        assertTrue(launch() is MainActivity)
    }

    @Test
    fun wrongPasswordShowsUnauthorisedDialog() {
        val login = submitLogin("alice", "wrong")
        waitUntil { latestDialogTexts().isNotEmpty() }
        // Nothing was started, so the login did not move on.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertTrue(latestDialogTexts().contains(login.getString(R.string.unAuthorized)))
    }
}

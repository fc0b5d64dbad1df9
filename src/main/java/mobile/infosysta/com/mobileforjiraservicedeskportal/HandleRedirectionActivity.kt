/*
 * Runs at launch. It purges the log file and, if preferences mark a user as logged in, reads that
 * user from Room off the main thread. With a user it copies the URL, authentication, cloud flag
 * and credentials into GlobalVariableClass, refreshes the stored server version and opens
 * MainActivity; otherwise it opens LoginActivity. It finishes itself either way, so back never
 * returns to it.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.LogFileClass
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * The launcher: drops a stale log file, then opens the request list for a stored, logged-in user
 * (restoring the session) or the login screen otherwise.
 */
class HandleRedirectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFileClass(this).purgeLogFile()
        val isLoggedUser = getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getBoolean("isLoggedUser", false)
        val globalUser = application as GlobalVariableClass
        doAsync {
            // A missing flag, or a flag with no stored user, leads to the login screen.
            val user = if (isLoggedUser) globalUser.userDao.getUser() else null
            uiThread { activity ->
                if (user != null) {
                    globalUser.baseUrl = user.url
                    globalUser.userAuthentication = user.getAuthentication()
                    // A null isCloud counts as false.
                    globalUser.isCloud = user.isCloud == true
                    globalUser.userName = user.userName
                    globalUser.userPassword = user.userPassword
                    globalUser.jiraVersionChecker()
                }
                activity.startActivity(Intent(activity, if (user != null) MainActivity::class.java else LoginActivity::class.java))
                activity.finish()
            }
        }
    }
}

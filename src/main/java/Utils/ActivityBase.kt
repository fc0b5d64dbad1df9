/*
 * Gives signed-in screens one shared reaction to an unknown user: the reason is written to the log
 * file, then the stored user is signed out.
 */
package Utils

import androidx.appcompat.app.AppCompatActivity

/** Base of the signed-in screens: ends the session when the server no longer knows the user. */
open class ActivityBase : AppCompatActivity() {

    open fun onUserNotFound(reason: String) {
        LogFileClass(this).error("User not found ($reason): logging out")
        // A screen that is already closing (e.g. by a logout under way) needs no second logout.
        if (!isFinishing) UtilsClass(this).signOut()
    }
}

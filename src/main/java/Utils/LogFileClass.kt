/*
 * Appends timestamped INFO, ERROR and EXCEPTION entries to one text file in an app-named Logs
 * folder, and sends that file by email. The constructor picks and creates the folder once. Each
 * write then reopens the file in append mode, so entries pile up until purgeLogFile deletes a file
 * last modified a day or more ago. sendEmail builds a default body from app and device specs,
 * picks a recipient from the stored language, attaches the log through a FileProvider URI and
 * starts a chooser. The shared Context must be non-null for the folder, spec and email paths.
 */
package Utils

import Models.UserInfoModel
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.roundToInt
import mobile.infosysta.com.mobileforjiraservicedeskportal.BuildConfig
import omrecorder.R
import org.json.JSONObject

class LogFileClass {
    private var context: Context?
    private var mainLogFolder: File? = null

    constructor(con: Context?) {
        context = con
        // From API 30 (R) the folder goes under the app-specific external files directory. On
        // older versions it goes under the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mainLogFolder = File("${context!!.getExternalFilesDir(null)}/${context?.getString(R.string.app_name)}")
        } else
            mainLogFolder = File("${Environment.getExternalStorageDirectory()}/${context?.getString(R.string.app_name)}")
        // mkdir creates only one level, so the app folder must exist before its Logs subfolder is
        // made on the next lines.
        if (mainLogFolder?.exists() == false) mainLogFolder?.mkdir()
        mainLogFolder = File("${mainLogFolder?.absolutePath}/Logs")
        if (mainLogFolder?.exists() == false) mainLogFolder?.mkdir()
    }

    /**
     * The path is rebuilt from mainLogFolder on each access, so every method reads and writes the
     * same _logs.txt.
     */
    private val logFile: File
        get() = File("${mainLogFolder?.absolutePath}/_logs.txt")

    /**
     * With append set to true, each entry is added after the existing content. A failed write is
     * dropped silently here, while error and exception print the stack trace.
     */
    fun info(msg: Any) {
        try {
            FileOutputStream(logFile, true).use { out ->
                out.write(writeMessage("INFO", msg).toByteArray())
            }
        } catch (ignored: Exception) {
        }
    }

    fun error(msg: Any) {
        try {
            FileOutputStream(logFile, true).use { out ->
                out.write(writeMessage("ERROR", msg).toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The full stack trace text from Log.getStackTraceString is written as the message body.
     */
    fun exception(e: Exception) {
        try {
            FileOutputStream(logFile, true).use { out ->
                out.write(writeMessage("EXCEPTION", Log.getStackTraceString(e)).toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun purgeLogFile() {
        try {
            val logFile = logFile
            if (!logFile.exists()) {
                return
            }
            val fileDate = Date(logFile.lastModified())
            val currentDate = Date()
            // Dividing by 1.0 makes the difference a Double so that roundToInt can apply. The
            // value is negative for a file modified in the past, hence the abs below.
            val diffInMillisecond = (fileDate.time / 1.0) - (currentDate.time / 1.0)
            try {
                // Integer division truncates. A file 47 hours old gives 169200000 ms, then 47
                // hours, then 1 day, so it is deleted; a file 23 hours old gives 0 days and is
                // kept. Past the Int range, roundToInt clamps to Int.MAX_VALUE, which still yields
                // 24 days.
                val diffInHour = abs(diffInMillisecond).roundToInt() / 3600000
                val diffInDays = diffInHour / 24
                if (diffInDays >= 1) logFile.delete()
            } catch (ignored: Exception) {
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Serves as the default email body. Each preference falls back to its literal default when the
     * key was never stored.
     */
    private fun getAppInfo(): String {
        return "\n\n\n" +
                "\n A: ${"Device Specs"}\n${getDeviceSpecs()}" +
                " \n B: ${"App Specs"} " +
                "\n    1-${"App Version"}: ${context?.packageManager?.getPackageInfo(context?.packageName!!, 0)?.versionName}" +
                "\n    2-${"JIRA-Version"}: ${context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)?.getString("jiraVersion", "Other")}" +
                "\n    3-${"Add-on Version"}: ${context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)?.getString("addOnVersion", "Not Checked Yet")}"
    }

    private fun getDeviceSpecs(): String {
        var deviceSpecs = ""
        // The cast requires the context to be an AppCompatActivity; any other context throws
        // ClassCastException here.
        val display = (context as AppCompatActivity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The OS name comes from reflection: the first static field of Build.VERSION_CODES whose
        // int value equals the running SDK_INT, or null if none matches.
        deviceSpecs = deviceSpecs + "    1-${"OS Name"}: ${Build.VERSION_CODES::class.java.fields.firstOrNull { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.name} " +
                "\n    2-${"Platform Name"}: Android " +
                "\n    3-${"Platform Version"}: ${Build.VERSION.SDK_INT} " +
                "\n    4-${"Platform Modal"}: ${Build.MODEL} " +
                "\n    5-${"Resolution (WxH)"}: ${size.x} x ${size.y} \n"
        return deviceSpecs
    }

    /**
     * Default arguments are evaluated at each call, so the body, recipients and attachment follow
     * the current preferences and log path.
     */
    fun sendEmail(
        email: Array<String> = getSupportEmail(),
        text: String = getAppInfo(),
        subject: String = "",
        fileToAttach: File = logFile,
        userInfoModel: UserInfoModel?
    ) {
        // A mailto URI with ACTION_SENDTO makes queryIntentActivities return only apps that handle
        // email.
        val uri = Uri.fromParts("mailto", "", null)
        val emailIntent = Intent(Intent.ACTION_SENDTO, uri)

        emailIntent.putExtra(Intent.EXTRA_EMAIL, email)
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject(subject, userInfoModel))
        try {
            emailIntent.putExtra(
                Intent.EXTRA_STREAM,
                (FileProvider.getUriForFile(
                    context!!,
                    "com.infosysta.mobile.mfjsdp.singleServicePoint.provider",
                    fileToAttach
                ))
            )
        } catch (ex: Exception) { // the mail is still sent without the attachment
            ex.printStackTrace()
        }

        val pm = context!!.getPackageManager()
        val matches: List<ResolveInfo> = pm.queryIntentActivities(emailIntent, 0)
        // With no matching app, the alert is shown and a chooser for the same intent is still
        // started.
        if (matches.size == 0) {
            MaterialDialog(context!!).show {
                cornerRadius(res = null, literalDp = 10F)
                title(com.infosysta.mobile.mfjsdp.singleServicePoint.R.string.alert)
                message(com.infosysta.mobile.mfjsdp.singleServicePoint.R.string.nomailservice)
                positiveButton(com.infosysta.mobile.mfjsdp.singleServicePoint.R.string.ok)
            }
            ContextCompat.startActivity(
                context!!, Intent.createChooser(
                    emailIntent, context?.getString(com.infosysta.mobile.mfjsdp.singleServicePoint.R.string.pickEmailProvider)
                ), null
            )
        } else {
            // The first matching email app's component is pinned, and the action is switched to
            // ACTION_SEND, which carries the EXTRA_STREAM attachment.
            val packageName = matches[0].activityInfo.packageName
            val className = matches[0].activityInfo.name
            emailIntent.action = Intent.ACTION_SEND
            emailIntent.component = ComponentName(packageName, className)

            ContextCompat.startActivity(
                context!!, Intent.createChooser(
                    emailIntent, context?.getString(com.infosysta.mobile.mfjsdp.singleServicePoint.R.string.pickEmailProvider)
                ), null
            )
        }
    }

    private fun writeMessage(type: String, msg: Any): String {

        val fmt =
            SimpleDateFormat("yyyy-MM-dd_hh-mm-ss.SSS", Locale.getDefault())
        fmt.timeZone = TimeZone.getDefault()
        val cal = Calendar.getInstance()
        // Each entry starts after two newlines with the type and local timestamp in brackets. A
        // JSONObject is rendered through its toString.
        return "\n\n[$type ${fmt.format(cal.time)}] ${if(msg is JSONObject) msg.toString() else msg}"
    }

    private fun getSupportEmail(): Array<String> {
        // The split list is indexed in parallel with BuildConfig.supportedLanguageCode, so the
        // recipient is the address at the same position as the stored selectedLanguage, which
        // defaults to en.
        val email = "team-a@mail.example,team-a@mail.example,team-b@mail.example".split(",")
        return if (email.size > 1) {
            for (i in BuildConfig.supportedLanguageCode.indices) {
                if (context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                        ?.getString("selectedLanguage", "en") == BuildConfig.supportedLanguageCode[i]
                ) {
                    // A language without its own address uses the first one.
                    return arrayOf(email.getOrElse(i) { email[0] })
                }
            }
            // If the stored language matches no supported code, the recipient array is empty.
            arrayOf()
        } else {
            arrayOf("team-a@mail.example,team-a@mail.example,team-b@mail.example")
        }
    }

    /**
     * A non-empty subject is used unchanged. Otherwise a Feedback subject is built from the app
     * name, with the user's display name appended when a model is given.
     */
    private fun getSubject(subject: String, userInfoModel: UserInfoModel?): String {
        return when {
            subject.isEmpty() && userInfoModel != null -> {
                "${context?.getString(R.string.app_name)}: Feedback- ${userInfoModel.userDisplayName}"
            }
            subject.isEmpty() && userInfoModel == null -> {
                "${context?.getString(R.string.app_name)}: Feedback- "
            }
            subject.isNotEmpty() -> {
                subject
            }
            else -> ""
        }
    }
}

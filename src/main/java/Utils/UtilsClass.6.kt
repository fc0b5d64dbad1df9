package Utils

import Fields.MultilineTextField

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.anthonycr.grant.PermissionsManager
import com.anthonycr.grant.PermissionsResultAction
import com.fenchtose.tooltip.Tooltip
import com.fenchtose.tooltip.TooltipAnimation
import com.github.kittinunf.fuel.core.Response
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.vlonjatg.progressactivity.ProgressConstraintLayout

import java.io.File
import kotlin.text.Charsets
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass

import org.jetbrains.anko.doAsync
import org.json.JSONObject

class UtilsClass {

    companion object {

        fun errorHandler(
                context: Context,
                itemsCount: Int,
                apiCall: String,
                response: Response,
                emptyStateID: ProgressConstraintLayout?,
                globalUser: GlobalVariableClass?,
                restartAPI: () -> Unit) {
            // With nothing loaded, the error replaces the list through the empty-state layout, and
            // emptyStateID must then be non-null. With items already shown, a dialog is used
            // instead, so the list stays visible.
            if (itemsCount == 0) {
                when (response.statusCode) {
                    -1 -> {
                        emptyStateID!!.showEmpty(
                                R.drawable.no_internet_connection,
                                context.getString(R.string.noConnectionTitle),
                                context.getString(R.string.unableToConnect))
                    }
                    401 -> {
                        emptyStateID!!.showEmpty(
                                R.drawable.no_result,
                                context.getString(R.string.authorizationTitle),
                                context.getString(R.string.authorizationMessage))
                    }
                    403 -> {
                        // This branch casts context to AppCompatActivity, so callers reaching a
                        // 403 must pass an activity.
                        if (((context as AppCompatActivity).application as GlobalVariableClass).isCloud) {
                            UtilsClass.showUnauthorizedDialog((context as Context))
                        } else {
                            // Not cloud: sign in again with the stored credentials, then rerun the
                            // failed call through restartAPI. globalUser must be non-null here.
                            UtilsClass().doLogin(context as AppCompatActivity, "CommonFunctions - errorHandler", globalUser!!.baseUrl, globalUser!!.userName, globalUser!!.userPassword, { restartAPI() })
                        }
                    }
                    404 -> {
                        // Only these two apiCall names show a 404 state. Any other name leaves the
                        // layout unchanged.
                        when (apiCall) {
                            "getRequests" -> {
                                emptyStateID!!.showEmpty(
                                        R.drawable.no_result,
                                        context.getString(R.string.permissionTitle),
                                        context.getString(R.string.customerRequestsError))
                            }
                            "getRequestLists" -> {
                                emptyStateID!!.showEmpty(
                                        R.drawable.no_result,
                                        context.getString(R.string.permissionTitle),
                                        context.getString(R.string.customerRequestsError))
                            }
                        }
                    }
                    else -> {
                        emptyStateID!!.showEmpty(
                                R.drawable.no_internet_connection,
                                context.getString(R.string.noConnectionTitle),
                                context.getString(R.string.unableToConnect))
                    }
                }
            } else {
                ///Show Error Dialog
                val successDialog = MaterialDialog(context)
                successDialog.cornerRadius(10f)
                successDialog.title(R.string.alert)
                successDialog.doAsync {
                    // Status codes not listed here, such as 402 or 504, set no message, so the
                    // dialog shows only its title and OK.
                    when (response.statusCode) {
                        in 500..503 -> {
                            successDialog.message(R.string.Error_group_50)
                        }
                        403 -> {
                            successDialog.message(R.string.Error_group_403)
                        }
                        401 -> {
                            successDialog.message(R.string.Error_group_401)
                        }
                        400 -> {
                            // A 400 shows the server's own error text, with Error_group_50 as the
                            // fallback.
                            successDialog.message(text = UtilsClass.getErrorData(context, response, R.string.Error_group_50))
                        }
                        404 -> {
                            successDialog.message(R.string.Error_group_404)
                        }
                        -1 -> {
                            successDialog.message(R.string.Error_group_TimeOut)
                        }
                    }
                }
                successDialog.positiveButton(R.string.ok)
                successDialog.show()
            }
        }

        fun showUnauthorizedDialog(context: Context) {
            ///Show Error Dialog
            val successDialog = MaterialDialog(context)
            successDialog.cornerRadius(10f)
            successDialog.title(R.string.authorizationTitle)
            successDialog.message(R.string.authorizationMessage)
            // Sign-out needs a FragmentActivity, so this dialog must be shown from one.
            successDialog.positiveButton(R.string.signout) { UtilsClass(context as FragmentActivity).signOut() }
            successDialog.negativeButton(R.string.dismiss) { it.dismiss() }
            successDialog.show()
        }

        /**
         * Gives "" when response is null. An empty body gives the exception text if there is one,
         * otherwise the errorKey string. A non-empty body must be a JSON object, or JSONObject
         * throws.
         */
        fun getErrorData(context: Context?, response: Response?, errorKey: Int, exception:Exception? = null): String? {
            var errorResponse = ""
            return if (response != null) {
                if (response.data.isEmpty().not()) {
                    if (JSONObject(response.data.toString(Charsets.UTF_8)).has("errors")) {
                        // An empty "errors" array gives the plain fallback string rather than an
                        // empty one. "errors" must hold an array, or the !! throws.
                        if (JSONObject(response.data.toString(Charsets.UTF_8)).optJSONArray("errors")!!.length() == 0) {
                            context?.getString(errorKey)
                        } else {
                            // Each entry's errorMessage is appended with a newline, so
                            // {"errors":[{"errorMessage":"A"},{"errorMessage":"B"}]} gives
                            // "A\nB\n", trailing newline included. An entry without errorMessage
                            // falls back to the errorKey string.
                            for (i in 0 until JSONObject(response.data.toString(Charsets.UTF_8)).optJSONArray("errors")!!.length()) {
                                errorResponse += JSONObject(response.data.toString(Charsets.UTF_8)).optJSONArray("errors")!!.optJSONObject(i).optString("errorMessage", context?.getString(errorKey)!!) + "\n"
                            }
                            errorResponse
                        }
                    } else if (JSONObject(response.data.toString(Charsets.UTF_8)).has("errorMessages")) {
                        // Here and below, context must be non-null, because the fallback is
                        // unwrapped with !! even when the key exists.
                        JSONObject(response.data.toString(Charsets.UTF_8)).optString("errorMessages", context?.getString(errorKey)!!)
                    } else if (JSONObject(response.data.toString(Charsets.UTF_8)).has("errorMessage")) {
                        JSONObject(response.data.toString(Charsets.UTF_8)).optString("errorMessage", context?.getString(errorKey)!!)
                    } else {
                        context?.getString(errorKey)
                    }
                } else{
                    exception?.toString() ?: context?.getString(errorKey)
                }
            } else {
                ""
            }
        }
                fun writeLogs(
                        context: Context?,
                        url: String,
                        fileName: String,
                        response: Response? = null,
                        isError: Boolean = false,
                        postData: Any? = null,
                        exception: Exception? = null) {
                    val log = LogFileClass(context)
                    // isError wins over exception. When both are given, only the response block is
                    // logged and the exception is ignored.
                    if (isError) {
                        log.error("======> Response Error $url")
                        log.error("======> File Name $fileName")
                        if (postData != null) {
                            log.error("===> Post Data <===")
                            log.error(postData.toString())
                            log.error("===> Post Data <===")
                        }
                        log.error("Status : ${response?.statusCode}")
                        if (response?.responseMessage != "")
                            log.error("Error Received : ${response?.responseMessage}")
                        log.error("Full Response : $response")
                        log.error("======> Response Error $url")
                    } else if (exception != null) {
                        if (url.isNotEmpty()) {
                            log.error("======> Exception $url")
                            log.error("======> File Name $fileName")
                            if (postData != null) {
                                log.error("===> Post Data <===")
                                log.error(postData.toString())
                                log.error("===> Post Data <===")
                            }
                            log.error("Status : ${response?.statusCode}")
                            if (response?.responseMessage != "")
                                log.error("Error Received : ${response?.responseMessage}")
                            log.error("Full Response : $response")
                            log.error("Exception Message : ${exception.message}")
                            log.error("======> Exception $url")
                        } else {
                            log.error("Exception Message : ${exception.message}")
                        }

                    } else {
                        log.info("======> Response Success $url")
                        log.info("======> File Name $fileName")
                        log.info("Status : ${response?.statusCode}")
                        log.info("======> Response Success $url")
                    }
                }

                // True when the stored Jira version (major.minor.patch) is lower than or equal to the given one
                fun checkVersionIfLessThen(version: String, context: Context): Boolean {
                    val globalVariable = context.getSharedPreferences("myPreferences", Activity.MODE_PRIVATE)
                            .getString("jiraVersion", "0.0.0")!!
                            .split("-")[0].split(".")
                    val currentVersion = version.split(".")

                    // The suffix after "-" is dropped first, so a stored "7.2.1-abc" compares as
                    // 7, 2, 1. Parts compare as integers, so stored "4.10.2" against "4.9.0" gives
                    // false. With the default "0.0.0" the result is true for any non-negative
                    // version. Parts are read only as far as the comparison needs, but a
                    // non-numeric part, or fewer than three parts when major and minor match,
                    // throws.
                    return globalVariable[0].toInt() < currentVersion[0].toInt()
                            || globalVariable[0].toInt() == currentVersion[0].toInt() && globalVariable[1].toInt() < currentVersion[1].toInt()
                            || (globalVariable[0].toInt() != currentVersion[0].toInt() || globalVariable[1].toInt() <= currentVersion[1].toInt())
                            && (globalVariable[0].toInt() == currentVersion[0].toInt() && globalVariable[1].toInt() == currentVersion[1].toInt() && globalVariable[2].toInt() < currentVersion[2].toInt()
                            || (globalVariable[0].toInt() != currentVersion[0].toInt() || globalVariable[1].toInt() != currentVersion[1].toInt() || globalVariable[2].toInt() <= currentVersion[2].toInt())
                            && globalVariable[0].toInt() == currentVersion[0].toInt() && globalVariable[1].toInt() == currentVersion[1].toInt() && globalVariable[2].toInt() == currentVersion[2].toInt())
                }

        fun requestPermissions(activity: AppCompatActivity, listOfPermissions: Array<String>, onSuccess: () -> Unit = {}, onDenied: () -> Unit = {}) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                    listOfPermissions,
                    object : PermissionsResultAction() {
                        override fun onGranted() {
                            onSuccess()
                        }

                        // The name of the denied permission is dropped, so onDenied cannot tell
                        // which one failed.
                        override fun onDenied(permission: String) {
                            onDenied.invoke()
                        }
                    })

        }

        fun showToolTip(context: Context, description: Spanned, anchorView: View, rootView: ViewGroup, tooltipAnimation: TooltipAnimation = TooltipAnimation(4, 600, false), autoAdjustable: Boolean = true, tooltip: Tooltip.Tip = Tooltip.Tip(100, -2, Color.parseColor("#5C77C5"), 10)) {
            val tooltipContent = LayoutInflater.from(context).inflate(R.layout.tool_tip_layout, null)
            tooltipContent.findViewById<TextView>(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.tv_toolTip).setText(description, TextView.BufferType.SPANNABLE)
            Tooltip.Builder(context)
                    .anchor(anchorView)
                    .content(tooltipContent)
                    .into(rootView)
                    .withTip(tooltip)
                    .autoAdjust(autoAdjustable)
                    .animate(tooltipAnimation)
                    .show()
        }

        /**
         * The authority must match a FileProvider declared for this app, or getUriForFile throws.
         * Any exception here is logged and swallowed, so callers get no failure signal.
         */
        fun handleFileProvider(context: Context, filePath: String, dataAndType: String = "image/*", intentActions: String = Intent.ACTION_VIEW, intentFlag: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION, providerAuthority: String = "com.infosysta.mobile.mfjsdp.singleServicePoint.provider") {
            try {
                val file = File(filePath)
                val intent = Intent(intentActions)
                // Assigning flags replaces any existing ones, so the read-URI grant is the only
                // flag until NEW_TASK is added below.
                intent.flags = intentFlag
                intent.setDataAndType(FileProvider.getUriForFile(context, providerAuthority, file), dataAndType)
                if (intent.resolveActivity(context.packageManager) != null) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                        // NEW_TASK lets startActivity run from a non-activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent, null)
                    } else
                        ActivityCompat.startActivity(context, intent, null)
                } else {
                    // When nothing can open the file, this throws ActivityNotFoundException, which
                    // ends in the catch below.
                    ActivityCompat.startActivity(context, intent, null)
                }
            } catch (exception: Exception) {
                // Logged twice: once through writeLogs as a bare message, once here with the full
                // exception.
                writeLogs(context, "", "handleFileProvider", exception = exception)
                LogFileClass(context).run {
                    error("======> handleFileProvider Exception")
                    exception(exception)
                    error("======> handleFileProvider Exception")
                }
            }
        }

        /**
         * Unlike handleFileProvider, nothing is caught here, so a bad authority or path throws to
         * the caller.
         */
        fun handleShareFileProvider(context: Context, filePath: String, intentChooserTitle: String, dataAndType: String = "image/*", intentActions: String = Intent.ACTION_SEND, providerAuthority: String = "com.infosysta.mobile.mfjsdp.singleServicePoint.provider") {
            val intent = Intent(intentActions)
            val fileUri = FileProvider.getUriForFile(context, providerAuthority, File(filePath))
            intent.type = dataAndType
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                context.startActivity(intent, null)
            } else {
                // The chooser is a new intent, so it needs its own NEW_TASK flag. The flag on the
                // inner intent does not carry over.
                ActivityCompat.startActivity(context, Intent.createChooser(intent, intentChooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
            }
        }
        /**
         * fields must not be null. Only MultilineTextField entries lose focus, and other entries
         * are skipped.
         */
        fun loseFocus(fields: ArrayList<Any>?) {
            for (field in 0 until fields!!.size) {
                if (fields[field] is MultilineTextField) {
                    (fields[field] as MultilineTextField).clearFocus()
                }
            }
        }
    }
}

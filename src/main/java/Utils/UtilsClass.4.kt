package Utils

import Fields.CheckBoxesField
import Fields.DateTimeField
import Fields.LabelField
import Fields.MultiSelectField
import Fields.MultiUserPickerField
import Fields.MultilineTextField
import Fields.RadioSelectField
import Fields.ReadOnlyTextField
import Fields.SingleSelectField
import Fields.SingleUserPickerField
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.github.kittinunf.fuel.core.Response
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import org.json.JSONArray
import org.json.JSONObject

class UtilsClass {

    /**
     * Fetches the values for issueId. Both callbacks get `it` and attachmentObject back unchanged.
     * A null globalUser throws at the !! below.
     */
    private fun onAttachmentDone(
        activity: FragmentActivity,
        globalUser: GlobalVariableClass?,
        it: Any,
        attachmentObject: JSONObject,
        issueId: String,
        onInsightSuccess: (Any, Any, JSONObject) -> Unit,
        onInsightFailure: (Any, JSONObject) -> Unit
    ) {
        UtilsClass().doPromise(
            activity,
            mapOf(globalUser!!.userAuthentication),
            "RequestDetailsFragment",
            globalUser.baseUrl + "/rest/insight_servicedesk/1.0/servicedesk/insightvalues?issueKey=" + issueId,
            "GET",
            "array"
        )
            .success { insightValues ->
                onInsightSuccess.invoke(insightValues, it, attachmentObject)
            }
            .fail { _ ->
                onInsightFailure.invoke(it, attachmentObject)
            }
    }

    /**
     * Cloud requests also ask for portalWebFragments. For portal "3" and issue "ABC-1" on a server
     * site, the result is
     * {"models":["reqDetails","portal"],"options":{"portalId":"3","reqDetails":{"key":"ABC-1"},"portal":{"id":"3"}}}.
     */
    private fun getDataBodyString(portalId: String, issueId: String, globalUser: GlobalVariableClass): String {
        val dataBodyString: String
        if (globalUser.isCloud) {
            dataBodyString = JSONObject().put(
                "models", JSONArray(listOf("reqDetails", "portal", "portalWebFragments"))
            )
                .put(
                    "options",
                    JSONObject().put("portalId", portalId)
                        .put("reqDetails", JSONObject().put("key", issueId))
                        .put("portal", JSONObject().put("id", portalId))
                        .put(
                            "portalWebFragments",
                            JSONObject().put("portalId", portalId).put("requestTypeId", issueId)
                                .put("portalPage", "VIEW_REQUEST")
                        )
                ).toString()
        } else {
            dataBodyString = JSONObject().put(
                "models", JSONArray(listOf("reqDetails", "portal"))
            )
                .put(
                    "options",
                    JSONObject().put("portalId", portalId)
                        .put("reqDetails", JSONObject().put("key", issueId))
                        .put("portal", JSONObject().put("id", portalId))
                ).toString()
        }
        return dataBodyString
    }

    /**
     * Shows a download progress notification, updated from a background thread and finished with a
     * completed message.
     */
    public fun notificationProgressBarBuilder(
        context: AppCompatActivity,
        bytesDownloaded: Long,
        totalBytesToDownload: Long
    ) {
        val manager: NotificationManager =
            context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(context).also {
            it.setContentTitle(context.getString(R.string.updating))
                .setContentText(context.getString(R.string.updateProgress)).setSmallIcon(R.drawable.download)
        }
        // Refreshes the progress notification once a second on a background thread
        Thread {
            // A local copy, because the parameter itself cannot be reassigned.
            var tempBytesDownloaded = bytesDownloaded
            // The loop never changes tempBytesDownloaded or totalBytesToDownload, so whether it
            // runs at all is decided once, by the values passed in.
            while (tempBytesDownloaded <= totalBytesToDownload) {
                builder.setProgress(
                    totalBytesToDownload.toInt(),
                    (tempBytesDownloaded.toFloat() / totalBytesToDownload * 100).toInt(),
                    false
                )
                // A fixed id of 1 makes each notify replace the same notification instead of
                // adding a new one.
                manager.notify(1, builder.build())

                try {
                    // This paces updates to once a second. An interrupt is logged and the loop
                    // carries on.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    LogFileClass(context).also {
                        it.error("======> notificationProgressBarBuilder Exception")
                        it.exception(e)
                        it.error("======> notificationProgressBarBuilder Exception")
                    }
                }
            }
            // A max and progress of 0 with determinate mode remove the bar, leaving only the
            // completed text.
            builder.setContentText(context.getString(R.string.updateCompleted)).setProgress(0, 0, false)
            manager.notify(1, builder.build())
        }.start()
    }

    /**
     * Tries the portal login first. If the reply does not report success and the site is on
     * atlassian.net, it retries against the JSD endpoint. Any failure calls onLoginFail on the UI
     * thread.
     */
    public fun doLogin(
        activity: AppCompatActivity,
        fileName: String,
        baseUrl: String,
        userName: String,
        password: String,
        onLoginSuccess: () -> Unit,
        onLoginException: () -> Unit = {},
        onLoginModelFail: (Response) -> Unit = { response -> },
        onLoginFail: () -> Unit = {}
    ) {
        UtilsClass().doPromise(
            activity = activity,
            fileName = fileName,
            url = "$baseUrl/servicedesk/customer/user/login",
            method = "POST",
            mapBody = arrayListOf("os_username" to userName, "os_password" to password, "os_cookie" to "true"),
            onlyBasicHeaders = true
        )
            .success {
                // A reply without a "loginSucceeded" field counts as a failure and falls through
                // to the Cloud check below.
                if ((it as JSONObject).optBoolean("loginSucceeded", false)) {
                    onSuccessFullLoggedIn(
                        activity,
                        userName,
                        baseUrl,
                        password,
                        onLoginException,
                        onLoginSuccess,
                        onLoginModelFail
                    )
                } else if (baseUrl.contains("atlassian.net")) {
                    // Cloud sites fall back to the JSD authentication endpoint
                    UtilsClass().doPromise(
                        activity,
                        mapOf(
                            "Content-Type" to "application/json"
                        ),
                        fileName,
                        "$baseUrl/jsd-login/v1/authentication/authenticate",
                        "POST",
                        "none",
                        dataBodyString = JSONObject().put("email", userName).put("password", password)
                            .toString(),
                        onlyBasicHeaders = true
                    )
                        .success {
                            onSuccessFullLoggedIn(
                                activity,
                                userName,
                                baseUrl,
                                password,
                                onLoginException,
                                onLoginSuccess,
                                onLoginModelFail
                            )
                        }
                        .fail {
                            // Callbacks are posted to the UI thread so they can update views.
                            activity.runOnUiThread {
                                onLoginFail.invoke()
                            }
                        }
                } else {
                    activity.runOnUiThread {
                        onLoginFail.invoke()
                    }
                }
            }
            .fail {
                activity.runOnUiThread {
                    onLoginFail.invoke()
                }
            }
    }

    /**
     * Loads the user and organisations models with the saved cookie, then records how later
     * requests authenticate.
     */
    private fun onSuccessFullLoggedIn(
        activity: AppCompatActivity,
        userName: String,
        baseUrl: String,
        password: String,
        onLoginException: () -> Unit,
        onLoginSuccess: () -> Unit,
        onLoginModelFail: (Response) -> Unit,
    ) {
        // With a default of "", the value is non-null when the key is absent, so the !! below does
        // not throw in that case.
        val headerCookie = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getString(
            "headerCookies", ""
        )
        UtilsClass().doPromise(
            activity = activity,
            fileName = "LoginActivity",
            headers = mapOf(
                "Cookie" to headerCookie!!, "Content-Type" to "application/json"
            ),
            url = "$baseUrl/rest/servicedesk/1/customer/models",
            method = "POST",
            dataBodyString = JSONObject().put(
                "models",
                JSONArray(listOf("user", "organisations"))
            ).toString()
        )
            .success {
                try {
                    // The cast throws if the application class is not GlobalVariableClass, and the
                    // catch below turns that into onLoginException.
                    val globalUser = activity.applicationContext as GlobalVariableClass
                    // On MainActivity or RequestDetails the stored userAuthentication is left
                    // untouched and only jiraVersionChecker runs; other screens replace it.
                    if (activity.localClassName.contains("MainActivity") || activity.localClassName.contains("RequestDetails")) {
                        globalUser.jiraVersionChecker()
                    } else {
                        // The cookie is set first. Cloud sites then overwrite it with Basic auth,
                        // so only one credential is ever stored.
                        globalUser.userAuthentication = "Cookie" to headerCookie
                        if (baseUrl.contains("atlassian.net")) {
                            globalUser.isCloud = true
                            // NO_WRAP keeps the encoded value on one line, which a header value
                            // needs. For example, "user:pass" encodes to "dXNlcjpwYXNz".
                            globalUser.userAuthentication = "Authorization" to "Basic ${
                                Base64.encodeToString(
                                    "$userName:$password".toByteArray(),
                                    Base64.NO_WRAP
                                )
                            }"
                        }
                    }
                    // This call sits inside the try, so an exception thrown by onLoginSuccess
                    // itself is also reported through onLoginException.
                    onLoginSuccess.invoke()
                } catch (e: Exception) {
                    onLoginException.invoke()
                }
            }
            .fail {
                activity.runOnUiThread {
                    onLoginModelFail.invoke(it)
                }
            }
    }

    /**
     * POSTs dataBodyString to the given URL. The Cloud variant below sends a GET with no body.
     */
    public fun getNFeedFieldsData(
        activity: AppCompatActivity,
        fileName: String = "ScreenFields",
        baseUrl: String,
        headers: Map<String, String>,
        dataBodyString: String,
        onSuccess: (JSONObject) -> Unit,
        onFail: (Response) -> Unit = {}
    ) {
        UtilsClass().doPromise(
            activity = activity, fileName = fileName, url = baseUrl, method = "POST", dataBodyString = dataBodyString,
            headers = headers
        )
            .success {
                // The parsed reply is assumed to be a JSONObject. Any other type throws inside
                // this callback.
                onSuccess.invoke(it as JSONObject)
            }
            .fail { onFail.invoke(it) }
    }

    public fun getNFeedFieldsDataCloud(
        activity: AppCompatActivity,
        fileName: String = "ScreenFields",
        baseUrl: String,
        headers: Map<String, String>,
        onSuccess: (JSONObject) -> Unit,
        onFail: (Response) -> Unit = {}
    ) {
        UtilsClass().doPromise(
            activity = activity, fileName = fileName, url = baseUrl, method = "GET",
            headers = headers
        )
            .success {
                onSuccess.invoke(it as JSONObject)
            }
            .fail { onFail.invoke(it) }
    }

    /**
     * Builds a form payload keyed by fieldId, holding only the fields whose id appears in
     * directParent. Each value is wrapped in a one-element JSONArray. A null or empty directParent
     * gives an empty object. Otherwise fieldsArray must be non-null. If two fields share an id,
     * the later one overwrites the earlier. Field types not listed here are skipped.
     */
    public fun getNFeedFormData(directParent: JSONArray?, fieldsArray: ArrayList<Any>?): JSONObject {

        val formWorkingData = JSONObject()
        if (directParent != null && directParent.length() > 0) {
            for (x in 0 until directParent.length()) {
                // For every parent id, every field is scanned, so the cost is the parent count
                // times the field count.
                for (y in fieldsArray!!.indices) {
                    if (fieldsArray[y] is MultilineTextField) {
                        if ((fieldsArray[y] as MultilineTextField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as MultilineTextField).fieldId,
                                JSONArray().put((fieldsArray[y] as MultilineTextField).value)
                            )
                        }
                    } else if (fieldsArray[y] is SingleSelectField) {
                        if ((fieldsArray[y] as SingleSelectField).fieldId == directParent.getString(x)) {
                            // The element is the JSON text of the object, not the object itself.
                            // If selectedID is "10001", the entry is
                            // ["{\"inputValues\":[\"10001\"]}"].
                            formWorkingData.put(
                                (fieldsArray[y] as SingleSelectField).fieldId!!, JSONArray().put(
                                    JSONObject().put(
                                        "inputValues", JSONArray().put((fieldsArray[y] as SingleSelectField).selectedID)
                                    ).toString()
                                )
                            )
                        }
                    } else if (fieldsArray[y] is DateTimeField) {
                        if ((fieldsArray[y] as DateTimeField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as DateTimeField).fieldId!!,
                                JSONArray().put((fieldsArray[y] as DateTimeField).value)
                            )
                        }
                    } else if (fieldsArray[y] is SingleUserPickerField) {
                        if ((fieldsArray[y] as SingleUserPickerField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as SingleUserPickerField).fieldId!!, JSONArray().put(
                                    JSONObject().put(
                                        "inputValues", JSONArray().put((fieldsArray[y] as SingleUserPickerField).selectedID)
                                    ).toString()
                                )
                            )
                        }
                    } else if (fieldsArray[y] is MultiUserPickerField) {
                        if ((fieldsArray[y] as MultiUserPickerField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as MultiUserPickerField).fieldId!!, JSONArray().put(
                                    JSONObject().put(
                                        "inputValues",
                                        JSONArray().put((fieldsArray[y] as MultiUserPickerField).selectedID)
                                    ).toString()
                                )
                            )
                        }
                    } else if (fieldsArray[y] is LabelField) {
                        if ((fieldsArray[y] as LabelField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as LabelField).fieldId!!, JSONArray().put(
                                    JSONObject().put(
                                        "inputValues",
                                        JSONArray().put((fieldsArray[y] as LabelField).selectedID)
                                    ).toString()
                                )
                            )
                        }
                    } else if (fieldsArray[y] is MultiSelectField) {
                        if ((fieldsArray[y] as MultiSelectField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as MultiSelectField).fieldId!!, JSONArray().put(
                                    JSONObject().put(
                                        "inputValues",
                                        JSONArray().put((fieldsArray[y] as MultiSelectField).selectedIDs)
                                    ).toString()
                                )
                            )
                        }
                    } else if (fieldsArray[y] is CheckBoxesField) {
                        if ((fieldsArray[y] as CheckBoxesField).fieldId == directParent.getString(x)) {
                            val temp = ArrayList<String>()
                            for (i in 0 until (fieldsArray[y] as CheckBoxesField).selectedID.size) {
                                temp.add((fieldsArray[y] as CheckBoxesField).selectedID[i])
                            }
                            formWorkingData.put((fieldsArray[y] as CheckBoxesField).fieldId!!, JSONArray().put(temp))
                        }
                    } else if (fieldsArray[y] is RadioSelectField) {
                        // The template sends selectedID as text, so a value of 5 is put as "5".
                        if ((fieldsArray[y] as RadioSelectField).fieldId == directParent.getString(x)) {
                            formWorkingData.put(
                                (fieldsArray[y] as RadioSelectField).fieldId!!,
                                JSONArray().put("${(fieldsArray[y] as RadioSelectField).selectedID}")
                            )
                        }
                    } else if (fieldsArray[y] is ReadOnlyTextField) {
                        // A read-only field is sent only when it has at least one selected id, and
                        // then only its first id is used.
                        if ((fieldsArray[y] as ReadOnlyTextField).fieldId == directParent.getString(x) && (fieldsArray[y] as ReadOnlyTextField).selectedIds.size > 0) {
                            formWorkingData.put(
                                (fieldsArray[y] as ReadOnlyTextField).fieldId, JSONArray().put(
                                    JSONObject().put(
                                        "inputValues",
                                        JSONArray().put((fieldsArray[y] as ReadOnlyTextField).selectedIds.get(0))
                                    ).toString()
                                )
                            )
                        }
                    }
                }
            }
        }
        return formWorkingData
    }
}

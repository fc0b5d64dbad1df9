package Utils

import Fields.AttachmentsField
import Models.UserInfoModel
import android.content.Context
import android.content.SharedPreferences
import android.text.Spanned
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.devs.readmoreoption.ReadMoreOption
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.json.responseJson
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import org.json.JSONObject
import java.io.File

/**
 * context may be null; checkLicence and the log writers read preferences through it.
 */
class UtilsClass(val context: FragmentActivity? = null){

    fun getReadMoreLabel(activity:FragmentActivity,textView: TextView, textValue : Spanned,
                                 moreLabelResource: Int = R.string.more, lessLabelResource: Int = R.string.less){
        try {
            // Collapses the text to three lines, with more and less labels to toggle it.
            ReadMoreOption.Builder(activity)
                .textLength(3)
                .textLengthType(ReadMoreOption.TYPE_LINE)
                .moreLabel(activity.getString(moreLabelResource))
                .lessLabel(activity.getString(lessLabelResource))
                .moreLabelColor(R.color.linkColor)
                .lessLabelColor(R.color.linkColor)
                .labelUnderLine(true)
                .expandAnimation(true)
                .build()
                .addReadMoreTo(textView, textValue)
        }catch (e: Exception){
            // Failures are only logged; the caller gets no signal.
            LogFileClass(context).apply {
                error("======> getReadMoreLabel Exception")
                exception(e)
                error("======> getReadMoreLabel Exception")
            }
        }
    }

    fun getApiFieldsPromise(
        globalUser: GlobalVariableClass?,
        requestTypeId: Int,
        serviceDeskID: Int,
        activity: FragmentActivity?,
        fileName: String
    ): Promise<JSONObject, Exception> {
        // Returned unresolved; ApiFieldsHandler settles it when the response arrives.
        val deferred = deferred<JSONObject, Exception>()
        val safeUrl = globalUser?.baseUrl + "/rest/servicedeskapi/servicedesk/" + serviceDeskID + "/requesttype/"+requestTypeId+"/field"

        safeUrl.httpGet()
                .header(globalUser!!.userAuthentication)
            .responseJson(ApiFieldsHandler(deferred, activity, safeUrl, fileName, this))

        return deferred.promise

    }


    fun getInsightFieldsDetails(
        globalUser: GlobalVariableClass?,
        requestTypeId: Int,
        activity: FragmentActivity?,
        fileName: String,
        onSuccess: (Any) -> Unit,
        onFailure: (Response) -> Unit,
        url : String = ""
    ) {
        // An empty url selects the default portalconfig address for this request type.
        val safeUrl = if (url.isEmpty())
            globalUser?.baseUrl + "/rest/insight_servicedesk/1.0/servicedesk/portalconfig?requestTypeId="+
                    requestTypeId
        else
            url

        doPromise(activity = activity!!, headers = mapOf(globalUser!!.userAuthentication), fileName = fileName, url = safeUrl, method = "GET")
                .success(InsightFieldsSuccessHandler(onSuccess))
            .fail(InsightFieldsFailHandler(url, this, globalUser, requestTypeId, activity, fileName, onSuccess, onFailure))


    }


    fun createRequestPromise(
        userInfoModel: UserInfoModel,
        portalID: Int,
        requestTypeID: Int,
        createDataString: ArrayList<Pair<String, Any>>? = arrayListOf(),
        cookieString: String,
        activity: FragmentActivity,
        atlToken: String,
        fileName: String,
        onSuccess: (Any) -> Unit,
        onFailure: (Response) -> Unit
    ) {
        // This is the portal's form endpoint, not REST, so the headers carry the session cookie
        // and atlToken.
        val safeUrl = userInfoModel.url + "/servicedesk/customer/portal/" + portalID +
                    "/create/" + requestTypeID

        doPromise(activity = activity, headers = getHeaders(userInfoModel, cookieString, atlToken),
            url = safeUrl, method = "POST", fileName = fileName, createDataString = createDataString)
            .success(CreateRequestSuccessHandler(onSuccess))
            .fail(CreateRequestFailHandler(createDataString, atlToken, onFailure))


    }


    fun createAPIRequestPromise(
        userInfoModel: UserInfoModel,
        createDataString: String = "",
        activity: FragmentActivity,
        fileName: String,
        onSuccess: (Any) -> Unit,
        onFailure: (Response) -> Unit
    ) {
        val safeUrl = userInfoModel.url + "/rest/servicedeskapi/request"
        doPromise(
            activity = activity,
            headers = mapOf(userInfoModel.getAuthentication(), "Content-Type" to "application/json"),
            url = safeUrl,
            method = "POST",
            fileName = fileName,
            createDataStringForAPI = createDataString
        )
            .success(CreateApiSuccessHandler(onSuccess))
            .fail(CreateApiFailHandler(onFailure))
    }


    fun getImagesTemporaryIdsPromise(
        fileUrl: String,
        index: Int,
        userInfoModel: UserInfoModel?,
        serviceDeskID: Int,
        activity: AppCompatActivity,
        attachmentsField: AttachmentsField?,
        pb_indicator: ProgressBar,
        fileName: String
    ): Promise<JSONObject, Response> {
        // Rejects with the Fuel Response rather than an Exception, unlike getApiFieldsPromise.
        val deferred = deferred<JSONObject, Response>()
        val safeUrl =
            userInfoModel?.url + "/rest/servicedeskapi/servicedesk/" + serviceDeskID + "/attachTemporaryFile"

        // Sends the file as a multipart part named "file". Jira refuses multipart posts without
        // X-Atlassian-Token: nocheck, and this temporary-attachment endpoint needs the
        // experimental opt-in header.
        Fuel.upload(safeUrl)
            .add(FileDataPart(File(fileUrl), name = "file"))
            .header(
                mapOf(
                    userInfoModel!!.getAuthentication(),
                    "X-Atlassian-Token" to "nocheck",
                    "X-ExperimentalApi" to "opt-in"
                )
            )
            .requestProgress(ImageUploadProgressHandler(activity, attachmentsField, index))
            .responseJson(ImageUploadResponseHandler(deferred, activity, safeUrl, fileName, this, pb_indicator))

        return deferred.promise
    }

    /**
     * Calls onSuccess either from the one-day cache or from a "valid" reply. Every other outcome
     * calls onFailure with "noLicense", "licenseExpired", "error" or "no-internet".
     */
    fun checkLicence(onSuccess: () -> Unit = {}, onFailure: (String, Response?) -> Unit = { _, _ -> }, userInfoModel: UserInfoModel, db: UserInfoInterface, fileName: String = "") {

        // check license after 1 day
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        val sharedTimer: Long? = sharedPreferences?.getLong("checkLicenseTimer", 0)

        // A stored timer of 0 means no valid licence has been recorded yet, so the network check
        // always runs.
        if (sharedTimer?.toInt() != 0){
            // 86400000 ms is 24 × 60 × 60 × 1000, one day. If the last valid licence result is
            // newer than that, success is reported without a network call.
            if (System.currentTimeMillis().minus(
                    context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                        ?.getLong("checkLicenseTimer", 0)!!
                ) < 86400000
            ){
                onSuccess()
                return
            }
        }

        doPromise(
            activity = context,
            headers = mapOf(userInfoModel.getAuthentication()),
            fileName = if (fileName.isEmpty()) "getApiVersion" else "checkLicence",
            url = if (userInfoModel.isCloud!!) "https://license-service.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/license?cloudBaseUrl=${userInfoModel.url}&userKey=${if (userInfoModel.isCloud!!) userInfoModel.accountId else userInfoModel.userKey}" else userInfoModel.url +"/plugins/servlet/branded/mfjsdc/license",
            method = "GET")
            .success {
                context!!.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit()
                    .apply {
                        LogFileClass(context).apply {
                            try {
                                putString("addOnVersion", this@UtilsClass.getAddOnVersion((it as JSONObject).optString("version", ""), userInfoModel))
                                when((it as JSONObject).optString("result", "")) {
                                    "valid" -> {
                                        info("======> valid license")
                                        // Only a "valid" result refreshes the timer, so any other
                                        // outcome makes the next call check again.
                                        putLong("checkLicenseTimer", System.currentTimeMillis())
                                        putBoolean("isValidAddOn", true)
                                        onSuccess()
                                    }
                                    "noLicense" -> {
                                        error("======> noLicense")
                                        putBoolean("isValidAddOn", false)
                                        unRegisterFromPushNotification(userInfoModel = userInfoModel)
                                        userInfoModel.notificationEnabled = 0
                                        onFailure("noLicense", null)
                                    }
                                    "licenseExpired" -> {
                                        error("======> licenseExpired")
                                        putBoolean("isValidAddOn", false)
                                        unRegisterFromPushNotification(userInfoModel = userInfoModel)
                                        userInfoModel.notificationEnabled = 0
                                        onFailure("licenseExpired", null)
                                    }
                                    else -> {
                                        error("======> license error")
                                        unRegisterFromPushNotification(userInfoModel = userInfoModel)
                                        userInfoModel.notificationEnabled = 0
                                        onFailure("error", null)
                                    }
                                }
                                // All edits from the matched branch are committed together here.
                                // The else branch leaves isValidAddOn at whatever was stored
                                // before.
                                apply()
                                // Persists the notificationEnabled = 0 set by the failing
                                // branches.
                                db.updateUser(userInfoModel)
                            }catch (e: Exception){
                                val editor = context.getSharedPreferences("checkLicencePromise", Context.MODE_PRIVATE)?.edit()
                                editor?.putBoolean("isValidAddOn", false)
                                editor?.apply()
                                onFailure("error", null)
                                writeLogs(context, "", "checkLicence", null, false, null, e)
                                error("======> checkLicence Exception")
                                exception(e)
                                error("======> checkLicence Exception")
                            }
                        }
                    }
            }.fail {
                // Fuel reports a status of -1 when no HTTP response arrived. That case is treated
                // as offline, so the stored licence flags and push registration are left
                // unchanged.
                if (it.statusCode != -1){
                    val sharedPreferences2 = context!!.getSharedPreferences(
                        "myPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences2.edit()
                        .run {
                            putBoolean("isValidAddOn", false)
                            putBoolean("isRegisteredToPushNotification", true)
                            userInfoModel.notificationEnabled = 0
                            apply()
                            db.updateUser(userInfoModel)
                        }
                    unRegisterFromPushNotification(userInfoModel = userInfoModel)
                    onFailure("error", it)
                    LogFileClass(context).apply {
                        error("======> checkLicence Exception")
                        error(it)
                        error("======> checkLicence Exception")
                    }
                }else{
                    onFailure("no-internet", null)
                    LogFileClass(context).error("======> no-internet license Exception")

                }

            }
    }

    /**
     * Cloud sites always get a fixed label; the version sent by the server is used only for
     * non-cloud sites.
     */
    private fun getAddOnVersion(version: String, userInfoModel: UserInfoModel): String {
        return if(userInfoModel.isCloud!!) "Cloud Add-on Up-To-Date" else version
    }

}

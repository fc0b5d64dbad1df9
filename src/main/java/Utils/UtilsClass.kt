/*
 * Gathers the app's network and UI helpers for a service-desk portal: HTTP calls made with Fuel
 * and settled through Kovenant promises, licence and push-registration checks, login, request
 * bodies built from form field objects, and dialog, keyboard, file and sharing utilities. Most of
 * the network methods go through doPromise. It first checks the add-on API version held in
 * GlobalVariableClass, then resolves only on status 200 to 203. State is shared through the
 * "myPreferences" file: setCookies writes headerCookies for onSuccessfullyLoggedIn to read,
 * checkLicence stamps checkLicenseTimer, and the push calls track isRegisteredToPushNotification.
 * checkLicence, the push calls and searchRequestParticipants use the activity passed to the
 * constructor.
 */
package Utils

import CustomComponent.CustomActionBottomDialogFragment
import Adapters.SearchParticipantsAdapter
import Adapters.TransitionAdapter
import Fields.AttachmentsField
import Fields.BundleGroupFields
import Fields.CascadingSelectField
import Fields.CheckBoxesField
import Fields.DateTimeField
import Fields.LabelField
import Fields.MultiLevelSelectFields
import Fields.MultiSelectField
import Fields.MultiUserPickerField
import Fields.MultilineTextField
import Fields.RadioSelectField
import Fields.ReadOnlyTextField
import Fields.SingleSelectField
import Fields.SingleUserPickerField
import Models.KnowledgeBaseArticlesModels
import Models.RequestGroupModel
import Models.RequestListModel
import Models.TransitionModel
import Models.UserInfoModel
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.anthonycr.grant.PermissionsManager
import com.anthonycr.grant.PermissionsResultAction
import com.devs.readmoreoption.ReadMoreOption
import com.fenchtose.tooltip.Tooltip
import com.fenchtose.tooltip.TooltipAnimation
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.fuel.json.responseJson
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.oshi.libsearchtoolbar.SearchAnimationToolbar
import com.squareup.picasso.Picasso
import com.vlonjatg.progressactivity.ProgressConstraintLayout
import com.wang.avi.AVLoadingIndicatorView
import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import mobile.infosysta.com.mobileforjiraservicedeskportal.BuildConfig
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import mobile.infosysta.com.mobileforjiraservicedeskportal.HandleRedirectionActivity
import nl.komponents.kovenant.Deferred
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.all
import nl.komponents.kovenant.deferred
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * The optional context is the activity used by methods that take none of their own: checkLicence,
 * the push calls, buildParams and searchRequestParticipants. Many callers build a bare
 * UtilsClass() only to reach doPromise, which takes its activity as an argument, so such an
 * instance must not be used for those context-bound methods.
 */
class UtilsClass(val context: FragmentActivity? = null){

    /**
     * Folds the text to three lines (TYPE_LINE counts lines, not characters) and adds underlined,
     * animated more/less labels in the link colour. The label texts come from the two string
     * resources, which default to R.string.more and R.string.less. Any exception from the builder
     * is only logged, and the TextView is left as it was.
     */
    fun getReadMoreLabel(activity:FragmentActivity,textView: TextView, textValue : Spanned,
                                 moreLabelResource: Int = R.string.more, lessLabelResource: Int = R.string.less){
        try {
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
            // Logging uses the constructor's context rather than the activity argument, so a
            // UtilsClass built without a context hands null to LogFileClass here.
            LogFileClass(context).apply {
                error("======> getReadMoreLabel Exception")
                exception(e)
                error("======> getReadMoreLabel Exception")
            }
        }
    }

    /**
     * Sends one GET for the field list of a request type and returns the promise of a deferred
     * that ApiFieldsHandler settles, so the caller only learns of the outcome through that
     * handler. This call bypasses doPromise, so neither the add-on version gate nor the 200 to 203
     * rule applies. Failures are typed as Exception, not Response.
     */
    fun getApiFieldsPromise(
        globalUser: GlobalVariableClass?,
        requestTypeId: Int,
        serviceDeskID: Int,
        activity: FragmentActivity?,
        fileName: String
    ): Promise<JSONObject, Exception> {
        val deferred = deferred<JSONObject, Exception>()
        // With serviceDeskID 3 and requestTypeId 12 the path ends in
        // /servicedesk/3/requesttype/12/field. The safe call only affects the text. A null
        // globalUser still throws at the header step just below.
        val safeUrl = globalUser?.baseUrl + "/rest/servicedeskapi/servicedesk/" + serviceDeskID + "/requesttype/"+requestTypeId+"/field"

        safeUrl.httpGet()
                .header(globalUser!!.userAuthentication)
            .responseJson(ApiFieldsHandler(deferred, activity, safeUrl, fileName, this))

        return deferred.promise

    }


    /**
     * Loads the portal configuration for a request type through doPromise as a JSON object. The
     * fail handler receives the original url argument and every input, so it has all it needs to
     * act on the failure.
     */
    fun getInsightFieldsDetails(
        globalUser: GlobalVariableClass?,
        requestTypeId: Int,
        activity: FragmentActivity?,
        fileName: String,
        onSuccess: (Any) -> Unit,
        onFailure: (Response) -> Unit,
        url : String = ""
    ) {
        // An empty url (the default) builds the portalconfig query. For example, requestTypeId 7
        // ends the URL in portalconfig?requestTypeId=7. Any non-empty url is used unchanged.
        val safeUrl = if (url.isEmpty())
            globalUser?.baseUrl + "/rest/insight_servicedesk/1.0/servicedesk/portalconfig?requestTypeId="+
                    requestTypeId
        else
            url

        // activity and globalUser must both be non-null here, or the !! throws before any request
        // is sent.
        doPromise(activityFragment = activity!!, headers = mapOf(globalUser!!.userAuthentication), fileName = fileName, url = safeUrl, method = "GET")
                .success(InsightFieldsSuccessHandler(onSuccess))
            .fail(InsightFieldsFailHandler(url, this, globalUser, requestTypeId, activity, fileName, onSuccess, onFailure))


    }


    /**
     * Posts a portal create form as form-encoded pairs, usually the list built by
     * constructWebData. getHeaders decides between sending a session cookie and using atlToken.
     * The fail handler also receives the posted pairs and atlToken, so it can report on what was
     * sent.
     */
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
        // For example, portalID 2 and requestTypeID 15 give
        // /servicedesk/customer/portal/2/create/15 under the user's site URL.
        val safeUrl = userInfoModel.url + "/servicedesk/customer/portal/" + portalID +
                    "/create/" + requestTypeID

        // A non-empty createDataString with no imagePath takes doPromise's httpPost(dataArray)
        // path. An empty list switches it to the body path with an empty dataBodyString, so
        // nothing from the form is sent.
        doPromise(activityFragment = activity, headers = getHeaders(userInfoModel, cookieString, atlToken),
            url = safeUrl, method = "POST", fileName = fileName, dataArray = createDataString)
            .success(CreateRequestSuccessHandler(onSuccess))
            .fail(CreateRequestFailHandler(createDataString, atlToken, onFailure))


    }


    /**
     * Posts a JSON request body, such as the text constructAPIData returns, to the REST request
     * endpoint. Success and failure are passed to the handler objects, which forward them to the
     * callbacks.
     */
    fun createAPIRequestPromise(
        userInfoModel: UserInfoModel,
        createDataString: String = "",
        activity: FragmentActivity,
        fileName: String,
        onSuccess: (Any) -> Unit,
        onFailure: (Response) -> Unit
    ) {
        val safeUrl = userInfoModel.url + "/rest/servicedeskapi/request"
        // dataArray keeps its empty default, so doPromise sends createDataString as the raw POST
        // body. The explicit Content-Type header marks that body as JSON.
        doPromise(
            activityFragment = activity,
            headers = mapOf(userInfoModel.getAuthentication(), "Content-Type" to "application/json"),
            url = safeUrl,
            method = "POST",
            fileName = fileName,
            dataBodyString = createDataString
        )
            .success(CreateApiSuccessHandler(onSuccess))
            .fail(CreateApiFailHandler(onFailure))
    }


    /**
     * Uploads one local file as a multipart part named "file" to the service desk's temporary
     * attachment endpoint. The index tells ImageUploadProgressHandler which attachment row the
     * progress belongs to. ImageUploadResponseHandler settles the returned promise and is given
     * pb_indicator.
     */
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
        val deferred = deferred<JSONObject, Response>()
        val safeUrl =
            userInfoModel?.url + "/rest/servicedeskapi/servicedesk/" + serviceDeskID + "/attachTemporaryFile"

        // Fuel is called directly here, so the add-on version gate and the status rules of
        // doPromise do not apply. The URL tolerates a null userInfoModel, but the header map below
        // dereferences it with !!.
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
     * Confirms the add-on licence at most once per day and reports through onSuccess or
     * onFailure(reason, response). The reasons are "noLicense", "licenseExpired", "error" and
     * "no-internet", the same strings checkLicenceErrorChecker turns into dialogs. A fresh "valid"
     * answer is cached in the checkLicenseTimer preference. Every other outcome clears push
     * registration and notifications.
     */
    fun checkLicence(onSuccess: () -> Unit = {}, onFailure: (String, Response?) -> Unit = { _, _ -> }, userInfoModel: UserInfoModel, db: UserInfoInterface, fileName: String = "") {

        // check license after 1 day
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        // A stored 0 means no valid check is on record. That is the default, and logoutUser writes
        // 0 again, which forces the next call to reach the server.
        val sharedTimer: Long? = sharedPreferences?.getLong("checkLicenseTimer", 0)

        if (sharedTimer?.toInt() != 0){
            // 86400000 ms is 24 hours. If the last valid check was at time T, a call at T plus 3
            // hours succeeds at once with no request, and a call at T plus 25 hours checks again.
            // Only the "valid" result writes the timer, so failed outcomes are re-checked on every
            // call.
            if (System.currentTimeMillis().minus(
                    context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                        ?.getLong("checkLicenseTimer", 0)!!
                ) < 86400000
            ){
                onSuccess()
                return
            }
        }

        // An empty fileName sends the name "getApiVersion", the one name doPromise lets through
        // its add-on version gate, and any other value sends "checkLicence", which the gate can
        // block. Cloud users go to an external licence service, with the site URL and the account
        // id as query values. Server users go to the add-on servlet on their own site.
        doPromise(
            activityFragment = context!!,
            headers = mapOf(userInfoModel.getAuthentication()),
            fileName = if (fileName.isEmpty()) "getApiVersion" else "checkLicence",
            url = if (userInfoModel.isCloud!!) "https://license-service.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/license?cloudBaseUrl=${userInfoModel.url}&userKey=${if (userInfoModel.isCloud!!) userInfoModel.accountId else userInfoModel.userKey}" else userInfoModel.url +"/plugins/servlet/branded/mfjsdc/license",
            method = "GET")
            .success {
                // The edits collected on this editor are committed only by the apply() after the
                // when. Inside the nested blocks, putString, putLong and putBoolean reach the
                // editor, while info, error and exception reach LogFileClass.
                context!!.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit()
                    .apply {
                        LogFileClass(context).apply {
                            try {
                                // On cloud sites getAddOnVersion stores a fixed up-to-date text
                                // instead of the reply's version. On server sites it stores the
                                // "version" field, or "" when that field is missing.
                                putString("addOnVersion", this@UtilsClass.getAddOnVersion((it as JSONObject).optString("version", ""), userInfoModel))
                                // A result of "valid" stamps the timer and sets isValidAddOn.
                                // "noLicense" and "licenseExpired" clear isValidAddOn, unregister
                                // push and disable notifications. Any other result, including a
                                // missing "result" field, reports "error" and does all of the
                                // above except writing isValidAddOn.
                                when((it as JSONObject).optString("result", "")) {
                                    "valid" -> {
                                        info("======> valid license")
                                        // This timestamp is what the 24-hour window at the top of
                                        // the method compares against.
                                        putLong("checkLicenseTimer", System.currentTimeMillis())
                                        putBoolean("isValidAddOn", true)
                                        // onSuccess runs before the apply() below, so a callback
                                        // that reads isValidAddOn or checkLicenseTimer from
                                        // preferences still sees the old values.
                                        onSuccess()
                                    }
                                    "noLicense" -> {
                                        error("======> noLicense")
                                        putBoolean("isValidAddOn", false)
                                        // unRegisterFromPushNotification sends a request only
                                        // while isRegisteredToPushNotification is true, so an
                                        // unregistered user causes no network call here.
                                        unRegisterFromPushNotification(userInfoModel = userInfoModel)
                                        // The model change reaches storage through db.updateUser
                                        // after the when.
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
                                // This commits the editor's writes after the callback has run,
                                // then the updated model is saved.
                                apply()
                                db.updateUser(userInfoModel)
                            }catch (e: Exception){
                                // An exception here writes isValidAddOn false to a separate file
                                // named "checkLicencePromise". The "myPreferences" edits collected
                                // above are dropped, because their apply() was never reached.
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
                // A status code of -1 is treated as having no connection, as errorHandler also
                // does. Any real HTTP status is handled as a licence failure.
                if (it.statusCode != -1){
                    val sharedPreferences2 = context!!.getSharedPreferences(
                        "myPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences2.edit()
                        .run {
                            // isRegisteredToPushNotification is set to true before the unregister
                            // call below. That way the call passes its preference guard and sends
                            // the logout request even if the device never recorded a registration.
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
                    // A connection failure changes no preferences and leaves the cached timer as
                    // it is, so the next call tries the server again.
                    onFailure("no-internet", null)
                    LogFileClass(context).error("======> no-internet license Exception")

                }

            }
    }

    /**
     * Cloud sites always report a fixed up-to-date text, whatever version the reply carries.
     * Server sites pass the reply's version through.
     */
    private fun getAddOnVersion(version: String, userInfoModel: UserInfoModel): String {
        return if(userInfoModel.isCloud!!) "Cloud Add-on Up-To-Date" else version
    }


    /**
     * The push methods dereference the activity with !!, so they throw when it is null. Only doPromise
     * and setCookies work without it, because they take their activity as a parameter.
     */
    //Register User to get push notification
    fun registerToPushNotification(userkey: String? = "", accountId: String? = "", userInfoModel: UserInfoModel) {
        // Sends this device's push registration for the user and, on success, records it in the
        // isRegisteredToPushNotification preference that unRegisterFromPushNotification checks.
        val lfc = LogFileClass(context!!)
        // Cloud users register with an external gateway and server users with the add-on servlet
        // on their own site. Both get the same query string from buildParams.
        val url = if (userInfoModel.isCloud()!!) "https://push-gateway.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/Customer" + buildParams(userkey, accountId, userInfoModel) else userInfoModel.url + "/plugins/servlet/branded/mfjsdc/Customer" + buildParams(userkey, accountId, userInfoModel)
        lfc.info("Start registering for push notifications")
        // responseType "string" makes doPromise's body POST resolve with the Response itself, so
        // the success value can be cast to Response and handed to setCookies. The empty default
        // dataArray routes the call to that body path.
        doPromise(context, mapOf(userInfoModel.getAuthentication()), "registerFromNotification", url, "POST", "string")
                .success { value ->
                    if (value != null) {
                        lfc.info("Push notification register success with this url : " + url)
                        lfc.info("Start setting user registered for push notifications")
                        // setCookies replaces headerCookies only when the reply carries Set-Cookie
                        // headers. Otherwise the stored cookies are kept.
                        setCookies(context, value as Response)
                        val prefs: SharedPreferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        editor.putBoolean("isRegisteredToPushNotification", true)
                        editor.apply()
                    }
                }
                .fail { value ->
                    doAsync {
                        lfc.error("Push notification register fail. response code : " + value.statusCode.toString())
                        lfc.error("Error message is : " + value.responseMessage)
                        // The raw reply body is decoded with the platform default charset for the
                        // log.
                        lfc.error("Push notification register fail error is : " + String(value.data))
                    }
                }
    }

    /**
     * Builds the push query string. A missing userkey or accountId is taken from the model, and a
     * null model value there throws. Cloud users send the account id plus cloudBaseUrl; server
     * users send the user key. The device token is read from the "TOKEN" preference. For example,
     * server user key u1 with token t gives ?userKey=u1&deviceType=android&token=t.
     */
    private fun buildParams(userkey: String? = "", accountId: String? = "", userInfoModel: UserInfoModel): String {
        var user = userkey
        var acc = accountId
        if (user.isNullOrEmpty()) {
            user = userInfoModel.userKey!!
        }
        if (acc.isNullOrEmpty()) {
            acc = userInfoModel.accountId!!
        }
        // Only cloud users get the cloudBaseUrl parameter, appended after the token.
        val cbURL = if (userInfoModel.isCloud()!!) "&cloudBaseUrl=" + userInfoModel.url else ""
        return "?userKey=" + (if (userInfoModel.isCloud()!!) acc else user) + "&deviceType=android&token=" + context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)?.getString("TOKEN", "") + cbURL
    }

    //Unregister User to stop receiving push notification
    fun unRegisterFromPushNotification(terminateUser: Boolean = false, userInfoModel: UserInfoModel?) {
        // Unregisters the device from push. When terminateUser is true and the unregister
        // succeeds, the activity, if it is an ActivityBase, is sent to onUserNotFound; logoutUser
        // relies on this. Nothing at all happens while the registered flag is false.
        val lfc = LogFileClass(context!!)
        if (context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getBoolean("isRegisteredToPushNotification", false)) {
            // The model is dereferenced only inside the guard, so a null userInfoModel throws only
            // when the device is marked as registered.
            val url = if (userInfoModel!!.isCloud()!!) "https://push-gateway.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/CustomerLogout" + buildParams(userInfoModel = userInfoModel) else userInfoModel.url + "/plugins/servlet/branded/mfjsdc/CustomerLogout" + buildParams(userInfoModel = userInfoModel)
            doPromise(context, mapOf(userInfoModel.getAuthentication()), "unregisterFromNotification", url, "POST", "string")
                    .success { value ->
                        if (value != null) {
                            lfc.info("Push notification unregister success with this url : " + url)
                            lfc.info("Start setting user unregistered for push notifications")
                            setCookies(context, value as Response)
                            val prefs: SharedPreferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                            val editor = prefs.edit()
                            // Once the flag is cleared, later calls return without any request
                            // until registration sets it again.
                            editor.putBoolean("isRegisteredToPushNotification", false)
                            editor.apply()
                            if (terminateUser) {
                                if (context is ActivityBase) {
                                    context.onUserNotFound(Constants.URL_USER_NOT_FOUND)
                                }
                            }
                        } else {
                            lfc.error("Error in unRegisterFromPushNotification. value is null.")
                        }
                    }
                    .fail { value ->
                        doAsync {
                            lfc.error("Push notification unregister fail. response code : " + value.statusCode.toString())
                            lfc.error("Error message is : " + value.responseMessage)
                            lfc.error("Push notification unregister fail error is : " + String(value.data))
                        }
                    }
        }
    }

    /**
     * Runs one HTTP call chosen by method: "DOWNLOAD", "UPLOAD", "GET", "PUT", "POST", "GETSTRING"
     * or "DELETE". Any other method leaves the promise pending. Success values are a JSONObject
     * for responseType "obj" and a JSONArray for "array". Other responseTypes give null, except
     * "string" on the body POST, which returns the Response. Downloads give a ByteArray or a File,
     * and GETSTRING gives a String. Rejections carry the Fuel Response. The promise is returned at
     * once and settled later in Fuel's callback.
     */
    fun doPromise(activityFragment: FragmentActivity, headers: Map<String, String> = emptyMap(), fileName: String, url: String, method: String = "GET",
                  responseType: String = "obj", imagePath: String = "", imageKeyName: String = "", dataArray: ArrayList<Pair<String, Any>>? = arrayListOf(),
                  dataBodyString: String = "", downloadType: String = "", downloadPrefix: String = "temp", downloadSuffix: String = ".tmp", isLogin: Boolean = false,
                  onDownloadProgress: (Int) -> Unit = {}): Promise<Any?, Response> {
        val deferred = deferred<Any?, Response>()
        // The application object must be GlobalVariableClass, or this cast throws before any
        // request.
        val gvc = activityFragment.application as GlobalVariableClass
        // On server sites whose add-on API version was marked invalid, every call except fileName
        // "getApiVersion" shows the add-on dialog instead. The returned promise is never resolved
        // or rejected, so the caller's success and fail blocks do not run.
        if (fileName != "getApiVersion" && !gvc.validAddOnAPIVersion && !gvc.isCloud) {
            handleAddonErrorMessages(activityFragment, gvc)
        } else {
            when (method) {
                "DOWNLOAD" -> {
                    // downloadType "get" reads the whole body into memory, "download" streams it
                    // into a temporary file, and any other value sends no request.
                    if (downloadType == "get") {
                        url
                                .httpGet()
                                .header(headers)
                                .response { _, _, result ->
                                    val (data, error) = result
                                    try {
                                        if (data != null) {
                                            // data is the raw body as a ByteArray. A failed result
                                            // gives null, which also resolves rather than rejects.
                                            deferred.resolve(data)
                                        } else {
                                            deferred.resolve(null)
                                        }
                                    } catch (e: Exception) {
                                        deferred.reject(Response.error())
                                    }
                                }
                    }

                    if (downloadType == "download") {
                        // Each download goes to a new temporary file named from downloadPrefix and
                        // downloadSuffix, "temp" and ".tmp" by default.
                        Fuel.download(url)
                                .fileDestination { _, _ ->
                                    File.createTempFile(downloadPrefix, downloadSuffix)
                                }
                                .progress { readBytes, totalBytes ->
                                    val progress = readBytes.toFloat() / totalBytes.toFloat() * 100
                                    // Progress is a percentage posted to the UI thread. For
                                    // example, 512 of 2048 bytes gives 25.
                                    activityFragment.runOnUiThread {
                                        onDownloadProgress(progress.toInt())
                                    }
                                }
                                .header(headers)
                                .response { _, _, result ->
                                    val (tmpfile, error) = result
                                    try {
                                        if (tmpfile != null) {
                                            // The promise resolves with the File written on disk.
                                            deferred.resolve(tmpfile)
                                        }
                                    } catch (e: Exception) {
                                        deferred.reject(Response.error())
                                    }
                                }
                    }
                }
                "UPLOAD" -> {
                    // UPLOAD sends the file at imagePath as a multipart part named imageKeyName,
                    // with no form fields, using Fuel's default upload method.
                    Fuel
                            .upload(url)
                            .add(FileDataPart(File(imagePath), name = imageKeyName))
                            .header(headers)
                            .responseJson { _, response, result ->
                                val statusCode = response.statusCode
                                val (data, error) = result
                                try {
                                    // Only statuses 200 to 203 count as success. A 201 resolves,
                                    // while a 204 or any 4xx or 5xx rejects with the Response. The
                                    // same range is used by every branch except GETSTRING.
                                    when (statusCode) {
                                        in 200..203 -> when (responseType) {
                                            "array" -> deferred.resolve(data?.array())
                                            "obj" -> deferred.resolve(data?.obj())
                                            else -> {
                                                deferred.resolve(null)
                                            }
                                        }
                                        else -> deferred.reject(response)
                                    }
                                } catch (e: Exception) {
                                    deferred.reject(response)
                                }
                            }
                }
                "GET" -> {
                    // This outer try only catches exceptions thrown while setting up the request.
                    // They reject with Response.error() and are logged on a background thread.
                    // Failures after the reply arrives are handled by the inner try.
                    try {
                        url.httpGet()
                                .header(headers)
                                .responseJson { _, response, result ->
                                    val statusCode = response.statusCode
                                    val (data, error) = result
                                    try {
                                        when (statusCode) {
                                            in 200..203 -> {
                                                when (responseType) {
                                                    "array" -> deferred.resolve(data?.array())
                                                    "obj" -> deferred.resolve(data?.obj())
                                                    else -> {
                                                        deferred.resolve(null)
                                                    }
                                                }
                                            }
                                            else -> deferred.reject(response)
                                        }
                                    } catch (e: Exception) {
                                        deferred.reject(response)
                                    }
                                }
                    } catch (ex: Exception) {
                        deferred.reject(Response.error())
                        doAsync {
                            // The log line names the caller's fileName and the URL, so the failing
                            // call can be found in the log file.
                            val lfc = LogFileClass(activityFragment)
                            lfc.error("Error in doPromise for " + fileName + " GET : " + url + ". " + ex.message)
                            ex.printStackTrace()
                        }

                    }
                }
                "PUT" -> {
                    // dataArray must not be null for PUT or POST. A non-empty list sends form
                    // parameters, together with the file when imagePath is set, and an empty list
                    // sends dataBodyString as the raw body.
                    if (dataArray!!.isNotEmpty()) {
                        if (imagePath.isNotEmpty()) {
                            // Fuel.upload is called without a method argument here, so this
                            // multipart request uses the library's default upload method, with
                            // dataArray as form fields.
                            Fuel
                                    .upload(url, parameters = dataArray)
                                    .add(FileDataPart(File(imagePath), name = imageKeyName))
                                    .header(headers)
                                    .responseJson { _, response, result ->
                                        val statusCode = response.statusCode
                                        val (data, error) = result
                                        try {
                                            when (statusCode) {
                                                in 200..203 -> {
                                                    when (responseType) {
                                                        "array" -> deferred.resolve(data?.array())
                                                        "obj" -> deferred.resolve(data?.obj())
                                                        else -> {
                                                            deferred.resolve(null)
                                                        }
                                                    }
                                                }
                                                else -> deferred.reject(response)
                                            }
                                        } catch (e: Exception) {
                                            deferred.reject(response)
                                        }
                                    }
                        } else {
                            // A form-encoded PUT. Its reply is checked for the X-AUSERNAME header
                            // before the status is looked at.
                            url
                                    .httpPut(dataArray)
                                    .header(headers)
                                    .responseJson { _, response, result ->
                                        val statusCode = response.statusCode
                                        val (data, error) = result
                                        try {
                                            // A reply whose first X-AUSERNAME value is "anonymous"
                                            // sends an ActivityBase to onUserNotFound. The promise
                                            // then stays unsettled, so the caller's callbacks do
                                            // not run. If the header is missing, first() throws
                                            // and the catch below rejects the call.
                                            if (response.header("X-AUSERNAME").first() == "anonymous") {
                                                if (activityFragment is ActivityBase) {
                                                    activityFragment.onUserNotFound(Constants.URL_USER_NOT_FOUND)
                                                }
                                            } else {
                                                when (statusCode) {
                                                    in 200..203 -> {
                                                        when (responseType) {
                                                            "array" -> deferred.resolve(data?.array())
                                                            "obj" -> deferred.resolve(data?.obj())
                                                            else -> deferred.resolve(null)
                                                        }
                                                    }
                                                    else -> deferred.reject(response)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            deferred.reject(response)
                                        }
                                    }
                        }
                    } else {
                        // A PUT with no form pairs sends dataBodyString as-is, "" by default.
                        // notifyAction relies on this to send a bodiless subscribe request with a
                        // JSON content type.
                        url
                            .httpPut()
                            .header(headers)
                            .body(dataBodyString)
                            .responseJson { _, response, result ->
                                val statusCode = response.statusCode
                                val ( data, error ) = result
                                try {
                                    if (response.header("X-AUSERNAME").first() == "anonymous") {
                                        if (activityFragment is ActivityBase) {
                                            activityFragment.onUserNotFound(Constants.URL_USER_NOT_FOUND)
                                        }
                                    } else {
                                        when(statusCode) {
                                            in 200..203 -> {
                                                when (responseType) {
                                                    "array" -> deferred.resolve(data?.array())
                                                    "obj" -> deferred.resolve(data?.obj())
                                                    else -> {
                                                        deferred.resolve(null)
                                                    }
                                                }
                                            }
                                            else -> deferred.reject(response)
                                        }
                                    }

                                } catch (e: Exception) {
                                    deferred.reject(response)
                                }
                            }
                    }
                }
                "POST" -> {
                    if (dataArray!!.isNotEmpty()) {
                        if (imagePath.isNotEmpty()) {
                            // A multipart upload carrying both the form pairs and the file. Its
                            // reply is judged by status alone, with no X-AUSERNAME check.
                            Fuel
                                    .upload(url, parameters = dataArray)
                                    .add(FileDataPart(File(imagePath), name = imageKeyName))
                                    .header(headers)
                                    .responseJson { _, response, result ->
                                        val statusCode = response.statusCode
                                        val (data, error) = result
                                        try {
                                            when (statusCode) {
                                                in 200..203 -> when (responseType) {
                                                    "array" -> deferred.resolve(data?.array())
                                                    "obj" -> deferred.resolve(data?.obj())
                                                    else -> {
                                                        deferred.resolve(null)
                                                    }
                                                }
                                                else -> deferred.reject(response)
                                            }
                                        } catch (e: Exception) {
                                            deferred.reject(response)
                                        }
                                    }
                        } else {
                            url
                                    .httpPost(dataArray)
                                    .header(headers)
                                    .responseJson { _, response, result ->
                                        // A login stores the session cookies, then settles like any other call; its
                                        // reply comes before the session exists, so its user is not checked.
                                        if (isLogin) {
                                            // The cookies are stored before the status is looked
                                            // at, so a login reply with any status still
                                            // overwrites headerCookies if it carries Set-Cookie
                                            // headers.
                                            setCookies(activityFragment, response)
                                        }
                                            val statusCode = response.statusCode
                                            val (data, error) = result
                                            try {
                                                // The !isLogin test comes first, so login replies
                                                // never read X-AUSERNAME and cannot trigger
                                                // onUserNotFound.
                                                if (!isLogin && response.header("X-AUSERNAME").first() == "anonymous") {
                                                    if (activityFragment is ActivityBase) {
                                                        activityFragment.onUserNotFound(Constants.URL_USER_NOT_FOUND)
                                                    }
                                                } else {
                                                    when (statusCode) {
                                                        in 200..203 -> when (responseType) {
                                                            "array" -> deferred.resolve(data?.array())
                                                            "obj" -> deferred.resolve(data?.obj())
                                                            else -> deferred.resolve(null)
                                                        }
                                                        else -> deferred.reject(response)
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                deferred.reject(response)
                                            }
                                    }
                        }
                    } else {
                        // A raw-body POST, used for JSON calls such as the models API and for the
                        // push calls, whose responseType "string" is handled below.
                        url
                                .httpPost()
                                .header(headers)
                                .body(dataBodyString)
                                .responseJson { _, response, result ->
                                    // As above: a login stores the cookies and settles, unchecked for its user.
                                    if (isLogin) {
                                        setCookies(activityFragment, response)
                                    }
                                        val statusCode = response.statusCode
                                        val (data, error) = result
                                        try {
                                            if (!isLogin && response.header("X-AUSERNAME").first() == "anonymous") {
                                                if (activityFragment is ActivityBase) {
                                                    activityFragment.onUserNotFound(Constants.URL_USER_NOT_FOUND)
                                                }
                                            } else {
                                                when (statusCode) {
                                                    in 200..203 -> when (responseType) {
                                                        "array" -> {
                                                            deferred.resolve(data?.array())
                                                        }
                                                        "obj" -> deferred.resolve(data?.obj())
                                                        else -> {
                                                            // "string" (the push calls) hands back the Response for its cookies.
                                                            deferred.resolve(if (responseType == "string") response else null)
                                                        }
                                                    }
                                                    else -> deferred.reject(response)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            deferred.reject(response)
                                        }
                                }
                    }
                }
                "GETSTRING" -> {
                    // GETSTRING resolves only on exactly 200, with the body decoded as a String. A
                    // 201 to 203 reply rejects, unlike in the other branches.
                    url
                            .httpGet()
                            .header(headers)
                            .responseString { _, response, result ->
                                val statusCode = response.statusCode
                                val (data, error) = result
                                try {
                                    when (statusCode) {
                                        200 -> deferred.resolve(data)
                                        else -> deferred.reject(response)
                                    }
                                } catch (e: Exception) {
                                    deferred.reject(response)
                                }
                            }
                }
                "DELETE" -> {
                    // DELETE, used by notifyAction to unsubscribe, resolves null for responseType
                    // "none" on any 200 to 203 status. It has no X-AUSERNAME check.
                    url
                            .httpDelete()
                            .header(headers)
                            .responseJson { _, response, result ->
                                val statusCode = response.statusCode
                                val (data, error) = result
                                when (statusCode) {
                                    in 200..203 -> when (responseType) {
                                        "array" -> deferred.resolve(data?.array())
                                        "obj" -> deferred.resolve(data?.obj())
                                        else -> deferred.resolve(null)
                                    }
                                    else -> deferred.reject(response)
                                }
                            }
                }
            }
        }
        // The promise is returned before the request finishes. Every settle call above runs later,
        // in Fuel's response callback.
        return deferred.promise
    }

    /**
     * Turns all Set-Cookie values of a reply into one Cookie header text and stores it as
     * headerCookies. Each value loses at most one attribute, the first pattern it matches in the
     * chain below, and the pieces are joined with no separator. For example, "JSESSIONID=a;
     * Path=/" becomes "JSESSIONID=a;", and "x=1; Path=/; HttpOnly" becomes "x=1; HttpOnly", giving
     * "JSESSIONID=a;x=1; HttpOnly".
     */
    internal fun setCookies(activityFragment: FragmentActivity, response: Response) {
        val cookie = response.header("Set-Cookie")
        if (cookie.isNotEmpty()) {
            var cookiesArray = ""
            for (c in cookie) {
                var str = c

                if (str.indexOf(" Max-Age=") != -1) {
                    // Cuts everything from " Max-Age=" to the end, so "a=1; Max-Age=60; Path=/"
                    // becomes "a=1;". The substring is removed through replace, which drops every
                    // occurrence of that tail text.
                    str = str.replace(str.substring(str.indexOf(" Max-Age="), str.length), "")
                } else if (str.indexOf(" Path=/; Secure; HttpOnly") != -1) {
                    str = str.replace(" Path=/; Secure; HttpOnly", "")
                } else if (str.indexOf("  Path=/; Secure") != -1) {
                    str = str.replace("  Path=/; Secure", "")
                } else if (str.indexOf(" Path=/; SameSite=None; Secure") != -1) {
                    str = str.replace(" Path=/; SameSite=None; Secure", "")
                } else if (str.indexOf(" Path=/; SameSite=None;") != -1) {
                    str = str.replace(" Path=/; SameSite=None;", "")
                } else if (str.indexOf(" Path=/;") != -1) {
                    str = str.replace(" Path=/;", "")
                } else if (str.indexOf(" Path=/") != -1) {
                    str = str.replace(" Path=/", "")
                } else if (str.indexOf(" SameSite=None;") != -1) {
                    // The patterns are tried longest first, so a value with " Path=/;
                    // SameSite=None; Secure" loses that whole text rather than just " Path=/".
                    str = str.replace(" SameSite=None;", "")
                } else if (str.indexOf("SecureJSESSIONID") != -1) {
                    // The rename inside the chain only runs for values that matched none of the
                    // earlier patterns.
                    str = str.replace("SecureJSESSIONID", "JSESSIONID")
                }

                cookiesArray += str
            }

            // This second pass renames any SecureJSESSIONID still left after the per-cookie pass.
            if (cookiesArray.indexOf("SecureJSESSIONID") != -1) {
                cookiesArray = cookiesArray.replace("SecureJSESSIONID", "JSESSIONID")
            }

            // headerCookies is read back by onSuccessfullyLoggedIn as the Cookie header of the
            // models request.
            val prefs = activityFragment.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("headerCookies", cookiesArray)
            editor.apply()
        }
    }

    /**
     * Compares BuildConfig.apiVersion with the add-on version stored on the server side. A
     * matching version does nothing. A version in compatibleApiVersions gets a dismissable
     * outdated-add-on dialog and keeps the API usable. Any other version gets a dialog that cannot
     * be cancelled and blocks further calls.
     */
    fun handleAddonErrorMessages(activity: FragmentActivity, globalUser: GlobalVariableClass) {
        if (BuildConfig.apiVersion == null || BuildConfig.apiVersion != globalUser.addOnVersion) {
            // The first block returns after its dialog, so the second block runs only when the
            // add-on version is not in the compatible list.
            if (BuildConfig.compatibleApiVersions.indexOf(globalUser.addOnVersion) != -1) {
                MaterialDialog(activity).apply {
                    cornerRadius(10f)
                    title(R.string.alert)
                    message(R.string.outdatedAddOn)
                    positiveButton(R.string.dismiss)
                    show()
                }
                return
            }
        }
        if (BuildConfig.apiVersion == null || BuildConfig.apiVersion != globalUser.addOnVersion) {
            if (BuildConfig.compatibleApiVersions.indexOf(globalUser.addOnVersion) == -1) {
                // Setting this to false makes doPromise's gate block every later call on server
                // sites except those named "getApiVersion".
                globalUser.validAddOnAPIVersion = false
                MaterialDialog(activity).apply {
                    cornerRadius(10f)
                    title(R.string.alert)
                    message(R.string.urgentAppUpdate)
                    cancelable(false)
                    show()
                }
                return
            }
        }
    }



    /**
     * Fills the participant dialog from two GETs in a row: the users matching searchText, then the
     * request's current participants. The second GET starts only after the first succeeds. Both
     * results go into one list, which then replaces the contents of shareWithParticipantsArray and
     * feeds a new adapter. The constructor's context must be set.
     */
    fun searchRequestParticipants(
        dialog: MaterialDialog, searchText: String,
        requestId: String, globalUser: GlobalVariableClass?,
        shareWithParticipantsArray: ArrayList<Any>?, picasso: Picasso?,
        onProgress: ()->Unit, onFinish: ()->Unit
    ) {
        // The list collects across both callbacks, search hits first and current participants
        // after. A user returned by both calls appears twice.
        val jsonArrayList = ArrayList<Any>()

        val recyclerView = dialog.getCustomView()
            .findViewById<RecyclerView>(R.id.customDialogRecyclerView)

        val aviLoadingIndicatorView = dialog.getCustomView()
            .findViewById<AVLoadingIndicatorView>(R.id.aiv_indicator)

        this.doPromise(
            activityFragment = context!!,
            headers = mapOf(globalUser!!.userAuthentication),
            fileName = "searchRequestParticipants",
            url = globalUser.baseUrl + "/rest/servicedesk/1/customer/participants/$requestId/search?q=$searchText",
            method = "GET",
            responseType = "array",
        ).success {
            // A reply that is not a JSONArray, or a null one, adds nothing but still moves on to
            // the second call.
            if (it is JSONArray) {
                for (i in 0 until it.length()) {
                    jsonArrayList.add(it.getJSONObject(i))
                }
            }

            // The second request is started from the UI thread, once the first reply has been
            // collected.
            this.context!!.runOnUiThread {
                doPromise(
                    activityFragment = context!!,
                    headers = mapOf(globalUser.userAuthentication),
                    fileName = "searchRequestParticipants",
                    url = globalUser.baseUrl + "/rest/servicedesk/1/customer/participants/$requestId",
                    method = "GET",
                    responseType = "array",
                ).success {
                    if (it is JSONArray) {
                        for (i in 0 until it.length()) {
                            jsonArrayList.add(it.getJSONObject(i))
                        }
                    }

                    context!!.runOnUiThread {
                        // The caller's list is cleared and refilled in place, so other holders of
                        // the same list see the new participants.
                        shareWithParticipantsArray?.clear()
                        shareWithParticipantsArray?.addAll(jsonArrayList)

                        // The "nothing found" text view doubles as a switch: shareWith's query
                        // listener only searches while that view is GONE, so once a search comes
                        // back empty, typing more sends no further searches.
                        if (shareWithParticipantsArray.isNullOrEmpty()) {
                            dialog.getCustomView()
                                .findViewById<TextView>(R.id.customDialogTextView).visibility = View.VISIBLE
                        } else {
                            dialog.getCustomView()
                                .findViewById<TextView>(R.id.customDialogTextView).visibility = View.GONE
                        }

                        val searchParticipantsAdapter =
                            SearchParticipantsAdapter(
                                context,
                                shareWithParticipantsArray,
                                globalUser,
                                picasso,
                                dialog,
                                onProgress,
                                requestId,
                                onFinish
                            )
                        // A new adapter and layout manager are set on every search, replacing the
                        // previous list view state.
                        val linearLayoutManager = LinearLayoutManager(context!!)

                        recyclerView.adapter = searchParticipantsAdapter
                        recyclerView.layoutManager = linearLayoutManager

                        searchParticipantsAdapter.notifyDataSetChanged()

                        aviLoadingIndicatorView.visibility = View.GONE
                    }
                }.fail { _ ->
                    context!!.runOnUiThread {
                        // When the second call fails, only the empty-text view is shown. The
                        // loading indicator is not hidden in this path.
                        dialog.getCustomView().findViewById<TextView>(R.id.customDialogTextView).visibility = View.VISIBLE
                    }
                }
            }
        }.fail { _ ->
            context!!.runOnUiThread {
                // When the first call fails, the indicator is hidden, the second call is never
                // made, and the list keeps its old contents.
                aviLoadingIndicatorView.visibility = View.GONE
            }
        }
    }

    /**
     * Reads an id that may be numeric or text. optInt also parses numeric strings, so "42" gives
     * the Int 42. "abc" gives 0 and falls back to the String "abc", a missing id becomes the empty
     * string, and a real id of 0 comes back as the String "0".
     */
    private fun getID(item: JSONObject): Any {
        var id: Any = item.optInt("id", 0)

        if (id == 0) {
            id = item.optString("id")
        }

        return id
    }

    /**
     * Opens the transition chooser at once with a spinner, then checks the licence. Only a passing
     * licence leads to fetching the issue's transitions. Each transition becomes a TransitionModel
     * in a list adapter, and a tap on an item is forwarded to onItemClick with the screen type the
     * adapter supplies. A licence failure hides the spinner and shows the reason through
     * onAttachmentDone.
     */
    fun transitionDialog(
        activity: FragmentActivity, userInfoModel: UserInfoModel,
        issueId: String, onItemClick: (transitionModel: TransitionModel, transitionScreenType: String) -> Unit
    ) {
        val transitionDialog = MaterialDialog(activity)
        transitionDialog.title(R.string.transitionDialogTitle)
        transitionDialog.cornerRadius(10f)
        transitionDialog.customView(R.layout.transition_dialog_layout, scrollable = false)
        transitionDialog.show()

        val recyclerView =
            transitionDialog.getCustomView().findViewById<RecyclerView>(R.id.rv_transitions)

        val aviLoadingIndicatorView =
            transitionDialog.getCustomView().findViewById<AVLoadingIndicatorView>(R.id.aiv_indicator)

        val transitionsList = arrayListOf<Any>()

        aviLoadingIndicatorView.visibility = View.VISIBLE

        // A UtilsClass built with the activity is needed because checkLicence reads its context
        // from the constructor.
        val utilsClass = UtilsClass(activity)

        utilsClass.checkLicence(
            onSuccess = {
                UtilsClass(activity).getTransitionData(
                    activity,
                    userInfoModel,
                    issueId,
                    {
                        // The array comes from getTransitionData, which wraps the raw reply under
                        // "fetchedData".
                        val fetchedData = it.getJSONArray("fetchedData")

                        for (i in 0 until fetchedData.length()) {
                            val transitionModel = TransitionModel()
                            val jsonObject = fetchedData.getJSONObject(i)

                            // getString, getJSONObject and getBoolean throw JSONException when a
                            // key is missing, so every transition must carry name, id, to.name and
                            // the four flag fields.
                            transitionModel.transitionName = jsonObject.getString("name")
                            transitionModel.transitionId = jsonObject.getString("id")
                            transitionModel.transitionEndStatus =
                                jsonObject.getJSONObject("to").getString("name")

                            transitionModel.transitionScreenHasFields =
                                jsonObject.getBoolean("hasScreen")

                            transitionModel.transitionScreenRequired =
                                jsonObject.getBoolean("isScreenRequired")

                            transitionModel.transitionRequestModified =
                                jsonObject.getBoolean("isRequestModified")

                            transitionModel.transitionRequestEdited =
                                jsonObject.getBoolean("isRequestEdited")
                            transitionModel.issueKey = issueId

                            transitionsList.add(transitionModel)
                        }

                        // View changes are posted to the UI thread, where the dialog's views must
                        // be updated.
                        activity.runOnUiThread {
                            aviLoadingIndicatorView.visibility = View.GONE
                            val transitionAdapter =
                                TransitionAdapter(activity, transitionsList, transitionDialog,
                                    onItemClick = {
                                        transitionModel, transitionScreenType ->
                                        onItemClick(transitionModel, transitionScreenType)
                                    })

                            val linearLayoutManager = LinearLayoutManager(activity)

                            recyclerView.adapter = transitionAdapter
                            recyclerView.layoutManager = linearLayoutManager

                            transitionAdapter.notifyDataSetChanged()
                        }
                    },
                    {
                        // On failure the Response is logged and the spinner hidden, and the dialog
                        // stays open with an empty list.
                        it.logs("transitionFoundFailureResponse")
                        activity.runOnUiThread {
                            aviLoadingIndicatorView.visibility = View.GONE
                        }
                    })
            },
            onFailure = { error, _ ->
                activity.runOnUiThread {
                    aviLoadingIndicatorView.visibility = View.GONE
                }
                activity.onAttachmentDone(error, isError = true)
            },
            userInfoModel = userInfoModel,
            db = Room.databaseBuilder(
                activity as AppCompatActivity,
                AppDatabase::class.java,
                "user_info"
            ).build().userDao()
        )
    }

    /**
     * Fetches an issue's transitions with the experimental-API header and hands onSuccess a
     * JSONObject whose "fetchedData" holds the array, or null when the reply was not an array. The
     * try only covers exceptions thrown while starting the call. Later failures arrive through
     * onFailure.
     */
    fun getTransitionData(
        activity: FragmentActivity, userInfoModel: UserInfoModel,
        issueId: String, onSuccess: (JSONObject)->Unit,
        onFailure: (Response)->Unit
    ) {
        try {
            this.doPromise(
                activityFragment = activity,
                headers = mapOf(
                    userInfoModel.getAuthentication(),
                    "X-ExperimentalApi" to "opt-in"
                ),
                fileName = "RequestDetailsFragment",
                url = userInfoModel.url + "/rest/servicedeskapi/request/$issueId/transition",
                method = "GET",
                responseType = "array",
            ).success {
                val jsonObject = JSONObject()
                // Wrapping the result lets callers read it by name with
                // getJSONArray("fetchedData").
                jsonObject.put("fetchedData", it)
                onSuccess(jsonObject)
            }.fail {
                onFailure(it)
            }
        } catch (ex: Exception) {
            writeLogs(activity, "", "getTransitionData", null, false, null, ex)
            LogFileClass(activity).apply {
                this.error("======> getTransitionData Exception")
                this.exception(ex)
                this.error("======> getTransitionData Exception")
            }
        }
    }

    /**
     * Posts dataBodyString to the customer models endpoint. With a globalUser the call is
     * authenticated, and a 401 can run an authorization-code flow and retry once with a bearer
     * token. Without a globalUser the call goes unauthenticated to baseUrl. Note that onFailure
     * can be called twice for one 401: once at once, and again if the retry or the token fetch
     * fails.
     */
    fun getModelsAPI(
        activity: FragmentActivity?, globalUser: GlobalVariableClass? = null,
        baseUrl: String = "", fileName: String, dataBodyString: String,
        isAuthorizationDialogIgnored: Boolean = false,
        onSuccess: (Any?)->Unit, onFailure: (Response)->Unit = {}
    ) {
        if (globalUser != null) {
            this.doPromise(
                activityFragment = activity!!,
                headers = mapOf(
                    globalUser.userAuthentication,
                    "Content-Type" to "application/json",
                ),
                fileName = fileName,
                url = globalUser.baseUrl + "/rest/servicedesk/1/customer/models",
                method = "POST",
                dataBodyString = dataBodyString
            ).success {
                onSuccess(it)
            }.fail {
                // A 401 is reported to onFailure right away, before any token attempt, so callers
                // must be ready for a later onSuccess as well.
                if (it.statusCode == 401) {
                    onFailure(it)

                    if (!isAuthorizationDialogIgnored) {
                        activity.requestAuthorizationCode(globalUser) { token ->
                            activity.fetchAccessToken(token = token, globalUser = globalUser,
                                onAccessTokenSuccess = {
                                    doPromise(
                                        activityFragment = activity,
                                        headers = mapOf(
                                            "Authorization"  to "Bearer $it",
                                            "Content-Type"   to "application/json"
                                        ),
                                        fileName = fileName,
                                        url = baseUrl + "/rest/servicedesk/1/customer/models",
                                        method = "POST",
                                        dataBodyString = 	dataBodyString
                                    ).success {
                                        onSuccess(it)
                                    }.fail {
                                        activity.runOnUiThread {
                                            // The same fixed message is shown whether the retried
                                            // call fails or the token fetch fails.
                                            activity.onAttachmentDone(string = "Failed..! Please enable this option health check feature again from service portal admin panel.", isError = true)
                                        }
                                        onFailure(it)
                                    }
                                }, onAccessTokenFailure = {
                                    activity.onAttachmentDone(string = "Failed..! Please enable this option health check feature again from service portal admin panel.", isError = true)
                                    onFailure(it)
                                })
                        }
                    }
                } else {
                    onFailure(it)
                }
            }
        } else {
            // Without a globalUser only a JSON content type is sent, so the call depends on
            // whatever authentication the server accepts without headers.
            this.doPromise(
                activityFragment = activity!!,
                headers = mapOf(
                    "Content-Type" to "application/json",
                ),
                fileName = fileName,
                url = baseUrl + "/rest/servicedesk/1/customer/models",
                method = "POST",
                dataBodyString = 	dataBodyString
            ).success {
                onSuccess(it)
            }.fail {
                onFailure(it)
            }
        }
    }

    /**
     * Sets up and shows the share-with dialog, starts an initial participant search, and wires the
     * search box. Cloud sites search for "a" and server sites for "", presumably because the two
     * kinds of site need different starting queries. Typed queries go to
     * onQueryTextChangeListener.
     */
    fun shareWith(
        activity: FragmentActivity, dialog: MaterialDialog,
        globalUser: GlobalVariableClass?, onTextChanged: (String)->Unit,
        onQueryTextChangeListener: (String)->Unit
    ) {
        dialog.cornerRadius(10f)
        dialog.customView(R.layout.custom_dialog_layout, scrollable = true, noVerticalPadding = true)
        dialog.negativeButton(text = activity.getString(R.string.cancel)) { it.dismiss() }
        dialog.cancelOnTouchOutside(true)
        dialog.show()

        if (globalUser!!.isCloud) {
            onTextChanged("a")
        } else {
            onTextChanged("")
        }

        val searchView = dialog.getCustomView().findViewById<SearchView>(R.id.customDialogSearchView)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false
            }

            override fun onQueryTextChange(text: String?): Boolean {
                // Only queries of two or more characters are forwarded: typing "j" sends nothing,
                // "jo" sends a search. They are also only forwarded while the empty-text view is
                // hidden.
                if (text!!.length >= 2) {
                    if ((dialog.getCustomView().findViewById<TextView>(R.id.customDialogTextView)).visibility == View.GONE) {
                        onQueryTextChangeListener(text)
                    }
                }
                return false
            }
        })
    }

    fun onTextChanged(
        searchText: String, activity: FragmentActivity,
        dialog: MaterialDialog?, issueId: String?,
        globalUser: GlobalVariableClass?, shareWithParticipantsArray: ArrayList<Any>?,
        picasso: Picasso?, onProgress: ()->Unit, onSuccess: ()->Unit
    ) {
        // A UtilsClass built with the activity is needed because searchRequestParticipants reads
        // the constructor's context.
        val utilsClass = UtilsClass(activity)

        // Every nullable argument here is dereferenced with !!, so dialog, issueId and globalUser
        // must all be set.
        utilsClass.searchRequestParticipants(
            dialog!!,
            searchText,
            issueId!!,
            globalUser!!,
            shareWithParticipantsArray,
            picasso,
            onProgress = {
                onProgress()
            },
            onFinish = {
                onSuccess()
            }
        )
    }

    fun shareTicketLink(
        activity: FragmentActivity, globalUser: GlobalVariableClass?,
        portalId: String, issueId: String
    ) {
        // Shares the request's portal link as plain text through the system chooser. The text is
        // the base URL followed by /servicedesk/customer/portal/, the portal id, a slash and the
        // issue id. A null globalUser or base URL throws.
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, globalUser?.baseUrl!! + "/servicedesk/customer/portal/" + portalId + "/" + issueId)
        share.type = "text/plain"
        activity.startActivity(Intent.createChooser(share, null))
    }

    fun copyKeyToClipboard(activity: FragmentActivity, issueId: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The issue id is used both as the clip label and as its text.
        val clip = ClipData.newPlainText(issueId, issueId)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, activity.getString(R.string.copied), Toast.LENGTH_LONG).show()
    }

    fun notifyAction(
        notifyValue: Boolean, activity: FragmentActivity?,
        globalUser: GlobalVariableClass?, issueType: String,
        onSuccess: (Any?)->Unit, onFailure: (Response)->Unit = {}
    ) {
        // Subscribes with PUT when notifyValue is true and unsubscribes with DELETE otherwise.
        // responseType "none" makes any 200 to 203 reply resolve null. Only the PUT path checks
        // X-AUSERNAME. A bare UtilsClass is enough because doPromise takes the activity as an
        // argument.
        UtilsClass().doPromise(
            activityFragment = activity!!,
            headers = mapOf(
                globalUser?.userAuthentication!!,
                "Content-Type" to "application/json",
            ),
            fileName = "RequestDetailsFragment",
            url = globalUser.baseUrl + "/rest/servicedesk/1/customer/notification/subscription/" + issueType,
            method = if (notifyValue) "PUT" else "DELETE",
            responseType = "none"
        ).success {
            onSuccess(it)
        }.fail {
            onFailure(it)
        }
    }

    fun getAvailableActions(
        activity: FragmentActivity?, globalUser: GlobalVariableClass?,
        portalId: String, issueId: String,
        onSuccess: (Any?)->Unit, onFailure: (Response)->Unit = {}
    ) {
        // The body asks the models endpoint for the single "reqDetails" model:
        // {"models":["reqDetails"],"options":{"portalId":…,"reqDetails":{"key":…}}}. The parsed
        // JSONObject goes to onSuccess.
        UtilsClass().doPromise(
            activityFragment = activity!!,
            headers = mapOf(
                globalUser?.userAuthentication!!,
                "Content-Type" to "application/json",
            ),
            fileName = "PortalsFragment",
            url = globalUser.baseUrl + "/rest/servicedesk/1/customer/models",
            method = "POST",
            dataBodyString = JSONObject().put(
                "models", JSONArray(arrayListOf("reqDetails"))
            ).put(
                "options", JSONObject().put(
                    "portalId", portalId
                ).put(
                    "reqDetails", JSONObject().put(
                        "key", issueId
                    )
                )
            ).toString()
        ).success {
            onSuccess(it)
        }.fail {
            onFailure(it)
        }
    }

    fun getBundleFeatureEditRequestAvailability(
        activity: FragmentActivity, globalUser: GlobalVariableClass?,
        projectId: String, requestId: String, onSuccess: (Any?)->Unit,
        onFailure: (Response)->Unit = {}
    ) {
        // A GET for the request-edit configuration of one project and request. It resolves with a
        // JSONObject, and globalUser must not be null.
        UtilsClass().doPromise(
            activityFragment = activity,
            headers = mapOf(
                globalUser!!.userAuthentication,
                "Content-Type" to "application/json",
            ),
            fileName = "RequestDetails",
            url = globalUser.baseUrl + "/rest/jsdutils/1.0/request-edit-config/$projectId/$requestId",
            method = "GET"
        ).success {
            onSuccess(it)
        }.fail {
            onFailure(it)
        }
    }

    /**
     * Loads the request details through getModelsAPI. A reply that is not a JSONObject, or that
     * carries code 401, goes to onInsightFailure with an empty JSONObject. Otherwise the reply
     * fills feature flags, languages or permissions on globalUser and calls onInsightSuccess with
     * header sections, footer sections and the full reply.
     */
    private fun getModelsAPIData(
        activity: FragmentActivity?, globalUser: GlobalVariableClass,
        portalId: String, issueId: String,
        onInsightSuccess: (Any, Any, JSONObject)->Unit,
        onInsightFailure: (Any?, JSONObject)->Unit, onFailure: (Response)->Unit
    ) {
        val utilsClass = UtilsClass()

        utilsClass.getModelsAPI(
            activity = activity!!,
            globalUser = globalUser,
            fileName = "RequestDetailsFragment",
            dataBodyString = getDataBodyString(portalId = portalId, issueId = issueId, globalUser = globalUser),
            onSuccess = {
                it.logs("modelsApiResponse")
                if (!(it is JSONObject) || it["code"] == 401) {
                    onInsightFailure(it, JSONObject())
                } else {
                    // Which branch runs depends on whether the authentication value contains
                    // "auth.created". The first branch reads the full request details. The second
                    // only reads the admin permission and passes two empty arrays.
                    if (!globalUser.userAuthentication.second.contains("auth.created")) {
                        it.getJSONObject("responses").getJSONObject("reqDetails").getJSONObject("data")
                            .apply {
                                it.getJSONObject("responses").run {
                                    this.getJSONObject("featureFlags").run {
                                        // These flags are kept on the shared GlobalVariableClass,
                                        // so any screen that reads them later sees this request's
                                        // settings. getBoolean throws if any of the three flags is
                                        // missing.
                                        globalUser.enableEditRequest =
                                            this.getBoolean("bundleFeatureEditRequestEnabled")

                                        globalUser.manageBundleFeatureEditRequestAvailability =
                                            this.getBoolean("bundleFeatureEditRequestManageAvailable")

                                        globalUser.isRequesterChangeUserEnabled =
                                            this.getBoolean("feature.requester.change.user")
                                    }
                                    this.getJSONArray("languages").run {
                                        // Only the first entry of the responses' "languages" array
                                        // is used, and its own "languages" array becomes the list.
                                        globalUser.languagesList = this.getJSONObject(0)
                                            .getJSONArray("languages")
                                    }
                                }

                                // When a footer is present, onInsightSuccess gets the header
                                // sections first, then the footer sections, then the full reply.
                                // The labelled receivers keep the two arrays apart.
                                if (this.getJSONObject("footer") != null) {
                                    this.getJSONObject("footer").getJSONArray("sections").run section@ {
                                        this@apply.getJSONObject("header").getJSONArray("sections").run header@ {
                                            onInsightSuccess(this@header, this@section, it)
                                        }
                                    }
                                } else {
                                    this.getJSONObject("header").getJSONArray("sections").run header@ {
                                        // Without a footer, an empty array takes the footer's
                                        // place.
                                        onInsightSuccess(this@header, arrayOf<Any>(), it)
                                    }
                                }
                            }
                    } else {
                        it.getJSONObject("responses").run {
                            this.getJSONObject("reqPermissions").run {
                                globalUser.manageBundleFeatureEditRequestAvailability =
                                    this.getBoolean("canAdministerOrAssociateService")
                            }
                            onInsightSuccess(arrayOf<Any>(), arrayOf<Any>(), it)
                        }
                    }
                }
            },
            onFailure = {
                onFailure(it)
            }
        )
    }

    fun getDetails(
        activity: FragmentActivity?, globalUser: GlobalVariableClass,
        portalId: String, issueId: String,
        onInsightSuccess: (Any, Any, JSONObject)->Unit,
        onInsightFailure: (Any?, JSONObject)->Unit,
        onFailure: (Response)->Unit
    ) {
        // The public entry point for the models data. All arguments are passed through unchanged.
        this.getModelsAPIData(activity, globalUser, portalId, issueId, onInsightSuccess,
            onInsightFailure, onFailure)
    }

    private fun getDataBodyString(
        portalId: String, issueId: String,
        globalUser: GlobalVariableClass
    ): String {
        // Builds the reqDetails models body, carrying the stored feature group config and feature
        // flags. The language code is added for cloud sites and for server major version 9 or
        // above: a server on 8.x sends no language, while one on 9.x does.
        val jsonArray = JSONArray(arrayListOf("reqDetails"))
        return JSONObject().put("models", jsonArray).put(
            "options", JSONObject().put(
                "portalId", portalId
            ).put(
                "reqDetails", JSONObject().put(
                    "key", issueId
                ).put(
                    "feature.flag.config",
                    JSONObject().put(
                        "feature.group.config", globalUser.jsonObjectGroup
                    ).put(
                        "feature.flags", globalUser.jsonObjectFlags
                    )
                )
            )
        ).apply {
            if (globalUser.isCloud) {
                this.put("language", globalUser.languageCode)
            } else if (globalUser.getServerMajorVersion() >= 9) {
                this.put("language", globalUser.languageCode)
            }
        }.toString()
    }



    /**
     * Fetches the values for issueId. Both callbacks get data and sections back unchanged.
     * A null globalUser throws at the !! below.
     */
    internal fun getInsightValues(
        activity: FragmentActivity,
        globalUser: GlobalVariableClass?,
        data: Any,
        sections: JSONObject,
        issueId: String,
        onInsightSuccess: (Any?, Any, JSONObject) -> Unit,
        onInsightFailure: (Any, JSONObject) -> Unit
    ) {
        // The insight values are fetched as a JSONArray; a reply of another shape resolves null
        // and still goes to onInsightSuccess.
        UtilsClass().doPromise(
            activity,
            mapOf(globalUser!!.userAuthentication),
            "RequestDetailsFragment",
            globalUser.baseUrl + "/rest/insight_servicedesk/1.0/servicedesk/insightvalues?issueKey=" + issueId,
            "GET",
            "array"
        )
            .success { insightValues ->
                onInsightSuccess.invoke(insightValues, data, sections)
            }
            .fail { _ ->
                onInsightFailure.invoke(data, sections)
            }
    }

    /**
     * Builds the models body for a request and its portal. Cloud sites also ask for
     * "portalWebFragments" on the VIEW_REQUEST page, and there the requestTypeId is filled with
     * the issueId argument.
     */
    private fun getPortalDataBodyString(portalId: String, issueId: String, globalUser: GlobalVariableClass): String {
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
     * Shows a download progress notification (percent of the total), finished with a completed
     * message once the bytes reach the total.
     */
    public fun notificationProgressBarBuilder(
        context: AppCompatActivity,
        bytesDownloaded: Long,
        totalBytesToDownload: Long
    ) {
        // The manager and builder are created anew on each call.
        val manager: NotificationManager =
            context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(context).also {
            // The same title, text and download icon are set on every call, so each notification
            // looks the same apart from its progress.
            it.setContentTitle(context.getString(R.string.updating))
                .setContentText(context.getString(R.string.updateProgress)).setSmallIcon(R.drawable.download)
        }
        // Runs on the caller's thread, so updates land in the caller's order.
        // Each call shows the progress it is given; once everything is downloaded the
        // notification ends as completed.
        if (bytesDownloaded < totalBytesToDownload) {
            // For example, 300 of 1200 bytes gives 25, on a bar out of 100.
            builder.setProgress(
                100,
                (bytesDownloaded.toFloat() / totalBytesToDownload * 100).toInt(),
                false
            )
            // Notification id 1 is reused, so each call replaces the previous notification instead
            // of adding one.
            manager.notify(1, builder.build())
        } else {
            // setProgress(0, 0, false) removes the bar, leaving only the completed text.
            builder.setContentText(context.getString(R.string.updateCompleted)).setProgress(0, 0, false)
            manager.notify(1, builder.build())
        }
    }

    /**
     * Logs in with a username and password. The first request is a form POST to the portal login.
     * A true "loginSucceeded" continues to onSuccessfullyLoggedIn. Otherwise, hosts containing
     * atlassian.net retry with a JSON email and password request, and all other hosts call
     * onLoginFail. isLogin stores the session cookies from each reply. Failure callbacks are
     * posted to the UI thread.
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
            activityFragment = activity,
            fileName = fileName,
            url = "$baseUrl/servicedesk/customer/user/login",
            method = "POST",
            dataArray = arrayListOf("os_username" to userName, "os_password" to password, "os_cookie" to "true"),
            isLogin = true
        )
            .success {
                // optBoolean defaults to false, so a reply without the flag counts as a failed
                // login.
                if ((it as JSONObject).optBoolean("loginSucceeded", false)) {
                    onSuccessfullyLoggedIn(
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
                        isLogin = true
                    )
                        .success {
                            // The cloud fallback uses responseType "none", so any 200 to 203 reply
                            // counts as success whatever its body holds.
                            onSuccessfullyLoggedIn(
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
     * Completes a login by fetching the user and organisations models with the cookies just stored
     * by setCookies. Depending on the calling activity, it then re-runs the version check or
     * stores the new authentication on GlobalVariableClass. onLoginSuccess runs on the promise's
     * thread, not posted to the UI thread. Any exception in that step goes to onLoginException
     * instead.
     */
    private fun onSuccessfullyLoggedIn(
        activity: AppCompatActivity,
        userName: String,
        baseUrl: String,
        password: String,
        onLoginException: () -> Unit,
        onLoginSuccess: () -> Unit,
        onLoginModelFail: (Response) -> Unit,
    ) {
        // headerCookies must already have been written by the login replies. An empty value still
        // sends an empty Cookie header.
        val headerCookie = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getString(
            "headerCookies", ""
        )
        UtilsClass().doPromise(
            activityFragment = activity,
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
                    val globalUser = activity.applicationContext as GlobalVariableClass
                    // Activities whose class name contains MainActivity or RequestDetails only
                    // call jiraVersionChecker and leave userAuthentication unchanged.
                    if (activity.localClassName.contains("MainActivity") || activity.localClassName.contains("RequestDetails")) {
                        globalUser.jiraVersionChecker()
                    } else {
                        // userAuthentication is a header name and value pair, used as a map entry
                        // by every authenticated call in this class.
                        globalUser.userAuthentication = "Cookie" to headerCookie
                        if (baseUrl.contains("atlassian.net")) {
                            globalUser.isCloud = true
                            // Cloud hosts replace the cookie with Basic credentials built from
                            // userName and password. toByteArray uses UTF-8 here, whereas
                            // authentication() defaults to ISO-8859-1.
                            globalUser.userAuthentication = "Authorization" to "Basic ${
                                Base64.encodeToString(
                                    "$userName:$password".toByteArray(),
                                    Base64.NO_WRAP
                                )
                            }"
                        }
                    }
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

    public fun getNFeedFieldsData(
        activity: AppCompatActivity,
        fileName: String = "ScreenFields",
        baseUrl: String,
        headers: Map<String, String>,
        dataBodyString: String,
        onSuccess: (JSONObject) -> Unit,
        onFail: (Response) -> Unit = {}
    ) {
        // Posts dataBodyString with the caller's headers and hands the parsed JSONObject to
        // onSuccess. responseType keeps its "obj" default, so the cast holds for any parsed reply.
        UtilsClass().doPromise(
            activityFragment = activity, fileName = fileName, url = baseUrl, method = "POST", dataBodyString = dataBodyString,
            headers = headers
        )
            .success {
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
        // The cloud variant fetches the same data with a GET and no body.
        UtilsClass().doPromise(
            activityFragment = activity, fileName = fileName, url = baseUrl, method = "GET",
            headers = headers
        )
            .success {
                onSuccess.invoke(it as JSONObject)
            }
            .fail { onFail.invoke(it) }
    }

    /**
     * Collects the current values of the fields named in directParent into one JSONObject, keyed
     * by field id. Each value is a one-element JSONArray: the plain value for text, date and radio
     * fields, or the text of {"inputValues":[id]} for pickers and selects. For example, a
     * SingleSelectField f1 with id 7 gives f1: ["{\"inputValues\":[\"7\"]}"]. A null or empty
     * directParent returns an empty object.
     */
    public fun getNFeedFormData(directParent: JSONArray?, fieldsArray: ArrayList<Any>?): JSONObject {

        val formWorkingData = JSONObject()
        if (directParent != null && directParent.length() > 0) {
            for (x in 0 until directParent.length()) {
                // fieldsArray must be non-null whenever directParent has entries. A field matching
                // two parent entries is put twice with the same value.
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
                            // The checkbox ids are copied into a new list, and that list is put as
                            // the single element of the array.
                            for (i in 0 until (fieldsArray[y] as CheckBoxesField).selectedID.size) {
                                temp.add((fieldsArray[y] as CheckBoxesField).selectedID[i])
                            }
                            formWorkingData.put((fieldsArray[y] as CheckBoxesField).fieldId!!, JSONArray().put(temp))
                        }
                    } else if (fieldsArray[y] is RadioSelectField) {
                        if ((fieldsArray[y] as RadioSelectField).fieldId == directParent.getString(x)) {
                            // The radio selection is an Int, sent as its decimal text.
                            formWorkingData.put(
                                (fieldsArray[y] as RadioSelectField).fieldId!!,
                                JSONArray().put("${(fieldsArray[y] as RadioSelectField).selectedID}")
                            )
                        }
                    } else if (fieldsArray[y] is ReadOnlyTextField) {
                        // A read-only field is included only when it has at least one selection,
                        // and only the first selected id is sent.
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


    fun getRequestsTypesForKbArticles(
        activity: FragmentActivity?,
        baseUrl: String,
        searchQuery: String,
        serviceDeskID: Int,
        fileName: String,
        resultLimit: Int = 20,
        globalUser: GlobalVariableClass
    ): Promise<JSONObject, Exception> {

        // Searches request types matching searchQuery, for up to resultLimit results. It calls
        // Fuel directly and returns a promise that requestTypesResponseHandler settles.
        val deferred: Deferred<JSONObject, Exception> = deferred()

        // A serviceDeskID of 0 drops the serviceDeskId filter, so every service desk is searched.
        val url: String =
            if (serviceDeskID != 0) {
                "$baseUrl/rest/servicedesk/search/1/search/request-type?query=$searchQuery&resultLimit=$resultLimit&serviceDeskId=$serviceDeskID"
            } else {
                "$baseUrl/rest/servicedesk/search/1/search/request-type?query=$searchQuery&resultLimit=$resultLimit"
            }

        url.httpGet()
            .header(globalUser.userAuthentication)
            .responseJson(requestTypesResponseHandler(deferred, activity, url, fileName, this))

        return deferred.promise
    }

    fun getKbSearchResult(
        activity: FragmentActivity?,
        baseUrl: String,
        searchQuery: String,
        fileName: String,
        resultsPerPage: Int = 20,
        pageNumber: Int = 1,
        projectId: String = "",
        globalUser: GlobalVariableClass
    ): Promise<JSONObject, Exception> {

        val deferred: Deferred<JSONObject, Exception> = deferred()

        // A non-empty projectId searches that project with paging. Otherwise cloud sites use the
        // knowledge-base article search, which sends only the query, and server sites use the
        // shared search with paging.
        val url: String =
            if (projectId.isNotEmpty()) {
                "$baseUrl/rest/servicedesk/knowledgebase/latest/articles/search?project=$projectId&resultsPerPage=$resultsPerPage&pageNumber=$pageNumber&query=$searchQuery"
            } else if (globalUser.isCloud) {
                "$baseUrl/rest/servicedeskapi/knowledgebase/article?query=$searchQuery"
            } else {
                "$baseUrl/rest/servicedesk/knowledgebase/latest/articles/shared/search?resultsPerPage=$resultsPerPage&pageNumber=$pageNumber&query=$searchQuery"
            }

        url.httpGet()
            .header(globalUser.userAuthentication, "X-ExperimentalApi" to "opt-in")
            .responseJson(kbSearchResponseHandler(deferred, activity, url, fileName, this))

        return deferred.promise
    }

    fun getKbArticles(
        activity: FragmentActivity?,
        baseUrl: String,
        searchQuery: String,
        serviceDeskID: Int,
        fileName: String,
        resultLimit: Int = 20,
        pageNumber: Int = 1,
        projectId: String = "",
        globalUser: GlobalVariableClass,
        onSuccess: (JSONObject, JSONObject) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Kovenant's all runs both searches together. It succeeds once both have succeeded, and
        // fails as soon as either one fails. resultLimit also serves as the article page size.
        all(
            getRequestsTypesForKbArticles(activity, baseUrl, searchQuery, serviceDeskID, fileName, resultLimit, globalUser),
            getKbSearchResult(activity, baseUrl, searchQuery, fileName, resultLimit, pageNumber, projectId, globalUser)
        )
        .success(kbArticlesSuccessHandler(onSuccess))
        .fail(kbArticlesFailHandler(onFailure))
    }

    fun buildKbArticlesAdapter(
        activity: FragmentActivity,
        requestsTypesForKbArticles: JSONObject?,
        kbArticlesObj: JSONObject?,
        userInfoModel: UserInfoModel,
        arrayItems: ArrayList<Any> = arrayListOf(),
        isLoadMore: Boolean = false
    ): ArrayList<Any> {

        // Builds the mixed list for the knowledge-base screen: a "send request about" header, the
        // matching request types, an "articles" header, then the articles. When isLoadMore is
        // true, the request types and both headers are skipped, so a next page only appends
        // articles. The list passed in as arrayItems is added to and returned.
        if (!isLoadMore) requestsTypesForKbArticles?.let { list ->
            arrayItems += RequestGroupModel(activity.getString(R.string.sendRequestAbout), "", "#EFEFEF")
            list.optJSONArray("requestTypes")?.let { rqTypes ->
                repeat(rqTypes.length()) { i ->
                    val o = rqTypes.getJSONObject(i)
                    // The arguments are the type id, portal name, description, icon path from
                    // getRequestTypeImage, issue type, 0, and the raw JSON object.
                    arrayItems += RequestListModel(
                        o.optInt("id"),
                        o.optString("portalName"),
                        o.optString("description"),
                        getRequestTypeImage(activity, o, userInfoModel),
                        o.optInt("issueType"),
                        0,
                        o
                    )
                }
            }
        }

        kbArticlesObj?.let { list ->
            if (!isLoadMore) arrayItems += RequestGroupModel(activity.getString(R.string.articles), "", "#EFEFEF")
            // Cloud articles come from "values" and take their id from source.pageId and their
            // link from content.iframeSrc. A missing source or content object throws at the !!.
            // Server articles come from "results" and take their link from getKBArticlesURL.
            if (userInfoModel.isCloud!!) {
                list.optJSONArray("values")?.run {
                    repeat(this.length()) { i ->
                        val item = this.getJSONObject(i)
                        val source = item.optJSONObject("source")
                        arrayItems += KnowledgeBaseArticlesModels(
                            source!!.optInt("pageId"),
                            item.optString("title").replace("&amp;", "&"),
                            item.optString("excerpt"),
                            item.optString("bodyTextHighlights"),
                            item.optJSONObject("content")!!.optString("iframeSrc")
                        )
                    }
                }
            } else {
                list.optJSONArray("results")?.let {
                    repeat(it.length()) { i ->
                        val o = it.getJSONObject(i)
                        arrayItems += KnowledgeBaseArticlesModels(
                            o.optInt("id"),
                            o.optString("title").replace("&amp;", "&"),
                            o.optString("portalName"),
                            o.optString("bodyTextHighlights"),
                            getKBArticlesURL(o, userInfoModel)
                        )
                    }
                }
            }
        }
        return arrayItems
    }

    /**
     * Builds an article link. Cloud items use "confluencePageUrl", falling back to "url", then to
     * appLinkUrl plus url. Server items always join appLinkUrl and url, each "" when missing.
     */
    private fun getKBArticlesURL(kbArticlesItems: JSONObject, userInfoModel: UserInfoModel): String {
        if (userInfoModel.isCloud!!) {
            return kbArticlesItems.optString(
                "confluencePageUrl",
                kbArticlesItems.optString(
                    "url",
                    kbArticlesItems.optString("appLinkUrl") + kbArticlesItems.optString("url")
                )
            )
        } else {
            return kbArticlesItems.optString("appLinkUrl") + kbArticlesItems.optString("url")
        }
    }

    fun getDetailsData(
        activity: FragmentActivity,
        globalUser: GlobalVariableClass?,
        portalId: String?,
        issueId: String?,
        onDetailsSuccess: (JSONObject, JSONArray, JSONObject, JSONObject) -> Unit,
        onDetailsFail: (Response) -> Unit
    ) {
        // Every nullable argument is dereferenced with !!. The three handler objects wrap the
        // callbacks for getDetails' success, insight-failure and failure paths.
        getDetails(
            activity, globalUser!!, portalId!!, issueId!!,
            detailsSuccessHandler(activity, globalUser, issueId, onDetailsSuccess),
            detailsDataHandler(onDetailsSuccess),
            detailsFailHandler(onDetailsFail)
        )
    }

    fun loadPicassoImage(
        activity: FragmentActivity?,
        imageURL: String,
        placeholderIcon: Int,
        errorMessage: String,
        imageContainer: ImageView?,
        picasso: Picasso?,
        globalUser: GlobalVariableClass?,
        onFailure: (Exception) -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        // With a null picasso nothing is loaded, because the safe calls stop at the first step.
        // The placeholder icon is shown both while loading and on error. The callback object gets
        // everything it needs to report a failure or notify success.
        picasso?.load(imageURL)
            ?.fit()
            ?.centerCrop()
            ?.placeholder(placeholderIcon)
            ?.error(placeholderIcon)
            ?.into(imageContainer, loadPicassoImageCallback(
                activity, errorMessage, imageContainer, placeholderIcon,
                onFailure, imageURL, globalUser, this, onSuccess))
    }


    /**
     * Helpers that need no UtilsClass instance, called as UtilsClass.name.
     */
    companion object {

        fun getScreenWidthFragment(context: Context): Int {
            // The context must be an AppCompatActivity, or the cast throws. The result is the
            // default display's width in pixels.
            val displaymetrics = DisplayMetrics()
            (context as AppCompatActivity).windowManager
                .defaultDisplay.getMetrics(displaymetrics)
            return displaymetrics.widthPixels
        }

        fun applySearchField(
            searchView: SearchAnimationToolbar,
            searchHint: String,
            onTextChanged: (String) -> Unit,
            onCollapse: () -> Unit = {},
            onClear: (() -> Unit)? = null
        ) {

            val handler: Handler = Handler(Looper.getMainLooper())
            // Sets up the search toolbar with a typing pause: each change is handed to
            // searchQueryChangedListener together with the shared refs, the handler and the task.
            // The search field is opened 100 ms after being shown.
            val delayMillis: Long = 1000

            // Ref boxes give the Runnable and the listener one shared, mutable timestamp and text.
            val inputTimeStamp = Ref.LongRef()
            val inputMessage = Ref.ObjectRef<String>()
            inputMessage.element = ""

            // Passes the text on only once typing has paused
            val task = Runnable {
                // The task forwards the text only if more than 500 ms have passed since
                // inputTimeStamp (1000 − 500). For example, with a stamp at t=0, a run at t=1000
                // forwards; after a new stamp at t=700, that same run skips, since 1000 is not
                // above 1200.
                val isTypingStop = System.currentTimeMillis() > (inputTimeStamp.element + delayMillis - 500)
                if (isTypingStop) {
                    onTextChanged(inputMessage.element)
                }
            }

            searchView.setSearchHint(searchHint)
            searchView.setVisibility(View.VISIBLE)

            // The search field is opened 100 ms after being made visible.
            Handler(Looper.getMainLooper()).postDelayed({ searchView.onSearchIconClick() }, 100)

            searchView.setOnSearchQueryChangedListener(
                searchQueryChangedListener(
                    searchView, onTextChanged, inputMessage, handler, task, inputTimeStamp,
                    onClear, delayMillis
                )
            )

            // The collapse listener on the toolbar's filter search item lets onCollapse run when
            // the search is closed.
            MenuItemCompat.setOnActionExpandListener(searchView.searchToolbar.menu.findItem(R.id.lib_search_toolbar_action_filter_search), actionExpandListener(searchView, onCollapse))
        }

        fun getImage(iconId: String, context: Context): String {
            // One specific app name selects the issue-type avatar; every other build uses the
            // request-type avatar. Both return a site-relative path in PNG format.
            return if (context.getString(omrecorder.R.string.app_name) != "Intelimedica") {
                "/servicedesk/customershim/secure/viewavatar?avatarType=SD_REQTYPE&avatarId=$iconId&format=png"
            } else {
                "/servicedesk/customershim/secure/viewavatar?avatarType=issuetype&avatarId=$iconId&format=png"
            }
        }

        fun authentication(userName: String = "", password: String = "", charset: Charset = StandardCharsets.ISO_8859_1): String {
            // Returns a Basic authorization value built from "user:password". The text is encoded
            // in ISO-8859-1 by default, and NO_WRAP keeps the Base64 on one line with no newline.
            val base64Credentials = Base64.encodeToString("$userName:$password".toByteArray(charset), Base64.NO_WRAP)
            return "Basic $base64Credentials"
        }


        fun errorHandler(
                context: Context,
                itemsCount: Int,
                apiCall: String,
                response: Response,
                emptyStateLayout: ProgressConstraintLayout?,
                globalUser: GlobalVariableClass?,
                restartAPI: () -> Unit) {
            // With nothing loaded, the error replaces the list through the empty-state layout, and
            // emptyStateLayout must then be non-null. With items already shown, a dialog is used
            // instead, so the list stays visible.
            if (itemsCount == 0) {
                // A status of -1 and any unlisted status both show the no-connection empty state.
                // 401 shows the authorization state.
                when (response.statusCode) {
                    -1 -> {
                        emptyStateLayout!!.showEmpty(
                                R.drawable.no_internet_connection,
                                context.getString(R.string.noConnectionTitle),
                                context.getString(R.string.unableToConnect))
                    }
                    401 -> {
                        emptyStateLayout!!.showEmpty(
                                R.drawable.no_result,
                                context.getString(R.string.authorizationTitle),
                                context.getString(R.string.authorizationMessage))
                    }
                    403 -> {
                        // A 403 shows nothing in the layout. Cloud sites get the sign-out dialog,
                        // while server sites log in again with the stored credentials and call
                        // restartAPI after a successful login. context must be an
                        // AppCompatActivity for both paths.
                        if (((context as AppCompatActivity).application as GlobalVariableClass).isCloud) {
                            UtilsClass.showUnauthorizedDialog(context)
                        } else {
                            UtilsClass().doLogin(context, "CommonFunctions - errorHandler", globalUser!!.baseUrl, globalUser.userName, globalUser.userPassword, { restartAPI() })
                        }
                    }
                    404 -> {
                        // A 404 shows the permission state only for "getRequests" and
                        // "getRequestLists"; any other apiCall leaves the screen as it was.
                        when (apiCall) {
                            "getRequests" -> {
                                emptyStateLayout!!.showEmpty(
                                        R.drawable.no_result,
                                        context.getString(R.string.permissionTitle),
                                        context.getString(R.string.customerRequestsError))
                            }
                            "getRequestLists" -> {
                                emptyStateLayout!!.showEmpty(
                                        R.drawable.no_result,
                                        context.getString(R.string.permissionTitle),
                                        context.getString(R.string.customerRequestsError))
                            }
                        }
                    }
                    else -> {
                        emptyStateLayout!!.showEmpty(
                                R.drawable.no_internet_connection,
                                context.getString(R.string.noConnectionTitle),
                                context.getString(R.string.unableToConnect))
                    }
                }
            } else {
                ///Show Error Dialog
                val errorDialog = MaterialDialog(context)
                errorDialog.cornerRadius(10f)
                errorDialog.title(R.string.alert)
                errorDialog.run {
                    // Statuses with no case here, such as 504 or 429, still show the dialog, with
                    // only the title and an OK button.
                    when (response.statusCode) {
                        in 500..503 -> {
                            errorDialog.message(R.string.Error_group_50)
                        }
                        403 -> {
                            errorDialog.message(R.string.Error_group_403)
                        }
                        401 -> {
                            errorDialog.message(R.string.Error_group_401)
                        }
                        400 -> {
                            // A 400 shows the server's own error text as worked out by
                            // getErrorData, with the generic server-error text as fallback.
                            errorDialog.message(text = UtilsClass.getErrorData(context, response, R.string.Error_group_50))
                        }
                        404 -> {
                            errorDialog.message(R.string.Error_group_404)
                        }
                        -1 -> {
                            errorDialog.message(R.string.Error_group_TimeOut)
                        }
                    }
                }
                errorDialog.positiveButton(R.string.ok)
                errorDialog.show()
            }
        }

        fun showUnauthorizedDialog(context: Context) {
            ///Show Error Dialog
            val errorDialog = MaterialDialog(context)
            errorDialog.cornerRadius(10f)
            errorDialog.title(R.string.authorizationTitle)
            errorDialog.message(R.string.authorizationMessage)
            // Sign out runs on a UtilsClass built from context, so context must be a
            // FragmentActivity.
            errorDialog.positiveButton(R.string.signout) { UtilsClass(context as FragmentActivity).signOut() }
            errorDialog.negativeButton(R.string.dismiss) { it.dismiss() }
            errorDialog.show()
        }

        fun getErrorData(context: Context?, response: Response?, errorKey: Int, exception:Exception? = null): String? {
            // Picks the text to show for a failed call. A null response gives "". An empty body
            // gives the exception's text or the errorKey string. Otherwise the body is parsed as
            // JSON, and non-JSON text throws. An "errors" array wins over "errorMessages", which
            // wins over "errorMessage". With a null context the resource lookups return null.
            var errorResponse = ""
            return if (response != null) {
                if (response.data.isEmpty().not()) {
                    if (JSONObject(response.data.toString(Charsets.UTF_8)).has("errors")) {
                        if (JSONObject(response.data.toString(Charsets.UTF_8)).optJSONArray("errors")!!.length() == 0) {
                            context?.getString(errorKey)
                        } else {
                            // Each error's "errorMessage" is followed by a newline. For example,
                            // errors [{"errorMessage":"A"},{"errorMessage":"B"}] give "A\nB\n". An
                            // entry without the key falls back to the errorKey string.
                            for (i in 0 until JSONObject(response.data.toString(Charsets.UTF_8)).optJSONArray("errors")!!.length()) {
                                errorResponse += JSONObject(response.data.toString(Charsets.UTF_8)).optJSONArray("errors")!!.optJSONObject(i).optString("errorMessage", context?.getString(errorKey)!!) + "\n"
                            }
                            errorResponse
                        }
                    } else if (JSONObject(response.data.toString(Charsets.UTF_8)).has("errorMessages")) {
                        // "errorMessages" is read as a string, so an array value comes back as its
                        // JSON text.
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
                    // Writes one of three log shapes. An error reply (isError) dumps the URL, post
                    // data, status and body. Otherwise an exception logs its message, with the
                    // request context when url is non-empty. Otherwise a short success record is
                    // written.
                    val log = LogFileClass(context)
                    if (isError) {
                        log.error("======> Response Error $url")
                        log.error("======> File Name $fileName")
                        if (postData != null) {
                            log.error("===> Post Data <===")
                            // postData of a create call is logged pretty-printed. It must be an
                            // ArrayList. Any other type throws ClassCastException, which is caught and
                            // logged as an exception. Each element must parse as JSON; the first one
                            // that does not stops the loop.
                            if (fileName.contains("create")) log.apply {
                                // If postData is an empty ArrayList, its string form is parsed
                                // instead, and the pretty JSON is logged at info level.
                                try {
                                    if ((postData as java.util.ArrayList<*>).isNotEmpty())
                                        for (i in postData.indices) {
                                            val prettyJson: String = GsonBuilder().setPrettyPrinting().create().toJson(
                                                JsonParser.parseString(postData[i].toString())
                                            )
                                            this.error(prettyJson)
                                        }
                                    else {
                                        val prettyJson = GsonBuilder().setPrettyPrinting().create().toJson(
                                            JsonParser.parseString(postData.toString())
                                        )

                                        this.info(" $prettyJson ")
                                    }
                                } catch (ex: java.lang.Exception) {
                                    this.exception(ex)
                                }
                            } else
                                log.error(postData.toString())
                            log.error("===> Post Data <===")
                        }
                        // A null response logs "Status : null", and the body section below then
                        // reads "response is null".
                        log.error("Status : ${response?.statusCode}")
                        if (response?.responseMessage != "")
                            log.error("Error Received : ${response?.responseMessage}")
                        log.error("Full Response : $response")
                        log.apply {
                            this.error("==========Response==========")
                            when {
                                // A JSON body is pretty-printed with an indent of 3 after
                                // GenericValidator.isJson accepts it. Any other body is logged as
                                // plain text.
                                response != null && response.data.toString(Charsets.UTF_8) != "" -> {
                                    val responseData = response.data.toString(kotlin.text.Charsets.UTF_8)
                                    if (GenericValidator.isJson(responseData)) {
                                        this.info(" " + JSONObject(responseData).toString(3) + " ")
                                    } else {
                                        this.info(" " + response.data.toString(kotlin.text.Charsets.UTF_8) + " ")
                                    }
                                }
                                response != null -> {
                                    this.info(" " + response.toString() + " ")
                                }
                                else -> {
                                    this.info(" response is null ")
                                }
                            }
                            this.error("==========Response==========")
                        }
                        log.error("======> Response Error $url")
                    } else if (exception != null) {
                        // An empty url means the exception did not come from a request, so only
                        // its message is logged.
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
                        log.error("=====> exception message : " + exception.localizedMessage)
                        log.error("=====> exception stackTrace : " + exception.printStackTrace().toString())

                    } else {
                        // The success record holds the URL, the file name and the status, but
                        // never the body.
                        log.info("======> Response Success $url")
                        log.info("======> File Name $fileName")
                        log.info("Status : ${response?.statusCode}")
                        log.info("======> Response Success $url")
                    }
                }

                // True when the stored Jira version (major.minor.patch) is lower than or equal to the given one
                fun checkVersionIfLessThan(version: String, context: Context): Boolean {
                    // The stored version keeps only the part before the first "-": "9.4.1-x"
                    // becomes [9, 4, 1]. A missing value becomes 0.0.0. The result is true when
                    // the stored version is at or below the given one: stored 8.20.3 against
                    // "9.0.0" is true, against "8.20.3" true, against "8.20.2" false. Both
                    // versions need three numeric parts where they are compared.
                    val storedVersion = context.getSharedPreferences("myPreferences", Activity.MODE_PRIVATE)
                            .getString("jiraVersion", "0.0.0")!!
                            .split("-")[0].split(".")
                    val currentVersion = version.split(".")

                    return storedVersion[0].toInt() < currentVersion[0].toInt()
                            || storedVersion[0].toInt() == currentVersion[0].toInt() && storedVersion[1].toInt() < currentVersion[1].toInt()
                            || (storedVersion[0].toInt() != currentVersion[0].toInt() || storedVersion[1].toInt() <= currentVersion[1].toInt())
                            && (storedVersion[0].toInt() == currentVersion[0].toInt() && storedVersion[1].toInt() == currentVersion[1].toInt() && storedVersion[2].toInt() < currentVersion[2].toInt()
                            || (storedVersion[0].toInt() != currentVersion[0].toInt() || storedVersion[1].toInt() != currentVersion[1].toInt() || storedVersion[2].toInt() <= currentVersion[2].toInt())
                            && storedVersion[0].toInt() == currentVersion[0].toInt() && storedVersion[1].toInt() == currentVersion[1].toInt() && storedVersion[2].toInt() == currentVersion[2].toInt())
                }

        fun requestPermissions(activity: AppCompatActivity, listOfPermissions: Array<String>, onSuccess: () -> Unit = {}, onDenied: () -> Unit = {}) {
            // onGranted fires once the requested permissions are granted. onDenied fires for a
            // denial, but the denied permission's name is not passed on to the caller.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                    listOfPermissions,
                    object : PermissionsResultAction() {
                        override fun onGranted() {
                            onSuccess()
                        }

                        override fun onDenied(permission: String) {
                            onDenied.invoke()
                        }
                    })

        }

        fun showToolTip(context: Context, description: Spanned, anchorView: View, rootView: ViewGroup, tooltipAnimation: TooltipAnimation = TooltipAnimation(4, 600, false), autoAdjustable: Boolean = true, tooltip: Tooltip.Tip = Tooltip.Tip(100, -2, Color.parseColor("#5C77C5"), 10)) {
            // The tooltip layout is inflated without a parent. The description is set as spannable
            // text so its spans are kept, and the tip is anchored to anchorView inside rootView
            // with the given animation and shape.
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

        fun handleFileProvider(context: Context, filePath: String, dataAndType: String = "image/*", intentActions: String = Intent.ACTION_VIEW, intentFlag: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION, providerAuthority: String = "com.infosysta.mobile.mfjsdp.singleServicePoint.provider") {
            // Opens a file through a FileProvider content URI. The default is to view it as an
            // image with read access granted. Any exception, including a failed start when no app
            // can handle the intent, is logged and not thrown.
            try {
                val file = File(filePath)
                val intent = Intent(intentActions)
                // Assigning flags replaces every flag with intentFlag, so the read grant is the
                // only flag set before the branch below.
                intent.flags = intentFlag
                intent.setDataAndType(FileProvider.getUriForFile(context, providerAuthority, file), dataAndType)
                if (intent.resolveActivity(context.packageManager) != null) {
                    // On API 25 and older, NEW_TASK is added and the context starts the activity
                    // itself. Newer versions go through ActivityCompat.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent, null)
                    } else
                        ActivityCompat.startActivity(context, intent, null)
                } else {
                    ActivityCompat.startActivity(context, intent, null)
                }
            } catch (exception: Exception) {
                writeLogs(context, "", "handleFileProvider", exception = exception)
                LogFileClass(context).run {
                    error("======> handleFileProvider Exception")
                    exception(exception)
                    error("======> handleFileProvider Exception")
                }
            }
        }

        fun handleShareFileProvider(context: Context, filePath: String, intentChooserTitle: String, dataAndType: String = "image/*", intentActions: String = Intent.ACTION_SEND, providerAuthority: String = "com.infosysta.mobile.mfjsdp.singleServicePoint.provider") {
            // Shares a file through a FileProvider URI with NEW_TASK. API 25 and older send it
            // directly, while newer versions wrap it in a titled chooser. This method has no try,
            // so a bad path or authority throws to the caller.
            val intent = Intent(intentActions)
            val fileUri = FileProvider.getUriForFile(context, providerAuthority, File(filePath))
            intent.type = dataAndType
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                context.startActivity(intent, null)
            } else {
                ActivityCompat.startActivity(context, Intent.createChooser(intent, intentChooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
            }
        }
        fun loseFocus(fields: ArrayList<Any>?) {
            // Only MultilineTextField entries lose focus, and fields must not be null.
            for (field in 0 until fields!!.size) {
                if (fields[field] is MultilineTextField) {
                    (fields[field] as MultilineTextField).clearFocus()
                }
            }
        }


        fun getHeaders(userInfoModel: UserInfoModel, cookieString:String, atlToken:String): Map<String, String> {
            // Server users without stored cookies send the session cookie along with default authentication
            if (!userInfoModel.isCloud!! && userInfoModel.userCookies!!.isEmpty()) {
                // Otherwise only the authentication from getAuthentication(atlToken) is sent. On
                // server sites userCookies must not be null.
                return mapOf(userInfoModel.getAuthentication(), "Cookie" to cookieString)
            }
            return mapOf(userInfoModel.getAuthentication(atlToken))
        }

        fun resetField(
                activity: AppCompatActivity?,
                fieldsArray: ArrayList<Any>?,
                fieldsDataArray: ArrayList<Any>?,
                attachmentDataTempIds: ArrayList<String>?,
                attachmentsField: AttachmentsField?
        ) {
            // Hides the keyboard, then resets every field in fieldsArray by type, clears the
            // temporary attachment ids and empties the attachments field. Some fields are kept: a
            // SingleSelectField with id "priority", and a SingleUserPickerField whose fieldType is
            // set.
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            if (fieldsArray != null) {
                for ((index, item) in fieldsArray.withIndex()){
                    when (item) {
                        is MultilineTextField -> {
                            item.resetField()
                            item.loseFocus()
                        }
                        is SingleSelectField -> when (item.fieldId != "priority") {
                            true -> item.resetField()
                            else -> {}
                        }
                        is DateTimeField -> item.resetField()
                        is SingleUserPickerField -> when (item.fieldType!!.isEmpty()) {
                            true -> item.resetField()
                            else -> {}
                        }
                        is MultiUserPickerField -> item.resetField()
                        is LabelField -> item.resetField()
                        is MultiSelectField -> item.resetField()
                        is RadioSelectField -> item.resetField()
                        is CheckBoxesField -> item.resetField()
                        is CascadingSelectField -> item.resetField()
                        else -> {
                            // Items of any other type look up the entry at the same index in
                            // fieldsDataArray and apply the same rules to it. fieldsDataArray must
                            // therefore be non-null, and as long as fieldsArray, whenever such an
                            // item is present and the list is non-empty.
                            when(fieldsDataArray!!.isNotEmpty() && fieldsDataArray[index] is MultilineTextField){
                                true -> {
                                    (fieldsDataArray[index] as MultilineTextField).resetField()
                                    (fieldsDataArray[index] as MultilineTextField).loseFocus()
                                }else ->
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is SingleSelectField){
                                    when((fieldsDataArray[index] as SingleSelectField).fieldId != "priority"){
                                    true ->{
                                        (fieldsDataArray[index] as SingleSelectField).resetField()
                                    }
                                    else -> {}
                                    }
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is DateTimeField) {
                                    (fieldsDataArray[index] as DateTimeField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is SingleUserPickerField) {
                                    when ((fieldsDataArray[index] as SingleUserPickerField).fieldType!!.isEmpty()) {
                                        true -> {
                                            (fieldsDataArray[index] as SingleUserPickerField).resetField()
                                        }
                                        else -> {}
                                    }
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is MultiUserPickerField) {
                                    (fieldsDataArray[index] as MultiUserPickerField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is LabelField) {
                                    (fieldsDataArray[index] as LabelField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is MultiSelectField) {
                                    (fieldsDataArray[index] as MultiSelectField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is RadioSelectField) {
                                    (fieldsDataArray[index] as RadioSelectField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is CheckBoxesField) {
                                    (fieldsDataArray[index] as CheckBoxesField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is CascadingSelectField) {
                                    (fieldsDataArray[index] as CascadingSelectField).resetField()
                                }
                            }
                        }
                    }
                }
            }
            // The attachment ids and attachments are cleared even when fieldsArray is null.
            attachmentDataTempIds?.clear()
            attachmentsField?.clearAttachments()
        }

        fun checkLicenceErrorChecker(it: String, activity: AppCompatActivity) {
            // Turns checkLicence's failure reasons into dialogs. "noLicense" shows the same
            // expired-licence texts as "licenseExpired". "error" and any unknown reason show the
            // add-on-not-installed texts. Each dialog only offers OK.
            when (it) {
                "licenseExpired" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.expiredLicenseTitle)
                    doneDialog.message(R.string.expiredLicense)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                "noLicense" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.expiredLicenseTitle)
                    doneDialog.message(R.string.expiredLicense)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                "error" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.addOnIsNotInstalledTitle)
                    doneDialog.message(R.string.addOnIsNotInstalled)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                "no-internet" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.noConnectionTitle)
                    doneDialog.message(R.string.unableToConnect)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                else -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.addOnIsNotInstalledTitle)
                    doneDialog.message(R.string.addOnIsNotInstalled)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
            }
        }

        fun getMediaFolderSize(context: Context): String {
            // The folder is named after the app and sits at the root of external storage. It is
            // created if missing, and the result of mkdir is not checked. Only its Media subfolder
            // is measured, and a missing Media folder counts as 0.
            val myDirectory = File(Environment.getExternalStorageDirectory().toString() + "/" + context.getString(omrecorder.R.string.app_name))
            if (!myDirectory.exists()) {
                myDirectory.mkdir()
            }
            val size = getFileFolderSize(File(myDirectory.absolutePath + "/Media"), context)
            return fullSize(size)
        }

        fun fullSize(bytes: Long): String {

            // Uses 1024-based units and at most two decimals. For example, 512 bytes gives "0.5
            // KB", 1536 gives "1.5 KB", 5242880 gives "5 MB", and 0 gives "0 KB". Sizes under 1 KB
            // are still shown in KB.
            var convertToBytes = bytes.toDouble()
            var sizeFormatted: String? = null

            if (convertToBytes / 1024 / 1024 / 1024 < 1) {
                if (convertToBytes / 1024 / 1024 < 1) {
                    convertToBytes /= 1024
                    sizeFormatted = " KB"

                } else {
                    convertToBytes /= 1024
                    convertToBytes /= 1024
                    sizeFormatted = " MB"

                }
            } else {
                convertToBytes = bytes.toDouble() / 1024 / 1024 / 1024
                sizeFormatted = " GB"

            }

            // The "##.##" pattern drops trailing zeros, so 2.50 prints as "2.5".
            val formatter = DecimalFormat("##.##")
            return formatter.format(convertToBytes) + sizeFormatted
        }

        private fun getFileFolderSize(dir: File, context: Context): Long {
            // Adds up file lengths recursively. Any exception, including a listFiles result that
            // is null, makes the whole subtree count as 0, and it is logged.
            var size: Long = 0
            try {
                when(dir.exists()){
                    true ->{
                        if (dir.isDirectory) {
                            for (file in dir.listFiles()!!) {
                                if (file.isFile)
                                    size += file.length()
                                else
                                    size += getFileFolderSize(file, context)
                            }
                        } else if (dir.isFile)
                            size += dir.length()
                    }
                    else -> {}
                }
            }catch (ex:Exception){
                writeLogs(context, "", "getFileFolderSize",null, false, null, ex)
                val lfc = LogFileClass(context)
                lfc.error("======> "+"getFileFolderSize Exception")
                lfc.exception(ex)
                lfc.error("======> "+"getFileFolderSize Exception")
                return 0
            }
            return size
        }

        fun cacheSize(context: Context?): String {
            // Measures the app's cache directory the same way: files directly inside it are added,
            // and subfolders go through getFileFolderSize. context must not be null.
            var total: Long = 0
            if (context!!.cacheDir.exists()) {
                if (context.cacheDir.isDirectory) {
                    for (file in context.cacheDir.listFiles()!!) {
                        if (file.isFile)
                            total += file.length()
                        else
                            total += getFileFolderSize(file, context)
                    }
                } else if (context.cacheDir.isFile)
                    total += context.cacheDir.length()
            }
            return fullSize(total)
        }

        fun fragmentTransactions(
            fragmentActivity: FragmentActivity? = null,
            fragment:Fragment,
            activity:AppCompatActivity? = null,
            frameLayoutID:Int = R.id.fl_mainFragmentView,
            enterAnimation:Int = R.anim.enter_right_to_left,
            exitAnimation:Int = R.anim.exit_right_to_left,
            popEnterAnimation:Int = R.anim.enter_left_to_right,
            popExitAnimation:Int = R.anim.exit_left_to_right,
        ){
            // With a fragmentActivity, the fragment is added with the four custom animations and
            // an open transition, under an unnamed back-stack entry. Otherwise the activity is
            // used with no animations and the entry "fragmentA". Both add rather than replace, so
            // the previous fragment stays underneath.
            when {
                fragmentActivity!= null -> {
                    val fragmentManager = fragmentActivity.supportFragmentManager
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(enterAnimation,exitAnimation,popEnterAnimation,popExitAnimation)
                        .add(frameLayoutID,fragment)
                        .addToBackStack(null)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit()
                }
                else -> {
                    val fragmentManager = activity!!.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.add(frameLayoutID,fragment)
                    fragmentTransaction.addToBackStack("fragmentA")
                    fragmentTransaction.commit()
                }
            }
        }

        fun logoutUser(activity:FragmentActivity?, userInfoModel:UserInfoModel? = null) {
            // Signs out: clears the login and licence flags, unregisters push when a model is
            // given, opens the redirection screen, removes all WebView cookies and finishes the
            // activity. checkLicenseTimer is reset to 0, so the next checkLicence goes to the
            // server.
            val pref = activity!!.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putBoolean("isLoggedUser", false)
            editor.putBoolean("isValidAddOn", false)
            editor.putInt("unReadMessages", 0)
            editor.putInt("notificationID", 0)
            editor?.putLong("checkLicenseTimer", 0)
            editor.apply()

            val gvc = activity.application as GlobalVariableClass
            if (userInfoModel != null) {
                // terminateUser true means a successful unregister also sends an ActivityBase to
                // onUserNotFound. The request only goes out while the device is marked as
                // registered.
                UtilsClass(activity).unRegisterFromPushNotification(true, userInfoModel)
            }
            val intent = Intent(activity, HandleRedirectionActivity::class.java)
            activity.startActivity(intent)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            // The global user is cleared 100 ms later, after finish() below has already been
            // called on the activity.
            Handler(Looper.getMainLooper()).postDelayed({
                gvc.clearGlobalUser()
            }, 100)
            activity.finish()
        }


        /* builds the web request parameters and the request properties for the service desk portal  */
        fun constructWebData(fieldsArray: ArrayList<Any>?, atlToken: String, projectId: Int, globalUser: GlobalVariableClass?, requestTypeId: Int): ArrayList<Pair<String, Any>>
        {
            // The three fixed parameters come first. A null fieldsArray returns only these, though
            // globalUser must still be non-null.
            var webParamsArray = ArrayList<Pair<String, Any>>()
            webParamsArray.add(Pair("atl_token", atlToken))
            webParamsArray.add(Pair("projectId", projectId))
            webParamsArray.add(Pair("pid", projectId))
            var bundleFieldsArray = ArrayList<Pair<String, String>>()

            if (fieldsArray == null)
            {
                globalUser!!
                return webParamsArray
            }

            // Three accumulators collect cloud-only JSON fragments. nFeedProperties comes from
            // read-only fields and nFeed selects, dynamicFields from cloudDynamicForms fields, and
            // bundledFields from bundle groups. Each non-empty accumulator becomes one more
            // "requestProperties" pair at the end. A fragment after the first starts with a comma.
            var nFeedProperties = ""
            var dynamicFields = ""
            var bundledFields = ""

            for (i in 0 until fieldsArray.count())
            {
                if (fieldsArray[i] is ReadOnlyTextField)
                {
                    var field = fieldsArray[i] as ReadOnlyTextField

                    if (field.selectedIds.size == 0)
                    {
                        continue
                    }

                    // On cloud sites each selected id becomes one property entry, with quotes in
                    // the value escaped and newlines turned into spaces. On server sites each id
                    // is sent as its own fieldId pair.
                    if (globalUser!!.isCloud)
                    {
                        for (j in 0 until field.selectedIds.size)
                        {
                            nFeedProperties += if (nFeedProperties.isEmpty()) "{\"com.elements.connect.jira.cloud.issue.property\":\"{\\\"schemaVersion\\\":\\\"1.0\\\",\\\"connectPropertyValues\\\":[{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName.toString()}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${(field.selectedIds[j].toString()).replace("\"", "\\\"").replace("\n", " ")}\\\"]}" else ",{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName.toString()}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${(field.selectedIds[j].toString()).replace("\"", "\\\"").replace("\n", " ")}\\\"]}"
                        }
                    }
                    else
                    {
                        for (j in 0 until field.selectedIds.size)
                        {
                            var key = "${field.fieldId}"
                            var value = "${field.selectedIds[j]}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }

                }

                else if (fieldsArray[i] is MultilineTextField)
                {
                    var field = fieldsArray[i] as MultilineTextField

                    // Empty text fields are skipped completely.
                    if (field.value.isEmpty())
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        // The kind is chosen in this order. A value containing "http" is sent as
                        // url, even for a textarea. Next, dynamicFieldName "textarea" gives
                        // textarea, type "number" gives float, and anything else gives textfield.
                        if (field.value.indexOf("http") != -1)
                        {
                            dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"url\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"url\\\"}"
                        }
                        else if (field.dynamicFieldName == "textarea")
                        {
                            dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textarea\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textarea\\\"}"
                        }
                        else
                        {
                            dynamicFields += if (field.type == "number")
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"float\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"float\\\"}"
                            }
                            else
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textfield\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.value}\\\",\\\"fieldKind\\\":\\\"textfield\\\"}"
                            }
                        }
                    }
                    else
                    {
                        if (globalUser!!.isCloud)
                        {
                            // On cloud sites, "description" in any letter case is wrapped as a
                            // one-paragraph document JSON holding the raw text. Every other id is
                            // sent as plain text.
                            when (field.fieldId.lowercase(Locale.ROOT))
                            {
                                "description" ->
                                {
                                    var key = "${field.fieldId}"
                                    var value = "{\"version\":1,\"type\":\"doc\",\"content\":[{\"type\":\"paragraph\",\"content\":[{\"type\":\"text\",\"text\":\"${field.value}\"}]}]}"
                                    var pair = Pair(key, value)
                                    webParamsArray.add(pair)
                                }
                                else ->
                                {
                                    var key = "${field.fieldId}"
                                    var value = "${field.value}"
                                    var pair = Pair(key, value)
                                    webParamsArray.add(pair)
                                }
                            }
                        }
                        else
                        {
                            var key = "${field.fieldId}"
                            var value = "${field.value}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is SingleSelectField)
                {
                    var field = fieldsArray[i] as SingleSelectField

                    // Single selects with no selection are skipped. On cloud sites, dynamic forms
                    // send the selected display value with kind "priority" or "select", and nFeed
                    // selects go into the nFeed properties. Every other single select sends its
                    // selected id under the field id.
                    if (field.selectedID.isEmpty())
                    {
                        continue
                    }

                    if (globalUser!!.isCloud)
                    {
                        if (field.fieldType == "cloudDynamicForms")
                        {
                            dynamicFields += if (field.fieldId == "priority")
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"priority\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"priority\\\"}"
                            }
                            else
                            {
                                if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"select\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"select\\\"}"
                            }
                        }
                        else
                        {
                            if (field.fieldType == "nFeed")
                            {
                                nFeedProperties += if (nFeedProperties.isEmpty()) "{\"com.elements.connect.jira.cloud.issue.property\":\"{\\\"schemaVersion\\\":\\\"1.0\\\",\\\"connectPropertyValues\\\":[{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${field.selectedID}\\\"]}" else ",{\\\"itemId\\\":\\\"${field.fieldId}\\\",\\\"name\\\":\\\"${field.fieldName}\\\",\\\"mirrorFieldId\\\":\\\"${field.fieldMirror}\\\",\\\"values\\\":[\\\"${field.selectedID}\\\"]}"
                            }
                            else
                            {
                                var key = field.fieldId!!
                                var value = "${field.selectedID}"
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                    }
                    else
                    {
                        var key = field.fieldId!!
                        var value = "${field.selectedID}"
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                }

                else if (fieldsArray[i] is MultiLevelSelectFields)
                {
                    var field = fieldsArray[i] as MultiLevelSelectFields

                    // selectedId may be a String or an ArrayList. An empty one is skipped, a list
                    // sends one pair per entry under the same key, and any other type sends
                    // nothing.
                    if (field.selectedId is String)
                    {
                        var id = field.selectedId as String

                        if (id.isEmpty())
                        {
                            continue
                        }

                        var key = field.fieldId!!
                        var value = id
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                    else if (field.selectedId is ArrayList<*>)
                    {
                        var selectedIDs = field.selectedId as ArrayList<Any>

                        if (selectedIDs.isEmpty())
                        {
                            continue
                        }

                        for (j in 0 until selectedIDs.count())
                        {
                            var key = field.fieldId!!
                            var value = selectedIDs[j]
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is DateTimeField)
                {
                    var field = fieldsArray[i] as DateTimeField

                    // Date fields without a date are skipped. Date-only mode without a user
                    // language or format uses yyyy-MM-dd on API 24 and above, and a two-digit year
                    // (yy-MM-dd) below that. Values outside dynamic forms are lowercased, which
                    // affects month names in localized formats.
                    if (field.selectedDate == null)
                    {
                        continue
                    }

                    if (field.dateTime != "datetime")
                    {
                        //date Format
                        if (field.userLanguage == null || field.userLanguage!!.isEmpty() || field.dateFormat!!.isEmpty())
                        {
                            var isValidApi24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            var dateFormatter = if (isValidApi24) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                            dateFormatter.timeZone = TimeZone.getDefault()

                            if (field.fieldType == "cloudDynamicForms")
                            {
                                dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}"
                            }
                            else
                            {
                                var key = field.fieldId!!
                                var value = dateFormatter.format(field.selectedDate!!).lowercase(Locale.ROOT)
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                        else
                        {
                            var userLanguage = field.userLanguage
                            var userDateFormat = field.dateFormat

                            // userLanguage must look like "en_US", split at the underscore into
                            // Locale("en", "US"). A value without an underscore throws.
                            var dateFormatter = STRFTime(userDateFormat!!, Locale(userLanguage!!.split("_")[0], userLanguage!!.split("_")[1]))
                            dateFormatter.timeZone = TimeZone.getDefault()

                            if (field.fieldType == "cloudDynamicForms")
                            {
                                // Dynamic forms ignore the user's format and always send the fixed
                                // date pattern chosen by API level.
                                var isValidApi24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                var dateFormatter2 = if (isValidApi24) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yy-MM-dd", Locale.getDefault())
                                dateFormatter2.timeZone = TimeZone.getDefault()

                                dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter2.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter2.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datepicker\\\"}"
                            }
                            else
                            {
                                var key = field.fieldId!!
                                var value = dateFormatter.format(field.selectedDate!!).lowercase(Locale.ROOT)
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                    }
                    else
                    {
                        //datetime Format
                        if (field.dateTimeFormat!!.isEmpty())
                        {
                            // A datetime field with an empty dateTimeFormat is skipped in every
                            // case, even for dynamic forms, which do not use that format.
                            continue
                        }

                        if (field.fieldType == "cloudDynamicForms")
                        {
                            var isValidApi24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            // Both API branches use the same pattern, with milliseconds and a
                            // numeric zone offset in the device's time zone.
                            var dateFormatter = if (isValidApi24) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault()) else SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault())
                            dateFormatter.timeZone = TimeZone.getDefault()

                            dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datetime\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${dateFormatter.format(field.selectedDate!!)}\\\",\\\"fieldKind\\\":\\\"datetime\\\"}"
                        }
                        else
                        {
                            var userLanguage = field.userLanguage
                            var userDateFormat = field.dateTimeFormat

                            // Without a user language, the device's default locale formats the
                            // datetime with the field's own dateTimeFormat.
                            var dateFormatter = if (userLanguage != null && userLanguage.isNotEmpty()) STRFTime(userDateFormat!!, Locale(userLanguage.split("_")[0], userLanguage.split("_")[1])) else STRFTime(userDateFormat!!, Locale.getDefault())
                            dateFormatter.timeZone = TimeZone.getDefault()

                            var key = field.fieldId!!
                            var value = dateFormatter.format(field.selectedDate!!).lowercase(Locale.ROOT)
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is SingleUserPickerField)
                {
                    var field = fieldsArray[i] as SingleUserPickerField

                    // Single user pickers with no selection are skipped. Dynamic forms send the id
                    // with kind userpicker, and other forms send the id under the field id.
                    if (field.selectedID.isEmpty())
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedID}\\\",\\\"fieldKind\\\":\\\"userpicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedID}\\\",\\\"fieldKind\\\":\\\"userpicker\\\"}"
                    }
                    else
                    {
                        var key = field.fieldId!!
                        var value = "${field.selectedID}"
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                }

                else if (fieldsArray[i] is MultiUserPickerField)
                {
                    var field = fieldsArray[i] as MultiUserPickerField

                    // Dynamic forms send the ids as a quoted, comma-separated list. Otherwise each
                    // id becomes its own pair under the same key: ids a and b give fieldId=a and
                    // fieldId=b.
                    if (field.selectedID.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedID.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedID[j] + "\\\"" else ", \\\"" + field.selectedID[j] + "\\\""
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiuserpicker\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiuserpicker\\\"}"
                    }
                    else
                    {
                        for (j in 0 until field.selectedID.size)
                        {
                            var key = field.fieldId!!
                            var value = "${field.selectedID.get(j)}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is LabelField)
                {
                    var field = fieldsArray[i] as LabelField

                    // Labels follow the same rule as multi user pickers, with kind "labels" in
                    // dynamic forms.
                    if (field.selectedID.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedID.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedID[j] + "\\\"" else ", \\\"" + field.selectedID[j] + "\\\""
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"labels\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"labels\\\"}"
                    }
                    else
                    {
                        for (j in 0 until field.selectedID.size)
                        {
                            var key = field.fieldId!!
                            var value = "${field.selectedID.get(j)}"
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is MultiSelectField)
                {
                    var field = fieldsArray[i] as MultiSelectField

                    // The skip test uses selectedIDs, but dynamic forms send selectedValues, the
                    // display texts. Other forms send the ids.
                    if (field.selectedIDs.size == 0)
                    {
                        continue
                    }

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedValues!!.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedValues!![j] + "\\\"" else ", \\\"" + field.selectedValues!![j] + "\\\""
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiselect\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multiselect\\\"}"

                    }
                    else
                    {
                        for (j in 0 until field.selectedIDs.size)
                        {
                            var key = field.fieldId!!
                            var value = field.selectedIDs[j]
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }

                else if (fieldsArray[i] is CascadingSelectField)
                {
                    var field = fieldsArray[i] as CascadingSelectField

                    // Dynamic forms need both the parent and the child value. Otherwise, a parent
                    // alone sends its id, both send the parent and the child, and an empty parent
                    // sends nothing.
                    if (field.fieldType == "cloudDynamicForms")
                    {
                        if (field.mainValue.isEmpty() || field.childValue.isEmpty())
                        {
                            continue
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":{\\\"value\\\":\\\"${field.mainValue}\\\",\\\"child\\\":{\\\"value\\\":\\\"${field.childValue}\\\"}},\\\"fieldKind\\\":\\\"cascadingselect\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":{\\\"value\\\":\\\"${field.mainValue}\\\",\\\"child\\\":{\\\"value\\\":\\\"${field.childValue}\\\"}},\\\"fieldKind\\\":\\\"cascadingselect\\\"}"
                    }
                    else
                    {
                        if (field.mainValue.isEmpty() || field.childValue.isEmpty())
                        {
                            if (field.mainValue.isNotEmpty() && field.childValue.isEmpty())
                            {
                                var key = field.fieldId!!
                                var value = field.mainSelectedID
                                var pair = Pair(key, value)
                                webParamsArray.add(pair)
                            }
                        }
                        else
                        {
                            // the child option is sent under the 'key:1' parameter
                            var key = field.fieldId!!
                            var value = field.mainSelectedID
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)

                            key = "${field.fieldId}:1"
                            value = field.childSelectedID
                            pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }

                }

                else if (fieldsArray[i] is CheckBoxesField)
                {
                    var field = fieldsArray[i] as CheckBoxesField

                    if (field.selectedID.size == 0)
                    {
                        continue
                    }

                    // Dynamic forms send the selected display values, with kind "components" when
                    // dynamicFieldName says so and "multicheckboxes" otherwise. Other forms send
                    // one pair per selected id.
                    if (field.fieldType == "cloudDynamicForms")
                    {
                        var selectedIDs = ""

                        for (j in 0 until field.selectedValues.size)
                        {
                            selectedIDs += if (selectedIDs.isEmpty()) "\\\"" + field.selectedValues[j] + "\\\"" else ", \\\"" + field.selectedValues[j] + "\\\""
                        }

                        dynamicFields += if (field.dynamicFieldName == "components")
                        {
                            if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"components\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"components\\\"}"
                        }
                        else
                        {
                            if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multicheckboxes\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":[$selectedIDs],\\\"fieldKind\\\":\\\"multicheckboxes\\\"}"
                        }
                    }
                    else
                    {
                        for (j in 0 until field.selectedID.size)
                        {
                            var key = field.fieldId!!
                            var value = field.selectedID.get(j)
                            var pair = Pair(key, value)
                            webParamsArray.add(pair)
                        }
                    }
                }
                else if (fieldsArray[i] is RadioSelectField)
                {
                    var field = fieldsArray[i] as RadioSelectField

                    if (field.fieldType == "cloudDynamicForms")
                    {
                        // A selectedID of 0 means no option was picked, and the field is skipped
                        // in both modes.
                        if (field.selectedID == 0)
                        {
                            continue
                        }

                        dynamicFields += if (dynamicFields.isEmpty()) "{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"radiobuttons\\\"}" else ",{\\\"key\\\":\\\"${field.fieldId}\\\",\\\"label\\\":\\\"${field.floatingLabelText}\\\",\\\"value\\\":\\\"${field.selectedValue}\\\",\\\"fieldKind\\\":\\\"radiobuttons\\\"}"

                    }
                    else
                    {
                        if (field.selectedID == 0)
                        {
                            continue
                        }

                        var key = field.fieldId!!
                        var value = field.selectedID
                        var pair = Pair(key, value)
                        webParamsArray.add(pair)
                    }
                }

                else if (fieldsArray[i] is BundleGroupFields)
                {
                    var field = fieldsArray[i] as BundleGroupFields

                    // Bundle data is appended without any separator, and every bundle's id and
                    // data pair is kept for the extension property built at the end.
                    bundledFields += field.apiCallData
                    bundleFieldsArray.add(Pair(field.bundleFieldId, field.fieldDataForAPICall))
                }
            }

            // These properties are added only for cloud sites. On server sites every field has
            // already been sent as a plain pair.
            if (globalUser!!.isCloud && nFeedProperties.isNotEmpty())
            {
                if (nFeedProperties.indexOf("<table class=") != -1)
                {
                    // escape the quotes inside the attributes of the table tag
                    val pattern = Pattern.compile("\\\"<table class=(.*?)>")
                    val matcher = pattern.matcher(nFeedProperties)
                    matcher.find()

                    // Only the first table match is escaped. The closing text added below ends the
                    // open arrays and objects, then adds the items-values.exist flag.
                    var nFeedTableText = matcher.group(1)
                    var nFeedTableReplaceText = nFeedTableText?.replace("\"", "\\\\\"")

                    var key = "requestProperties"
                    var value = nFeedProperties.replace(nFeedTableText!!, nFeedTableReplaceText!!) + "]}]}\",\"com.elements.connect.jira.cloud.items-values.exist\":\"{\\\"value\\\":\\\"true\\\"}\"}"
                    var pair = Pair(key, value)
                    webParamsArray.add(pair)
                }
                else
                {
                    var key = "requestProperties"
                    var value = nFeedProperties + "]}]}\",\"com.elements.connect.jira.cloud.items-values.exist\":\"{\\\"value\\\":\\\"true\\\"}\"}"
                    var pair = Pair(key, value)
                    webParamsArray.add(pair)
                }
            }

            if (globalUser.isCloud && dynamicFields.isNotEmpty())
            {
                var key = "requestProperties"
                // The dynamic fields are wrapped in one property object that also carries
                // requestTypeId as a number.
                var value = "{\"com.intenso.jira.plugins.jsd-extender__requestTypeDynamicFields\":\"{\\\"hasDynamicFields\\\":\\\"Issue has dynamic fields property\\\",\\\"fields\\\":[${dynamicFields}]},\\\"requestTypeId\\\":${requestTypeId}}\"}"
                var pair = Pair(key, value)
                webParamsArray.add(pair)
            }

            if (globalUser.isCloud && bundledFields.isNotEmpty())
            {
                var key = "requestProperties"
                // The bundle property names only the first bundle's id and value as
                // firstBundledField. It lists every bundle id through getAllBundleFieldId and uses
                // the fixed locale en_US.
                var value = "${bundledFields},\"com.deviniti.extension.bundledfields\":\"{\\\"firstBundledField\\\":{\\\"id\\\":\\\"${bundleFieldsArray[0].first}\\\",\\\"value\\\":{${bundleFieldsArray[0].second}}},\\\"allFilledBundledFieldsIds\\\":[${getAllBundleFieldId(bundleFieldsArray)}],\\\"locale\\\":\\\"en_US\\\"}\"}"
                var pair = Pair(key, value)
                webParamsArray.add(pair)
            }

            return webParamsArray
        }

        /* joins the ids of all bundled fields as escaped, comma separated strings  */
        private fun getAllBundleFieldId(bundleFieldsArray: ArrayList<Pair<String, String>>): String
        {
            // Builds the list of bundle ids as escaped strings: ids b1 and b2 give \"b1\",\"b2\".
            // An empty list returns "".
            var finalText = ""

            for (i in 0 until bundleFieldsArray.size)
            {
                finalText += if (finalText.isEmpty()) "\\\"" + bundleFieldsArray[i].first + "\\\"" else ",\\\"" + bundleFieldsArray[i].first + "\\\""
            }

            return finalText
        }

        // Builds the JSON request body sent to the API from the form fields, the request type and the attachments.
        fun constructAPIData(fieldsArray:ArrayList<Any>?,serviceDeskID:Int?,requestTypeID:Int?,attachmentDataTempIds : ArrayList<String>?,issueKey:String,reporterKey:String,isEdit:Boolean): String
        {
            // The field object is named "fields" for an edit and "requestFieldValues" for a
            // create. The opening {"key":{ is written by whichever field comes first, and later
            // fields add a leading comma. Array fields loop from 0 up to and including their size:
            // the last pass only writes the closing bracket, so ids x and y give "f":["x","y"].
            var raiseOnBehalfOf = ""
            var key = ""
            key = if (isEdit){
                "fields"
            }else{
                "requestFieldValues"
            }
            var strFields =""

            if (fieldsArray != null)
            {
                for (obj in fieldsArray)
                {
                    if (obj is ReadOnlyTextField) {
                        // Date read-only fields send only their first id as a string. Other
                        // read-only fields send every id as a string array.
                        if(obj.isDate){
                            if (strFields.isEmpty()){
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId}\":\"${obj.selectedIds[0]}\""
                            }else{
                                strFields+= ",\"${obj.fieldId}\":\"${obj.selectedIds[0]}\""
                            }
                        }else {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                for (i in 0..obj.selectedIds.size) {
                                    if (i == 0) {
                                        strFields +="\"${obj.fieldId}\":[\"${obj.selectedIds[i]}\""
                                    }else if (i <=  obj.selectedIds.size - 1) {
                                        strFields +=",\"${obj.selectedIds[i]}\""
                                    }else{
                                        strFields+="]"
                                    }
                                }
                            } else {
                                for (i in 0..obj.selectedIds.size) {
                                    if (i == 0) {
                                        strFields +=",\"${obj.fieldId}\":[\"${obj.selectedIds[i]}\""
                                    }else if (i <=  obj.selectedIds.size - 1) {
                                        strFields +=",\"${obj.selectedIds[i]}\""
                                    }else{
                                        strFields+="]"
                                    }
                                }
                            }
                        }

                    }

                    else if(obj is MultilineTextField){
                        if(obj.value.isNotEmpty()) {

                            if (obj.type == "number") {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":${obj.value.toDouble()}"
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":${obj.value.toDouble()}"
                                }
                            } else {
                                // Escape backslashes and quotes so free text stays a valid JSON string
                                var sendVal = obj.value.replace("\\", "\\\\").replace("\"", "\\\"")

                                // Carriage returns are removed and line feeds written as \n, so
                                // "a", CR, LF, "b" is sent as a\nb.
                                if (sendVal.contains("\r")) {
                                    sendVal = sendVal.replace("\r","")
                                }
                                if (sendVal.contains("\n")) {
                                    sendVal = sendVal.replace("\n","\\n")

                                }
                                // Other control characters (a tab, say) are not allowed raw in a JSON string.
                                sendVal = sendVal.replace(Regex("[\\x00-\\x1f]")) { "\\u%04x".format(it.value[0].code) }
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":\"${sendVal}\""
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":\"${sendVal}\""
                                }
                            }
                        }
                    }

                    else if(obj is SingleSelectField){
                        if(obj.selectedID.isNotEmpty())
                        {
                            // nFeed selects send a one-id string array. Priority sends the bare id
                            // on edit and {"name": display value} on create. organisationpicker
                            // sends its id unquoted in an array, or [] when the id is "0". Every
                            // other select sends {"id": id}.
                            if (obj.fieldType == "nFeed") {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":[\"${obj.selectedID}\"]"
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":[\"${obj.selectedID}\"]"
                                }
                            }
                            else if(obj.fieldId=="priority")
                            {
                                if (isEdit) {
                                    if (strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    } else {
                                        strFields+= ",\"${obj.fieldId}\":\"${obj.selectedID}\""

                                    }
                                } else {
                                    if (strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":{\"name\":\"${obj.selectedValue}\"}"

                                    } else {
                                        strFields+= ",\"${obj.fieldId}\":{\"name\":\"${obj.selectedValue}\"}"

                                    }
                                }
                            }
                            else if(obj.fieldType=="organisationpicker")
                            {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    if (obj.selectedID != "0") {
                                        strFields +="\"${obj.fieldId}\":[${obj.selectedID}]"
                                    } else {
                                        strFields +="\"${obj.fieldId}\":[]"
                                    }
                                }
                                else
                                {
                                    if (obj.selectedID != "0") {
                                        strFields+= ",\"${obj.fieldId}\":[${obj.selectedID}]"
                                    } else {
                                        strFields+= ",\"${obj.fieldId}\":[]"
                                    }
                                }
                            }
                            else
                            {
                                if(strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                                }
                                else {
                                    strFields+= ",\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                                }
                            }
                        }
                    }

                    else if(obj is DateTimeField){
                        if (obj.selectedDate != null) {
                            // Any mode other than "datetime" is sent as a date without a time
                            // part, formatted with the device's default zone and locale.
                            if (obj.dateTime != "datetime") {
                                // Date-only values are formatted as yyyy-MM-dd in the device's
                                // zone and locale.
                                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())


                                format.timeZone = TimeZone.getDefault()

                                if(strFields.isEmpty())
                                {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                }
                            } else {
                                // Datetime values carry milliseconds and a numeric zone offset.
                                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault())
                                format.timeZone = TimeZone.getDefault()
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    strFields +="\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                } else {
                                    strFields+= ",\"${obj.fieldId}\":\"${format.format(obj.selectedDate!!)}\""
                                }

                            }
                        }
                    }

                    else if (obj is SingleUserPickerField)
                    {
                        if(obj.selectedID.isNotEmpty()) {
                            // A reporter picker is not written into the field object at all. It
                            // becomes the top-level raiseOnBehalfOf value, added at the end for
                            // creates only. On edit, other pickers send the bare id. On create,
                            // normal pickers send {"name": id} and insight pickers send [{"id":
                            // id}].
                            if(obj.isReporter)
                            {
                                raiseOnBehalfOf += ",\"raiseOnBehalfOf\":"+"\""+obj.selectedID+"\""
                            }
                            else if (!obj.isInsight)
                            {
                                if (isEdit) {
                                    if (strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    }
                                    else {
                                        strFields+= ",\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    }
                                }
                                else
                                {
                                    if(strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":{ \"name\":\"${obj.selectedID}\"}"
                                    }
                                    else {
                                        strFields+= ",\"${obj.fieldId}\":{ \"name\":\"${obj.selectedID}\"}"
                                    }
                                }
                            }
                            else
                            {
                                if(isEdit) {
                                    if(strFields.isEmpty())
                                    {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    } else {
                                        strFields+=",\"${obj.fieldId}\":\"${obj.selectedID}\""
                                    }

                                }
                                else
                                {
                                    if(strFields.isEmpty()) {
                                        strFields += "{\"$key\":{"
                                        strFields +="\"${obj.fieldId}\":[{\"id\":\"${obj.selectedID}\"}]"
                                    }
                                    else {
                                        strFields+= ",\"${obj.fieldId}\":[{\"id\":\"${obj.selectedID}\"}]"
                                    }
                                }
                            }
                        }
                    }

                    else if (obj is MultiUserPickerField)
                    {
                        // Insight pickers send [{"id"}…] in both modes. Other pickers on edit send
                        // one string of comma-joined ids, so ids a and b give "f":"a,b". On create
                        // they send [{"name"}…].
                        if(obj.isInsight)
                        {
                            if(obj.selectedID.size != 0)
                            {
                                if(strFields.isEmpty())
                                {
                                    strFields += "{\"$key\":{"
                                    for(j in 0..obj.selectedID.size)
                                    {
                                        if(j==0)
                                        {
                                            strFields +="\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else if(j<= obj.selectedID.size - 1)
                                        {
                                            strFields +=",{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else
                                        {
                                            strFields+="]"
                                        }
                                    }
                                } else
                                {
                                    for(j in 0..obj.selectedID.size)
                                    {
                                        if(j==0)
                                        {
                                            strFields +=",\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else if(j<= obj.selectedID.size-1)
                                        {
                                            strFields +=",{ \"id\":\"${obj.selectedID[j]}\"}"
                                        }
                                        else {
                                            strFields+="]"
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            if(obj.selectedID.size != 0){
                                if(isEdit)
                                {
                                    if (strFields.isEmpty())
                                    {
                                        strFields += "{\"$key\":{"
                                        for( j in  0..obj.selectedID.size) {
                                            if (j == 0)
                                            {
                                                strFields += "\"${obj.fieldId}\":\"${obj.selectedID[j]}"

                                            } else if (j <= obj.selectedID.size - 1) {
                                                strFields += ",${obj.selectedID[j]}"
                                            } else {
                                                strFields += "\""
                                            }
                                        }
                                    }
                                    else
                                    {
                                        for( j in  0..obj.selectedID.size)
                                        {
                                            if(j == 0)
                                            {
                                                strFields += ",\"${obj.fieldId}\":\"${obj.selectedID[j]}"

                                            } else if (j <= obj.selectedID.size - 1)
                                            {
                                                strFields += ",${obj.selectedID[j]}"

                                            } else
                                            {
                                                strFields += "\""

                                            }
                                        }
                                    }
                                }
                                else {
                                    if(strFields.isEmpty())
                                    {
                                        strFields += "{\"$key\":{"
                                        for( j in  0..obj.selectedID.size)
                                        {
                                            if(j==0)
                                            {
                                                strFields +="\"${obj.fieldId}\":[{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else if(j<= obj.selectedID.size-1)
                                            {
                                                strFields +=",{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else {
                                                strFields += "]"
                                            }
                                        }
                                    }
                                    else
                                    {
                                        for( j in  0..obj.selectedID.size)
                                        {

                                            if(j==0)
                                            {
                                                strFields +=",\"${obj.fieldId}\":[{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else if(j<= obj.selectedID.size-1)
                                            {
                                                strFields +=",{ \"name\":\"${obj.selectedID[j]}\"}"
                                            }
                                            else {
                                                strFields += "]"
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                    else if(obj is LabelField){
                        // Labels are sent as a plain string array of the selected ids.
                        if(obj.selectedID.size != 0) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k == 0)
                                    {
                                        strFields +="\"${obj.fieldId}\":[\"${obj.selectedID[k]}\""
                                    }
                                    else if (k <= obj.selectedID.size - 1)
                                    {
                                        strFields +=",\"${obj.selectedID[k]}\""
                                    }
                                    else
                                    {
                                        strFields+="]"
                                    }
                                }
                            }
                            else
                            {
                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k == 0)
                                    {
                                        strFields +=",\"${obj.fieldId}\":[\"${obj.selectedID[k]}\""
                                    }
                                    else if(k <= obj.selectedID.size - 1)
                                    {
                                        strFields +=",\"${obj.selectedID[k]}\""
                                    }
                                    else
                                    {
                                        strFields+="]"
                                    }
                                }
                            }
                        }
                    }

                    else if( obj is MultiSelectField){
                        if( obj.selectedIDs.size != 0){
                            // nFeed multi selects send a string array of ids. Other multi selects
                            // send [{"id"}…].
                            if (obj.fieldType == "nFeed") {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +="\"${obj.fieldId}\":[\"${obj.selectedIDs[j]}\""
                                        } else if (j <= obj.selectedIDs.size - 1) {
                                            strFields +=",\"${obj.selectedIDs[j]}\""
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                } else {
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +=",\"${obj.fieldId}\":[\"${obj.selectedIDs[j]}\""
                                        } else if (j <= obj.selectedIDs.size - 1) {
                                            strFields +=",\"${obj.selectedIDs[j]}\""
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                }
                            } else {
                                if (strFields.isEmpty()) {
                                    strFields += "{\"$key\":{"
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +="\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else if (j <= obj.selectedIDs.size-1) {
                                            strFields +=",{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                } else {
                                    for( j in  0..obj.selectedIDs.size) {
                                        if(j == 0) {
                                            strFields +=",\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else if (j <= obj.selectedIDs.size - 1) {
                                            strFields +=",{ \"id\":\"${obj.selectedIDs[j]}\"}"
                                        } else {
                                            strFields+="]"
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else if(obj is CascadingSelectField){
                        // With both parent and child set, the field is sent as {"id": parent,
                        // "child": {"id": child}}. With only the parent, it is {"id": parent}.
                        // With no parent, nothing is sent.
                        if ((obj.mainValue.isNotEmpty() && obj.childValue.isNotEmpty())) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\",\"child\": { \"id\" :\"${obj.childSelectedID}\"}}"
                            } else {
                                strFields+= ",\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\",\"child\": { \"id\" :\"${obj.childSelectedID}\"}}"
                            }
                        } else if ((obj.mainValue.isNotEmpty() && obj.childValue.isEmpty())) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\"}"
                            } else {
                                strFields+= ",\"${obj.fieldId!!}\":{ \"id\":\"${obj.mainSelectedID}\"}"
                            }
                        }
                    }

                    else if(obj is CheckBoxesField){
                        // Checkbox selections are sent as [{"id"}…].
                        if(obj.selectedID.size != 0)
                        {
                            if(strFields.isEmpty())
                            {
                                strFields += "{\"$key\":{"

                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k== 0)
                                    {
                                        strFields +="\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }
                                    else if (k<= obj.selectedID.size - 1)
                                    {
                                        strFields +=",{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }
                                    else
                                    {
                                        strFields+="]"
                                    }

                                }
                            }
                            else
                            {
                                for( k in  0..obj.selectedID.size)
                                {
                                    if(k== 0)
                                    {
                                        strFields+=",\"${obj.fieldId}\":[{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }else if (k<= obj.selectedID.size - 1){
                                        strFields +=",{ \"id\":\"${obj.selectedID[k]}\"}"
                                    }else{
                                        strFields+="]"
                                    }

                                }
                            }
                        }
                    }
                    else if(obj is RadioSelectField){
                        // A radio selection of 0 is skipped; otherwise the Int id is sent quoted
                        // inside {"id": …}.
                        if (obj.selectedID != 0) {
                            if (strFields.isEmpty()) {
                                strFields += "{\"$key\":{"
                                strFields +="\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                            } else {
                                strFields+= ",\"${obj.fieldId}\":{\"id\":\"${obj.selectedID}\"}"
                            }
                        }
                    }

                }
            }
            // With no fields, the object is still opened, so a create for desk 1 and type 2 with
            // no attachments ends as
            // {"requestFieldValues":{},"serviceDeskId":1,"requestTypeId":2}.
            if (strFields.isEmpty()) {
                strFields += "{\"$key\":{"

            }


            // On create, attachmentDataTempIds must be non-null, and each temporary id becomes a
            // separate "filetoconvert" key inside the field object. On edit, the ids form one
            // "attachment" array. A field object that still ends with "{" gets no leading comma.
            if(!isEdit) {
                for (l in 0..(attachmentDataTempIds!!.size - 1)){
                    strFields += (if (strFields.endsWith("{")) "" else ",") + "\"filetoconvert\":\"${attachmentDataTempIds[l]}\""
                }

            }
            else
            {
                if (attachmentDataTempIds != null && attachmentDataTempIds.isNotEmpty()) {

                    for( j in  0..attachmentDataTempIds.size) {

                        if(j == 0) {
                            strFields += (if (strFields.endsWith("{")) "" else ",") + "\"attachment\":[\"${attachmentDataTempIds[j]}\""
                        } else if (j <= attachmentDataTempIds.size - 1) {
                            strFields +=",\"${attachmentDataTempIds[j]}\""
                        } else {
                            strFields+="]"
                        }
                    }
                }

            }
            // Closes the field object and adds the comma before the top-level keys.
            strFields +="},"

            if(isEdit)
            {
                // An edit ends with the issue key, comment set to true, and reporterKey as the
                // user.
                strFields +="\"issueKey\":\"${issueKey}\","
                strFields +="\"comment\":true,"
                strFields +="\"user\":\"${reporterKey}\"}"
            }
            else
            {
                // serviceDeskID and requestTypeID are written unquoted as numbers, so a null
                // prints as null.
                strFields +="\"serviceDeskId\":"+serviceDeskID+","
                strFields +="\"requestTypeId\":${requestTypeID}"
                // raiseOnBehalfOf already carries its own leading comma when set, so it can be
                // appended directly before the closing brace.
                strFields+=raiseOnBehalfOf+"}"
            }
            return strFields
        }


        fun setUserData(
                activity: FragmentActivity?,
                user: JSONObject?,
                userInfoModel: UserInfoModel?,
                db: UserInfoInterface
        ) {
            try {
                // Copies the user JSON into the model, using defaults for missing keys. "avatars"
                // must be present, or the !! throws: the copy then stops part way, only a log
                // entry is written, and storage keeps the old user.
                userInfoModel?.userKey = user!!.optString("key", "")
                userInfoModel?.userAvatar =
                        user!!.optJSONObject("avatars")!!.optString("xlarge", "")
                userInfoModel?.userDisplayName = user!!.optString("displayName", "")
                userInfoModel?.userEmail = user!!.optString("email", "")
                userInfoModel?.canChangePassword = user!!.optBoolean("canChangePassword", false)
                userInfoModel?.canUpdateUser = user!!.optBoolean("canUpdateUser", false)
                userInfoModel?.allOpenRequestsCount = user!!.optInt("allOpenRequestsCount", 0)
                userInfoModel?.pendingApprovalsCount = user!!.optInt("pendingApprovalsCount", 0)
                userInfoModel?.approvalsCount = user!!.optInt("approvalsCount", 0)
                userInfoModel?.notificationType = user!!.optString("notificationType", "")
                userInfoModel?.canAdministerJIRA = user!!.optBoolean("canAdministerJIRA", false)
                userInfoModel?.agentForPortal = user!!.optBoolean("agentForPortal", false)
                userInfoModel?.accountId = user!!.optString("accountId", "")
                userInfoModel?.isNotificationEnabled = userInfoModel?.isNotificationEnabled
                // The stored user is deleted and the model inserted on a background thread, after
                // this method has returned.
                doAsync {
                    db.deleteUserInfo()
                    db.setUserInfo(userInfoModel)
                }
            }catch (ex : Exception){
                writeLogs(activity,"","getUserInfo",null,false,null,ex)
                val logger= LogFileClass(activity!!)
                logger.error("======> setUserData Exception")
                logger.exception(ex)
                logger.error("======> setUserData Exception")
            }
        }

        fun isValidEmail(target: CharSequence?): Boolean {
            // Matches the whole text against the platform's EMAIL_ADDRESS pattern. A null value is
            // never valid.
            return if (target == null)
                false
            else
                android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }

        fun popupSnackBarForCompleteUpdate(
                activity: AppCompatActivity,
                view: View,
                appUpdateManager: AppUpdateManager,
                updateListener: InstallStateUpdatedListener
        ) {
            // The snackbar stays until acted on. Its action unregisters the install listener
            // first, then asks the update manager to finish the update and restart.
            val snackbar = Snackbar.make(
                    view,
                    activity.getString(R.string.updateCompleted), Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(activity.getString(R.string.restartApp)) {
                appUpdateManager.unregisterListener(updateListener)
                appUpdateManager.completeUpdate()
            }
            snackbar.setActionTextColor(activity.resources.getColor(R.color.colorPrimary))
            snackbar.show()
        }

        fun closeKeyboard(activity: FragmentActivity) {
            // Only acts when a view has focus. The activity must be an AppCompatActivity.
            if (activity.currentFocus != null) {
                val imm = (activity as AppCompatActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            }
        }

        fun showKeyboards(activity: Context, editText: EditText) {
            val imm = activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Asks the input method to show the keyboard for editText, with no flags.
            imm.showSoftInput(editText, 0)
        }

        fun closeFragment(activity: FragmentActivity) {
            try {
                // Pops the top back-stack entry. Any exception is logged instead of thrown.
                activity.supportFragmentManager.popBackStack()
            } catch (ex: Exception) {
                val logger= LogFileClass(activity)
                logger.error("======> closeFragment Exception")
                logger.exception(ex)
                logger.error("======> closeFragment Exception")
            }
        }

        fun extractJwtToken(htmlData: String): String {
            // Returns the content of the first meta tag named "jwtToken", or "" when there is
            // none.
            val doc = Jsoup.parse(htmlData)
            val elements = doc.getElementsByTag("meta")

            for (element in elements) {
                val content = element.attr("content")
                val name = element.attr("name")
                if (name == "jwtToken") {
                    return content
                }
            }
            return ""
        }

        fun failToLogin(
                response: Response? = null,
                activity: AppCompatActivity
        ) {

            // Chooses the login failure dialog. No response or a 401 shows unauthorized, and -1
            // shows unable to connect. A 403 shows the captcha help when
            // X-Authentication-Denied-Reason is present, and forbidden otherwise. Any other status
            // points to a wrong URL.
            val ok = R.string.ok
            val alert = R.string.alert
            val unAuthorized = R.string.unAuthorized
            val cornerRadius = 10f

            if (response == null) {
                MaterialDialog(activity).apply {
                    cornerRadius(cornerRadius)
                    title(alert)
                    message(unAuthorized)
                    positiveButton(ok)
                }.show()
                return
            }
            when (response.statusCode) {
                -1 -> MaterialDialog(activity).apply {
                    cornerRadius(cornerRadius)
                    title(alert)
                    message(R.string.unableToConnect)
                    positiveButton(ok)
                }.show()
                401 -> MaterialDialog(activity).apply {
                    cornerRadius(cornerRadius)
                    title(alert)
                    message(unAuthorized)
                    positiveButton(ok)
                }.show()
                403 ->if (response.headers.containsKey("X-Authentication-Denied-Reason")) {
                    MaterialDialog(activity).apply {
                        cornerRadius(cornerRadius)
                        title(alert)
                        message(R.string.captchaHelp)
                        positiveButton(ok)
                    }.show()
                }else{
                    MaterialDialog(activity).apply {
                        cornerRadius(cornerRadius)
                        title(alert)
                        message(R.string.forbidden)
                        positiveButton(ok)
                    }.show()
                }
                else ->
                    MaterialDialog(activity).apply {
                        cornerRadius(cornerRadius)
                        title(R.string.help)
                        message(R.string.wrongUrl)
                        positiveButton(ok)
                    }.show()
            }
        }

        fun getRequestTypeImage(
                activity: FragmentActivity,
                requestType: JSONObject?,
                userInfoModel: UserInfoModel
        ): String {
            // Cloud sites take the icon URL and add "&format=png", which assumes that URL already
            // has a query. Server sites build an avatar path from the icon id through getImage.
            return if (userInfoModel.isCloud!!) {
                "${requestType?.optString("iconUrl", "")!!}&format=png"
            } else {
                getImage(
                        requestType?.optString("icon", "") ?: "",
                        activity
                )
            }
        }

        fun initiateBottomSheet(
                context: FragmentActivity,
                issueId: String?,
                portalId: String?,
                supportedItemsArrayList: ArrayList<String>?,
                notifyText: String?,
                notifyId: String?,
                transitionItems: ArrayList<TransitionModel>?,
                globalUser: GlobalVariableClass?,
                issueType: String?,
                doTransition: () -> Unit,
                shareWith: () -> Unit,
                editRequest: () -> Unit = {},
                startNotifyAction: () -> Unit,
                onNotifyFail: (Response) -> Unit,
                getAvailableActionsSuccess: (request: Any?) -> Unit,
                getAvailableActionsFail: (errorResponse: Response) -> Unit,
                hideIndicator: () -> Unit
        ) {
            // Each tapped label is compared with the localized action names. Transition, add
            // comment, edit request and notify have their own actions. Any other label is handed,
            // with all of the context, to getAvailableActions.
            val listener: (String) -> Unit = { item ->
                when {
                    item == context.getString(R.string.transition) -> {
                        doTransition()
                    }
                    item == context.getString(R.string.addComment) -> {
                        val commentDialogFragment = NewDialogFragment(
                                context.getString(R.string.addComment),
                                "",
                                issueId,
                                portalId,
                                "",
                                shareWith,
                                globalUser,
                                false
                        )
                        // The comment dialog is shown with the tag "CommentOnDialog" on the
                        // activity's fragment manager.
                        commentDialogFragment.show(
                                context.supportFragmentManager,
                                "CommentOnDialog"
                        )
                    }
                    item == context.getString(R.string.editRequest) -> {
                        editRequest()
                    }
                    item == context.getString(R.string.notify) -> {
                        startNotifyAction()
                    }
                    else -> {
                        getAvailableActions(
                                context,
                                globalUser,
                                portalId,
                                issueId,
                                issueType,
                                item,
                                onNotifyFail,
                                getAvailableActionsSuccess,
                                getAvailableActionsFail,
                                hideIndicator,
                                shareWith
                        )

                    }
                }
            }
            // All nullable arguments are dereferenced with !!, so each must be set before the
            // sheet is shown.
            CustomActionBottomDialogFragment.newInstance(
                    supportedItemsArrayList!!,
                    notifyText!!,
                    notifyId!!,
                    transitionItems!!,
                    issueId!!,
                    portalId!!,
                    listener
            ).show(context.supportFragmentManager, "ActionBottomDialog")
        }
        fun writeExceptionsLogs(activity:FragmentActivity,fileName:String,exception: Exception?,message:String){
            // url is empty, so writeLogs logs only the exception message. message then brackets
            // the exception in this method's own log lines.
            writeLogs(activity ,"",fileName,null,false,null,exception)
            val logger= LogFileClass(activity)
            logger.error(message)
            if(exception!=null)
                logger.exception(exception)
            logger.error(message)
        }

        fun getJwtStringFromJSoup(htmlData: String): String {
            val document=Jsoup.parse(htmlData)
            // Takes the first element with class ap-iframe-body-script and returns the text
            // between "contextJwt": " and the next ",. With no such element, get(0) throws. If the
            // marker is missing, substringAfter returns the whole script text.
            val script=document.getElementsByClass("ap-iframe-body-script").get(0).data()
            return script.substringAfter("\"contextJwt\": \"").substringBefore("\",")
        }
        /*
         On Multi Line Error on Field of JIRA Cloud
         */

        fun getDynamicCloudErrorMessage(context: Context,errorMessage:ArrayList<Pair<String,String>>):Spannable{
            // With more than one error, it shows the first message followed by ", " and the "more
            // errors" text with the count. From the end of the first message to the end of the
            // text is coloured and underlined. For example, a first message of 8 characters and a
            // more text of 20 give a 30-character text, styled from 8 to 30. A single error is
            // shown as is; an empty list throws.
            if(errorMessage.size>1){
                val text = "${errorMessage[0].second}, " +
                        context.getString(R.string.moreErrors,"${errorMessage.size} or")
                val ss1 = SpannableString(text)

                // getColor with a theme argument exists from API 23. Older devices use the older
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ss1.setSpan(
                            ForegroundColorSpan(
                                    context.resources.getColor(
                                            R.color.linkColor,
                                            null
                                    )
                            ), errorMessage[0].second.length, errorMessage[0].second.length + context.getString(
                            R.string.moreErrors,
                            "${errorMessage.size} or"
                    ).length + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    ss1.setSpan(
                            ForegroundColorSpan(
                                    context.resources.getColor(
                                            R.color.linkColor
                                    )
                            ), errorMessage[0].second.length, errorMessage[0].second.length + context.getString(
                            R.string.moreErrors,
                            "${errorMessage.size} or"
                    ).length + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // underline
                ss1.setSpan(
                        UnderlineSpan(),
                        errorMessage[0].second.length,
                        errorMessage[0].second.length+ context.getString(
                                R.string.moreErrors,
                                "${errorMessage.size} or"
                        ).length+2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return ss1
            }else{
                return SpannableString(errorMessage[0].second)
            }

        }
        fun showDynamicErrorDialog(context:Context,errorMessage:ArrayList<Pair<String,String>>,allErrorsForThisField:ArrayList<String>){
            // Each entry of allErrorsForThisField is "id-text". Every errorMessage whose id
            // matches the part before the first "-" is added as (message, true). An entry with no
            // match adds the part after the first "-", up to any next "-", as (text, false). For
            // example, "f1-Long" with ("f1", "Required") gives ("Required", true).
            var eList= arrayListOf<Pair<String,Boolean>>()
            for(i in 0 until allErrorsForThisField.size){
                var isReported=false
                for(j in 0 until errorMessage.size){
                    if(allErrorsForThisField[i].split("-")[0]==errorMessage[j].first){
                        eList.add(Pair(errorMessage[j].second,true))
                        isReported=true
                    }
                }
                if(!isReported){
                    eList.add(Pair(allErrorsForThisField[i].split("-")[1],false))
                }
            }
            context.runOnUiThread {
                // The dialog task is run on the UI thread.
                UpdateErrorDialogTask(context,eList).run()
            }

        }
    }
}

// The form fields' getters, read as properties by the request builders above.
private val DateTimeField.fieldId get() = getFieldId()
private val DateTimeField.value get() = getValue()
/**
 * A null selectedDate marks an unset date, which both request builders skip.
 */
private val DateTimeField.selectedDate get() = getSelectedDate()
private val DateTimeField.dateTime get() = getDateTime()
private val DateTimeField.userLanguage get() = getUserLanguage()
private val DateTimeField.dateFormat get() = getDateFormat()
private val DateTimeField.dateTimeFormat get() = getDateTimeFormat()
private val DateTimeField.fieldType get() = getFieldType()
private val DateTimeField.floatingLabelText get() = getFloatingLabelText()
private val LabelField.fieldId get() = getFieldId()
private val LabelField.selectedID get() = getSelectedID()
private val LabelField.floatingLabelText get() = getFloatingLabelText()
private val MultiSelectField.fieldId get() = getFieldId()
/**
 * selectedIDs carries option ids for server sites and for skip tests. selectedValues carries
 * display texts for cloud dynamic forms.
 */
private val MultiSelectField.selectedIDs get() = getSelectedIDs()
private val MultiSelectField.selectedValues get() = getSelectedValues()
private val MultiSelectField.fieldType get() = getFieldType()
private val MultiSelectField.floatingLabelText get() = getFloatingLabelText()
private val MultilineTextField.fieldId get() = getFieldId()
private val MultilineTextField.value get() = getValue()
private val MultilineTextField.floatingLabelText get() = getFloatingLabelText()
private val MultilineTextField.dynamicFieldName get() = getDynamicFieldName()
private val ReadOnlyTextField.fieldId get() = getFieldId()
/**
 * constructAPIData reads the first of these ids for date fields and the whole list otherwise.
 */
private val ReadOnlyTextField.selectedIds get() = getSelectedIds()
private val ReadOnlyTextField.fieldName get() = getFieldName()
private val ReadOnlyTextField.fieldMirror get() = getFieldMirror()
/**
 * isDate decides in constructAPIData between one string value and a string array.
 */
private val ReadOnlyTextField.isDate get() = isDate()

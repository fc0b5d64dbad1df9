package Utils

import Models.UserInfoModel
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.fuel.json.responseJson
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.BuildConfig
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import org.jetbrains.anko.doAsync
import java.io.File

/**
 * The push methods dereference the activity with !!, so they throw when it is null. Only doPromise
 * and setCookies work without it, because they take their activity as a parameter.
 */
class UtilsClass(private val context: FragmentActivity?) {

    //Register User to get push notification
    fun registerToPushNotification(userkey: String? = "", accountId: String? = "", userInfoModel: UserInfoModel) {
        val lfc = LogFileClass(context!!)
        // Cloud sites register through the shared push gateway. Server sites register through the
        // plugin servlet on their own base URL. Both use the same query string from buildParams.
        val url = if (userInfoModel.isCloud()!!) "https://push-gateway.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/Customer" + buildParams(userkey, accountId, userInfoModel) else userInfoModel.url + "/plugins/servlet/branded/mfjsdc/Customer" + buildParams(userkey, accountId, userInfoModel)
        lfc.info("Start registering for push notifications")
        doPromise(context, mapOf(userInfoModel.getAuthentication()), "registerFromNotification", url, "POST", "string")
                .success { value ->
                    if (value != null) {
                        lfc.info("Push notification register success with this url : " + url)
                        lfc.info("Start setting user registered for push notifications")
                        // Only a non-null value is cast to Response, and only then are cookies
                        // stored and the flag set. A null value leaves both untouched.
                        setCookies(context, value as Response)
                        val prefs: SharedPreferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        // unRegisterFromPushNotification reads this flag to decide whether a
                        // logout request is needed at all.
                        editor.putBoolean("isRegisteredToPushNotification", true)
                        editor.apply()
                    }
                }
                .fail { value ->
                    doAsync {
                        // The log writes run on a background thread through doAsync, off the
                        // thread that delivered the failure.
                        lfc.error("Push notification register fail. response code : " + value.statusCode.toString())
                        lfc.error("Error message is : " + value.responseMessage)
                        lfc.error("Push notification register fail error is : " + String(value.data))
                    }
                }
    }

    private fun buildParams(userkey: String? = "", accountId: String? = "", userInfoModel: UserInfoModel): String {
        var user = userkey
        var acc = accountId
        // Both fallbacks run whether or not the site is cloud. When its argument is null or empty,
        // the matching model field must be non-null even if it ends up unused, or !! throws.
        if (user.isNullOrEmpty()) {
            user = userInfoModel.userKey!!
        }
        if (acc.isNullOrEmpty()) {
            acc = userInfoModel.accountId!!
        }
        val cbURL = if (userInfoModel.isCloud()!!) "&cloudBaseUrl=" + userInfoModel.url else ""
        // A missing TOKEN preference becomes an empty token= value, and the request is still sent.
        val urlBuilder = "?userKey=" + (if (userInfoModel.isCloud()!!) acc else user) + "&deviceType=android&token=" + context?.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)?.getString("TOKEN", "") + cbURL
        return urlBuilder
    }

    //Unregister User to stop receiving push notification
    fun unRegisterFromPushNotification(terminateUser: Boolean = false, userInfoModel: UserInfoModel?) {
        val lfc = LogFileClass(context!!)
        // A logout request goes out only when a registration was recorded. Otherwise the method
        // does nothing, and terminateUser has no effect.
        if (context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getBoolean("isRegisteredToPushNotification", false)) {
            // userInfoModel may be null only when the user is not registered. Once the flag is
            // true it is dereferenced with !!.
            val url = if (userInfoModel!!.isCloud()!!) "https://push-gateway.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/CustomerLogout" + buildParams(userInfoModel = userInfoModel) else userInfoModel.url + "/plugins/servlet/branded/mfjsdc/CustomerLogout" + buildParams(userInfoModel = userInfoModel)
            doPromise(context, mapOf(userInfoModel.getAuthentication()), "unregisterFromNotification", url, "POST", "string")
                    .success { value ->
                        if (value != null) {
                            lfc.info("Push notification unregister success with this url : " + url)
                            lfc.info("Start setting user unregistered for push notifications")
                            setCookies(context, value as Response)
                            val prefs: SharedPreferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                            val editor = prefs.edit()
                            editor.putBoolean("isRegisteredToPushNotification", false)
                            editor.apply()
                            // The user is terminated only after a successful unregister, and only
                            // when the activity is an ActivityBase.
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
     * Sends one request chosen by method (DOWNLOAD, UPLOAD, GET, PUT, POST, GETSTRING, DELETE). It
     * settles the returned promise with the parsed body or the failing Response. For any other
     * method string no request is sent and the promise never settles.
     */
    fun doPromise(activityFragment: FragmentActivity, headers: Map<String, String> = emptyMap(), fileName: String, url: String, method: String = "GET",
                  responseType: String = "obj", imagePath: String = "", imageKeyName: String = "", dataArray: ArrayList<Pair<String, Any>>? = arrayListOf(),
                  dataBodyString: String = "", downloadType: String = "", downloadPrefix: String = "temp", downloadSuffix: String = ".tmp", isLogin: Boolean = false,
                  onDownloadProgress: (Int) -> Unit = {}): Promise<Any?, Response> {
        val deferred = deferred<Any?, Response>()
        val gvc = activityFragment.application as GlobalVariableClass
        // On a server site with an invalid add-on API version, every call except getApiVersion is
        // blocked and only a dialog is shown. That call is exempt so the version can still be
        // fetched. The returned promise never settles in this case. Cloud sites skip this check.
        if (fileName != "getApiVersion" && !gvc.validAddOnAPIVersion && !gvc.isCloud) {
            handleAddonErrorMessages(activityFragment, gvc)
        } else {
            when (method) {
                "DOWNLOAD" -> {
                    // "get" resolves the raw body bytes, or null when there are none. "download"
                    // resolves a temp File. Any other downloadType sends nothing.
                    if (downloadType == "get") {
                        url
                                .httpGet()
                                .header(headers)
                                .response { _, _, result ->
                                    val (data, error) = result
                                    try {
                                        if (data != null) {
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
                        Fuel.download(url)
                                .fileDestination { _, _ ->
                                    val dest = File.createTempFile(downloadPrefix, downloadSuffix)
                                    dest
                                }
                                .progress { readBytes, totalBytes ->
                                    val progress = readBytes.toFloat() / totalBytes.toFloat() * 100
                                    // The progress callback is posted to the UI thread so callers
                                    // can update views from it.
                                    activityFragment.runOnUiThread {
                                        onDownloadProgress(progress.toInt())
                                    }
                                }
                                .header(headers)
                                .response { _, _, result ->
                                    val (tmpfile, error) = result
                                    try {
                                        if (tmpfile != null) {
                                            deferred.resolve(tmpfile)
                                        }
                                    } catch (e: Exception) {
                                        deferred.reject(Response.error())
                                    }
                                }
                    }
                }
                "UPLOAD" -> {
                    Fuel
                            .upload(url)
                            .add(FileDataPart(File(imagePath), name = imageKeyName))
                            .header(headers)
                            .responseJson { _, response, result ->
                                val statusCode = response.statusCode
                                val (data, error) = result
                                try {
                                    // Statuses 200 through 203 count as success, and everything
                                    // else, including 204, rejects with the Response. On success,
                                    // responseType "array" or "obj" picks the JSON shape. Any
                                    // other type resolves null. A body that did not parse as JSON
                                    // also resolves null.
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
                    // This catch covers only exceptions thrown while building or starting the
                    // request. They reject with an empty Response.error() and are logged in the
                    // background. Failures inside the callback are handled by the inner catch.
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
                            val lfc = LogFileClass(activityFragment)
                            lfc.error("Error in doPromise for " + fileName + " GET : " + url + ". " + ex.message)
                            ex.printStackTrace()
                        }

                    }
                }
                "PUT" -> {
                    // dataArray must not be null here. Non-empty params together with an image go
                    // as multipart, non-empty params alone go as a form PUT, and empty params send
                    // dataBodyString as the raw body.
                    if (dataArray!!.isNotEmpty()) {
                        if (imagePath.isNotEmpty()) {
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
                            url
                                    .httpPut(dataArray)
                                    .header(headers)
                                    .responseJson { _, response, result ->
                                        val statusCode = response.statusCode
                                        val (data, error) = result
                                        try {
                                            // An "anonymous" X-AUSERNAME means the session no
                                            // longer identifies a user. The activity is told the
                                            // user was not found, and the promise is neither
                                            // resolved nor rejected. If the header is absent,
                                            // first() throws, and the catch below rejects with the
                                            // Response even on a 2xx status.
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
                                        if (isLogin) {
                                            setCookies(activityFragment, response)
                                        } else {
                                            val statusCode = response.statusCode
                                            val (data, error) = result
                                            try {
                                                if (response.header("X-AUSERNAME").first() == "anonymous") {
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
                        }
                    } else {
                        url
                                .httpPost()
                                .header(headers)
                                .body(dataBodyString)
                                .responseJson { _, response, result ->
                                    if (isLogin) {
                                        setCookies(activityFragment, response)
                                    } else {
                                        val statusCode = response.statusCode
                                        val (data, error) = result
                                        try {
                                            if (response.header("X-AUSERNAME").first() == "anonymous") {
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
                                                            deferred.resolve(null)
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
                }
                "GETSTRING" -> {
                    url
                            .httpGet()
                            .header(headers)
                            .responseString { _, response, result ->
                                val statusCode = response.statusCode
                                val (data, error) = result
                                try {
                                    when (statusCode) {
                                        // Unlike the JSON branches, only exactly 200 resolves
                                        // here, and the value is the body as a String.
                                        200 -> deferred.resolve(data)
                                        else -> deferred.reject(response)
                                    }
                                } catch (e: Exception) {
                                    deferred.reject(response)
                                }
                            }
                }
                "DELETE" -> {
                    url
                            .httpDelete()
                            .header(headers)
                            .responseJson { _, response, result ->
                                val statusCode = response.statusCode
                                val (data, error) = result
                                // This branch has no try block and no X-AUSERNAME check. An
                                // exception thrown while reading data propagates out of the
                                // callback instead of rejecting.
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
        return deferred.promise
    }

    /**
     * Joins every Set-Cookie value into one string under "headerCookies" in myPreferences. The
     * values are concatenated with no separator. If the response has no Set-Cookie header, the
     * stored value is left unchanged.
     */
    internal fun setCookies(activityFragment: FragmentActivity, response: Response) {
        val cookie = response.header("Set-Cookie")
        if (cookie.isNotEmpty()) {
            var cookiesArray = ""
            for (c in cookie) {
                var str = c

                // Only the first matching pattern is removed from each value, so the order of
                // these checks decides what survives. For example, "JSESSIONID=ab; Max-Age=60;
                // Path=/" becomes "JSESSIONID=ab;" because everything from " Max-Age=" to the end
                // is cut. Likewise "a=1; Path=/" becomes "a=1;".
                if (str.indexOf(" Max-Age=") != -1) {
                    str = str.replace(str.substring(str.indexOf(" Max-Age="), str.length), "")
                } else if (str.indexOf(" Path=/; Secure; HttpOnly") != -1) {
                    str = str.replace(" Path=/; Secure; HttpOnly", "")
                } else if (str.indexOf("  Path=/; Secure") != -1) {
                    str = str.replace("  Path=/; Secure", "")
                } else if (str.indexOf(" Path=/;") != -1) {
                    str = str.replace(" Path=/;", "")
                } else if (str.indexOf(" Path=/; SameSite=None; Secure") != -1) {
                    str = str.replace(" Path=/; SameSite=None; Secure", "")
                } else if (str.indexOf(" Path=/; SameSite=None;") != -1) {
                    str = str.replace(" Path=/; SameSite=None;", "")
                } else if (str.indexOf(" Path=/") != -1) {
                    str = str.replace(" Path=/", "")
                } else if (str.indexOf(" SameSite=None;") != -1) {
                    str = str.replace(" SameSite=None;", "")
                } else if (str.indexOf("SecureJSESSIONID") != -1) {
                    // A value reaches this rename only when no earlier pattern matched it.
                    str = str.replace("SecureJSESSIONID", "JSESSIONID")
                }

                cookiesArray += str
            }

            // The rename is repeated over the joined string so values that had another attribute
            // stripped are renamed too.
            if (cookiesArray.indexOf("SecureJSESSIONID") != -1) {
                cookiesArray = cookiesArray.replace("SecureJSESSIONID", "JSESSIONID")
            }

            val prefs = activityFragment.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("headerCookies", cookiesArray)
            editor.apply()
        }
    }

    /**
     * Does nothing when the app's apiVersion equals the add-on version. A mismatched version in
     * the compatible list gets a dismissible warning. A mismatched version outside the list marks
     * the add-on invalid and shows a blocking dialog.
     */
    fun handleAddonErrorMessages(activity: FragmentActivity, globalUser: GlobalVariableClass) {
        if (BuildConfig.apiVersion == null || BuildConfig.apiVersion != globalUser.addOnVersion) {
            if (BuildConfig.compatibleApiVersions.indexOf(globalUser.addOnVersion) != -1) {
                MaterialDialog(activity).apply {
                    cornerRadius(10f)
                    title(R.string.alert)
                    message(R.string.outdatedAddOn)
                    positiveButton(R.string.dismiss)
                    show()
                }
                // Returning here keeps a compatible version from also reaching the blocking
                // branch, and leaves validAddOnAPIVersion unchanged.
                return
            }
        }
        if (BuildConfig.apiVersion == null || BuildConfig.apiVersion != globalUser.addOnVersion) {
            if (BuildConfig.compatibleApiVersions.indexOf(globalUser.addOnVersion) == -1) {
                // This flag makes doPromise refuse every later call except getApiVersion on server
                // sites.
                globalUser.validAddOnAPIVersion = false
                MaterialDialog(activity).apply {
                    cornerRadius(10f)
                    title(R.string.alert)
                    message(R.string.urgentAppUpdate)
                    // Together with having no button, this makes the dialog impossible to dismiss.
                    cancelable(false)
                    show()
                }
                return
            }
        }
    }

}

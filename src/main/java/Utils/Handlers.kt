/*
 * Supplies the callbacks that UtilsClass requests and the app's screens hand to the network layer,
 * the search toolbar and the image loader. JSON replies go through settle, which resolves a
 * Kovenant Deferred with the reply's object, or logs the reply and rejects the Deferred, so the
 * promise side never sees a FuelError. The success and failure wrappers pass values on to screen
 * callbacks and fill in empty defaults where a value is missing. The rest of the code wires a
 * debounced search field, licence-aware messages, OAuth code and token requests, sign-out and the
 * actions sheet to UtilsClass.
 */
package Utils

import Fields.AttachmentsField
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.json.FuelJson
import com.github.kittinunf.result.Result
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.oshi.libsearchtoolbar.SearchAnimationToolbar
import com.squareup.picasso.Callback
import kotlin.jvm.internal.Ref
import mobile.infosysta.com.mobileforjiraservicedeskportal.BuildConfig
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import nl.komponents.kovenant.Deferred
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject

/** The handlers that settle UtilsClass's requests and hand their data on. */

private typealias JsonHandler = (Request, Response, Result<FuelJson, FuelError>) -> Unit

/** Resolves with the reply's JSON object; a failed request (or any other body) is logged and rejects. */
private fun settle(deferred: Deferred<JSONObject, Exception>, context: Context?, url: String, fileName: String,
                   response: Response, result: Result<FuelJson, FuelError>) {
    // result.get() throws the FuelError of a failed request, and obj() throws when the body is not
    // a JSON object, such as an array. Both cases end in the catch, which logs the response and
    // rejects.
    try {
        deferred.resolve(result.get().obj())
    } catch (e: Exception) {
        UtilsClass.writeLogs(context, url, fileName, response, true, exception = e)
        deferred.reject(e)
    }
}

/** Settles getApiFieldsPromise with the request type's fields. */
class ApiFieldsHandler(
    private val deferred: Deferred<JSONObject, Exception>, private val activity: FragmentActivity?,
    private val url: String, private val fileName: String, private val utils: UtilsClass
) : JsonHandler {
    /**
     * The activity's context is used for logging; utils.context is used only when activity is
     * null.
     */
    override fun invoke(request: Request, response: Response, result: Result<FuelJson, FuelError>) =
        settle(deferred, activity ?: utils.context, url, fileName, response, result)
}

/**
 * Settles the request-types promise the same way: it resolves with the JSON object, or it logs and
 * rejects.
 */
fun requestTypesResponseHandler(deferred: Deferred<JSONObject, Exception>, activity: FragmentActivity?, url: String,
                                fileName: String, utils: UtilsClass): JsonHandler =
    { _, response, result -> settle(deferred, activity ?: utils.context, url, fileName, response, result) }

fun kbSearchResponseHandler(deferred: Deferred<JSONObject, Exception>, activity: FragmentActivity?, url: String,
                            fileName: String, utils: UtilsClass): JsonHandler =
    { _, response, result -> settle(deferred, activity ?: utils.context, url, fileName, response, result) }

/** Hands on both results of getKbArticles: the request types, then the articles. */
fun kbArticlesSuccessHandler(onSuccess: (JSONObject, JSONObject) -> Unit): (List<JSONObject>) -> Unit =
    { onSuccess(it[0], it[1]) }

fun kbArticlesFailHandler(onFailure: (Exception) -> Unit): (Exception) -> Unit = { onFailure(it) }

/** Hands on a request's value, an empty object when it gave none; the create calls settle alike. */
class InsightFieldsSuccessHandler(private val onSuccess: (Any) -> Unit) : (Any?) -> Unit {
    /**
     * A null value becomes an empty JSONObject, so onSuccess never receives null.
     */
    override fun invoke(value: Any?) = onSuccess(value ?: JSONObject())
}
typealias CreateRequestSuccessHandler = InsightFieldsSuccessHandler
typealias CreateApiSuccessHandler = InsightFieldsSuccessHandler

/** Logs a failed Insight fields request; one sent to a given address is tried again at the default one. */
class InsightFieldsFailHandler(
    private val url: String, private val utils: UtilsClass, private val globalUser: GlobalVariableClass,
    private val requestTypeId: Int, private val activity: FragmentActivity, private val fileName: String,
    private val onSuccess: (Any) -> Unit, private val onFailure: (Response) -> Unit
) : (Response) -> Unit {
    override fun invoke(response: Response) {
        // The response's own url is logged, which is the address that actually failed.
        UtilsClass.writeLogs(activity, response.url.toString(), fileName, response, true)
        // The retry passes the same callbacks on, so its result reaches onSuccess or onFailure
        // just as the first attempt's would. With an empty url, the failure goes straight to
        // onFailure.
        if (url.isNotEmpty()) utils.getInsightFieldsDetails(globalUser, requestTypeId, activity, fileName, onSuccess, onFailure)
        else onFailure(response)
    }
}

/** Hands on a failed portal create; the form and token it sent are not needed for that. */
class CreateRequestFailHandler(
    createDataString: ArrayList<Pair<String, Any>>?, atlToken: String, private val onFailure: (Response) -> Unit
) : (Response) -> Unit {
    override fun invoke(response: Response) = onFailure(response)
}

class CreateApiFailHandler(private val onFailure: (Response) -> Unit) : (Response) -> Unit {
    override fun invoke(response: Response) = onFailure(response)
}

/** Shows an attachment's upload progress, in percent, on its row of the attachments field. */
class ImageUploadProgressHandler(
    private val activity: AppCompatActivity, private val attachmentsField: AttachmentsField?, private val index: Int
) : (Long, Long) -> Unit {
    override fun invoke(readBytes: Long, totalBytes: Long) {
        // A totalBytes of 0 is skipped, so there is no division by zero. Bytes are multiplied
        // before dividing, so 512 of 2048 gives 25; dividing first in Long arithmetic would give
        // 0.
        if (totalBytes > 0) activity.runOnUiThread { attachmentsField?.setProgress(index, (readBytes * 100 / totalBytes).toInt()) }
    }
}

/** Settles getImagesTemporaryIdsPromise: the temporary attachment, or the failing Response (logged). */
class ImageUploadResponseHandler(
    private val deferred: Deferred<JSONObject, Response>, private val activity: AppCompatActivity,
    private val url: String, private val fileName: String, private val utils: UtilsClass, private val pb_indicator: ProgressBar
) : JsonHandler {
    override fun invoke(request: Request, response: Response, result: Result<FuelJson, FuelError>) {
        // The indicator is hidden on the UI thread before the deferred is settled, whether or not
        // the upload worked.
        activity.runOnUiThread { pb_indicator.visibility = View.GONE }
        try {
            deferred.resolve(result.get().obj())
        } catch (e: Exception) {
            UtilsClass.writeLogs(utils.context ?: activity, url, fileName, response, true, exception = e)
            // Unlike settle, this rejects with the Response, so callers can read the server's
            // status and body; the exception itself is only logged.
            deferred.reject(response)
        }
    }
}

/**
 * The models reply nests the request under responses.reqDetails; its readers find reqDetails at the
 * top of the first argument.
 */
private fun detailsOf(response: Any?): JSONObject = (response as? JSONObject)?.optJSONObject("responses") ?: JSONObject()

/**
 * Fetches the request's Insight values, then hands on the details, those values (empty when the
 * site has none), the whole reply and its header and footer sections.
 */
fun detailsSuccessHandler(activity: FragmentActivity, globalUser: GlobalVariableClass, issueId: String,
                          onDetailsSuccess: (JSONObject, JSONArray, JSONObject, JSONObject) -> Unit): (Any, Any, JSONObject) -> Unit =
    { header, footer, response ->
        val sections = JSONObject().put("header", header as? JSONArray ?: JSONArray()).put("footer", footer as? JSONArray ?: JSONArray())
        UtilsClass().getInsightValues(activity, globalUser, response, sections, issueId, { insightValues, data, attachmentObject ->
            onDetailsSuccess(detailsOf(data), insightValues as? JSONArray ?: JSONArray(), data as JSONObject, attachmentObject)
        }, detailsDataHandler(onDetailsSuccess))
    }

/** Hands on a reply without Insight values (or one the models call could not read). */
fun detailsDataHandler(onDetailsSuccess: (JSONObject, JSONArray, JSONObject, JSONObject) -> Unit): (Any?, JSONObject) -> Unit =
    { data, sections -> onDetailsSuccess(detailsOf(data), JSONArray(), data as? JSONObject ?: JSONObject(), sections) }

fun detailsFailHandler(onDetailsFail: (Response) -> Unit): (Response) -> Unit = { onDetailsFail(it) }

/** Reports a Picasso load; a failure with a message is logged with its address before onFailure runs. */
fun loadPicassoImageCallback(
    activity: FragmentActivity?, errorMessage: String, imageContainer: ImageView?, placeholderIcon: Int,
    onFailure: (Exception) -> Unit, imageURL: String, globalUser: GlobalVariableClass?, utils: UtilsClass, onSuccess: () -> Unit
): Callback = object : Callback {
    override fun onSuccess() = onSuccess.invoke()

    override fun onError(e: Exception) {
        (activity ?: utils.context)?.let { context ->
            if (errorMessage.isNotEmpty()) LogFileClass(context).apply {
                // The message is written both before and after the address and the stack trace, so
                // the whole entry is bracketed in the log file.
                error(errorMessage)
                error("======> $imageURL")
                exception(e)
                error(errorMessage)
            }
        }
        // The placeholder replaces the failed image before onFailure runs, even when no message
        // was logged.
        imageContainer?.setImageResource(placeholderIcon)
        onFailure(e)
    }
}

/**
 * Each edit restarts the wait, and task passes the text on once typing has paused; clearing the
 * field runs onClear instead when there is one. The search key passes the text on at once.
 */
fun searchQueryChangedListener(
    searchView: SearchAnimationToolbar, onTextChanged: (String) -> Unit, inputMessage: Ref.ObjectRef<String>,
    handler: Handler, task: Runnable, inputTimeStamp: Ref.LongRef, onClear: (() -> Unit)?, delayMillis: Long
) = object : SearchAnimationToolbar.OnSearchQueryChangedListener {
    override fun onSearchExpanded() {}

    // The collapse is reported through actionExpandListener.
    override fun onSearchCollapsed() = handler.removeCallbacks(task)

    override fun onSearchQueryChanged(query: String) {
        // Removing the pending task first means only the last edit within delayMillis reaches
        // task. With 500 ms, typing "abc" quickly posts task once, 500 ms after the "c".
        handler.removeCallbacks(task)
        // The text and the time go into shared refs, so task, which runs later, reads the latest
        // query.
        inputMessage.element = query
        inputTimeStamp.element = System.currentTimeMillis()
        // An empty query with onClear runs onClear at once, without the wait. Without onClear,
        // clearing the field is debounced like any other edit.
        if (query.isEmpty() && onClear != null) onClear() else handler.postDelayed(task, delayMillis)
    }

    override fun onSearchSubmitted(query: String) {
        // The pending debounce is cancelled, so a submit is not followed by a second, delayed run
        // of the same text.
        handler.removeCallbacks(task)
        onTextChanged(query)
    }
}

/** Runs onCollapse when the search action closes. */
fun actionExpandListener(searchView: SearchAnimationToolbar, onCollapse: () -> Unit) =
    object : MenuItemCompat.OnActionExpandListener {
        // Returning true lets the search action expand.
        override fun onMenuItemActionExpand(item: MenuItem?) = true

        override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
            onCollapse()
            // Returning true lets the collapse go ahead once onCollapse has run.
            return true
        }
    }

/** Writes the value to the debug log, when the build shows logs. */
fun Any?.logs(tag: String) {
    // toString is called on the receiver itself, so a null value logs as "null".
    if (BuildConfig.showLogs) Log.d(tag, toString())
}

/** Tells the user how an action ended: a licence failure code gets its licence dialog, other text shows as it is. */
fun FragmentActivity.onAttachmentDone(string: String, isError: Boolean) = runOnUiThread {
    // These four codes go to checkLicenceErrorChecker, which shows their dialog. The cast requires
    // this activity to be an AppCompatActivity.
    if (string in listOf("noLicense", "licenseExpired", "error", "no-internet")) {
        UtilsClass.checkLicenceErrorChecker(string, this as AppCompatActivity)
    } else MaterialDialog(this).show {
        cornerRadius(10f)
        title(if (isError) R.string.error else R.string.alert)
        message(text = string)
        positiveButton(R.string.ok)
    }
}

/**
 * Asks the site for an OAuth authorization code for the signed-in user and hands it to onCode. A
 * site that issues none answers with an error, which onFailure gets.
 */
fun FragmentActivity.requestAuthorizationCode(
    globalUser: GlobalVariableClass,
    onFailure: (Response) -> Unit = { UtilsClass.writeLogs(this, it.url.toString(), "requestAuthorizationCode", it, true) },
    onCode: (String) -> Unit
) {
    // The request carries the user's authentication header, and the reply is read as a JSON
    // object. A reply without a code hands onCode an empty string.
    UtilsClass(this).doPromise(activityFragment = this, headers = mapOf(globalUser.userAuthentication),
        fileName = "requestAuthorizationCode", url = globalUser.baseUrl + "/rest/oauth2/latest/authorize?response_type=code")
        .success { onCode((it as JSONObject).optString("code")) }
        .fail(onFailure)
}

/** Trades an authorization code for an access token, which onAccessTokenSuccess gets. */
fun FragmentActivity.fetchAccessToken(
    token: String, globalUser: GlobalVariableClass,
    onAccessTokenSuccess: (String) -> Unit, onAccessTokenFailure: (Response) -> Unit
) {
    // The code is sent in the form body with grant_type authorization_code, the OAuth 2 code
    // grant. A reply without access_token hands onAccessTokenSuccess an empty string.
    UtilsClass(this).doPromise(activityFragment = this, headers = mapOf(globalUser.userAuthentication),
        fileName = "fetchAccessToken", url = globalUser.baseUrl + "/rest/oauth2/latest/token", method = "POST",
        dataArray = arrayListOf("grant_type" to "authorization_code", "code" to token))
        .success { onAccessTokenSuccess((it as JSONObject).optString("access_token")) }
        .fail(onAccessTokenFailure)
}

/**
 * Signs the stored user out, as the unauthorised dialog offers; a screen already closing (a logout
 * under way) is left alone.
 */
fun UtilsClass.signOut() {
    // Without a context there is no screen to sign out from, and the call does nothing.
    val activity = context ?: return
    // The stored user is read off the main thread, because Room by default refuses database reads
    // on the main thread; logoutUser then runs on the UI thread.
    activity.doAsync {
        val user = (activity.applicationContext as GlobalVariableClass).userDao.getUser()
        // uiThread gives the activity as it. isFinishing is checked again here because the screen
        // may have begun closing while the read ran.
        uiThread { if (!it.isFinishing) UtilsClass.logoutUser(it, user) }
    }
}

/**
 * Runs an actions-sheet item that the sheet's listener does not run itself: the share dialog, the
 * request's link, its key, or else the request's actions fetched anew. issueType and onNotifyFail
 * serve the notify item, which the listener runs through startNotifyAction.
 */
fun getAvailableActions(
    context: FragmentActivity, globalUser: GlobalVariableClass?, portalId: String?, issueId: String?, issueType: String?,
    item: String, onNotifyFail: (Response) -> Unit, getAvailableActionsSuccess: (Any?) -> Unit,
    getAvailableActionsFail: (Response) -> Unit, hideIndicator: () -> Unit, shareWith: () -> Unit = {}
) {
    val utils = UtilsClass(context)
    // The three named items are handled here, and shareWith needs no ids. Any other item fetches
    // the request's actions, and then portalId and issueId must be non-null, or the !! throws.
    when (item) {
        "shareWith" -> shareWith()
        "shareTicketLink" -> utils.shareTicketLink(context, globalUser, portalId!!, issueId!!)
        "copyKey" -> utils.copyKeyToClipboard(context, issueId!!)
        else -> utils.getAvailableActions(context, globalUser, portalId!!, issueId!!, getAvailableActionsSuccess, getAvailableActionsFail)
    }
    // The indicator is hidden as soon as the item has started, without waiting for any request the
    // item sent to finish.
    hideIndicator()
}

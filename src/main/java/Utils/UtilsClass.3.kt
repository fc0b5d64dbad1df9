package Utils

import Models.TransitionModel
import Models.UserInfoModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.github.kittinunf.fuel.core.Response
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.squareup.picasso.Picasso
import com.wang.avi.AVLoadingIndicatorView
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import org.json.JSONArray
import org.json.JSONObject

class UtilsClass(val context: FragmentActivity? = null) {

    fun searchRequestParticipants(
        dialog: MaterialDialog, searchText: String,
        requestId: String, globalUser: GlobalVariableClass?,
        shareWithParticipantsArray: ArrayList<Any>?, picasso: Picasso?,
        onProgress: ()->Unit, onFinish: ()->Unit
    ) {
        val jsonArrayList = ArrayList<Any>()

        val recyclerView = dialog.getCustomView()
            .findViewById<RecyclerView>(R.id.customDialogRecyclerView)

        val aviLoadingIndicatorView = dialog.getCustomView()
            .findViewById<AVLoadingIndicatorView>(R.id.aiv_indicator)

        // Two requests run in sequence: the search results first, then the request's current
        // participants. Both append to the same local list. The second starts only after the first
        // succeeds; if the first fails, the indicator is hidden and the shared list is left
        // untouched.
        this.doPromise(
            context = context!!,
            headers = mapOf(globalUser!!.getUserAuthentication()),
            fileName = "searchRequestParticipants",
            url = globalUser.getBaseUrl() + "/rest/servicedesk/1/customer/participants/$requestId/search?q=$searchText",
            method = "GET",
            expectedReturnType = "array",
        ).success {
            if (it is JSONArray) {
                for (i in 0 until it.length()) {
                    jsonArrayList.add(it.getJSONObject(i))
                }
            }

            this.context!!.runOnUiThread {
                doPromise(
                    context = context!!,
                    headers = mapOf(globalUser.getUserAuthentication()),
                    fileName = "searchRequestParticipants",
                    url = globalUser.getBaseUrl() + "/rest/servicedesk/1/customer/participants/$requestId",
                    method = "GET",
                ).success {
                    if (it is JSONArray) {
                        for (i in 0 until it.length()) {
                            jsonArrayList.add(it.getJSONObject(i))
                        }
                    }

                    // The shared participants list is replaced only here, on the UI thread, after
                    // both responses are collected, so the adapter never sees a half-filled list.
                    context!!.runOnUiThread {
                        shareWithParticipantsArray?.clear()
                        shareWithParticipantsArray?.addAll(jsonArrayList)

                        // isNullOrEmpty also treats a null shareWithParticipantsArray as empty,
                        // and the empty-state text is shown. shareWith reads this text's
                        // visibility to decide whether to forward further queries.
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
                        val linearLayoutManager = LinearLayoutManager(context!!)

                        recyclerView.adapter = searchParticipantsAdapter
                        recyclerView.layoutManager = linearLayoutManager

                        searchParticipantsAdapter.notifyDataSetChanged()

                        aviLoadingIndicatorView.visibility = View.GONE
                    }
                }.fail { _ ->
                    context!!.runOnUiThread {
                        // On failure of the second request only the empty-state text is shown; the
                        // shared list keeps its previous contents.
                        dialog.getCustomView().findViewById<TextView>(R.id.customDialogTextView).visibility = View.VISIBLE
                    }
                }
            }
        }.fail { _ ->
            context!!.runOnUiThread {
                aviLoadingIndicatorView.visibility = View.GONE
            }
        }
    }

    /**
     * optInt yields 0 for a missing or non-numeric id, and the string form is used instead.
     * {"id":12} and {"id":"12"} both give Int 12, {"id":"abc"} gives "abc", and {"id":0} gives the
     * String "0".
     */
    private fun getID(item: JSONObject): Any {
        var id: Any = item.optInt("id", 0)

        if (id == 0) {
            id = item.optString("id")
        }

        return id
    }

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

        val utilsClass = UtilsClass(activity)

        // The licence check runs first. On failure the error is shown through onAttachmentDone and
        // transitions are never requested. A Room database named "user_info" is built on every
        // call, and the activity must be an AppCompatActivity or the cast throws.
        utilsClass.checkLicence(
            onCompleted = {
                UtilsClass(activity).getTransitionData(
                    activity,
                    userInfoModel,
                    issueId,
                    {
                        // Every field is read with get calls, so one transition missing any field
                        // throws JSONException and no list is shown. The list is built on the
                        // callback thread and reaches the adapter only inside runOnUiThread.
                        val fetchedData = it.getJSONArray("fetchedData")

                        for (i in 0 until fetchedData.length()) {
                            val transitionModel = TransitionModel()
                            val jsonObject = fetchedData.getJSONObject(i)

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

                            transitionsList.add(transitionModel)
                        }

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
                        it.logs("transitionFoundFailureResponse")
                        activity.runOnUiThread {
                            aviLoadingIndicatorView.visibility = View.GONE
                        }
                    })
            },
            onFailed = { error, _ ->
                activity.runOnUiThread {
                    aviLoadingIndicatorView.visibility = View.GONE
                }
                activity.onAttachmentDone(error, isError = true)
            },
            userModel = userInfoModel,
            userInfoDao =  Room.databaseBuilder(
                activity as AppCompatActivity,
                AppDatabase::class.java,
                "user_info"
            ).build().userDao()
        )
    }

    fun getTransitionData(
        activity: FragmentActivity, userInfoModel: UserInfoModel,
        issueId: String, onSuccess: (JSONObject)->Unit,
        onFailure: (Response)->Unit
    ) {
        try {
            // The X-ExperimentalApi opt-in header is sent because this transition endpoint is
            // experimental.
            this.doPromise(
                context = activity,
                headers = mapOf(
                    userInfoModel.getAuthentication(),
                    "X-ExperimentalApi" to "opt-in"
                ),
                fileName = "RequestDetailsFragment",
                url = userInfoModel.url + "/rest/servicedeskapi/request/$issueId/transition",
                method = "GET",
            ).success {
                // The raw response is wrapped under "fetchedData". transitionDialog reads it back
                // with getJSONArray, so the response must be an array.
                val jsonObject = JSONObject()
                jsonObject.put("fetchedData", it)
                onSuccess(jsonObject)
            }.fail {
                onFailure(it)
            }
        } catch (ex: Exception) {
            // An exception here is only logged. onFailure is not called, so the caller's loading
            // state stays as it was.
            writeLogs(activity, "", "getTransitionData", null, false, null, ex)
            LogFileClass(activity).apply {
                this.error("======> getTransitionData Exception")
                this.exception(ex)
                this.error("======> getTransitionData Exception")
            }
        }
    }

    fun getModelsAPI(
        activity: FragmentActivity?, globalUser: GlobalVariableClass? = null,
        baseUrl: String = "", fileName: String, dataBodyString: String,
        isAuthorizationDialogIgnored: Boolean = false,
        onSuccess: (Any)->Unit, onFailure: (Response)->Unit = {}
    ) {
        if (globalUser != null) {
            this.doPromise(
                context = activity!!,
                headers = mapOf(
                    globalUser.getUserAuthentication(),
                    "Content-Type" to "application/json",
                ),
                fileName = fileName,
                url = globalUser.getBaseUrl() + "/rest/servicedesk/1/customer/models",
                method = "POST",
                postData = dataBodyString
            ).success {
                onSuccess(it)
            }.fail {
                // A 401 reaches onFailure at once, before any re-authorization starts. If the
                // retried request then fails, onFailure runs a second time. If the retry succeeds,
                // onSuccess follows an earlier onFailure. Callers must cope with both callbacks
                // for one request.
                if (it.statusCode == 401) {
                    onFailure(it)

                    if (!isAuthorizationDialogIgnored) {
                        // The retry sends the new token as a Bearer header and posts to the
                        // baseUrl parameter, not to globalUser's base URL, so a caller relying on
                        // this path must pass baseUrl too. With isAuthorizationDialogIgnored true,
                        // a 401 ends after the single onFailure call.
                        activity.requestAuthorizationCode(globalUser) { token ->
                            activity.fetchAccessToken(token = token, globalUser = globalUser,
                                onAccessTokenSuccess = {
                                    doPromise(
                                        context = activity,
                                        headers = mapOf(
                                            "Authorization"  to "Bearer $it",
                                            "Content-Type"   to "application/json"
                                        ),
                                        fileName = fileName,
                                        url = baseUrl + "/rest/servicedesk/1/customer/models",
                                        method = "POST",
                                        postData = 	dataBodyString
                                    ).success {
                                        onSuccess(it)
                                    }.fail {
                                        activity.runOnUiThread {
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
            // Without globalUser the request carries no authentication header, only the JSON
            // content type.
            this.doPromise(
                context = activity!!,
                headers = mapOf(
                    "Content-Type" to "application/json",
                ),
                fileName = fileName,
                url = baseUrl + "/rest/servicedesk/1/customer/models",
                method = "POST",
                postData = 	dataBodyString
            ).success {
                onSuccess(it)
            }.fail {
                onFailure(it)
            }
        }
    }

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

        // The opening search uses "a" on cloud and an empty query otherwise, so the dialog is
        // filled before the user types.
        if (globalUser!!.isCloud) {
            onTextChanged("a")
        } else {
            onTextChanged("")
        }

        val searchView = dialog.getCustomView().findViewById<SearchView>(R.id.customDialogSearchView)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(text: String?): Boolean {
                if (text!!.length >= 2) {
                    // A query is forwarded only when it has at least two characters and the
                    // empty-state text is hidden. While that text is visible, after an empty or
                    // failed search, typing starts no new search.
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
        val utilsClass = UtilsClass(activity)

        // Every nullable argument is force-unwrapped here, so a null dialog, issueId or globalUser
        // throws before any request starts.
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
        val share = Intent()
        share.action = Intent.ACTION_SEND
        // For portalId "2" and issueId "ABC-12" the text is the base URL followed by
        // "/servicedesk/customer/portal/2/ABC-12". A null globalUser throws.
        share.putExtra(Intent.EXTRA_TEXT, globalUser?.getBaseUrl()!! + "/servicedesk/customer/portal/" + portalId + "/" + issueId)
        share.type = "text/plain"
        activity.startActivity(Intent.createChooser(share, null))
    }

    fun copyKeyToClipBord(activity: FragmentActivity, issueId: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The issue key serves as both the clip label and the copied text.
        val clip = ClipData.newPlainText(issueId, issueId)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, activity.getString(R.string.copied), Toast.LENGTH_LONG).show()
    }

    fun notifyAction(
        notifyValue: Boolean, activity: FragmentActivity?,
        globalUser: GlobalVariableClass?, issueType: String,
        onSuccess: (Any)->Unit, onFailure: (Response)->Unit = {}
    ) {
        // true sends PUT and false sends DELETE to the subscription URL for issueType. globalUser
        // must not be null or the header lookup throws.
        UtilsClass().doPromise(
            context = activity!!,
            headers = mapOf(
                globalUser?.getUserAuthentication()!!,
                "Content-Type" to "application/json",
            ),
            fileName = "RequestDetailsFragment",
            url = globalUser.getBaseUrl() + "/rest/servicedesk/1/customer/notification/subscription/" + issueType,
            method = if (notifyValue) "PUT" else "DELETE",
            expectedReturnType = "none"
        ).success {
            onSuccess(it)
        }.fail {
            onFailure(it)
        }
    }

    fun getAvailableActions(
        activity: FragmentActivity?, globalUser: GlobalVariableClass?,
        portalId: String, issueId: String,
        onSuccess: (Any)->Unit, onFailure: (Response)->Unit = {}
    ) {
        // Same models body as getDataBodyString but without feature flag config or language, e.g.
        // {"models":["reqDetails"],"options":{"portalId":"3","reqDetails":{"key":"ABC-1"}}}. A
        // context-less UtilsClass is enough because doPromise gets the activity directly.
        UtilsClass().doPromise(
            context = activity!!,
            headers = mapOf(
                globalUser?.getUserAuthentication()!!,
                "Content-Type" to "application/json",
            ),
            fileName = "PortalsFragment",
            url = globalUser.getBaseUrl() + "/rest/servicedesk/1/customer/models",
            method = "POST",
            postData = JSONObject().put(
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
        projectId: String, requestId: String, onSuccess: (Any)->Unit,
        onFailure: (Response)->Unit = {}
    ) {
        UtilsClass().doPromise(
            context = activity,
            headers = mapOf(
                globalUser!!.getUserAuthentication(),
                "Content-Type" to "application/json",
            ),
            fileName = "RequestDetails",
            url = globalUser.getBaseUrl() + "/rest/jsdutils/1.0/request-edit-config/$projectId/$requestId",
            method = "GET"
        ).success {
            onSuccess(it)
        }.fail {
            onFailure(it)
        }
    }

    private fun getModelsAPIData(
        activity: FragmentActivity?, globalUser: GlobalVariableClass,
        portalId: String, issueId: String,
        onInsightSuccess: (Any, Any, JSONObject)->Unit,
        onInsightFailure: (Any, JSONObject)->Unit, onFailure: (Response)->Unit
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
                    // The branch depends only on whether the authentication header value contains
                    // "auth.created". Without it, feature flags, languages and header/footer
                    // sections are read. With it, only reqPermissions is read and both section
                    // arguments are empty arrays. Each get call throws JSONException on a missing
                    // key.
                    if (!globalUser.getUserAuthentication().second.contains("auth.created")) {
                        it.getJSONObject("responses").getJSONObject("reqDetails").getJSONObject("data")
                            .apply {
                                it.getJSONObject("responses").run {
                                    this.getJSONObject("featureFlags").run {
                                        globalUser.enableEditRequest =
                                            this.getBoolean("bundleFeatureEditRequestEnabled")

                                        globalUser.manageBundleFeatureEditRequestAvailability =
                                            this.getBoolean("bundleFeatureEditRequestManageAvailable")

                                        globalUser.isRequesterChangeUserEnabled =
                                            this.getBoolean("feature.requester.change.user")
                                    }
                                    this.getJSONArray("languages").run {
                                        // Only the first entry of the outer languages array is
                                        // used, and its inner languages array is stored.
                                        globalUser.languagesList = this.getJSONObject(0)
                                            .getJSONArray("languages")
                                    }
                                }

                                if (this.getJSONObject("footer") != null) {
                                    this.getJSONObject("footer").getJSONArray("sections").run section@ {
                                        this@apply.getJSONObject("header").getJSONArray("sections").run header@ {
                                            // onInsightSuccess receives header sections, footer
                                            // sections and the whole response, in that order. The
                                            // implicit it here is the onSuccess parameter, not a
                                            // section array.
                                            onInsightSuccess(this@header, this@section, it)
                                        }
                                    }
                                } else {
                                    this.getJSONObject("header").getJSONArray("sections").run header@ {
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
        onInsightFailure: (Any, JSONObject)->Unit,
        onFailure: (Response)->Unit
    ) {
        this.getModelsAPIData(activity, globalUser, portalId, issueId, onInsightSuccess,
            onInsightFailure, onFailure)
    }

    private fun getDataBodyString(
        portalId: String, issueId: String,
        globalUser: GlobalVariableClass
    ): String {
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
            // The language field goes at the top level, for cloud and for servers with major
            // version 9 or higher. Older servers get the body without it, e.g.
            // {"models":["reqDetails"],"options":{"portalId":"3","reqDetails":{"key":"ABC-1","feature.flag.config":{...}}},"language":"en"}.
            if (globalUser.isCloud) {
                this.put("language", globalUser.languageCode)
            } else if (globalUser.getServerMajorVersion() >= 9) {
                this.put("language", globalUser.languageCode)
            }
        }.toString()
    }

    companion object {
        fun writeLogs(
            context: Context,
            url: String,
            fileName: String,
            response: Response?,
            isError: Boolean,
            postData: Any?,
            exception: Exception
        ) {
            val logFileClass = LogFileClass(context)
            logFileClass.apply {
                this.error("======> $fileName Error")
                // postData is logged only when fileName contains "create", and it must be an
                // ArrayList. Any other type throws ClassCastException, which is caught and logged
                // as an exception. Each element must parse as JSON; the first one that does not
                // stops the loop.
                if (fileName.contains("create")) {
                    this.error("=====postData=====")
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
                    this.error("=====postData=====")
                }

                this.error("======> URL = $url")

                if (isError) {
                    this.error("==========Response==========")
                    // A null response is logged with status 404.
                    this.error("======> response.statusCode = " + (response?.statusCode ?: 404))
                    when {
                        // A JSON body is logged pretty-printed with indent 3, other text raw. An
                        // empty body falls through to the Response's own toString.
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

                this.error("=====> exception Message : " + exception.message)
                this.error("=====> exception message : " + exception.localizedMessage)
                this.error("=====> exception stackTrace : " + exception.printStackTrace().toString())
                this.error("======> $fileName Error")
            }
        }
    }
}

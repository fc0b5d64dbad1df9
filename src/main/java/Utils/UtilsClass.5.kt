package Utils

import Models.KnowledgeBaseArticlesModels
import Models.RequestGroupModel
import Models.RequestListModel
import Models.UserInfoModel
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.json.responseJson
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.oshi.libsearchtoolbar.SearchAnimationToolbar
import com.squareup.picasso.Picasso
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import nl.komponents.kovenant.Deferred
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.all
import nl.komponents.kovenant.deferred
import org.json.JSONArray
import org.json.JSONObject

class UtilsClass {

    // -- region 3: KB Articles --

    fun getRequestsTypesForKbArticles(
        activity: FragmentActivity?,
        baseUrl: String,
        searchQuery: String,
        serviceDeskID: Int,
        fileName: String,
        resultLimit: Int = 20,
        globalUser: GlobalVariableClass
    ): Promise<JSONObject, Exception> {

        val deferred: Deferred<JSONObject, Exception> = deferred()

        // A serviceDeskID of 0 leaves out the service desk filter and searches request types
        // across all desks.
        val url: String =
            if (serviceDeskID != 0) {
                "$baseUrl/rest/servicedesk/search/1/search/request-type?query=$searchQuery&resultLimit=$resultLimit&serviceDeskId=$serviceDeskID"
            } else {
                "$baseUrl/rest/servicedesk/search/1/search/request-type?query=$searchQuery&resultLimit=$resultLimit"
            }

        url.httpGet()
            .header(globalUser.userAuthentication)
            .responseJson(requestTypesResponseHandler(deferred, activity, url, fileName, this))

        // This promise settles only through the handler that was given the deferred.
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

        // projectId takes precedence over isCloud. The cloud endpoint gets no paging parameters,
        // so pageNumber and resultsPerPage are dropped there.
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
        // Both requests start at once. Success gets both results only after both finish, and a
        // failure of either goes to the fail handler.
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

        // A load-more call adds no request types or group headers and only appends articles to the
        // arrayItems passed in. That list is changed in place and returned.
        if (!isLoadMore) requestsTypesForKbArticles?.let { list ->
            arrayItems += RequestGroupModel(activity.getString(R.string.sendRequestAbout), "", "#EFEFEF")
            list.optJSONArray("requestTypes")?.let { rqTypes ->
                repeat(rqTypes.length()) { i ->
                    val o = rqTypes.getJSONObject(i)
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
            // isCloud must be set, or this throws. Each cloud item must also carry "source" and
            // "content" objects.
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
                // Server results fill the excerpt slot with portalName instead of an excerpt.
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

    private fun getKBArticlesURL(kbArticlesItems: JSONObject, userInfoModel: UserInfoModel): String {
        if (userInfoModel.isCloud!!) {
            // Fallback order is confluencePageUrl, then url, then appLinkUrl + url. The last is
            // reached only when url is absent, so it amounts to appLinkUrl alone.
            return kbArticlesItems.optString(
                "confluencePageUrl",
                kbArticlesItems.optString(
                    "url",
                    kbArticlesItems.optString("appLinkUrl") + kbArticlesItems.optString("url")
                )
            )
        } else {
            // The two parts are joined with nothing between them, giving "" when both are absent.
            return kbArticlesItems.optString("appLinkUrl") + kbArticlesItems.optString("url")
        }
    }

    // -- region 4: Details --

    fun getDetailsData(
        activity: FragmentActivity,
        globalUser: GlobalVariableClass?,
        portalId: String?,
        issueId: String?,
        onDetailsSuccess: (JSONObject, JSONArray, JSONObject, JSONObject) -> Unit,
        onDetailsFail: (Response) -> Unit
    ) {
        // Any null argument throws here, before a request is made.
        getDetails(
            activity, globalUser!!, portalId!!, issueId!!,
            detailsSuccessHandler(activity, globalUser, issueId, onDetailsSuccess),
            detailsDataHandler(onDetailsSuccess),
            detailsFailHandler(onDetailsFail)
        )
    }

    // -- region 5: Image Loading --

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
        // With a null picasso nothing loads and neither callback runs. The placeholder shows both
        // while loading and on error.
        picasso?.load(imageURL)
            ?.fit()
            ?.centerCrop()
            ?.placeholder(placeholderIcon)
            ?.error(placeholderIcon)
            ?.into(imageContainer, loadPicassoImageCallback(
                activity, errorMessage, imageContainer, placeholderIcon,
                onFailure, imageURL, globalUser, this, onSuccess))
    }

    companion object {

        fun getScreenWidthFragment(context: Context): Int {
            // Throws ClassCastException unless the context is an AppCompatActivity. The width is
            // in pixels.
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
            val delayMillis: Long = 1000

            // Ref holders let the runnable and the query listener share one mutable stamp and
            // text. The text starts as "" so a run before any typing passes an empty query.
            val inputTimeStamp = Ref.LongRef()
            val inputMessage = Ref.ObjectRef<String>()
            inputMessage.element = ""

            // Passes the text on only once typing has paused
            val task = Runnable {
                // Passes only when more than 500 ms (delayMillis - 500) have gone by since
                // inputTimeStamp. For example, with keys at 0 and 700 ms, a check at 1000 ms sees
                // 1000 > 1200 fail and does nothing, while a check at 1700 ms passes.
                val isTypingStop = System.currentTimeMillis() > (inputTimeStamp.element + delayMillis - 500)
                if (isTypingStop) {
                    onTextChanged(inputMessage.element)
                }
            }

            searchView.setSearchHint(searchHint)
            searchView.setVisibility(View.VISIBLE)

            // Opens the search field 100 ms later on the main thread instead of at once.
            Handler(Looper.getMainLooper()).postDelayed({ searchView.onSearchIconClick() }, 100)

            searchView.setOnSearchQueryChangedListener(
                searchQueryChangedListener(
                    searchView, onTextChanged, inputMessage, handler, task, inputTimeStamp,
                    onClear, delayMillis
                )
            )

            MenuItemCompat.setOnActionExpandListener(searchView.searchToolbar.menu.findItem(R.id.lib_search_toolbar_action_filter_search), actionExpandListener(searchView, onCollapse))
        }

        fun getImage(iconId: String, context: Context): String {
            // The avatar type depends on the app name string: issue-type avatars for that one
            // name, request-type avatars otherwise.
            return if (context.getString(omrecorder.R.string.app_name) != "Intelimedica") {
                "/servicedesk/customershim/secure/viewavatar?avatarType=SD_REQTYPE&avatarId=$iconId&format=png"
            } else {
                "/servicedesk/customershim/secure/viewavatar?avatarType=issuetype&avatarId=$iconId&format=png"
            }
        }

        fun authentication(userName: String = "", password: String = "", charset: Charset = StandardCharsets.ISO_8859_1): String {
            // NO_WRAP keeps line breaks out of the header value. Characters not in the charset
            // become '?' before encoding. For example, "a" and "b" give "Basic YTpi".
            val base64Credentials = Base64.encodeToString("$userName:$password".toByteArray(charset), Base64.NO_WRAP)
            return "Basic $base64Credentials"
        }
    }

}

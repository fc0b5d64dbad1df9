/*
 * Shows a list of service-desk requests in a RecyclerView and adds one footer row at the end that
 * holds a load-more spinner. Each request row shows the status, summary, key, reporter and
 * request-type avatar. Taps on a row open its details, start a transition, add a comment or open
 * an actions sheet. The actions sheet works in three steps: a moreAction tap fetches details
 * through UtilsClass().getDetails, getActions rebuilds the adapter-wide action fields from that
 * reply, and initiateBottomSheet hands those fields to UtilsClass.initiateBottomSheet. The host
 * supplies showIndicator and hideIndicator to drive a progress indicator, and onRefresh to reload
 * the list after a transition.
 */
package Adapters

import Models.RequestModel
import Models.TransitionModel
import Models.UserInfoModel

import Utils.HttpURLConnectionCustomClass
import Utils.LogFileClass
import Utils.UserInfoInterface
import Utils.UtilsClass

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.core.Response
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import mobile.infosysta.com.mobileforjiraservicedeskportal.CommentFragment
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import mobile.infosysta.com.mobileforjiraservicedeskportal.RequestDetailsFragment
import mobile.infosysta.com.mobileforjiraservicedeskportal.TransitionCommentFragment

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * The context must be non-null when the adapter is built, because init loads a font from its
 * assets. isLastPage only sets whether the footer spinner shows at first; showLoading changes it
 * later. The three function parameters belong to the host: onRefresh reloads the data, and
 * showIndicator and hideIndicator bracket each network action started from a row or the sheet.
 */
class RequestAdapter(requestItem: ArrayList<RequestModel>?, userInfoModel: UserInfoModel?, context: FragmentActivity?, isLastPage: Boolean = false, private val db: UserInfoInterface, private var picasso: Picasso,  private var globalUser: GlobalVariableClass, private var onRefresh: () -> Unit, private var showIndicator: () -> Unit, private var hideIndicator: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lists the action keys the bottom sheet offers. getActions clears this list before it fills
     * it, so the sheet only ever sees keys added there, in the order they were appended.
     */
    private var supportedItemsArrayList: ArrayList<String>? = arrayListOf("transition", "shareWith","notify","shareTicketLink","copyKey","addComment")
    /**
     * Holds the label and action key of the notification item, set by getActions.
     * initiateBottomSheet checks notifyId for the subscribe key to decide which way notifyAction
     * goes.
     */
    private var notifyText: String? = ""
    private var notifyId: String? = ""
    /**
     * Holds the transitions (id and name) from the latest details fetch. The "transition" sheet
     * item is offered only when this list is non-empty.
     */
    private var transitionItems: ArrayList<TransitionModel>? = ArrayList()
    /**
     * Controls whether the footer spinner is visible. It starts as the inverse of isLastPage and
     * is reassigned by showLoading.
     */
    private var showLoader: Boolean? = null
    private var fontAwesomeIcon: Typeface? = null
    /**
     * Used only on tablets to pick the highlighted row. It starts at 0, so the first row is
     * highlighted before any tap.
     */
    private var lastSelectedItemIndex = 0
    /**
     * Holds reqDetails.issue.id from the latest fetch. It is an empty string when the issue has no
     * id and null when reqDetails or issue is missing. It is passed to notifyAction and to the
     * bottom sheet.
     */
    private var issueType: String? = ""
    private var requestItem: ArrayList<RequestModel>? = null
    private var userInfoModel: UserInfoModel? = null
    var context: FragmentActivity? = null
    /**
     * This adapter only passes this list on to ShareWithUsersAction each time the share item is
     * chosen.
     */
    private var shareWithParticipantsArray: ArrayList<Any> = ArrayList()

    init {
        this.requestItem = requestItem
        this.userInfoModel = userInfoModel
        this.context = context
        showLoader = !isLastPage
        // The font is loaded once per adapter and is used by every row's statusArrow glyph.
        fontAwesomeIcon = Typeface.createFromAsset(this.context!!.getAssets(), "fontawesome-webfont.ttf")
    }

    /**
     * View type 1 is a request row; any other type, which in practice is 0 from getItemViewType,
     * is the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return RequestHolder(LayoutInflater.from(context).inflate(R.layout.request_adapter, parent, false))
        } else {
            return FooterView(LayoutInflater.from(context).inflate(R.layout.load_more_view, parent, false))
        }
    }

    /**
     * Returns the request count plus one for the footer. For example, 20 requests give 21
     * positions, with the footer at position 20. An empty list still shows the footer alone.
     */
    override fun getItemCount(): Int {
        return requestItem!!.size + 1
    }

    // The extra last position is the load-more footer
    override fun getItemViewType(position: Int): Int {
        return if (position == this.requestItem!!.size) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RequestHolder) {
            if(context!!.resources.getBoolean(R.bool.isTablet)){
                // Tablets highlight the last tapped row. openRequestDetails() calls notifyDataSetChanged so
                // the old row loses the highlight.
                if (lastSelectedItemIndex == position) holder.mainView.setBackgroundColor(Color.parseColor("#DBE3F1"))
                else holder.mainView.setBackgroundColor(Color.parseColor("#ffffff"))
            }

            // The tapped index is stored before details open, because openRequestDetails on a
            // tablet rebinds every row and the highlight check reads this index.
            holder.mainView.setOnClickListener {
                lastSelectedItemIndex = position
                openRequestDetails(requestItem!![position])
            }

            val requestTypeAvatar = this.requestItem!![position].requestTypeAvatar
            // Cloud avatars are used as full URLs with format=png appended. The parameter is
            // joined with "&" when the URL already has a "?" and with "?" when it does not. On
            // server, the avatar is a path that is prefixed with the account's base url.
            val url = if (globalUser.isCloud) {
                if(requestTypeAvatar.indexOf("?") != -1){
                    ("" + requestTypeAvatar.toString() + "&format=png")
                }else {
                    ("" + requestTypeAvatar.toString() + "?format=png")
                }
            } else {
                ("" + userInfoModel!!.url + requestTypeAvatar.toString())
            }

            // Tapping the avatar, or the reporter's avatar or name, shows the full request-type or
            // reporter name in a long toast.
            holder.requestTypeAvatar.setOnClickListener {
                Toast.makeText(context, requestItem!![position].requestTypeName, Toast.LENGTH_LONG).show()
            }

            holder.reporterAvatar.setOnClickListener {
                Toast.makeText(context, requestItem!![position].reporterDisplayName, Toast.LENGTH_LONG).show()
            }
            holder.reporterDisplayName.setOnClickListener {
                Toast.makeText(context, requestItem!![position].reporterDisplayName, Toast.LENGTH_LONG).show()
            }

            // Picasso shows the default_request drawable while loading and portal_default_icon on
            // failure. The failure path also logs the error and retries the download below.
            picasso.load(url)?.fit()?.centerCrop()?.placeholder(R.drawable.default_request)?.error(R.drawable.portal_default_icon)?.into(holder.requestTypeAvatar, object : Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception) {
                    // The exception is written to the log file between two matching marker lines
                    // before the retry starts.
                    val lfc = LogFileClass(context!!)
                    lfc.error("======> Request Adapter images Exception")
                    lfc.exception(e)
                    lfc.error("======> Request Adapter images Exception")
                    // Retry the avatar download with the user's authentication
                    doAsync {
                        val url = java.net.URL(url)
                        val authentication = userInfoModel!!.getAuthentication()
                        HttpURLConnectionCustomClass(url, authentication) { bitmap ->
                            if(context != null) {
                                // The bitmap callback may arrive off the main thread, and views
                                // can only be changed on the UI thread.
                                context?.runOnUiThread {
                                    // A row rebound to another request meanwhile keeps its own avatar.
                                    if (holder.bindingAdapterPosition == position) holder.requestTypeAvatar.setImageBitmap(bitmap)
                                }
                            }
                        }
                    }
                }
            })

            holder.requestStatus.text = this.requestItem!![position].status

            // The arrow is a glyph from the icon font loaded in init, so its typeface must be set
            // before its text.
            holder.statusArrow.typeface = fontAwesomeIcon
            holder.statusArrow.text = "\uF107"
            // Both branches set every one of these properties because holders are recycled between
            // resolved and unresolved rows. A property left unset would keep the value from the
            // previous row. Only the unresolved branch colours the arrow, because the resolved
            // branch hides it.
            if (this.requestItem!![position].isResolved()) {
                holder.requestStatus.textColor = Color.parseColor("#006644")
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // setMargins takes pixels. Resolved rows get 16, 8, 16, 8 as left, top, right,
                // bottom; the other branch uses 16, 12, 0, 8.
                params.setMargins(16, 8, 16, 8)
                holder.requestStatus.setLayoutParams(params)
                holder.statusBackground.backgroundColor = Color.parseColor("#e3fcef")
                holder.moreAction.imageResource = R.drawable.more_request_list_resolved
                holder.reporterAvatar.imageResource = R.drawable.user_default_icon_resolved
                holder.statusArrow.visibility = View.GONE
            } else {
                holder.statusArrow.textColor = Color.parseColor("#076bc5")
                holder.requestStatus.textColor = Color.parseColor("#076bc5")
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(16, 12, 0, 8)
                holder.requestStatus.setLayoutParams(params)
                holder.statusBackground.backgroundColor = Color.parseColor("#caebff")
                holder.moreAction.imageResource = R.drawable.more_request_list
                holder.reporterAvatar.imageResource = R.drawable.user_default_icon
                holder.statusArrow.visibility = View.VISIBLE
            }
            // UtilsClass().transitionDialog lets the user choose a transition for this issue key.
            // The comment fragment opens only when checkLicence calls its first callback; its
            // second callback does nothing. When the fragment reports back, the label changes to
            // the new transition name at once and onRefresh reloads the list.
            holder.requestStatus.setOnClickListener {
                UtilsClass().transitionDialog(context!!, userInfoModel!!, requestItem!![position].issueKey) { data, id ->
                    UtilsClass(context).checkLicence({
                        UtilsClass.fragmentTransactions(context, TransitionCommentFragment.newInstance(data, id) {
                            holder.requestStatus.text = data.transitionName
                            onRefresh()
                        })
                    }, { _, _ -> }, userInfoModel!!, db)
                }
            }
            // Runs the same transition flow as a tap on the status text, so either target starts
            // it.
            holder.statusMainCardView.setOnClickListener {

                UtilsClass().transitionDialog(context!!, userInfoModel!!, requestItem!![position].issueKey) { data, id ->
                    UtilsClass(context).checkLicence({
                        UtilsClass.fragmentTransactions(context, TransitionCommentFragment.newInstance(data, id) {
                            holder.requestStatus.text = data.transitionName
                            onRefresh()
                        })
                    }, { _, _ -> }, userInfoModel!!, db)
                }
            }

            // An empty summary hides the view so no blank line is left. Visibility is set in both
            // branches because holders are recycled.
            if (this.requestItem!![position].summary.length > 0) {
                holder.requestSummary.visibility = View.VISIBLE
                holder.requestSummary.text = this.requestItem!![position].summary
            } else {
                holder.requestSummary.visibility = View.GONE
            }

            holder.issueKey.text = this.requestItem!![position].issueKey
            holder.reporterDisplayName.text = this.requestItem!![position].reporterDisplayName

            // The indicator is shown before the fetch, and each of getDetails' three callbacks
            // hides it on the UI thread. On success, getJSONObject throws if "responses" is
            // missing.
            holder.moreAction.setOnClickListener {
                showIndicator()
                UtilsClass().getDetails(context, globalUser, requestItem!![position].portalId.toString(), requestItem!![position].issueKey, { _, _, data ->
                    context?.runOnUiThread {
                        hideIndicator()
                        getActions(data.getJSONObject("responses"), requestItem!![position])
                    }
                }, { _, _ ->
                    // A reply without the request (not JSON, or code 401): the session was not accepted.
                    context?.runOnUiThread {
                        hideIndicator()
                        UtilsClass.showUnauthorizedDialog(context!!)
                    }
                }, {
                    // This third callback handles any other failure. It shows an alert whose
                    // message comes from UtilsClass.getErrorData, with R.string.unableToConnect
                    // also passed in.
                    context?.runOnUiThread {
                        hideIndicator()
                    MaterialDialog(context!!).apply {
                        this.cornerRadius(10f)
                        this.title(R.string.alert)
                        run {
                            this@apply.message(text = UtilsClass.getErrorData(this@apply.context, it, R.string.unableToConnect))
                        }
                        this.positiveButton(R.string.ok)
                        this.show()
                    }
                    }
                })
            }

            holder.addAttachmentImageButton.setOnClickListener {

            }

            // The comment fragment gets an empty callback, so the list is not refreshed after a
            // comment. The !! on portalId makes a request without a portal id throw here.
            holder.addCommentImageButton.setOnClickListener {
                UtilsClass.fragmentTransactions(context,CommentFragment.newInstance(requestItem!![position].issueKey,requestItem!![position].portalId!!) {
                })
            }
        } else if (holder is FooterView) {
            // The footer spinner follows showLoader, which is set at construction or by
            // showLoading.
            if (showLoader!!) {
                holder.footerMainView.visibility = View.VISIBLE
            } else {
                holder.footerMainView.visibility = View.GONE
            }
        }
    }

    /**
     * A call with no argument hides the footer spinner. notifyDataSetChanged rebinds every
     * position, including the footer.
     */
    fun showLoading(status: Boolean = false) {
        showLoader = status
        notifyDataSetChanged()
    }

    /**
     * On tablets, the details replace whatever is in the fcv_detailsFragment pane, under a tag
     * that findFragmentByTag can look up. On phones, UtilsClass.fragmentTransactions handles the
     * navigation.
     */
    private fun openRequestDetails(requestModel: RequestModel) {
        if(this.context!!.resources.getBoolean(R.bool.isTablet)){
            val manager = this.context!!.getSupportFragmentManager()
            val trans = manager.beginTransaction()
            trans.replace(R.id.fcv_detailsFragment, RequestDetailsFragment.newInstance(requestModel.issueKey, requestModel.portalId.toString()),"fragmentDetailsTag")
            trans.commit()
            notifyDataSetChanged()
        }else {
            UtilsClass.fragmentTransactions(this.context!!,RequestDetailsFragment.newInstance(requestModel.issueKey, requestModel.portalId.toString()))
        }
    }

    /**
     * Reads the two reply shapes. Server replies list actions as actionSections[].items[] with
     * keys, while cloud replies use the flat fields workflowTransitions, subscribeAction and
     * canShareRequest. Both shapes end in the same common tail of items. This method always ends
     * by opening the sheet, so the shared fields must be complete before the last line.
     */
    private fun getActions(data: JSONObject, requestModel: RequestModel) {
        val reqDetails = data.optJSONObject("reqDetails")
        val actionSections = reqDetails?.optJSONArray("actionSections")
        issueType = reqDetails?.optJSONObject("issue")?.optString("id", "")
        supportedItemsArrayList?.clear()
        transitionItems?.clear()
        // A server reply without actionSections matches neither branch, so only the common tail
        // items are added.
        if (actionSections != null && !userInfoModel!!.isCloud()!!) {
            (0..(actionSections.length() - 1)).forEach { as_ ->
                val actionSection = actionSections?.optJSONObject(as_)
                val items = actionSection?.optJSONArray("items")
                if (items != null) {
                    (0..(items.length() - 1)).forEach { ai ->
                        val actionItem = items?.optJSONObject(ai)
                        if (actionItem != null) {
                            // Keys are matched by substring. Every matching item appends another
                            // "notify" entry, and the last match sets notifyText and notifyId.
                            if (actionItem.optString("key").indexOf("com.atlassian.servicedesk:cr-unsubscribe-notification") != -1 || actionItem.optString("key").indexOf("com.atlassian.servicedesk:cr-subscribe-notification") != -1) {
                                supportedItemsArrayList?.add("notify")
                                notifyText = actionItem.optString("label", "")
                                notifyId = actionItem.optString("key")
                            }
                            if ((actionItem.optString("key", "")).indexOf("com.atlassian.servicedesk:workflow") != -1) {
                                val transitionParams = actionItem.optJSONObject("params")
                                // Workflow items must carry params; a missing transitionId becomes
                                // 0 and submitName becomes the transition name.
                                transitionItems?.add(TransitionModel(transitionParams!!.optInt("transitionId", 0), transitionParams.optString("submitName")))
                            }
                            if ((actionItem.optString("key", "")).indexOf("com.atlassian.servicedesk:cr-share-request") != -1) {
                                supportedItemsArrayList?.add("shareWith")
                            }
                        }
                    }
                }
            }
        } else if (userInfoModel!!.isCloud()!!) {
            // Each cloud transition is built from its id (0 when absent) and its name.
            if (reqDetails!!.has("workflowTransitions") && reqDetails.optJSONArray("workflowTransitions")?.length()!! > 0) {
                (0..(reqDetails?.optJSONArray("workflowTransitions")?.length()!! - 1)).forEach { wt ->
                    val transItem = reqDetails?.optJSONArray("workflowTransitions")?.optJSONObject(wt)
                    transitionItems?.add(TransitionModel(transItem!!.optInt("id", 0), transItem.optString("name")))
                }
            }

            if (reqDetails.has("subscribeAction") && reqDetails.optString("subscribeAction").length > 0) {
                supportedItemsArrayList?.add("notify")
                // A "subscribe" action pairs the notificationOff label with the subscribe key. An
                // "unsubscribe" action pairs notificationOn with the unsubscribe key.
                if (reqDetails.optString("subscribeAction") == "subscribe") {
                    notifyText = context?.getString(R.string.notificationOff)
                    notifyId = "com.atlassian.servicedesk:cr-subscribe-notification"
                } else if (reqDetails.optString("subscribeAction") == "unsubscribe") {
                    notifyText = context?.getString(R.string.notificationOn)
                    notifyId = "com.atlassian.servicedesk:cr-unsubscribe-notification"
                }
            }

            if (reqDetails.optBoolean("canShareRequest", false)) {
                supportedItemsArrayList?.add("shareWith")
            }
        }

        // These tail items are added for both reply shapes. For example, a cloud reply with two
        // transitions, subscribeAction "unsubscribe" and canShareRequest true yields notify,
        // shareWith, shareTicketLink, copyKey, transition, addComment in that order.
        if (reqDetails!!.optBoolean("canRemoveParticipants",false))
            supportedItemsArrayList?.add("canRemoveParticipants")

        supportedItemsArrayList?.add("shareTicketLink")
        supportedItemsArrayList?.add("copyKey")

        if (transitionItems!!.isNotEmpty()) supportedItemsArrayList?.add("transition")

        supportedItemsArrayList?.add("addComment")

        // A null portalId reaches the sheet as "null".
        initiateBottomSheet(requestModel.issueKey, requestModel.portalId.toString())
    }

    /**
     * The lambdas below are matched by position to the parameters of
     * UtilsClass.initiateBottomSheet, so reordering them changes which sheet action runs which
     * code. The shared fields are passed as they stand right after getActions filled them.
     */
    private fun initiateBottomSheet(issueId: String, portalId: String) {
        // A failed action hides the indicator and tells why.
        val onActionFail: (Response) -> Unit = {
            context?.runOnUiThread {
                hideIndicator()
                Toast.makeText(context, UtilsClass.getErrorData(context, it, R.string.unableToConnect), Toast.LENGTH_SHORT).show()
            }
        }
        UtilsClass.initiateBottomSheet(context!!, issueId, portalId, supportedItemsArrayList, notifyText, notifyId, transitionItems, globalUser, issueType,
                {
                    // A transition chosen in the sheet opens the comment fragment straight after
                    // the dialog, and onRefresh reloads the list when the fragment reports back.
                    UtilsClass().transitionDialog(context!!, userInfoModel!!, issueId) { data, id ->
                        UtilsClass.fragmentTransactions(context, TransitionCommentFragment.newInstance(data, id) { onRefresh() })
                    }
                }, {
                    context?.runOnUiThread {
                        // Of ShareWithUsersAction's six callbacks, the second hides the indicator
                        // and shows the success toast. The third shows the indicator, and each of
                        // the rest hides it.
                        ShareWithUsersAction(context!!, issueId,globalUser,shareWithParticipantsArray,{
                            (context as FragmentActivity).runOnUiThread {}
                        },{
                            context?.runOnUiThread {
                                hideIndicator()
                                Toast.makeText(context,context?.getString(R.string.shareParticipantsSuccessMessage), Toast.LENGTH_SHORT).show()
                            }
                        },{
                            showIndicator()
                        },{
                            hideIndicator()
                        },{
                            hideIndicator()
                        },{
                            // ShareWithUsersAction shows the server's reason itself.
                            context?.runOnUiThread { hideIndicator() }
                        }).showApproversBottomSheet
                    }
                }, {}, {
                    // The indicator stays on until notifyAction calls either its success callback
                    // or onActionFail.
                    showIndicator()
                    // The item offers what the request lacks: subscribe, or else unsubscribe.
                    UtilsClass().notifyAction(notifyId?.contains("cr-subscribe-notification") == true, context, globalUser, issueType!!, {
                    context?.runOnUiThread {hideIndicator()
                        Toast.makeText(context,context?.getString(R.string.disableNotificationSuccessfully), Toast.LENGTH_SHORT).show()
                    }
                    }, onActionFail)
                }, onActionFail, {
                    context?.runOnUiThread { hideIndicator() }
                }, onActionFail, {
                    context?.runOnUiThread { hideIndicator() }
                })
    }

    /**
     * Ids equal positions, so a request's id changes whenever rows above it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up each row's views once per inflated layout. The view ids come from a different R
     * class than the layouts inflated in onCreateViewHolder.
     */
    class RequestHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: ConstraintLayout = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cl_requestItemWrapper)
        var statusMainCardView: CardView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cv_requestStatusMainContainerCardView)
        val requestTypeAvatar: ImageView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.iv_requestTypeAvatar)
        val requestStatus: TextView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.tv_requestStatus)
        val requestSummary: TextView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.tv_requestSummary)
        val reporterDisplayName: TextView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.tv_reporterDisplayName)
        val issueKey: TextView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.tv_issueKey)
        val moreAction: ImageView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.iv_moreAction)
        val statusBackground: LinearLayout = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cl_requestStatusContainer)
        val statusArrow: TextView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.tv_statusArrow)
        val reporterAvatar: ImageView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.iv_reporterAvatar)
        val addAttachmentImageButton: ImageView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.iv_addAttachments)
        val addCommentImageButton: ImageView = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.iv_addComment)
    }

    /**
     * Holds only the spinner container, which onBindViewHolder shows or hides according to
     * showLoader.
     */
    class FooterView(view: View) : RecyclerView.ViewHolder(view) {
        val footerMainView: ConstraintLayout = view.findViewById(mobile.infosysta.com.mobileforjiraservicedeskportal.R.id.cl_loadMoreView)
    }
}

/*
 * Shows a request's activity stream (comments, approval decisions, approval requests and status or
 * resolution changes) as a scrolling list of inflated views fetched through
 * UtilsClass.getDetailsData. buildActivityStreamDetailsViews turns each JSON stream item into a
 * view appended to commentsViews, then puts at most 20 of them into the container. The scroll
 * listener adds more in batches of up to five each time the bottom is reached. For comments, the
 * image-aware HTML Spanned is kept in spannableData under the same index as its view, so the
 * download callback in getImageDrawable can find both and redraw. Pull-to-refresh and the
 * add-comment screen's callback both call refreshActivityStreamDetailsScreen, which clears both
 * collections before fetching again.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import CustomComponent.CustomLinkMovementMethod

import Utils.DownloadImage
import Utils.LogFileClass
import Utils.UtilsClass

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.LevelListDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.core.Response
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.vlonjatg.progressactivity.ProgressConstraintLayout
import com.wang.avi.AVLoadingIndicatorView

import java.util.Locale

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onScrollChange
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/**
 * Fragment for the comment tab of a request's details screen. Its collaborators (Picasso, the
 * global user and the indicator callback) come only from newInstance, and all view building runs
 * on the UI thread.
 */
class DetailsCommentTabFragment : Fragment() {

    /**
     * Read with !! in several places (isCloud, baseUrl), so it must be set through newInstance
     * before any data is built.
     */
    private var globalUser:GlobalVariableClass? = null
    private var picasso:Picasso? = null
    /**
     * Passed with !! to getDetailsData and CommentFragment, so it must be non-null by the time a
     * refresh or a FAB tap happens.
     */
    private var issueId:String? = ""
    /**
     * Parsed with toInt() when the FAB is tapped, so it must hold a numeric string.
     */
    private var portalId:String? = ""
    /**
     * Keyed by an item's index in commentsViews, not by its JSON index. It holds the Spanned built
     * with the image getter, which getImageDrawable's download callback puts back into that
     * comment's TextView.
     */
    private var spannableData:MutableMap<Int,Spanned>? = mutableMapOf()
    /**
     * Every built activity-stream view in display order. The container shows only a prefix of this
     * list: 20 at first, then five more for each scroll to the bottom.
     */
    private var commentsViews:ArrayList<View>? = ArrayList()
    /**
     * Supplied by the host. It is called after a successful load and after a failure, so the
     * host's loading indicator is hidden either way.
     */
    private var hideIndicator:() -> Unit = {}

    companion object {

        /**
         * Copies the arguments straight into fields. Build the fragment through this factory,
         * because the no-argument constructor leaves globalUser and picasso null.
         */
        fun newInstance(issueId:String?,portalId:String?,picasso:Picasso,globalUser: GlobalVariableClass,hideIndicator:() -> Unit) : DetailsCommentTabFragment {
            val fragment = DetailsCommentTabFragment()
            fragment.issueId = issueId
            fragment.portalId = portalId
            fragment.picasso = picasso
            fragment.globalUser = globalUser
            fragment.hideIndicator = hideIndicator
            return fragment
        }

    }

    /**
     * After both collections are set to null, the ?.-guarded adds, puts and clears elsewhere do
     * nothing, so no views are kept past detach.
     */
    override fun onDetach() {
        super.onDetach()
        spannableData?.clear()
        commentsViews?.clear()
        commentsViews = null
        spannableData = null
    }

    override fun onCreateView( inflater:LayoutInflater,  container: ViewGroup?, savedInstanceState:Bundle?):View? {

        return inflater.inflate(R.layout.details_comment_tab_fragment, container, false)

    }

    /**
     * Wiring must wait until onViewCreated, because initViews looks every view up through
     * requireView().
     */
    override fun onViewCreated( view: View,savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initViews()

    }

    private fun initViews() {

        // getColor(int) on the context needs API 23. Below that, a fixed parsed color is used for
        // the refresh spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout)?.setColorSchemeColors(
                    this.requireActivity().getColor(R.color.colorPrimary))

        } else {


            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout)?.setColorSchemeColors(
                    Color.parseColor("#5C77C5"))
        }

        // A pull-to-refresh discards the built views and stored Spanneds and fetches the details
        // again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout).setOnRefreshListener {

            refreshActivityStreamDetailsScreen()

        }

        val sv = requireView().findViewById<ScrollView>(R.id.sv_detailsMainScrollView)
        val fab = requireView().findViewById<FloatingActionButton>(R.id.fab_addComment)

        // The listener gets the new and old vertical offsets. It drives both the FAB visibility
        // and the batch loading of further views.
        sv.onScrollChange(scrollListenerCoroutines@{ _, _, y, _, oldY ->

            val deltaY = y - oldY
            // Pixels between the visible bottom edge and the bottom of the scroll content.
            // Example: content bottom 2000, viewport height 800, scrollY 1200 gives 0, meaning
            // fully scrolled down.
            val distanceToBottom = sv.getChildAt(sv.childCount - 1).bottom - (sv.height + sv.scrollY)

            // At the very top (y == 0) the FAB is always hidden. Otherwise a downward scroll shows
            // it, and an upward scroll hides it only when it moves more than 4 pixels. Moves of -4
            // to 0 leave it as it is.
            if (y != 0) {
                when {
                    deltaY > 0 -> fab.show()
                    deltaY < -4 -> fab.hide()
                }
            } else {
                fab.hide()
            }

            // At the bottom of the list: append the next batch of views
            if (distanceToBottom == 0) {

                val localViews = commentsViews!!
                val container = requireView().findViewById<LinearLayout>(R.id.ll_activityStreamContainer)

                // Fewer than five views left: add all of them. Example: 27 built, 25 shown leaves
                // 2, so indices 25 and 26 are appended. After this block, nothing is left, so the
                // next check cannot add more.
                if ((localViews.size - container.childCount) > 0 && (localViews.size - container.childCount) < 5) {

                    for (i in container.childCount until localViews.size) {

                            requireView().findViewById<LinearLayout>(R.id.ll_activityStreamContainer)?.addView(localViews[i])

                    }

                }

                // Five or more left: add exactly five. The range is evaluated once, before the
                // loop, so it stays fixed while childCount grows. Example: 27 built, 20 shown adds
                // indices 20 to 24.
                if ((localViews.size - container.childCount) >= 0 && ((localViews.size - container.childCount) >= 5)) {

                    for (i in container.childCount until container.childCount + 5) {

                            requireView().findViewById<LinearLayout>(R.id.ll_activityStreamContainer)?.addView(localViews[i])

                    }

                }

            }

        })

        // Opens the comment screen with this request's ids. Its callback refreshes this list so
        // the new comment appears.
        requireView().findViewById<FloatingActionButton>(R.id.fab_addComment).onClick  {

            // portalId is converted with toInt() here. A null or non-numeric value throws before
            // the transaction starts.
            UtilsClass.fragmentTransactions(requireActivity(), CommentFragment.newInstance(issueId!!, portalId?.toInt()!!, { refreshActivityStreamDetailsScreen() }))

        }

    }

    /**
     * Public entry used by getDetails' success callback. It expects the JSON shape
     * reqDetails.issue.activityStream. A missing reqDetails or issue makes issue!! throw, which
     * the catch below turns into a hidden indicator and a log entry. An issue without an
     * activityStream key builds nothing and shows no empty state.
     */
    fun buildActivityStreamDetailsViews(data:JSONObject?) {

        // Inflating and adding views must happen on the UI thread, and the data callback may
        // arrive on another thread.
        activity?.runOnUiThread {

            val issue = data?.optJSONObject("reqDetails")?.optJSONObject("issue")

            try {

                if (issue!!.has("activityStream")) {

                    val activityStreams = issue.optJSONArray("activityStream")

                    // An empty array goes straight to the empty state. A non-empty array whose
                    // items all have unknown types also ends there, through the isNotEmpty check
                    // below.
                    if (activityStreams!!.length() > 0) {

                        // Cloud returns the stream newest-last, so walk it backwards
                        if (globalUser!!.isCloud) {

                            // The position is the index the item's view takes in commentsViews
                            // (its size so far), which getImageDrawable later uses; items of other
                            // types add no view, so JSON indices would run ahead of it.
                            for (i in activityStreams.length() - 1 downTo 0) {
                                handleActivityStreamItems(activityStreams.getJSONObject(i), commentsViews!!.size)
                            }

                        } else {

                            // Server items are kept in JSON order. The index passed is again the
                            // current commentsViews size, for the same reason as the cloud loop.
                            for (i in 0 until activityStreams.length()) {
                                handleActivityStreamItems(activityStreams.getJSONObject(i), commentsViews!!.size)
                            }

                        }

                        commentsViews?.let { localViews ->

                            if (localViews.isNotEmpty()) {

                                // The content view must be shown before views are added, or they
                                // would stay behind the progress layout's other states.
                                requireView().findViewById<ProgressConstraintLayout>(R.id.prl_emptyState).showContent()

                                // At most the first 20 views go in now. The rest wait in
                                // commentsViews for the scroll listener. Example: 8 views adds all
                                // 8, and 35 views adds indices 0 to 19.
                                if (localViews.size <= 20) {

                                    for (i in 0 until localViews.size) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_activityStreamContainer)?.addView(localViews[i])
                                    }

                                } else {

                                    for (i in 0 until 20) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_activityStreamContainer)?.addView(localViews[i])
                                    }

                                }

                            } else {

                                showEmptyState()

                            }

                        }

                    } else {

                        showEmptyState()

                    }

                }

            } catch (e:Exception) {

                // Both the indicator and the refresh spinner are reset, so a parse failure does
                // not leave the screen spinning.
                activity?.runOnUiThread {

                    requireView().findViewById<AVLoadingIndicatorView>(R.id.pb_indicator)?.visibility = View.GONE

                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout).isRefreshing = false

                }

                // The exception is written both through UtilsClass.writeLogs and to the log file,
                // with the marker line repeated before and after the stack trace.
                UtilsClass.writeLogs(activity, "", "getDetails", null, false, null, e)

                val lfc = LogFileClass(requireActivity())
                lfc.error("======> build details view Exception")
                lfc.exception(e)
                lfc.error("======> build details view Exception")

            }

        }

    }

    /**
     * Replaces the list with the no-comments image and message. The third argument is left empty.
     */
    private fun showEmptyState() {

        requireView().findViewById<ProgressConstraintLayout>(R.id.prl_emptyState).showEmpty(R.drawable.no_comments,getString(R.string.noComments),"")

    }

    /**
     * Sends each item to a builder by its "type". An item with any other type, or with no type,
     * adds no view. itemPosition is used only for comments, so the default of 0 matters only if a
     * caller leaves it out.
     */
    private fun handleActivityStreamItems(items:JSONObject,itemPosition:Int = 0) {

        when(items.optString("type")) {

            "requester-comment", "worker-comment" ->
                handleCommentData(items,itemPosition)

            "approver-decision" -> handleApproversDecisions(items)

            "status-update", "resolution-update" -> handleStatusActivity(items)

            "approval-created" -> handleApprovalCreated(items)

        }

    }

    /**
     * Returns a color resource id: black for any decision but the two known ones.
     */
    private fun getMessageDecisionColor(decision:String?) : Int{

        return when {
            decision == "rejected" -> R.color.rejectedTextColor
            decision == "approved" -> R.color.approvedTextColor
            else -> android.R.color.black

        }

    }

    /**
     * Builds a single status line "<approval text>.  <date>". The date part is drawn in the
     * description color at 75% size, and the view is appended to commentsViews.
     */
    private fun handleApprovalCreated(items:JSONObject?) {

        val inflater = LayoutInflater.from(context)

        val statusView = inflater.inflate(R.layout.status_activity_stream_layout,null)

        val date = items?.optString("friendlyDate","")

        val text = "${getActivity()?.getString(R.string.requestRequiresApproval)}.  $date"
        val spannable = SpannableString(text)

        // Set date color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The date span starts after the prefix (the approval text, a period and two spaces)
            // and runs for the date's length, so it ends exactly at the end of the string. The M
            // branch uses the theme-aware getColor overload.
            spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor, null)!!),"${getActivity()?.getString(R.string.requestRequiresApproval)}.  ".length,"${getActivity()?.getString(R.string.requestRequiresApproval)}.  ".length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        } else {

            spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor)!!),"${getActivity()?.getString(R.string.requestRequiresApproval)}.  ".length,"${getActivity()?.getString(R.string.requestRequiresApproval)}.  ".length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        // The size span uses the same start and end as the color span, so only the date is shrunk.
        spannable.setSpan(RelativeSizeSpan(0.75f),"${getActivity()?.getString(R.string.requestRequiresApproval)}.  ".length,"${getActivity()?.getString(R.string.requestRequiresApproval)}.  ".length + date!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        statusView.findViewById<TextView>(R.id.tv_statusText).text = spannable

        commentsViews?.add(statusView)

    }

    /**
     * An approval decision with a non-empty "toStatus" gets the full approval layout with avatar,
     * title and, on server only, a colored message. Without a status change it is shown as a plain
     * status line. optString with no fallback gives "" for a missing "decision" or "toStatus", so
     * a missing status takes the else branch.
     */
    private fun handleApproversDecisions(data:JSONObject?) {

        val date = data?.optString("friendlyDate","")

        val userName = data?.optString("approverName","")

        val decision = data?.optString("decision")

        val decisionStatus = data?.optString("toStatus")

        if (decisionStatus != null && decisionStatus.isNotEmpty()) {

            val inflater = LayoutInflater.from(context)

            val approvalLayout = inflater.inflate(R.layout.approval_decisions_activity_stream_layout,null)

            val userImgAvatar = approvalLayout.findViewById<RoundedImageView>(R.id.iv_approvalsUserAvatar)

            // The avatar URL always gets "&format=png" appended, whether or not the user is on
            // cloud.
            UtilsClass().loadPicassoImage(activity,"${data?.optString("avatarUrl")}&format=png",R.drawable.user_default_icon,"======> handleApproversDecisions download image Exception",userImgAvatar,picasso,globalUser)

            // Title layout is "<name> <decision> <thisRequest>.  <date>". The name range 0..name
            // length is colored and bolded, and the date range at the end is dimmed and shrunk.
            val title = SpannableString("${userName} ${decision} ${getString(R.string.thisRequest)}.  $date")

            // Highlight the approver name and set date color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Example: for approver "Ann", characters 0 to 3 get the fixed color and, on the
                // next line, bold.
                title.setSpan(ForegroundColorSpan(Color.parseColor("#074F8F")), 0, userName?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                title.setSpan(StyleSpan(Typeface.BOLD), 0,userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The date range starts at the length of everything before it, including the
                // period and two spaces, and ends at the end of the title.
                title.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor, null)!!),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                title.setSpan(RelativeSizeSpan(0.75f),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {


                title.setSpan(ForegroundColorSpan(Color.parseColor("#074F8F")), 0, userName?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                title.setSpan(StyleSpan(Typeface.BOLD), 0,userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                title.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor)!!),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                title.setSpan(RelativeSizeSpan(0.75f),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }

            approvalLayout.findViewById<TextView>(R.id.tv_approvalTitleText)?.apply {

                setText(title, TextView.BufferType.SPANNABLE)

            }

            // On cloud only the title is shown: the message line and the avatar are hidden, even
            // though the avatar load was already started above.
            if (globalUser!!.isCloud) {

                approvalLayout.findViewById<TextView>(R.id.tv_approvalMessageText)?.visibility = View.GONE
                approvalLayout.findViewById<RoundedImageView>(R.id.iv_approvalsUserAvatar)?.visibility = View.GONE

            } else {

                // The decision and the new status are shown in upper case.
                val message = SpannableString("${getString(R.string.yourRequestWas)} ${getDecisionText(decision).uppercase(Locale.ROOT)} ${getString(R.string.statusChangedTo)} ${decisionStatus.uppercase(Locale.ROOT)}")

                // Set decision text and background colors
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                    // The color and bold spans run from the end of the prefix through the space
                    // and the decision text. Example: a 10-character prefix and an 8-character
                    // decision give the range 10 to 19.
                    message.setSpan(ForegroundColorSpan(context?.resources?.getColor(getMessageDecisionColor(decision), null)!!), (getString(R.string.yourRequestWas)).length, ("${getString(R.string.yourRequestWas)}").length + getDecisionText(decision).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    message.setSpan(StyleSpan(Typeface.BOLD), (getString(R.string.yourRequestWas)).length,("${getString(R.string.yourRequestWas)}").length + getDecisionText(decision).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The background span starts one character later than the color span, so the
                    // space before the decision is not highlighted. With the 10 and 8 example it
                    // covers 11 to 19.
                    message.setSpan(BackgroundColorSpan(context?.resources?.getColor(getMessageDecisionBackgroundColor(decision), null)!!),(getString(R.string.yourRequestWas)).length + 1,("${getString(R.string.yourRequestWas)}").length + getDecisionText(decision).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                    // The new status is bolded from the end of "<prefix> <decision>
                    // <statusChangedTo> " for the status length. The start is measured on the
                    // decision text before upper-casing.
                    message.setSpan(StyleSpan(Typeface.BOLD), ("${getString(R.string.yourRequestWas)} ${getDecisionText(decision)} ${getString(R.string.statusChangedTo)} ").length, ("${getString(R.string.yourRequestWas)} ${getDecisionText(decision)} ${getString(R.string.statusChangedTo)} ").length + decisionStatus.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                } else {


                    message.setSpan(ForegroundColorSpan(context?.resources?.getColor(getMessageDecisionColor(decision))!!), (getString(R.string.yourRequestWas)).length, ("${getString(R.string.yourRequestWas)}").length + getDecisionText(decision).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    message.setSpan(StyleSpan(Typeface.BOLD), (getString(R.string.yourRequestWas)).length,("${getString(R.string.yourRequestWas)}").length + getDecisionText(decision).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    message.setSpan(BackgroundColorSpan(context?.resources?.getColor(getMessageDecisionBackgroundColor(decision))!!),(getString(R.string.yourRequestWas)).length + 1,("${getString(R.string.yourRequestWas)}").length + getDecisionText(decision).length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                    message.setSpan(StyleSpan(Typeface.BOLD), ("${getString(R.string.yourRequestWas)} ${getDecisionText(decision)} ${getString(R.string.statusChangedTo)} ").length, ("${getString(R.string.yourRequestWas)} ${getDecisionText(decision)} ${getString(R.string.statusChangedTo)} ").length + decisionStatus.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                }

                approvalLayout?.findViewById<TextView>(R.id.tv_approvalMessageText)?.apply {

                    setText(message, TextView.BufferType.SPANNABLE)

                }

            }


            // Only this branch adds the approval layout. The else branch adds a status view
            // instead, so each decision adds exactly one view.
            commentsViews?.add(approvalLayout)


        } else {

            // Decision without a status change: show it as a plain status line
            val inflater = LayoutInflater.from(context)
            val statusView = inflater.inflate(R.layout.status_activity_stream_layout,null)
            // Same title text as the approval layout, but only the date is styled here. The name
            // is neither colored nor bolded.
            val title = SpannableString("${userName} ${decision} ${getString(R.string.thisRequest)}.  $date")

            // Set date color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                title.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor, null)!!),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {

                title.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor)!!),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }

            title.setSpan(RelativeSizeSpan(0.75f),("$userName $decision ${getString(R.string.thisRequest)}.  ").length,("$userName $decision ${getString(R.string.thisRequest)}.  ").length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


            statusView.findViewById<TextView>(R.id.tv_statusText)?.text = title

            commentsViews?.add(statusView)

        }

    }

    /**
     * Localized label for the two known decisions. Any other value, including null, gives an empty
     * string, which leaves the message spans above covering only the separating space.
     */
    private fun getDecisionText(decision: String?) : String {

        return when {
            decision == "rejected" -> getString(R.string.rejected)
            decision == "approved" -> getString(R.string.approved)
            else -> ""

        }

    }

    /**
     * Background color resource for the decision label. White for any decision but rejected or
     * approved.
     */
    private fun getMessageDecisionBackgroundColor(decision:String?) : Int {

        return when {

            decision == "rejected" -> R.color.red_background
            decision == "approved" -> R.color.green_background
            else -> R.color.white

        }

    }

    /**
     * Builds one status line for a status or resolution change. An empty "resolution" (missing
     * keys give "") selects the shorter form "<prefix> <status>.  <date>". Otherwise the form is
     * "<prefix> <status> <withResolution> <resolution>.  <date>". Either way one view is appended.
     */
    private fun handleStatusActivity(data:JSONObject?) {

        val inflater = LayoutInflater.from(context)
        val statusView = inflater.inflate(R.layout.status_activity_stream_layout,null)
        val date = data?.optString("friendlyDate","")
        val resolution = data?.optString("resolution","")
        val status = data?.optString("status")

        if (resolution!!.isEmpty()) {

            val text = "${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  $date"
            val spannable = SpannableString(text)

            // Bold the status and set date color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {



                // The status range starts at the end of the prefix and covers the space and the
                // status. Example: a 20-character prefix and the status "Done" give 20 to 25. The
                // 1.0 scale leaves the size unchanged.
                spannable.setSpan(RelativeSizeSpan(1.0f),"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status!!.length + 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(StyleSpan(Typeface.BOLD), "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length, "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The date range starts after "<prefix> <status>.  " and runs to the end of the
                // text. It is drawn dimmed and at 75% size.
                spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor, null)!!),("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length,("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(RelativeSizeSpan(0.75f),("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length,("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {


                spannable.setSpan(RelativeSizeSpan(1.0f),"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(StyleSpan(Typeface.BOLD), "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length, "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor)!!),("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length,("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(RelativeSizeSpan(0.75f),("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length,("${getActivity()?.getString(R.string.requestStatusChangedTo)} ${status}.  ").length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }

            statusView?.findViewById<TextView>(R.id.tv_statusText)?.apply {

                setText(spannable, TextView.BufferType.SPANNABLE)

            }

        } else {

            val text = "${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  $date"

            val spannable = SpannableString(text)

            // Bold the status and resolution and set date color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {



                spannable.setSpan(RelativeSizeSpan(1.0f),"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(StyleSpan(Typeface.BOLD), "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length, "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                // The resolution range starts at the end of "<prefix> <status> <withResolution>"
                // and covers the following space and the resolution, stopping before the period.
                spannable.setSpan(StyleSpan(Typeface.BOLD), "${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)}".length, "${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)}".length + (resolution.length + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The date start here is measured on the full sentence including the resolution,
                // so it again lands just after the two spaces.
                spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor, null)!!),"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(RelativeSizeSpan(0.75f),"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {



                spannable.setSpan(RelativeSizeSpan(1.0f),"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(StyleSpan(Typeface.BOLD), "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length, "${getActivity()?.getString(R.string.requestStatusChangedTo)}".length + status.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(StyleSpan(Typeface.BOLD), "${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)}".length, "${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)}".length + (resolution.length + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor)!!),"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length + date!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(RelativeSizeSpan(0.75f),"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length,"${getActivity()?.getString(R.string.requestStatusChangedTo)} $status ${getActivity()?.getString(R.string.withResolution)} $resolution.  ".length + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }

            statusView?.findViewById<TextView>(R.id.tv_statusText)?.apply {

                setText(spannable, TextView.BufferType.SPANNABLE)

            }

        }

        commentsViews?.add(statusView)

    }

    /**
     * Builds a comment view: avatar, "author date" header, and an HTML body with links. It also
     * stores an image-aware version of the body under itemPosition, which must equal the index
     * this view will take in commentsViews. The view is appended last, so that holds when the
     * caller passes the current size.
     */
    private fun handleCommentData(data:JSONObject,itemPosition:Int) {

        val inflater = LayoutInflater.from(context)
        val commentView = inflater.inflate(R.layout.details_comment_layout,null)
        // Cloud avatar URLs have each "/48" replaced by "/128". Server avatar URLs get
        // "&format=png" appended.
        val userImageAvatarUrl = if (globalUser!!.isCloud) {

            "${data.optString("avatarUrl")}".replace("/48","/128")


        } else {

            "${data.optString("avatarUrl")}&format=png"


        }


        // The trailing lambda given to the helper loads the same URL with "&format=png" removed
        // and with a log message. On cloud that removal changes nothing.
        UtilsClass().loadPicassoImage(activity, userImageAvatarUrl, R.drawable.user_default_icon, "",
                commentView.findViewById<RoundedImageView>(R.id.iv_userAvatar),picasso,globalUser,{

            UtilsClass().loadPicassoImage(activity, userImageAvatarUrl.replace("&format=png",""), R.drawable.user_default_icon, "======> handleCommentData download image Exception",
                    commentView.findViewById<RoundedImageView>(R.id.iv_userAvatar),picasso,globalUser)

        })

        // Header is "<author> <date>". The styled range starts at the author's length, covering
        // the space and the date, so the date is dimmed and shrunk while the name keeps the
        // default style.
        var text = "${data.optString("author","")} ${data.optString("friendlyDate","")}"

        val spannable = SpannableString(text)

        spannable.setSpan(ForegroundColorSpan(context?.resources?.getColor(R.color.descriptionTextColor)!!),data.optString("author","").length,data.optString("author","").length + data.optString("friendlyDate","").length + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(RelativeSizeSpan(0.75f),data.optString("author","").length,data.optString("author","").length + data.optString("friendlyDate","").length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        commentView?.findViewById<TextView>(R.id.tv_userName)?.apply {

            setText(spannable, TextView.BufferType.SPANNABLE)

        }

        // The getter calls getImageDrawable for each <img> source and starts one download per
        // image. The null source check skips images without a src. The FROM_HTML_MODE_LEGACY
        // overload needs API 24.
        val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data.optString("comment"),Html.FROM_HTML_MODE_LEGACY,{ source -> (source?.let { getImageDrawable(it,itemPosition) }) },null)
        } else {
            Html.fromHtml(data.optString("comment"),{ source -> (source?.let { getImageDrawable(it,itemPosition) }) },null)
        }

        // The image-aware Spanned is stored by position. It replaces the text in getImageDrawable
        // once a download finishes, because the getter's drawables are filled in asynchronously.
        spannableData?.put(itemPosition,spannedText)

        commentView?.findViewById<TextView>(R.id.tv_commentText)?.apply {

            // The TextView first gets HTML parsed without an image getter. The image-aware Spanned
            // is swapped in only after a download finishes.
            setText(Html.fromHtml(data.optString("comment")))

        }

        // If the visible text mentions ".pdf" (case-insensitive), no link handling is set here,
        // and the text stays unclickable until a download callback installs
        // CustomLinkMovementMethod.
        if (commentView?.findViewById<TextView>(R.id.tv_commentText)?.text.toString().lowercase().indexOf(".pdf") == -1) {

            // HTML anchors are already URLSpans, so only a movement method is needed to make them
            // clickable. Otherwise Linkify finds web, email, phone and map text in the plain
            // comment.
            if (data.optString("comment").indexOf("<a href=") != -1) {

                commentView.findViewById<TextView>(R.id.tv_commentText).movementMethod = LinkMovementMethod.getInstance()

            } else {

                Linkify.addLinks(commentView?.findViewById<TextView>(R.id.tv_commentText)!!, Linkify.ALL)

            }

        }

        commentsViews?.add(commentView)

    }

    /**
     * Returns a LevelListDrawable at once, for Html to place inline, and starts a DownloadImage
     * for the source. The callback re-applies spannableData[itemPosition] to
     * commentsViews[itemPosition], so both indices must match.
     */
    private fun getImageDrawable(source: String,itemPosition:Int): LevelListDrawable {

        val levelListDrawable = LevelListDrawable()
        val defaultDrawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            resources.getDrawable(R.drawable.default_request, null)

        } else {

            resources.getDrawable(R.drawable.default_request)

        }

        var imageUrl = ""

        // Sources without "/icons/" get the default placeholder at level 0, sized to its intrinsic
        // bounds, and keep the source as the URL. Icon sources get no level and start from an
        // empty URL.
        imageUrl = if (source.indexOf("/icons/") == -1) {

            levelListDrawable.addLevel(0, 0, defaultDrawable)
            levelListDrawable.setBounds(0, 0, defaultDrawable.intrinsicWidth, defaultDrawable.intrinsicHeight)
            source

        } else ""


        // Sources not containing baseUrl get it prefixed. Example: "/a/b.png" becomes baseUrl +
        // "/a/b.png", even for an icon path. A source that already contains baseUrl keeps the
        // result above: itself if it is not an icon, or "" if it is.
        imageUrl = if (source.indexOf("${globalUser!!.baseUrl}") == -1) {

            "${globalUser!!.baseUrl}$source"

        } else imageUrl


        activity?.let { currentActivity ->

            // Once the image is downloaded, re-apply the spanned text so it shows up
            val dImage = DownloadImage(currentActivity.getResources().getDisplayMetrics().density.toInt(),globalUser) { url ->

                    try {

                        commentsViews?.let { localViews ->

                            localViews[itemPosition].findViewById<TextView>(R.id.tv_commentText)?.apply {

                                // After onDetach spannableData is null, and the text is then set
                                // to an empty string.
                                setText(if (spannableData != null) spannableData!![itemPosition] else "")

                            }

                            localViews[itemPosition].findViewById<TextView>(R.id.tv_commentText)?.apply {

                                refreshDrawableState()

                            }

                            localViews[itemPosition].findViewById<TextView>(R.id.tv_commentText)?.apply {

                                // The link handler receives the downloaded URL, so taps are
                                // handled by the custom method from now on.
                                movementMethod = CustomLinkMovementMethod.getInstance(currentActivity,globalUser,url)

                            }

                        }

                    } catch (ex:Exception) {

                        val lfc = LogFileClass(currentActivity)
                        lfc.error("======> Server DownloadImage comment Exception")
                        lfc.exception(ex)
                        lfc.error("======> Server DownloadImage comment Exception")


                    }

            }

            dImage.execute(imageUrl,levelListDrawable)

        }

        return levelListDrawable

    }

    /**
     * Fetches the request details for portalId and issueId. On success the views are built first,
     * then the spinner and host indicator are cleared. buildActivityStreamDetailsViews posts its
     * work before this block does, so the build runs first. Errors go to getDetailsFailure.
     */
    private fun getDetails() {

        UtilsClass().getDetailsData(requireActivity(),globalUser!!,portalId!!,issueId!!,{ data,response,request,result ->

            buildActivityStreamDetailsViews(data)

            activity?.let {

                it.runOnUiThread {

                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout)?.isRefreshing = false

                    hideIndicator()

                }

            }

        },{ error ->

            getDetailsFailure(error)


        })

    }

    /**
     * Clears the indicator and spinner, then shows an alert whose message depends on the status
     * code. The message is set later through doAsync/uiThread, so it can appear after the dialog
     * is already on screen.
     */
    fun getDetailsFailure(response:Response) {

        activity?.runOnUiThread {

                hideIndicator()

                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout)?.apply {

                    isRefreshing = false

                }

                MaterialDialog(requireActivity()).show {

                    cornerRadius(literalDp = 10f)
                    title(R.string.alert)
                    doAsync { uiThread { _ ->


                        when {
                            // -1 carries no HTTP status: the response message is shown, or the connection message without one.
                            response.statusCode == -1 ->
                                message(text = response.responseMessage.ifEmpty { context.getString(R.string.unableToConnect) })

                            else ->

                                if (Integer.parseInt(response.statusCode.toString()[0].toString()) != 2) {

                                    when (response.statusCode) {

                                        400 -> message(R.string.invalidRequestVerify).apply {

                                            margin(8,8,8,8)

                                            textAlignment(TEXT_ALIGNMENT_CENTER)

                                        }

                                        401 -> message(R.string.unauthorizedMessage).apply {

                                            margin(8,8,8,8)

                                            textAlignment(TEXT_ALIGNMENT_CENTER)

                                        }

                                        else -> message(text = "${context.getString(R.string.error)} - ${response.statusCode}").apply {

                                            margin(8,8,8,8)

                                            textAlignment(TEXT_ALIGNMENT_CENTER)

                                        }

                                    }

                                }

                        }


                    }}


                    positiveButton(R.string.ok)


                }

        }

    }

    /**
     * spannableData is cleared at once, and commentsViews and the container are cleared on the UI
     * thread before getDetails rebuilds them. Starting from an empty commentsViews keeps the new
     * positions at zero, so they match the stored Spanneds and the later download callbacks.
     */
    fun refreshActivityStreamDetailsScreen() {

        spannableData?.clear()

        activity?.runOnUiThread {

            requireView().findViewById<LinearLayout>(R.id.ll_activityStreamContainer).removeAllViews()

            commentsViews?.clear()

        }

        getDetails()
    }

    /**
     * Lets callers start or stop the pull-to-refresh spinner. requireView() throws if the fragment
     * has no view yet.
     */
    fun handleRefreshProgress(isRefresh:Boolean) {

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipeRefreshLayout).isRefreshing = isRefresh

    }

}

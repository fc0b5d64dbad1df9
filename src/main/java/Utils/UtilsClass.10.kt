package Utils

import CustomComponent.CustomActionBottomDialogFragment
import Models.TransitionModel
import Models.UserInfoModel
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.core.Response
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import java.util.ArrayList

import kotlin.Pair
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject
import org.jsoup.Jsoup

public class UtilsClass(private val context: FragmentActivity) {
    companion object {
        fun setUserData(
                activity: FragmentActivity?,
                user: JSONObject?,
                userInfoModel: UserInfoModel?,
                db: UserInfoInterface
        ) {
            try {
                // A null user or missing "avatars" object throws here and goes to the catch.
                // Fields assigned before the failure stay on the model, but nothing is saved.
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
                // Runs in the background, so the stored data changes after this method returns.
                // The delete comes first so the stored user info is replaced, not added to.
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
            // A null target is never a valid email.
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
            // LENGTH_INDEFINITE keeps the prompt visible until the user acts on it.
            val snackbar = Snackbar.make(
                    view,
                    activity.getString(R.string.updateCompleted), Snackbar.LENGTH_INDEFINITE
            )
            // completeUpdate installs the downloaded update and restarts the app, so the install
            // listener is removed first.
            snackbar.setAction(activity.getString(R.string.restartApp)) {
                appUpdateManager.unregisterListener(updateListener)
                appUpdateManager.completeUpdate()
            }
            snackbar.setActionTextColor(activity.resources.getColor(R.color.colorPrimary))
            snackbar.show()
        }

        fun closeKeyBoard(activity: FragmentActivity) {
            // Hiding needs the focused view's window token. With nothing focused there is nothing
            // to hide.
            if (activity?.currentFocus != null) {
                val view = (activity as AppCompatActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                view.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
            }
        }

        fun showKeyboards(activity: Context, editText: EditText) {
            val imm = activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }

        fun closeFragment(activity: FragmentActivity) {
            try {
                // A failed pop is logged rather than passed to the caller.
                activity.supportFragmentManager.popBackStack()
            } catch (ex: Exception) {
                val logger= LogFileClass(activity)
                logger.error("======> closeFragment Exception")
                logger.exception(ex)
                logger.error("======> closeFragment Exception")
            }
        }

        fun extractJwtToken(htmlData: String): String {
            val doc = Jsoup.parse(htmlData)
            val elements = doc.getElementsByTag("meta")

            // Returns the content of the first meta tag named jwtToken. Returns "" if there is
            // none.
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

            val ok = R.string.ok
            val alert = R.string.alert
            val unAuthorized = R.string.unAuthorized
            val cornerRadius = 10f

            // No response at all is treated as an authorization failure.
            if (response == null) {
                MaterialDialog(activity).apply {
                    cornerRadius(cornerRadius)
                    title(alert)
                    message(unAuthorized)
                    positiveButton(ok)
                }.show()
                return
            }
            // -1 means no HTTP status was received and is shown as a connection problem. Any
            // status not listed below shows the wrong-URL help.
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
                // A 403 carrying this header gets the captcha help text instead of the generic
                // forbidden message.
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
            // A null isCloud throws. Cloud icons come from iconUrl with "&format=png" appended,
            // which expects the URL to already hold a query string. A null requestType throws on
            // the !!.
            return if (userInfoModel.isCloud!!) {
                "${requestType?.optString("iconUrl", "")!!}&format=png"
            } else {
                getImage(
                        requestType?.optString("icon", ""),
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
                getAvailableActionsSuccess: (request: Any) -> Unit,
                getAvailableActionsFail: (errorResponse: Response) -> Unit,
                hideIndicator: () -> Unit
        ) {
            // Items are matched against localized resource strings, so these comparisons follow
            // the device language. Any other item is treated as an available action and fetched
            // through getAvailableActions.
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
                                hideIndicator
                        )

                    }
                }
            }
            // Every nullable argument is forced non-null here, so any null throws before the sheet
            // is shown.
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
            writeLogs(activity ,"",fileName,null,false,null,exception)
            val logger= LogFileClass(activity)
            logger.error(message)
            // The message is written before and after the stack trace so the trace is easy to find
            // in the log file.
            if(exception!=null)
                logger.exception(exception)
            logger.error(message)
        }

        fun getJwtStringFromJSoup(htmlData: String): String {
            val document=Jsoup.parse(htmlData)
            val script=document.getElementsByClass("ap-iframe-body-script").get(0).data()
            // Takes the text between `"contextJwt": "` and the next `",`. If the first marker is
            // missing, substringAfter returns the whole script. get(0) throws when no element has
            // that class.
            return script.substringAfter("\"contextJwt\": \"").substringBefore("\",")
        }
        /*
         On Multi Line Error on Field of JIRA Cloud
         */

        fun getDynamicCloudErrorMessage(context: Context,errorMessage:ArrayList<Pair<String,String>>):Spannable{
            if(errorMessage.size>1){
                // The span covers the ", " separator plus the formatted moreErrors text, which is
                // why the end adds 2. For example, a 20-char first message with a 15-char
                // moreErrors string gives text of 37 chars and a span from 20 to 37.
                val text = "${errorMessage[0].second}, " +
                        context.getString(R.string.moreErrors,"${errorMessage.size} or")
                val ss1 = SpannableString(text)

                // The getColor overload that takes a Theme exists only from API 23. Older devices
                // use the single-argument form.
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
                // A single error is returned without styling. An empty list throws
                // IndexOutOfBoundsException here.
                return SpannableString(errorMessage[0].second)
            }

        }
        fun showDynamicErrorDialog(context:Context,errorMessage:ArrayList<Pair<String,String>>,allErrorsForThisField:ArrayList<String>){
            var eList= arrayListOf<Pair<String,Boolean>>()
            for(i in 0 until allErrorsForThisField.size){
                var b=false
                for(j in 0 until errorMessage.size){
                    // The part before the first "-" is the field key. A key the server reported
                    // shows the server's message, flagged true.
                    if(allErrorsForThisField[i].split("-")[0]==errorMessage[j].first){
                        eList.add(Pair(errorMessage[j].second,true))
                        b=true
                    }
                }
                if(!b){
                    // An unreported key falls back to the segment between the first and second
                    // "-", flagged false. An entry with no "-" throws here.
                    eList.add(Pair(allErrorsForThisField[i].split("-")[1],false))
                }
            }
            // This may be called off the main thread, and the dialog must be built on the UI
            // thread.
            context.runOnUiThread {
                UpdateErrorDialogTask(context,eList).run()
            }

        }
    }


}

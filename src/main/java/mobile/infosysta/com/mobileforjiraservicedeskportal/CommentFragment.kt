/*
 * Adds a public comment to a request and shares its helpers with other comment screens. Submit
 * checks the trimmed text, then send shows progress and posts the JSON body through postJson.
 * postJson moves both outcomes onto the UI thread. On success, onDone runs and the screen closes;
 * on failure, errorText turns the reply into a toast, and the text stays in the box for another
 * try.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.UtilsClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.kittinunf.fuel.core.Response
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.CommentLayoutBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.HeaderBinding
import org.json.JSONObject

/**
 * Screen that adds a public comment to a request. On success it runs onDone and closes.
 */
class CommentFragment : Fragment() {

    /**
     * These fields are set only by newInstance; a fragment built any other way keeps the empty key
     * and the do-nothing onDone.
     */
    private var issueKey = ""
    private var onDone: () -> Unit = {}

    companion object {
        fun newInstance(issueKey: String, portalId: Int, onDone: () -> Unit): Fragment =
            CommentFragment().also {
                it.issueKey = issueKey
                it.onDone = onDone
            }

        /**
         * POSTs body as JSON to the site path with the user's authentication. onResult runs on the
         * UI thread with null on success, or the failing response.
         */
        fun postJson(
            activity: FragmentActivity, globalUser: GlobalVariableClass, path: String, body: JSONObject,
            fileName: String, onResult: (Response?) -> Unit
        ) {
            // Both outcomes are moved onto the UI thread with runOnUiThread, so onResult may touch
            // views whichever thread doPromise settles on.
            UtilsClass().doPromise(
                activityFragment = activity,
                headers = mapOf(globalUser.userAuthentication, "Content-Type" to "application/json"),
                fileName = fileName,
                url = globalUser.baseUrl + path,
                method = "POST",
                responseType = "none",
                dataBodyString = body.toString()
            ).success {
                activity.runOnUiThread { onResult(null) }
            }.fail {
                activity.runOnUiThread { onResult(it) }
            }
        }

        /** The server's error text, or the connection message when the body holds none. */
        fun errorText(activity: FragmentActivity, response: Response): String =
            runCatching { UtilsClass.getErrorData(activity, response, R.string.unableToConnect) }.getOrNull()
                ?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.unableToConnect)

        /** A header with a title and a back button that closes the screen. */
        fun setHeader(header: HeaderBinding, title: CharSequence, activity: FragmentActivity) {
            header.tvTitle.text = title
            // The shared header layout carries search and action views that this screen does not
            // use, so they are hidden.
            listOf(header.satSearchField, header.mpImageActionRipple, header.mpImageActionRipple2, header.mpRightText)
                .forEach { it.visibility = View.GONE }
            header.ivBack.setOnClickListener {
                // The keyboard is closed before the fragment, so it does not stay open over the
                // screen below.
                UtilsClass.closeKeyboard(activity)
                UtilsClass.closeFragment(activity)
            }
        }

        /** The comment screen layout without its attachment parts. */
        fun inflateCommentLayout(inflater: LayoutInflater, container: ViewGroup?) =
            CommentLayoutBinding.inflate(inflater, container, false).apply {
                // The shared layout also carries attachment views. Hiding them, the progress bar
                // included, leaves send to show the bar only while a post runs.
                listOf(ivAttachment, llAttachmentContainer, pbIndicator).forEach { it.visibility = View.GONE }
            }

        /** Shows progress while a post runs and hands the result on. */
        fun send(
            fragment: Fragment, binding: CommentLayoutBinding, path: String, body: JSONObject, fileName: String,
            onDone: () -> Unit
        ) {
            val activity = fragment.requireActivity()
            binding.pbIndicator.visibility = View.VISIBLE
            // Submit stays disabled until the reply arrives, so a second tap cannot post the same
            // comment twice.
            binding.bSubmitComment.isEnabled = false
            postJson(activity, activity.application as GlobalVariableClass, path, body, fileName) { failure ->
                binding.pbIndicator.visibility = View.GONE
                binding.bSubmitComment.isEnabled = true
                // On failure, Submit is enabled again and the text stays in the box, so the user
                // can send it again.
                if (failure != null) {
                    Toast.makeText(activity, errorText(activity, failure), Toast.LENGTH_LONG).show()
                } else {
                    // onDone runs before the keyboard and the fragment close, while this screen is
                    // still attached.
                    onDone()
                    UtilsClass.closeKeyboard(activity)
                    UtilsClass.closeFragment(activity)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateCommentLayout(inflater, container)
        setHeader(binding.header, getString(R.string.addComment), requireActivity())
        binding.bSubmitComment.setOnClickListener {
            // The text is trimmed first, so a comment of only spaces counts as empty and gets the
            // required-field error.
            val text = binding.etTextArea.text.toString().trim()
            if (text.isEmpty()) {
                binding.etTextArea.error = getString(R.string.isRequiredMessage)
            } else {
                // For key ABC-1 and the text "Thanks", this posts {"body":"Thanks","public":true}
                // to /rest/servicedeskapi/request/ABC-1/comment.
                send(this, binding, "/rest/servicedeskapi/request/$issueKey/comment",
                    JSONObject().put("body", text).put("public", true), "addComment", onDone)
            }
        }
        return binding.root
    }
}

/*
 * Builds a comment dialog on a MaterialDialog whose text input posts the comment when Submit is
 * pressed. For issue id ABC-12 and the text "  Thanks ", the body {"body":"Thanks","public":true}
 * goes to /rest/servicedeskapi/request/ABC-12/comment, with public set to false when isInternal is
 * true. A failed post shows the server's error text as a long toast.
 */
package Utils

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.CommentFragment
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import org.json.JSONObject

/**
 * Dialog that comments on a request from the actions sheet: the comment box starts with text and
 * shows hint while empty; Submit posts the comment (public unless isInternal), Share runs shareWith.
 */
class NewDialogFragment(
    private val title: String = "",
    private val text: String = "",
    private val issueId: String? = null,
    private val portalId: String? = null,
    private val hint: String = "",
    private val shareWith: () -> Unit = {},
    private val globalUser: GlobalVariableClass? = null,
    private val isInternal: Boolean = false
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // A dialog restored by the system has lost its request and closes at once.
        if (issueId == null) dismissAllowingStateLoss()
        // Submit posts through CommentFragment.postJson, which runs its callback on the UI thread,
        // so the toast can be shown directly. An empty hint is passed as null so that no hint
        // shows. Without a passed user, the application's GlobalVariableClass supplies the address
        // and the authentication.
        return MaterialDialog(activity)
            .title(text = title)
            .input(
                hint = hint.ifEmpty { null }, prefill = text,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            ) { _, comment ->
                CommentFragment.postJson(
                    activity, globalUser ?: activity.application as GlobalVariableClass,
                    "/rest/servicedeskapi/request/$issueId/comment",
                    JSONObject().put("body", comment.toString().trim()).put("public", !isInternal), "addComment"
                ) { failure ->
                    if (failure != null) Toast.makeText(activity, CommentFragment.errorText(activity, failure), Toast.LENGTH_LONG).show()
                }
            }
            .positiveButton(R.string.submit)
            .negativeButton(R.string.cancel)
            .neutralButton(R.string.share) { shareWith() }
    }
}

/*
 * Builds and shows the share dialog each time showApproversBottomSheet is read, wiring it to the
 * outer callbacks. Typing runs a user search that fills participants and shows
 * SearchParticipantsAdapter rows. The Share button reads whichever adapter the dialog's list holds
 * at that moment and posts its picked users. Dismissing the dialog, by any route, frees the image
 * loader, empties participants, and reports a close when nothing was shared.
 */
package Adapters

import Utils.UtilsClass
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.getCustomView
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.CommentFragment
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import mobile.infosysta.com.mobileforjiraservicedeskportal.RequestDetailsFragment

/**
 * Shares a request with other users: a dialog searches the users, the user picks some, and Share
 * adds them to the request's participants. participants holds the rows of the latest search.
 */
class ShareWithUsersAction(
    private val activity: FragmentActivity,
    private val issueId: String,
    private val globalUser: GlobalVariableClass,
    private val participants: ArrayList<Any>,
    private val onOpened: () -> Unit,
    private val onShared: () -> Unit,
    private val onShareStart: () -> Unit,
    private val onNothingPicked: () -> Unit,
    private val onClosed: () -> Unit,
    private val onShareFailed: () -> Unit
) {
    /** Each read opens a new participants dialog. */
    val showApproversBottomSheet: Unit
        get() {
            // noAutoDismiss keeps the dialog open after Share is tapped, so an empty or failed
            // share leaves it up. Share closes it only through a successful post.
            val dialog = MaterialDialog(activity).title(R.string.share).noAutoDismiss()
            // One authenticated loader per dialog. It is shut down in onDismiss, so it must not be
            // used after the dialog closes.
            val picasso = RequestDetailsFragment.authPicasso(activity, globalUser)
            // Set by the search's completion callback and read on dismiss to decide whether
            // onClosed runs.
            var shared = false
            val search = { text: String ->
                dialog.getCustomView().findViewById<View>(R.id.aiv_indicator).visibility = View.VISIBLE
                UtilsClass().onTextChanged(text, activity, dialog, issueId, globalUser, participants, picasso, onShareStart) {
                    // Records that a share went through, so dismissal does not also report
                    // onClosed.
                    shared = true
                    onShared()
                }
            }
            dialog.positiveButton(R.string.share) {
                // The list's adapter changes with each search, so it is read when the button is
                // tapped rather than captured earlier.
                val adapter = it.getCustomView().findViewById<RecyclerView>(R.id.customDialogRecyclerView).adapter
                // If no search has run, the adapter is a different one or none; an empty picked
                // set has nothing to send. Both cases only call onNothingPicked.
                if (adapter !is SearchParticipantsAdapter || SearchParticipantsAdapter.picked(it).isEmpty()) {
                    onNothingPicked()
                } else adapter.share { response ->
                    onShareFailed()
                    // The error text comes from the failed response. The dialog stays open, so the
                    // user can retry.
                    Toast.makeText(activity, CommentFragment.errorText(activity, response), Toast.LENGTH_LONG).show()
                }
            }
            dialog.onDismiss {
                // Runs for every way the dialog closes, so the loader is freed and the next dialog
                // starts with an empty participants list.
                picasso.shutdown()
                participants.clear()
                if (!shared) onClosed()
            }
            // The same search lambda is passed for both callback parameters.
            UtilsClass().shareWith(activity, dialog, globalUser, search, search)
            // Called once the dialog is fully set up.
            onOpened()
        }
}

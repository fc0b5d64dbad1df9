/*
 * Bottom sheet of request actions, built from the keys and transitions handed to newInstance.
 * onCreateView shows the fixed action rows whose keys are in items and adds one row per
 * transition. Every tap goes through pick, which maps the key to the string the listener expects,
 * closes the sheet, then calls the listener.
 */
package CustomComponent

import Models.TransitionModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.BottomSheetCustomViewBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.TransitionItemLayoutBinding

/**
 * The request actions sheet: one row for each action key in items, and the request's transitions
 * under "transition". A tap closes the sheet and hands the action to the listener.
 */
class CustomActionBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * The action keys to show; a row appears only if its key is listed here.
     */
    private var items = arrayListOf<String>()
    /**
     * An empty value keeps the layout's own notify label.
     */
    private var notifyText = ""
    private var transitions = arrayListOf<TransitionModel>()
    /**
     * Kept only in memory, not in the fragment's arguments, so it is null in a sheet the system
     * recreated.
     */
    private var listener: ((String) -> Unit)? = null

    companion object {
        /** notifyId, issueId and portalId stay with the caller's listener, which acts on them. */
        fun newInstance(
            items: ArrayList<String>, notifyText: String, notifyId: String,
            transitions: ArrayList<TransitionModel>, issueId: String, portalId: String,
            listener: (String) -> Unit
        ) = CustomActionBottomDialogFragment().also {
            // Set straight on the new instance instead of through a Bundle, so these values last
            // only as long as this object.
            it.items = items
            it.notifyText = notifyText
            it.transitions = transitions
            it.listener = listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetCustomViewBinding.inflate(inflater, container, false)
        // A sheet restored by the system has lost its listener and has nothing to act on.
        if (listener == null) dismissAllowingStateLoss()
        // Maps each fixed action key to its row. Rows whose key is not in items are hidden, but
        // every row still gets a click handler.
        mapOf(
            "shareWith" to binding.share, "notify" to binding.notify, "shareTicketLink" to binding.shareTicketLink,
            "copyKey" to binding.copyKey, "addComment" to binding.addComment, "editRequest" to binding.editRequest
        ).forEach { (key, row) ->
            row.visibility = if (key in items) View.VISIBLE else View.GONE
            row.setOnClickListener { pick(key) }
        }
        // The server's own label says whether the tap subscribes or unsubscribes.
        if (notifyText.isNotEmpty()) binding.notify.text = notifyText
        // The transitions block stays hidden unless items holds "transition", even when
        // transitions has entries.
        binding.transitionContainer.visibility = if ("transition" in items) View.VISIBLE else View.GONE
        // Each transition adds a row attached straight to the container, showing its name and id.
        transitions.forEach { transition ->
            val row = TransitionItemLayoutBinding.inflate(inflater, binding.transitionContainer, true)
            row.transitionItem.text = transition.transitionName
            row.transitionId.text = transition.transitionId
            // Every transition row sends the same "transition" action, whichever transition it
            // shows.
            row.root.setOnClickListener { pick("transition") }
        }
        return binding.root
    }

    /**
     * The listener matches the actions it runs itself (transition, addComment, editRequest, notify)
     * by their localized labels; every other key goes on as it is, to getAvailableActions.
     */
    private fun pick(key: String) {
        // For example, "notify" becomes the localized R.string.notify text, while "copyKey" passes
        // through unchanged.
        val item = when (key) {
            "transition" -> getString(R.string.transition)
            "addComment" -> getString(R.string.addComment)
            "editRequest" -> getString(R.string.editRequest)
            "notify" -> getString(R.string.notify)
            else -> key
        }
        // The sheet is closed before the listener runs.
        dismiss()
        listener?.invoke(item)
    }
}

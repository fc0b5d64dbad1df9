/*
 * Moves one request through a workflow transition, reusing CommentFragment's comment layout,
 * header and send helper. newInstance stores the transition, its screen type and a callback. On
 * submit, the trimmed text decides the outcome: empty text with "required" shows an error and
 * sends nothing. Otherwise the body carries the transition id, plus additionalComment only when
 * there is text, and is posted to the request's transition endpoint with onDone passed along.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Models.TransitionModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import org.json.JSONObject

/**
 * Screen that moves a request through one transition, with a comment when the transition's screen
 * takes one (transitionScreenType "required" or "optional", see TransitionAdapter).
 */
class TransitionCommentFragment : Fragment() {

    private var transition = TransitionModel()
    private var transitionScreenType = ""
    private var onDone: () -> Unit = {}

    companion object {
        fun newInstance(transition: TransitionModel, transitionScreenType: String, onDone: () -> Unit): Fragment =
            TransitionCommentFragment().also {
                it.transition = transition
                it.transitionScreenType = transitionScreenType
                it.onDone = onDone
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CommentFragment.inflateCommentLayout(inflater, container)
        CommentFragment.setHeader(binding.header, transition.transitionName, requireActivity())
        // With "none" the comment card is hidden, so the text stays empty and the body carries
        // only the id.
        if (transitionScreenType == "none") binding.cardView3.visibility = View.GONE
        binding.bSubmitComment.setOnClickListener {
            val text = binding.etTextArea.text.toString().trim()
            // Example: "  " trims to "". With "required" the field shows an error; with "optional"
            // the transition is sent without a comment.
            if (text.isEmpty() && transitionScreenType == "required") {
                binding.etTextArea.error = getString(R.string.isRequiredMessage)
                return@setOnClickListener
            }
            val body = JSONObject().put("id", transition.transitionId)
            // Example body: {"id":…, "additionalComment":{"body":"Done"}}. With empty text only
            // the id is sent.
            if (text.isNotEmpty()) body.put("additionalComment", JSONObject().put("body", text))
            CommentFragment.send(this, binding, "/rest/servicedeskapi/request/${transition.issueKey}/transition",
                body, "transitionRequest", onDone)
        }
        return binding.root
    }
}

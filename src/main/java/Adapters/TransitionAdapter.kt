/*
 * Lists a request's transitions inside transitionDialog and turns a tap into a callback carrying
 * the transition and its screen type. The dialog is closed before the callback runs.
 */
package Adapters

import Models.TransitionModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.TransitionAdapterLayoutBinding

/**
 * Rows of the transition dialog, one per TransitionModel. A tap closes the dialog and hands the
 * transition on with its screen type: "required" (a comment must be given), "optional" (the
 * transition screen takes one) or "none".
 */
class TransitionAdapter(
    private val activity: FragmentActivity,
    private val transitionsList: ArrayList<Any>,
    private val transitionDialog: MaterialDialog,
    private val onItemClick: (transitionModel: TransitionModel, transitionScreenType: String) -> Unit
) : RecyclerView.Adapter<TransitionAdapter.Holder>() {

    class Holder(val binding: TransitionAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TransitionAdapterLayoutBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount() = transitionsList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Elements must be TransitionModel instances; anything else throws a ClassCastException on
        // bind.
        val transition = transitionsList[position] as TransitionModel
        holder.binding.tvTransitionName.text = transition.transitionName
        holder.binding.root.setOnClickListener {
            // Closing first means the callback runs with the dialog already gone.
            transitionDialog.dismiss()
            // The first true check wins. A transition whose screen is both required and has fields
            // gives "required"; one with neither gives "none".
            onItemClick(transition, when {
                transition.transitionScreenRequired -> "required"
                transition.transitionScreenHasFields -> "optional"
                else -> "none"
            })
        }
    }
}

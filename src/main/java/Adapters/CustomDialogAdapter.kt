/*
 * Backs a filterable multi-select list whose checked state lives in two caller-owned lists,
 * selectedIDs and selectedValues, which are kept in step index for index. The init block rebuilds
 * selectedValues from selectedIDs. Each bind reads selectedIDs to set the box, and each row tap
 * adds or removes an id and its label at the same index in both lists. filter narrows shownItems
 * from the unchanged allItems, and getValues hands back the labels in pick order.
 */
package Adapters

import Models.CustomDialogModels
import Models.UserInfoModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.CustomCheckBoxDialogLayoutBinding

/**
 * Check-box rows for a multi-select dialog. Checking a row adds its id to selectedIDs and its
 * label to selectedValues at the same index (both are the field's own lists), so chips built from
 * getValues() line up with the ids.
 */
class CustomDialogAdapter(
    dialogList: ArrayList<CustomDialogModels>,
    userInfoModel: UserInfoModel,
    private var context: Context?,
    private val selectedIDs: ArrayList<String>?,
    picasso: Picasso? = null,
    private val selectedValues: ArrayList<String> = arrayListOf()
) : RecyclerView.Adapter<CustomDialogAdapter.Holder>() {

    /**
     * Every option the adapter was built with. filter always draws from this copy, so narrowing
     * the list never loses rows.
     */
    private val allItems = ArrayList(dialogList)
    /**
     * The rows on screen now. Positions passed to onBindViewHolder index this list, not allItems.
     */
    private val shownItems = ArrayList(dialogList)

    init {
        // Ids picked in an earlier dialog get their labels back, in the order of selectedIDs.
        selectedValues.clear()
        // An id with no matching option keeps the id itself as its label, so both lists stay the
        // same length. For example, selectedIDs ["7","99"], where only "7" is an option (labelled
        // "Red"), gives ["Red","99"].
        selectedIDs?.forEach { id -> selectedValues.add(allItems.firstOrNull { it.id == id }?.label ?: id) }
    }

    class Holder(val binding: CustomCheckBoxDialogLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CustomCheckBoxDialogLayoutBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun getItemCount() = shownItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shownItems[position]
        holder.binding.tvName.text = item.label
        holder.binding.ivImage.visibility = View.GONE
        // A null selectedIDs shows every box unchecked.
        holder.binding.checkBox.isChecked = selectedIDs?.contains(item.id) == true
        // The whole row toggles; the box only shows the state.
        holder.binding.checkBox.isClickable = false
        holder.binding.root.setOnClickListener {
            // Without an id list there is nowhere to record a pick, so the tap does nothing.
            val ids = selectedIDs ?: return@setOnClickListener
            // Relies on the two lists sharing indexes: where the id sits in selectedIDs is also
            // where its label sits in selectedValues.
            val index = ids.indexOf(item.id)
            if (index >= 0) {
                ids.removeAt(index)
                // Removes at the same index as the id. Removing by label instead could drop a
                // different entry when two options share a label.
                selectedValues.removeAt(index)
            } else {
                ids.add(item.id)
                selectedValues.add(item.label)
            }
            // Uses the holder's current position rather than the bind-time position, since rows
            // may have moved after a filter.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    /** Shows only the rows whose label holds text, ignoring case; an empty text shows all. */
    fun filter(text: String) {
        shownItems.clear()
        // Matches anywhere in the label. For example, "int" keeps "Printer" and "INTERNAL" but not
        // "Network".
        shownItems.addAll(allItems.filter { it.label.contains(text, ignoreCase = true) })
        notifyDataSetChanged()
    }

    /**
     * Empties both row lists and drops the context, while the selected id and value lists stay as
     * they are. Rows created later inflate from the parent's context.
     */
    fun clearValues() {
        allItems.clear()
        shownItems.clear()
        context = null
        notifyDataSetChanged()
    }

    /**
     * Returns a new array, so later taps do not change one already handed out.
     */
    fun getValues(): Array<CharSequence> = selectedValues.toTypedArray()
}

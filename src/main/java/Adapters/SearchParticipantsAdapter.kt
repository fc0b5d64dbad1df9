/*
 * Backs the participants search dialog's list of user JSON objects. The picked user ids are not
 * held by the adapter but in a set stored on the MaterialDialog, so each new search's adapter
 * reads and updates the same set. Binding shows a user's name, avatar and picked state, and a tap
 * toggles the id and redraws the row. share() posts the whole set in one request and, on success,
 * dismisses the dialog before calling onFinish.
 */
package Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.core.Response
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.squareup.picasso.Picasso
import mobile.infosysta.com.mobileforjiraservicedeskportal.CommentFragment
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.CustomCheckBoxDialogLayoutBinding
import org.json.JSONArray
import org.json.JSONObject

/**
 * Rows of the participants search dialog, one per user object found. A tap picks or unpicks the
 * user; share() adds the picked users to the request as participants.
 */
class SearchParticipantsAdapter(
    private val context: FragmentActivity,
    private val shareWithParticipantsArray: ArrayList<Any>?,
    private val globalUser: GlobalVariableClass,
    private val picasso: Picasso?,
    private val dialog: MaterialDialog,
    private val onProgress: () -> Unit,
    private val requestId: String,
    private val onFinish: () -> Unit
) : RecyclerView.Adapter<SearchParticipantsAdapter.Holder>() {

    /**
     * getOrPut creates the set on the first call for a dialog and returns that same instance
     * afterwards. Being a linked set, it keeps ids in the order they were first picked, and
     * share() sends them in that order. userId takes the first non-empty of accountId, name and
     * key; for example, {"name":"u1","key":"k1"} gives "u1".
     */
    companion object {
        /** The users picked in a dialog. They live on the dialog, so a new search keeps them. */
        @Suppress("UNCHECKED_CAST")
        fun picked(dialog: MaterialDialog) =
            dialog.config.getOrPut("pickedParticipants") { linkedSetOf<String>() } as MutableSet<String>

        /** Cloud sites name users by account id, servers by user name. */
        private fun userId(user: JSONObject) =
            user.optString("accountId").ifEmpty { user.optString("name").ifEmpty { user.optString("key") } }
    }

    /**
     * This adapter's handle on the dialog-wide set. Changes made here are seen by the Share
     * button's emptiness check and by the adapters of later searches.
     */
    private val picked = picked(dialog)

    class Holder(val binding: CustomCheckBoxDialogLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CustomCheckBoxDialogLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * A null array shows no rows.
     */
    override fun getItemCount() = shareWithParticipantsArray?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every element must be a JSONObject, or the cast throws. The array is non-null here,
        // because getItemCount returns 0 when it is null.
        val user = shareWithParticipantsArray!![position] as JSONObject
        val id = userId(user)
        // A user without a display name shows its id.
        holder.binding.tvName.text = user.optString("displayName").ifEmpty { id }
        holder.binding.checkBox.isChecked = id in picked
        holder.binding.checkBox.isClickable = false
        // Takes "avatar", else "avatarUrl". With neither, the default icon is set directly, so a
        // recycled row does not keep the previous user's picture.
        val avatar = user.optString("avatar").ifEmpty { user.optString("avatarUrl") }
        // A path starting with a slash is prefixed with the site's baseUrl. With a null picasso no
        // image loads.
        if (avatar.isEmpty()) holder.binding.ivImage.setImageResource(R.drawable.user_default_icon)
        else picasso?.load(if (avatar.startsWith("/")) globalUser.baseUrl + avatar else avatar)
            ?.placeholder(R.drawable.user_default_icon)?.error(R.drawable.user_default_icon)?.into(holder.binding.ivImage)
        holder.binding.root.setOnClickListener {
            // remove returns false when the id was absent, and then it is added, so each tap
            // toggles the pick.
            if (!picked.remove(id)) picked.add(id)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    /** Adds the picked users to the request; on success the dialog closes and onFinish runs. */
    fun share(onFailed: (Response) -> Unit) {
        // Runs before the request, so the caller can show progress.
        onProgress()
        // Cloud sites take account ids and servers take user names; for example, picked {"a","b"}
        // on a cloud site sends {"accountIds":["a","b"]}. A null failure means the post succeeded.
        CommentFragment.postJson(
            context, globalUser, "/rest/servicedeskapi/request/$requestId/participant",
            JSONObject().put(if (globalUser.isCloud) "accountIds" else "usernames", JSONArray(picked.toList())),
            "shareWith"
        ) { failure ->
            if (failure == null) {
                // Dismissing first means onFinish runs with the dialog already closed.
                dialog.dismiss()
                onFinish()
            } else onFailed(failure)
        }
    }
}

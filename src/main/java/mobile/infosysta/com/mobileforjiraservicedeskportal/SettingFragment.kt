/*
 * Settings screen built from a fixed list of four Row values. Two rows show a value (cache size
 * and media size, computed once when the view is built), and two run an action when tapped (send
 * the log file, sign out). A small RecyclerView adapter picks one of two row layouts depending on
 * whether the row's value is null. It keeps each row's binding in the item view's tag so that
 * binding can switch on the binding's type. The stored user is read on a background thread and
 * shown in the header; the row actions read the user field at tap time, so a tap before that read
 * finishes passes null.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Models.UserInfoModel
import Utils.LogFileClass
import Utils.UtilsClass
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.SettingFragmentBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.SettingsAdapterArrowBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.SettingsAdapterTextBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/** Settings: the signed-in user, the cache and media sizes, sending the log file and signing out. */
class SettingFragment : Fragment() {

    /**
     * Null until the background read finishes. The sign-out and send-log actions read it when
     * tapped.
     */
    private var user: UserInfoModel? = null

    /** A row: a title with a value, or (value null) a title that runs [action]. */
    private class Row(val title: Int, val value: String?, val action: () -> Unit = {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SettingFragmentBinding.inflate(inflater, container, false)
        // Shown over the request list: opaque, and keeping touches from the list below.
        binding.root.setBackgroundColor(Color.WHITE)
        binding.root.isClickable = true
        val activity = requireActivity()
        val rows = listOf(
            Row(R.string.cacheSize, UtilsClass.cacheSize(activity)),
            Row(R.string.mediaSize, UtilsClass.getMediaFolderSize(activity)),
            Row(R.string.sendLogFile, null) { LogFileClass(activity).sendEmail(userInfoModel = user) },
            Row(R.string.signout, null) { UtilsClass.logoutUser(activity, user) })
        binding.rvGridView.layoutManager = LinearLayoutManager(activity)
        binding.rvGridView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            // View type 0 is a text row showing a value, and 1 is an arrow row that runs an
            // action.
            override fun getItemViewType(position: Int) = if (rows[position].value == null) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val rowBinding: ViewBinding = if (viewType == 0) SettingsAdapterTextBinding.inflate(inflater, parent, false)
                else SettingsAdapterArrowBinding.inflate(inflater, parent, false)
                // The binding is kept in the tag so onBindViewHolder can reach the row's views
                // without looking them up again.
                return object : RecyclerView.ViewHolder(rowBinding.root) {}.also { it.itemView.tag = rowBinding }
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = rows[position]
                when (val rowBinding = holder.itemView.tag) {
                    is SettingsAdapterTextBinding -> {
                        rowBinding.tvTitleText.setText(row.title)
                        // Only rows with a non-null value get this layout, so the text is never
                        // null here.
                        rowBinding.tvTextValue.text = row.value
                    }
                    is SettingsAdapterArrowBinding -> {
                        rowBinding.tvTitleArrow.setText(row.title)
                        // The listener is set on every bind, so a recycled row runs the action of
                        // the row it now shows.
                        rowBinding.clMainViewArrow.setOnClickListener { row.action() }
                    }
                }
            }
        }
        doAsync {
            // The database read stays off the main thread, and uiThread brings the result back.
            val stored = (activity.application as GlobalVariableClass).userDao.getUser()
            uiThread {
                // The user goes into the field for the row actions, while the names go straight
                // into the binding local to this onCreateView.
                user = stored
                binding.tvUserName.text = stored?.userDisplayName
                binding.tvUserEmail.text = stored?.userEmail
            }
        }
        return binding.root
    }
}

/*
 * New-request screen. A header search field runs search, which asks getKbArticles for the request
 * types and knowledge-base articles that match the URL-encoded query, then replaces the adapter's
 * items with what buildKbArticlesAdapter builds from them. search returns early while
 * userInfoModel is null, so the first search, with an empty query, runs only after the stored user
 * has been read on a background thread. Tapping a request type opens CreateScreenFragment for it,
 * and tapping an article opens its URL in another app. Answers that arrive after the view is
 * destroyed are ignored.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Adapters.RequestListAdapter
import Models.UserInfoModel
import Utils.LogFileClass
import Utils.UtilsClass
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.squareup.picasso.Picasso
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.RequestListFragmentBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.net.URLEncoder

/**
 * New request: the header's search field lists the request types and knowledge-base articles that
 * match (all request types for an empty query); a request type opens its create form, an article
 * its page.
 */
class RequestListFragment : Fragment() {

    private var binding: RequestListFragmentBinding? = null
    private var userInfoModel: UserInfoModel? = null
    private var adapter: RequestListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RequestListFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Shown over the request list: opaque, and keeping touches from the list below.
        binding.root.setBackgroundColor(Color.WHITE)
        binding.root.isClickable = true
        binding.header.tvTitle.visibility = View.GONE
        binding.header.mpImageActionRipple.visibility = View.GONE
        binding.header.mpImageActionRipple2.visibility = View.GONE
        binding.header.mpRightText.visibility = View.GONE
        binding.header.ivBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.header.ivBack.setOnClickListener { UtilsClass.closeFragment(requireActivity()) }
        // Pull-to-refresh is turned off; the list changes only through search.
        binding.requestListRecyclerViewLayout.srlSwipeRefreshLayout.isEnabled = false
        binding.requestListRecyclerViewLayout.rvRecyclerView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val globalUser = activity.application as GlobalVariableClass
        // The first lambda handles a tapped request type and the second a tapped article.
        adapter = RequestListAdapter(arrayListOf(), globalUser.baseUrl, Picasso.Builder(activity).build(), { requestType ->
            val data = requestType.data
            // serviceDeskId becomes 0 when it is missing. An empty name falls back to portalName.
            // helpText falls back to description only when the key is absent, so an empty helpText
            // stays empty.
            UtilsClass.fragmentTransactions(activity, CreateScreenFragment.newInstance(requestType.id, data.optInt("serviceDeskId"),
                data.optString("name").ifEmpty { requestType.portalName }, data.optString("helpText", requestType.description)))
        }, { article ->
            try {
                // ACTION_VIEW on the article URL hands it to any app that can open it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.url)))
            } catch (e: ActivityNotFoundException) {
                // When no app can open the URL, the exception is logged and the user sees nothing.
                LogFileClass(activity).exception(e)
            }
        })
        // binding was set in onCreateView, which runs before onViewCreated, so it is not null
        // here.
        binding!!.requestListRecyclerViewLayout.rvRecyclerView.adapter = adapter
        // Collapsing the search field closes the whole screen.
        UtilsClass.applySearchField(binding!!.header.satSearchField, getString(R.string.searchHint), { search(it) },
            onCollapse = { UtilsClass.closeFragment(activity) })
        doAsync {
            val user = globalUser.userDao.getUser()
            uiThread {
                userInfoModel = user
                search("")
            }
        }
    }

    /** Lists the request types and articles that match [query]. */
    fun search(query: String) {
        val activity = activity ?: return
        // Returns before any request until the stored user has been read.
        val user = userInfoModel ?: return
        val globalUser = activity.application as GlobalVariableClass
        binding?.pbRequestListIndicator?.visibility = View.VISIBLE
        // The query is form-encoded in UTF-8, so "vpn error" is sent as "vpn+error".
        UtilsClass().getKbArticles(activity, globalUser.baseUrl, URLEncoder.encode(query, "UTF-8"), 0, "getKbArticles", globalUser = globalUser,
            onSuccess = { requestTypes, articles ->
                activity.runOnUiThread {
                    val binding = binding ?: return@runOnUiThread
                    binding.pbRequestListIndicator.visibility = View.GONE
                    binding.requestListRecyclerViewLayout.prlEmptyState.showContent()
                    // The items are replaced as a whole, so the whole list is redrawn.
                    adapter?.items = UtilsClass().buildKbArticlesAdapter(activity, requestTypes, articles, user)
                    adapter?.notifyDataSetChanged()
                }
            },
            onFailure = {
                activity.runOnUiThread {
                    val binding = binding ?: return@runOnUiThread
                    binding.pbRequestListIndicator.visibility = View.GONE
                    // Every failure is shown as the no-connection empty state, whatever its cause.
                    binding.requestListRecyclerViewLayout.prlEmptyState.showEmpty(R.drawable.no_internet_connection,
                        getString(R.string.noConnectionTitle), getString(R.string.unableToConnect))
                }
            })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

/*
 * Lists the user's requests in pages of PAGE_SIZE and has header buttons that open the new-request
 * search and the settings. The adapter can only be built after the stored user has been read on a
 * background thread, so the first page loads at that point. After that, the scroll listener
 * fetches the next page when the footer comes into view, while swipe-to-refresh and a
 * created-request result reload from start 0. isLoading stops a second fetch from starting while
 * one is running, and isLastPage ends paging. Both are updated on the UI thread, and any answer
 * that arrives after the view is gone is dropped.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Adapters.RequestAdapter
import Models.RequestModel
import Utils.UtilsClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import com.squareup.picasso.Picasso
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.RequestFragmentBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/** The user's requests, a page at a time: the list's footer loads the next page until the last. */
class RequestFragment : Fragment() {

    private var binding: RequestFragmentBinding? = null
    /**
     * This same list object is handed to RequestAdapter, so what loadPage adds here is what the
     * adapter shows.
     */
    private val requests = ArrayList<RequestModel>()
    private var adapter: RequestAdapter? = null
    private var isLastPage = false
    private var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RequestFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.hsvFilters.visibility = View.GONE
        binding.header.mpImageRipple.visibility = View.GONE
        binding.header.mpRightText.visibility = View.GONE
        binding.header.tvTitle.setText(R.string.myRequests)
        binding.header.ivAction.setImageResource(android.R.drawable.ic_input_add)
        binding.header.ivAction.setOnClickListener { UtilsClass.fragmentTransactions(requireActivity(), RequestListFragment()) }
        binding.header.ivAction2.setImageResource(android.R.drawable.ic_menu_preferences)
        binding.header.ivAction2.setOnClickListener { UtilsClass.fragmentTransactions(requireActivity(), SettingFragment()) }
        val list = binding.requestRecyclerViewLayout
        list.srlSwipeRefreshLayout.setOnRefreshListener { loadPage(0) }
        list.rvRecyclerView.layoutManager = LinearLayoutManager(context)
        list.rvRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The footer (the position after the last request) in view asks for the next page.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with 10 requests loaded, the footer sits at position 10. When it
                // becomes visible, loadPage(10) fetches start=10. Nothing loads before the adapter
                // exists.
                if (!isLoading && !isLastPage && adapter != null && last >= requests.size) loadPage(requests.size)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests created in CreateScreenFragment arrive as a fragment result. The listener is
        // tied to viewLifecycleOwner, so it ends with the view.
        parentFragmentManager.setFragmentResultListener(CreateScreenFragment.REQUEST_CREATED, viewLifecycleOwner) { _, _ -> loadPage(0) }
        val activity = requireActivity()
        val globalUser = activity.application as GlobalVariableClass
        // The user is read from the DAO off the main thread. The adapter that needs the user is
        // then built on the UI thread.
        doAsync {
            val db = globalUser.userDao
            val user = db.getUser()
            uiThread {
                // The view may have been destroyed while the read ran, and then nothing is built.
                val binding = binding ?: return@uiThread
                // The last three lambdas let the adapter reload from the start and show or hide
                // the list's progress indicator.
                adapter = RequestAdapter(requests, user, activity, false, db, Picasso.Builder(activity).build(), globalUser,
                    { loadPage(0) }, { binding.pbRequestIndicator.visibility = View.VISIBLE }, { binding.pbRequestIndicator.visibility = View.GONE })
                binding.requestRecyclerViewLayout.rvRecyclerView.adapter = adapter
                loadPage(0)
            }
        }
    }

    /** Loads the page starting at [start]; start 0 replaces the list. */
    fun loadPage(start: Int) {
        val activity = activity ?: return
        val globalUser = activity.application as GlobalVariableClass
        // Set before the call and cleared in both the success and failure paths, so the scroll
        // listener cannot start the same page twice.
        isLoading = true
        // mapOf turns the single header pair into a one-entry map. Example: start 20 gives
        // ?start=20&limit=10.
        UtilsClass(activity).doPromise(activityFragment = activity, headers = mapOf(globalUser.userAuthentication), fileName = "getRequests",
            url = "${globalUser.baseUrl}/rest/servicedeskapi/request?start=$start&limit=$PAGE_SIZE", method = "GET")
            .success { data ->
                val page = data as JSONObject
                // When "values" is missing, optJSONArray returns null and the loop below adds
                // nothing.
                val values = page.optJSONArray("values")
                activity.runOnUiThread {
                    val binding = binding ?: return@runOnUiThread
                    // The list is cleared here, after the answer arrives, so the old list stays on
                    // screen during a refresh.
                    if (start == 0) requests.clear()
                    for (i in 0 until (values?.length() ?: 0)) requests.add(RequestModel.fromJson(values!!.getJSONObject(i)))
                    // A missing isLastPage counts as true, so paging stops instead of repeating
                    // the same request.
                    isLastPage = page.optBoolean("isLastPage", true)
                    isLoading = false
                    binding.requestRecyclerViewLayout.srlSwipeRefreshLayout.isRefreshing = false
                    binding.requestRecyclerViewLayout.prlEmptyState.showContent()
                    // The loading footer is shown only while more pages remain.
                    adapter?.showLoading(!isLastPage)
                }
            }
            .fail { response ->
                activity.runOnUiThread {
                    val binding = binding ?: return@runOnUiThread
                    binding.requestRecyclerViewLayout.srlSwipeRefreshLayout.isRefreshing = false
                    adapter?.showLoading(false)
                    // errorHandler receives the number of requests already shown and a lambda that
                    // fetches this same page again.
                    UtilsClass.errorHandler(activity, requests.size, "getRequests", response, binding.requestRecyclerViewLayout.prlEmptyState, globalUser) {
                        loadPage(start)
                    }
                    // No retry from the footer after a failure: a refresh or errorHandler's restart reloads.
                    isLastPage = true
                    isLoading = false
                }
            }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Used only as the limit query parameter.
         */
        const val PAGE_SIZE = 10
    }
}

/*
 * Shows one request's details as a one-page view pager whose only page is the activity stream
 * fragment, built from the issue key and portal id that newInstance stores. Images in the stream
 * are fetched through a Picasso whose OkHttp client adds the user's authentication header to every
 * request. That Picasso is made once per fragment, reused when the view is rebuilt, and shut down
 * only in onDestroy. The stream page does its first load from a child-fragment lifecycle callback,
 * and it calls back hideIndicator to remove this fragment's progress bar.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.RequestDetailsFragmentLayoutBinding
import okhttp3.OkHttpClient

/**
 * A request's details screen: its activity stream (DetailsCommentTabFragment) in the one tab,
 * loaded as soon as that tab's view exists.
 */
class RequestDetailsFragment : Fragment() {

    /**
     * Set only by newInstance, and read when the header and the stream page are built.
     */
    private var issueKey = ""
    private var portalId = ""
    private var binding: RequestDetailsFragmentLayoutBinding? = null
    private var picasso: Picasso? = null

    companion object {
        fun newInstance(issueKey: String, portalId: String): Fragment =
            RequestDetailsFragment().also {
                it.issueKey = issueKey
                it.portalId = portalId
            }

        /** Picasso that sends the user's authentication with every image request. */
        fun authPicasso(context: Context, globalUser: GlobalVariableClass): Picasso {
            // userAuthentication splits into a header name and value. The interceptor copies each
            // outgoing image request with that header added, because OkHttp requests cannot be
            // changed in place.
            val (name, value) = globalUser.userAuthentication
            return Picasso.Builder(context).downloader(OkHttp3Downloader(OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header(name, value).build())
            }.build())).build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stream fragment does not load itself; its first load starts once its view exists.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? DetailsCommentTabFragment)?.refreshActivityStreamDetailsScreen()
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RequestDetailsFragmentLayoutBinding.inflate(inflater, container, false).also { binding = it }
        val activity = requireActivity()
        val globalUser = activity.application as GlobalVariableClass
        // Reused across view rebuilds. It is created on the first onCreateView and lives until
        // onDestroy.
        val picasso = picasso ?: authPicasso(activity, globalUser).also { picasso = it }
        CommentFragment.setHeader(binding.header, issueKey, activity)
        // With a single tab the tab strip has nothing to choose.
        binding.tlDetailsTabs.visibility = View.GONE
        // Stays visible until the stream page runs the callback that calls hideIndicator.
        binding.pbIndicator.visibility = View.VISIBLE
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed. getItem runs
        // only when the adapter has no fragment for position 0 yet.
        binding.vpTabsViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 1
            override fun getItem(position: Int): Fragment =
                DetailsCommentTabFragment.newInstance(issueKey, portalId, picasso, globalUser) { hideIndicator() }
        }
        return binding.root
    }

    fun hideIndicator() {
        // After onDestroyView the binding is null, so a callback that arrives late changes
        // nothing.
        binding?.pbIndicator?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Drops the view binding so the fragment does not hold views past their lifecycle.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Shut down in onDestroy rather than onDestroyView because the same Picasso serves every
        // view this fragment creates.
        picasso?.shutdown()
        super.onDestroy()
    }
}

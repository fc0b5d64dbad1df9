/*
 * Fragment that loads a read-only field's HTML into a WebView, under a header with a back arrow.
 * Its inputs come only from newInstance and are held in plain fields, not arguments. A progress
 * bar shows until the page finishes loading.
 */
package Fields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.WebViewFragmentBinding

/** Shows a read-only field's HTML value full screen, titled with the field's label. */
class NFeedWebViewReadOnlyField : Fragment() {

    /**
     * The default "" renders an empty page if newInstance was not used.
     */
    private var readonlyDisplay: String = ""
    private var labelText: String = ""
    private var globalUser: GlobalVariableClass? = null

    companion object {
        fun newInstance(readonlyDisplay: String, labelText: String, globalUser: GlobalVariableClass): Fragment {
            val fragment = NFeedWebViewReadOnlyField()
            fragment.readonlyDisplay = readonlyDisplay
            fragment.labelText = labelText
            fragment.globalUser = globalUser
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebViewFragmentBinding.inflate(inflater, container, false)
        binding.header.tvTitle.text = labelText
        // Back pops this fragment off the parent manager's back stack.
        binding.header.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.pbIndicator.visibility = View.VISIBLE
        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hidden once the content has loaded; the bar is shown just before the load
                // starts.
                binding.pbIndicator.visibility = View.GONE
            }
        }
        // Relative links and images in the value resolve against the user's site.
        binding.wvWebView.loadDataWithBaseURL(globalUser?.baseUrl, readonlyDisplay, "text/html", "UTF-8", null)
        return binding.root
    }
}

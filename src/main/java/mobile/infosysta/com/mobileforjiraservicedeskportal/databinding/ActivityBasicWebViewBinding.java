/*
 * Gives typed access to the basic web-view screen. inflate builds activity_basic_web_view and
 * passes its root to bind, which finds the header, loading indicator and web view before calling
 * the private constructor, so a binding only exists once all three views are present.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivityBasicWebViewBinding implements ViewBinding {
    public final HeaderBinding header;
    public final AVLoadingIndicatorView pbIndicator;
    private final ConstraintLayout rootView;
    public final WebView wvWebView;

    private ActivityBasicWebViewBinding(ConstraintLayout rootView, HeaderBinding header, AVLoadingIndicatorView pbIndicator, WebView wvWebView) {
        this.rootView = rootView;
        this.header = header;
        this.pbIndicator = pbIndicator;
        this.wvWebView = wvWebView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBasicWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching, so the parent only supplies layout parameters;
     * addView attaches it afterwards, so parent must be non-null whenever attachToParent is true.
     */
    public static ActivityBasicWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_basic_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBasicWebViewBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception below names the first view that
        // is absent; a missing header is reported without checking the other two.
        int id = R.id.header;
        View headerView = ViewBindings.findChildViewById(rootView, R.id.header);
        if (headerView != null) {
            HeaderBinding header = HeaderBinding.bind(headerView);
            id = R.id.pb_indicator;
            AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView, R.id.pb_indicator);
            if (pbIndicator != null) {
                id = R.id.wv_webView;
                WebView wvWebView = ViewBindings.findChildViewById(rootView, R.id.wv_webView);
                if (wvWebView != null) {
                    // The root is cast here, so a layout whose top view is not a ConstraintLayout
                    // fails with a ClassCastException rather than the missing-view message.
                    return new ActivityBasicWebViewBinding((ConstraintLayout) rootView, header, pbIndicator, wvWebView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

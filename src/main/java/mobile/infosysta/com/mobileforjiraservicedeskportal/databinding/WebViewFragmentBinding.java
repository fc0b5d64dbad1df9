/*
 * Binds the web_view_fragment resource: an included header, a loading indicator and a WebView
 * under a ConstraintLayout root. bind finds the header's root view and hands it to
 * HeaderBinding.bind, so header holds a nested binding rather than a plain view. It then checks
 * the indicator and the web view, throwing a NullPointerException that names the first missing id.
 * The inflate overloads inflate the layout and delegate to bind.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class WebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AVLoadingIndicatorView pbIndicator;

  @NonNull
  public final WebView wvWebView;

  private WebViewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
      @NonNull AVLoadingIndicatorView pbIndicator, @NonNull WebView wvWebView) {
    this.rootView = rootView;
    this.header = header;
    this.pbIndicator = pbIndicator;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is fetched as a plain View because it is the root of a nested layout; its own
      // children are bound by HeaderBinding.bind, not here.
      View header = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header);
      if (header == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
        break missingId;
      }
      // The nested binding is built before pb_indicator and wv_webView are checked, so it runs
      // even when a later lookup then fails.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator);
      if (pbIndicator == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
        break missingId;
      }
      WebView wvWebView = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.wv_webView);
      if (wvWebView == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.wv_webView;
        break missingId;
      }
      // Callers reach the header's views through the header field's own binding rather than
      // through this class.
      return new WebViewFragmentBinding((ConstraintLayout) rootView, binding_header, pbIndicator,
          wvWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

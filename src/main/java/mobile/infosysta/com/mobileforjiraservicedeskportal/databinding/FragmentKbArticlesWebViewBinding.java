/*
 * Binds fragment_kb_articles_web_view, whose ConstraintLayout root holds a loading indicator and a
 * WebView. inflate builds the tree and passes its root to bind, which finds both children by id.
 * bind throws an exception naming the first child it cannot find.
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

public final class FragmentKbArticlesWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView pbIndicator;

  @NonNull
  public final WebView wvKbWebView;

  private FragmentKbArticlesWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView pbIndicator, @NonNull WebView wvKbWebView) {
    this.rootView = rootView;
    this.pbIndicator = pbIndicator;
    this.wvKbWebView = wvKbWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKbArticlesWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKbArticlesWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, which bind requires.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_kb_articles_web_view, parent, false);
    // A null parent together with attachToParent set to true throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKbArticlesWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is checked first, then the WebView. id keeps whichever id was being searched
    // when the break happened.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.wv_kbWebView;
      WebView wvKbWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvKbWebView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's root is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown.
      return new FragmentKbArticlesWebViewBinding((ConstraintLayout) rootView, pbIndicator,
          wvKbWebView);
    }
    // The id left over from the failed lookup is resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

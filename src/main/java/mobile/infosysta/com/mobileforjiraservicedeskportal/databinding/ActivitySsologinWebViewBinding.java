/*
 * Binds the SSO login web view layout to typed fields: an AppBarLayout, an AVLoadingIndicatorView,
 * a Toolbar and a WebView under a ConstraintLayout root. inflate loads
 * R.layout.activity_ssologin_web_view and always ends in bind. bind looks up the four children in
 * a fixed order and builds the instance only when none is missing. A missing child stops the
 * lookups and is reported by its resource name in a NullPointerException.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivitySsologinWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablAppBarLayoutSSOLogin;

  /**
   * Uses the same pb_indicator id as the other bindings in this package, but here the view is an
   * AVLoadingIndicatorView, not a ProgressBar. A ProgressBar under this id would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView pbIndicator;

  @NonNull
  public final Toolbar tbSSOToolbar;

  @NonNull
  public final WebView wvSSOWebView;

  private ActivitySsologinWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablAppBarLayoutSSOLogin, @NonNull AVLoadingIndicatorView pbIndicator,
      @NonNull Toolbar tbSSOToolbar, @NonNull WebView wvSSOWebView) {
    this.rootView = rootView;
    this.ablAppBarLayoutSSOLogin = ablAppBarLayoutSSOLogin;
    this.pbIndicator = pbIndicator;
    this.tbSSOToolbar = tbSSOToolbar;
    this.wvSSOWebView = wvSSOWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsologinWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsologinWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams for the root; attaching
    // happens in the next step when requested.
    View root = inflater.inflate(R.layout.activity_ssologin_web_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, as addView is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsologinWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so leaving this block by break carries the failing id to
    // the error code below it.
    missingId: {
      // Only the app bar id comes from the local R class; the other three are read from the fully
      // qualified one.
      id = R.id.abl_appBarLayoutSSOLogin;
      AppBarLayout ablAppBarLayoutSSOLogin = ViewBindings.findChildViewById(rootView, id);
      if (ablAppBarLayoutSSOLogin == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tb_SSOToolbar;
      Toolbar tbSSOToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbSSOToolbar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.wv_SSOWebView;
      WebView wvSSOWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvSSOWebView == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivitySsologinWebViewBinding((ConstraintLayout) rootView,
          ablAppBarLayoutSSOLogin, pbIndicator, tbSSOToolbar, wvSSOWebView);
    }
    // Converts the numeric id to a readable name of the form package:id/entry, for example one
    // ending in id/wv_SSOWebView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

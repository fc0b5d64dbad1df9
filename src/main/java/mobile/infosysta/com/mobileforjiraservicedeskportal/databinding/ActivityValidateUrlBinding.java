/*
 * Binds the URL validation layout to typed fields under a ScrollView root. The fields cover a base
 * URL CustomEditText, validate and SSO login buttons, two MaterialRippleLayouts, an icon, a
 * progress bar and a send log TextView. inflate loads R.layout.activity_validate_url and passes
 * the result to bind. bind checks ten child ids in order and builds the instance only if all are
 * found, else it throws NullPointerException naming the first missing one. svValidateUrlScrollView
 * is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import CustomComponent.CustomEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivityValidateUrlBinding implements ViewBinding {
  /**
   * Holds the same object as svValidateUrlScrollView, because bind passes the cast root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bSsoLogin;

  @NonNull
  public final Button bValidateUrl;

  @NonNull
  public final CustomEditText cedBaseUrlEditText;

  @NonNull
  public final ConstraintLayout clIconImageBackground;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivIconImage;

  @NonNull
  public final MaterialRippleLayout mpSsoLogin;

  @NonNull
  public final MaterialRippleLayout mpValidateUrl;

  @NonNull
  public final ProgressBar pbIndicator;

  /**
   * Holds the root view rather than a child, so bind makes no id lookup for it.
   */
  @NonNull
  public final ScrollView svValidateUrlScrollView;

  @NonNull
  public final TextView tvSendLogFile;

  private ActivityValidateUrlBinding(@NonNull ScrollView rootView, @NonNull Button bSsoLogin,
      @NonNull Button bValidateUrl, @NonNull CustomEditText cedBaseUrlEditText,
      @NonNull ConstraintLayout clIconImageBackground, @NonNull RelativeLayout container,
      @NonNull ImageView ivIconImage, @NonNull MaterialRippleLayout mpSsoLogin,
      @NonNull MaterialRippleLayout mpValidateUrl, @NonNull ProgressBar pbIndicator,
      @NonNull ScrollView svValidateUrlScrollView, @NonNull TextView tvSendLogFile) {
    this.rootView = rootView;
    this.bSsoLogin = bSsoLogin;
    this.bValidateUrl = bValidateUrl;
    this.cedBaseUrlEditText = cedBaseUrlEditText;
    this.clIconImageBackground = clIconImageBackground;
    this.container = container;
    this.ivIconImage = ivIconImage;
    this.mpSsoLogin = mpSsoLogin;
    this.mpValidateUrl = mpValidateUrl;
    this.pbIndicator = pbIndicator;
    this.svValidateUrlScrollView = svValidateUrlScrollView;
    this.tvSendLogFile = tvSendLogFile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidateUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidateUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams, since attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_validate_url, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidateUrlBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a break leaves the failing id in it for the message built
    // after the block.
    int id;
    missingId: {
      // Seven of these ids come from the fully qualified R class; only cl_icon_image_background,
      // container and iv_iconImage come from the local one.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_ssoLogin;
      Button bSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (bSsoLogin == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_validateUrl;
      Button bValidateUrl = ViewBindings.findChildViewById(rootView, id);
      if (bValidateUrl == null) {
        break missingId;
      }

      // A view of a class other than CustomEditText under this id throws ClassCastException here
      // instead of breaking out.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ced_baseUrlEditText;
      CustomEditText cedBaseUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (cedBaseUrlEditText == null) {
        break missingId;
      }

      id = R.id.cl_icon_image_background;
      ConstraintLayout clIconImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (clIconImageBackground == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_iconImage;
      ImageView ivIconImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_ssoLogin;
      MaterialRippleLayout mpSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (mpSsoLogin == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_validateUrl;
      MaterialRippleLayout mpValidateUrl = ViewBindings.findChildViewById(rootView, id);
      if (mpValidateUrl == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      // Taken directly from rootView by cast, with no lookup and no missing-id check. A root of
      // another type throws ClassCastException here, before tvSendLogFile is searched.
      ScrollView svValidateUrlScrollView = (ScrollView) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_sendLogFile;
      TextView tvSendLogFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLogFile == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so the first and second-to-last
      // ScrollView arguments are the same object.
      return new ActivityValidateUrlBinding((ScrollView) rootView, bSsoLogin, bValidateUrl,
          cedBaseUrlEditText, clIconImageBackground, container, ivIconImage, mpSsoLogin,
          mpValidateUrl, pbIndicator, svValidateUrlScrollView, tvSendLogFile);
    }
    // Names only the first missing id via getResourceName; views after it in lookup order were
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

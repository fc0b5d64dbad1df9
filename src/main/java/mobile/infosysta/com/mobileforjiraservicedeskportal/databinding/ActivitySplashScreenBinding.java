/*
 * Binds the splash layout's two children, an ImageView and a ProgressBar, to public final fields
 * under a ConstraintLayout root. inflate loads R.layout.activity_splash_screen and passes the root
 * to bind. bind finds the image first, then the indicator, and returns an instance only if both
 * exist. Otherwise it throws NullPointerException naming the first missing id.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised name of its id, R.id.SplashScreenImage, which comes from the
   * local R class.
   */
  @NonNull
  public final ImageView SplashScreenImage;

  @NonNull
  public final ProgressBar pbIndicator;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView SplashScreenImage, @NonNull ProgressBar pbIndicator) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.pbIndicator = pbIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.SplashScreenImage;
      ImageView SplashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (SplashScreenImage == null) {
        break missingId;
      }

      // Unlike the image's id, this one comes from the fully qualified R class of another package.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, SplashScreenImage,
          pbIndicator);
    }
    // For example, a missing indicator yields a message ending in id/pb_indicator, since
    // getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

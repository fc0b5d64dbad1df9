/*
 * Gives typed, non-null access to the two views of the status_activity_stream_layout resource: a
 * status text view and a separator. Both inflate overloads inflate the layout and then call bind,
 * which looks up each required child, throws if one is absent, and passes the found views to the
 * private constructor. The root view must be a ConstraintLayout.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class StatusActivityStreamLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final View vSeparator;

  private StatusActivityStreamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStatusText, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.tvStatusText = tvStatusText;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusActivityStreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusActivityStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which bind
    // needs, instead of the parent; a non-null parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.status_activity_stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusActivityStreamLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block to the throw below; a
    // full pass returns from inside the block, so the code after it runs only when a required view
    // is missing.
    missingId: {
      TextView tvStatusText = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_statusText);
      if (tvStatusText == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_statusText;
        break missingId;
      }
      View vSeparator = ViewBindings.findChildViewById(rootView, R.id.v_separator);
      if (vSeparator == null) {
        id = R.id.v_separator;
        break missingId;
      }
      return new StatusActivityStreamLayoutBinding((ConstraintLayout) rootView, tvStatusText,
          vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

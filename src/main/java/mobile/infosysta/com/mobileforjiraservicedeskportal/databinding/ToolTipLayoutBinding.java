/*
 * Holds the single text view of the tool_tip_layout resource, whose root must be a FrameLayout.
 * Callers get an instance from inflate, which inflates and then calls bind, or by calling bind on
 * a view tree they already have.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ToolTipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvToolTip;

  private ToolTipLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvToolTip) {
    this.rootView = rootView;
    this.tvToolTip = tvToolTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tool_tip_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true; otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipLayoutBinding bind(@NonNull View rootView) {
    TextView tvToolTip = ViewBindings.findChildViewById(rootView,
        com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_toolTip);
    // With only one required child there is no labeled block: a missing tv_toolTip is turned into
    // its resource name and reported right here.
    if (tvToolTip == null) {
      String missingId = rootView.getResources()
          .getResourceName(com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_toolTip);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException, after the child
    // check has passed.
    return new ToolTipLayoutBinding((FrameLayout) rootView, tvToolTip);
  }
}

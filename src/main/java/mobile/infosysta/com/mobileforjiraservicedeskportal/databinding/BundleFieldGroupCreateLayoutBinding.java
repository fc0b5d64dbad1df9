/*
 * Binds a layout whose root is a ConstraintLayout to three required children: a LinearLayout
 * container, a ProgressBar and a title TextView. Either inflate method inflates the layout and
 * passes the root to bind, which resolves the children in order before it constructs the object. A
 * missing child stops the sequence at once and raises a NullPointerException naming that child's
 * resource id, so callers never receive a partly filled binding.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class BundleFieldGroupCreateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMainBundleContainer;

  /**
   * A required child: bind fails if the layout has no view with this id.
   */
  @NonNull
  public final ProgressBar pbBundleFieldsIndicator;

  @NonNull
  public final TextView tvBundleContainerTitle;

  private BundleFieldGroupCreateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMainBundleContainer, @NonNull ProgressBar pbBundleFieldsIndicator,
      @NonNull TextView tvBundleContainerTitle) {
    this.rootView = rootView;
    this.llMainBundleContainer = llMainBundleContainer;
    this.pbBundleFieldsIndicator = pbBundleFieldsIndicator;
    this.tvBundleContainerTitle = tvBundleContainerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleFieldGroupCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and is added to parent afterwards only if
   * attachToParent is true. Parent must be non-null in that case.
   */
  @NonNull
  public static BundleFieldGroupCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bundle_field_group_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order container, progress bar, title. If both the bar and the title are
   * missing, only the bar is reported, because the first failure ends the block.
   */
  @NonNull
  public static BundleFieldGroupCreateLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_mainBundleContainer;
      LinearLayout llMainBundleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainBundleContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_bundleFieldsIndicator;
      ProgressBar pbBundleFieldsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbBundleFieldsIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_bundleContainerTitle;
      TextView tvBundleContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBundleContainerTitle == null) {
        break missingId;
      }

      // The root is cast here, after every child is found, so a non-ConstraintLayout root is
      // detected only once the lookups pass.
      return new BundleFieldGroupCreateLayoutBinding((ConstraintLayout) rootView,
          llMainBundleContainer, pbBundleFieldsIndicator, tvBundleContainerTitle);
    }
    // id still holds the last id tried. For example, it is tv_bundleContainerTitle when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

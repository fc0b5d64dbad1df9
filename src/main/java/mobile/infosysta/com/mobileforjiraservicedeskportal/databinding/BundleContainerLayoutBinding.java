/*
 * Binds a layout whose root is a ConstraintLayout to four required children: an ImageView, a
 * LinearLayout container and two TextViews. The two inflate methods inflate this layout and hand
 * the root to bind. Bind looks up the children in order and builds the instance only when all four
 * are found, so no field is ever null. If any child is absent, bind throws a NullPointerException
 * that carries the resource name of the first missing id.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class BundleContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteBundleGroup;

  /**
   * Container for the rows that belong to this bundle. Callers add and remove its children; the
   * binding only holds the reference.
   */
  @NonNull
  public final LinearLayout llBundleFiledContainer;

  @NonNull
  public final TextView tvAddBundleItem;

  @NonNull
  public final TextView tvBundleTitle;

  private BundleContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteBundleGroup, @NonNull LinearLayout llBundleFiledContainer,
      @NonNull TextView tvAddBundleItem, @NonNull TextView tvBundleTitle) {
    this.rootView = rootView;
    this.ivDeleteBundleGroup = ivDeleteBundleGroup;
    this.llBundleFiledContainer = llBundleFiledContainer;
    this.tvAddBundleItem = tvAddBundleItem;
    this.tvBundleTitle = tvBundleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView, so parent must then be non-null.
   * Otherwise parent only supplies layout params to the inflater.
   */
  @NonNull
  public static BundleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bundle_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only after all four lookups succeed. A root of another
   * type that has every child therefore fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static BundleContainerLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_deleteBundleGroup;
      ImageView ivDeleteBundleGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBundleGroup == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_bundleFiledContainer;
      LinearLayout llBundleFiledContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBundleFiledContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_addBundleItem;
      TextView tvAddBundleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBundleItem == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_bundleTitle;
      TextView tvBundleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBundleTitle == null) {
        break missingId;
      }

      return new BundleContainerLayoutBinding((ConstraintLayout) rootView, ivDeleteBundleGroup,
          llBundleFiledContainer, tvAddBundleItem, tvBundleTitle);
    }
    // getResourceName turns that id back into a package:type/entry string. For example, it ends in
    // id/tv_bundleTitle when only the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

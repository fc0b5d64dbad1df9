/*
 * Holds typed references to the three required children of the
 * request_list_filter_custom_item_adapter_layout layout, a ConstraintLayout, an ImageView and a
 * TextView, under a MaterialRippleLayout root. bind checks the children in a fixed order and
 * throws a NullPointerException naming the first absent id. Both inflate overloads end in bind.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RequestListFilterCustomItemAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ConstraintLayout clItemMainView;

  @NonNull
  public final ImageView ivItemAvatar;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private RequestListFilterCustomItemAdapterLayoutBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ConstraintLayout clItemMainView, @NonNull ImageView ivItemAvatar,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.clItemMainView = clItemMainView;
    this.ivItemAvatar = ivItemAvatar;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListFilterCustomItemAdapterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListFilterCustomItemAdapterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.request_list_filter_custom_item_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListFilterCustomItemAdapterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_itemMainView;
      ConstraintLayout clItemMainView = ViewBindings.findChildViewById(rootView, id);
      if (clItemMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_itemAvatar;
      ImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_itemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a
      // MaterialRippleLayout then throws ClassCastException.
      return new RequestListFilterCustomItemAdapterLayoutBinding((MaterialRippleLayout) rootView,
          clItemMainView, ivItemAvatar, tvItemTitle);
    }
    // getResourceName turns the id into its full resource name for the message, and throws
    // Resources.NotFoundException if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one inflated layout whose root is a MaterialRippleLayout
 * holding a ConstraintLayout and a TextView. Both inflate overloads end in bind, and bind can also
 * be called directly on a root that is already inflated. bind looks up each required child by ID
 * and builds the instance only when every lookup succeeds, so the public fields are never null
 * once an object exists.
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

public final class RequestListFilterCustomTitleAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final com.balysv.materialripple.MaterialRippleLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleMainView;

  @NonNull
  public final TextView tvTitleText;

  private RequestListFilterCustomTitleAdapterLayoutBinding(
      @NonNull com.balysv.materialripple.MaterialRippleLayout rootView,
      @NonNull ConstraintLayout clTitleMainView, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.clTitleMainView = clTitleMainView;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public com.balysv.materialripple.MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListFilterCustomTitleAdapterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListFilterCustomTitleAdapterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater while the attach flag stays false, so the parent's
    // layout params apply to the root but the root is not attached yet. It is added below only
    // when attachToParent is true, and then parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.request_list_filter_custom_title_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListFilterCustomTitleAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search. A break out of this labelled block
    // therefore leaves id naming the first view that was not found.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_titleMainView;
      ConstraintLayout clTitleMainView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_titleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a MaterialRippleLayout; any other root type
      // throws ClassCastException here.
      return new RequestListFilterCustomTitleAdapterLayoutBinding((com.balysv.materialripple.MaterialRippleLayout) rootView,
          clTitleMainView, tvTitleText);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

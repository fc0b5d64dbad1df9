/*
 * Holds typed references to the views of the header layout, so callers need no lookups of their
 * own. Either inflate overload builds the layout from R.layout.header and passes its root to bind.
 * bind finds each required child by ID in a fixed order and stops at the first one that is absent,
 * throwing with that ID's resource name. The fields are final and set once in the private
 * constructor, so a binding keeps pointing at the view tree it was bound to.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.oshi.libsearchtoolbar.SearchAnimationToolbar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final ConstraintLayout headerMainView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivAction2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialRippleLayout mpImageActionRipple;

  @NonNull
  public final MaterialRippleLayout mpImageActionRipple2;

  @NonNull
  public final MaterialRippleLayout mpImageRipple;

  @NonNull
  public final MaterialRippleLayout mpRightText;

  @NonNull
  public final SearchAnimationToolbar satSearchField;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no argument is null
   * here.
   */
  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAction,
      @NonNull ConstraintLayout headerMainView, @NonNull ImageView ivAction,
      @NonNull ImageView ivAction2, @NonNull ImageView ivBack,
      @NonNull MaterialRippleLayout mpImageActionRipple,
      @NonNull MaterialRippleLayout mpImageActionRipple2,
      @NonNull MaterialRippleLayout mpImageRipple, @NonNull MaterialRippleLayout mpRightText,
      @NonNull SearchAnimationToolbar satSearchField, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.headerMainView = headerMainView;
    this.ivAction = ivAction;
    this.ivAction2 = ivAction2;
    this.ivBack = ivBack;
    this.mpImageActionRipple = mpImageActionRipple;
    this.mpImageActionRipple2 = mpImageActionRipple2;
    this.mpImageRipple = mpImageRipple;
    this.mpRightText = mpRightText;
    this.satSearchField = satSearchField;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view as the header root. With
    // true the inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.header, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so when a break leaves the block, this is the ID of the
    // view that was missing.
    int id;
    // Each break jumps past the return to the exception below, so the block finishes normally only
    // by returning a complete binding.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_action;
      // Searches the views below rootView; null means the layout has no child with this ID.
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      // The root also serves as this field. The cast throws ClassCastException if the root is not
      // a ConstraintLayout, and it runs only after b_action was found.
      ConstraintLayout headerMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_action2;
      ImageView ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_imageActionRipple;
      MaterialRippleLayout mpImageActionRipple = ViewBindings.findChildViewById(rootView, id);
      if (mpImageActionRipple == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_imageActionRipple2;
      MaterialRippleLayout mpImageActionRipple2 = ViewBindings.findChildViewById(rootView, id);
      if (mpImageActionRipple2 == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_imageRipple;
      MaterialRippleLayout mpImageRipple = ViewBindings.findChildViewById(rootView, id);
      if (mpImageRipple == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_rightText;
      MaterialRippleLayout mpRightText = ViewBindings.findChildViewById(rootView, id);
      if (mpRightText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.sat_searchField;
      SearchAnimationToolbar satSearchField = ViewBindings.findChildViewById(rootView, id);
      if (satSearchField == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, bAction, headerMainView, ivAction,
          ivAction2, ivBack, mpImageActionRipple, mpImageActionRipple2, mpImageRipple, mpRightText,
          satSearchField, tvTitle);
    }
    // Turns the numeric ID into its resource name, of the form package:id/name, so a missing title
    // would be reported under the name tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

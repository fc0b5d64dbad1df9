/*
 * Holds typed references to the views of the read_only_select_field layout, so callers can reach
 * them without repeated findViewById calls. Either inflate overload creates the layout and passes
 * its root to bind. A caller can also pass an already inflated root straight to bind. bind
 * resolves each required child by id in a fixed order and hands them all to the private
 * constructor, so an instance exists only when every listed view was found. getRoot returns the
 * same ConstraintLayout that bind received, and that root also fills clReadOnlyFieldView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ReadOnlySelectFieldBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the root as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReadOnlyFieldView;

  @NonNull
  public final ConstraintLayout clReadOnlyRightContainer;

  @NonNull
  public final ConstraintLayout clReadOnlyValueContainer;

  @NonNull
  public final ImageView ivReadOnlyAvatar;

  @NonNull
  public final ImageView ivReadOnlyRightImage;

  @NonNull
  public final ImageView ivReadOnlyTipImage;

  @NonNull
  public final ProgressBar pbReadOnlySingleSelectField;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View readOnlyView;

  @NonNull
  public final TextView tvReadOnlyLabel;

  @NonNull
  public final TextView tvReadOnlyLabelValue;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up child
   * for null; rootView and clReadOnlyFieldView receive the same object.
   */
  private ReadOnlySelectFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReadOnlyFieldView,
      @NonNull ConstraintLayout clReadOnlyRightContainer,
      @NonNull ConstraintLayout clReadOnlyValueContainer, @NonNull ImageView ivReadOnlyAvatar,
      @NonNull ImageView ivReadOnlyRightImage, @NonNull ImageView ivReadOnlyTipImage,
      @NonNull ProgressBar pbReadOnlySingleSelectField, @NonNull View readOnlyView,
      @NonNull TextView tvReadOnlyLabel, @NonNull TextView tvReadOnlyLabelValue) {
    this.rootView = rootView;
    this.clReadOnlyFieldView = clReadOnlyFieldView;
    this.clReadOnlyRightContainer = clReadOnlyRightContainer;
    this.clReadOnlyValueContainer = clReadOnlyValueContainer;
    this.ivReadOnlyAvatar = ivReadOnlyAvatar;
    this.ivReadOnlyRightImage = ivReadOnlyRightImage;
    this.ivReadOnlyTipImage = ivReadOnlyTipImage;
    this.pbReadOnlySingleSelectField = pbReadOnlySingleSelectField;
    this.readOnlyView = readOnlyView;
    this.tvReadOnlyLabel = tvReadOnlyLabel;
    this.tvReadOnlyLabelValue = tvReadOnlyLabelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadOnlySelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // gets no layout params from its XML attributes until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadOnlySelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root and not the
    // parent; the parent is still used to build layout params. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.read_only_select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadOnlySelectFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before looking it up, so after a break out of this block id still
    // names the missing view; lookups run in field order, and the first absent one is the one
    // reported.
    missingId: {
      // The root itself fills this field because findChildViewById searches only the root's
      // descendants and would not match the root's own id; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      ConstraintLayout clReadOnlyFieldView = (ConstraintLayout) rootView;

      id = R.id.cl_readOnlyRightContainer;
      ConstraintLayout clReadOnlyRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (clReadOnlyRightContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_readOnlyValueContainer;
      ConstraintLayout clReadOnlyValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (clReadOnlyValueContainer == null) {
        break missingId;
      }

      id = R.id.iv_readOnlyAvatar;
      ImageView ivReadOnlyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReadOnlyAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_readOnlyRightImage;
      ImageView ivReadOnlyRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReadOnlyRightImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_readOnlyTipImage;
      ImageView ivReadOnlyTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReadOnlyTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_readOnlySingleSelectField;
      ProgressBar pbReadOnlySingleSelectField = ViewBindings.findChildViewById(rootView, id);
      if (pbReadOnlySingleSelectField == null) {
        break missingId;
      }

      id = R.id.readOnlyView;
      View readOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_readOnlyLabel;
      TextView tvReadOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReadOnlyLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_readOnlyLabelValue;
      TextView tvReadOnlyLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadOnlyLabelValue == null) {
        break missingId;
      }

      return new ReadOnlySelectFieldBinding((ConstraintLayout) rootView, clReadOnlyFieldView,
          clReadOnlyRightContainer, clReadOnlyValueContainer, ivReadOnlyAvatar, ivReadOnlyRightImage,
          ivReadOnlyTipImage, pbReadOnlySingleSelectField, readOnlyView, tvReadOnlyLabel,
          tvReadOnlyLabelValue);
    }
    // Turns the integer id into its full package:type/entry name so the exception message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

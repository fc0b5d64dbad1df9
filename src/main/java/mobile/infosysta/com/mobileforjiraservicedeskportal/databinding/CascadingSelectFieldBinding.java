/*
 * Binds the cascading-select field layout, a ConstraintLayout root holding a main and a child
 * value row, each with a label, a value text, a clear icon and a right-hand icon, plus a tip icon,
 * an error text and three plain Views. Both inflate methods inflate this layout and delegate to
 * bind. Bind resolves fifteen children in a fixed order, takes the root itself as
 * clCascadingSelectFieldView, and builds the instance only if every lookup succeeded. The first
 * missing id ends the lookups and is reported by resource name in a NullPointerException, so every
 * field of a returned binding is non-null.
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

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class CascadingSelectFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get just the base View methods unless they cast.
   */
  @NonNull
  public final View cascadeChildView;

  @NonNull
  public final View cascadeMainView;

  @NonNull
  public final ConstraintLayout clCascadeChildValueContainer;

  @NonNull
  public final ConstraintLayout clCascadeMainValueContainer;

  /**
   * The same object as the root returned by getRoot. It is kept as a separate field, so two names
   * reach one view.
   */
  @NonNull
  public final ConstraintLayout clCascadingSelectFieldView;

  @NonNull
  public final ImageView ivCascadeChildClear;

  @NonNull
  public final ImageView ivCascadeChildRightImage;

  @NonNull
  public final ImageView ivCascadeMainClear;

  @NonNull
  public final ImageView ivCascadeMainRightImage;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final TextView tvCascadeChildLabel;

  @NonNull
  public final TextView tvCascadeChildLabelValue;

  @NonNull
  public final TextView tvCascadeMainLabel;

  @NonNull
  public final TextView tvCascadeMainLabelValue;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  /**
   * Also a plain View. Like the other children, it is required, and bind fails if it is absent.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so every instance passes through bind's full sequence of lookups first.
   */
  private CascadingSelectFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cascadeChildView, @NonNull View cascadeMainView,
      @NonNull ConstraintLayout clCascadeChildValueContainer,
      @NonNull ConstraintLayout clCascadeMainValueContainer,
      @NonNull ConstraintLayout clCascadingSelectFieldView, @NonNull ImageView ivCascadeChildClear,
      @NonNull ImageView ivCascadeChildRightImage, @NonNull ImageView ivCascadeMainClear,
      @NonNull ImageView ivCascadeMainRightImage, @NonNull ImageView ivTipImage,
      @NonNull TextView tvCascadeChildLabel, @NonNull TextView tvCascadeChildLabelValue,
      @NonNull TextView tvCascadeMainLabel, @NonNull TextView tvCascadeMainLabelValue,
      @NonNull TextView tvTextFieldErrorMessage, @NonNull View view2) {
    this.rootView = rootView;
    this.cascadeChildView = cascadeChildView;
    this.cascadeMainView = cascadeMainView;
    this.clCascadeChildValueContainer = clCascadeChildValueContainer;
    this.clCascadeMainValueContainer = clCascadeMainValueContainer;
    this.clCascadingSelectFieldView = clCascadingSelectFieldView;
    this.ivCascadeChildClear = ivCascadeChildClear;
    this.ivCascadeChildRightImage = ivCascadeChildRightImage;
    this.ivCascadeMainClear = ivCascadeMainClear;
    this.ivCascadeMainRightImage = ivCascadeMainRightImage;
    this.ivTipImage = ivTipImage;
    this.tvCascadeChildLabel = tvCascadeChildLabel;
    this.tvCascadeChildLabelValue = tvCascadeChildLabelValue;
    this.tvCascadeMainLabel = tvCascadeMainLabel;
    this.tvCascadeMainLabelValue = tvCascadeMainLabelValue;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CascadingSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CascadingSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. Attaching, if requested, happens
    // below with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cascading_select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains all fifteen ids and is itself a ConstraintLayout. The cast
   * below runs partway through the lookups, after the first four.
   */
  @NonNull
  public static CascadingSelectFieldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // Each step stores the id before searching, so id always names the view whose lookup failed.
      id = R.id.cascadeChildView;
      View cascadeChildView = ViewBindings.findChildViewById(rootView, id);
      if (cascadeChildView == null) {
        break missingId;
      }

      id = R.id.cascadeMainView;
      View cascadeMainView = ViewBindings.findChildViewById(rootView, id);
      if (cascadeMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_cascadeChildValueContainer;
      ConstraintLayout clCascadeChildValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCascadeChildValueContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_cascadeMainValueContainer;
      ConstraintLayout clCascadeMainValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCascadeMainValueContainer == null) {
        break missingId;
      }

      // The root is not searched for: findChildViewById looks only at descendants. If the first
      // four lookups succeed and the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout clCascadingSelectFieldView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_cascadeChildClear;
      ImageView ivCascadeChildClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCascadeChildClear == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_cascadeChildRightImage;
      ImageView ivCascadeChildRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCascadeChildRightImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_cascadeMainClear;
      ImageView ivCascadeMainClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCascadeMainClear == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_cascadeMainRightImage;
      ImageView ivCascadeMainRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCascadeMainRightImage == null) {
        break missingId;
      }

      // From here on, the order decides which id is reported. For example, if both ivTipImage and
      // view2 are missing, only iv_tipImage is named, because the block is left at the first
      // failure.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_cascadeChildLabel;
      TextView tvCascadeChildLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCascadeChildLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_cascadeChildLabelValue;
      TextView tvCascadeChildLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCascadeChildLabelValue == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_cascadeMainLabel;
      TextView tvCascadeMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCascadeMainLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_cascadeMainLabelValue;
      TextView tvCascadeMainLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCascadeMainLabelValue == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and
      // clCascadingSelectFieldView end up as the same instance.
      return new CascadingSelectFieldBinding((ConstraintLayout) rootView, cascadeChildView,
          cascadeMainView, clCascadeChildValueContainer, clCascadeMainValueContainer,
          clCascadingSelectFieldView, ivCascadeChildClear, ivCascadeChildRightImage,
          ivCascadeMainClear, ivCascadeMainRightImage, ivTipImage, tvCascadeChildLabel,
          tvCascadeChildLabelValue, tvCascadeMainLabel, tvCascadeMainLabelValue,
          tvTextFieldErrorMessage, view2);
    }
    // Example: if every child but tv_textFieldErrorMessage exists, id was set to that id just
    // before the null result. The message then ends with its package:id/tv_textFieldErrorMessage
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

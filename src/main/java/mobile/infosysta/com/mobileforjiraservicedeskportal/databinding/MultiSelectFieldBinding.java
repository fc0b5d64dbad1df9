/*
 * Binds the multi-select field layout: a ConstraintLayout root with a label, a tip icon, a
 * right-side icon, a progress bar, an error text, a FlexboxLayout container and a generic view.
 * Both inflate overloads lead to bind, which casts the root, resolves the seven children in a
 * fixed order and constructs the binding only when every one is found; the first missing id aborts
 * it with a NullPointerException naming that id. getRoot and clMultiSelectFieldView return the
 * same root.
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

import com.google.android.flexbox.FlexboxLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class MultiSelectFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its object with rootView; both come from the single view given to bind.
   */
  @NonNull
  public final ConstraintLayout clMultiSelectFieldView;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivTipImage;

  /**
   * Typed as FlexboxLayout, so the view with id ll_ShipContainer must be one.
   */
  @NonNull
  public final FlexboxLayout llShipContainer;

  @NonNull
  public final ProgressBar pbSingleSelectField;

  @NonNull
  public final TextView tvMultiSelectLabel;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  /**
   * Typed only as View, so any view class with that id is accepted.
   */
  @NonNull
  public final View view;

  private MultiSelectFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMultiSelectFieldView, @NonNull ImageView ivRightImage,
      @NonNull ImageView ivTipImage, @NonNull FlexboxLayout llShipContainer,
      @NonNull ProgressBar pbSingleSelectField, @NonNull TextView tvMultiSelectLabel,
      @NonNull TextView tvTextFieldErrorMessage, @NonNull View view) {
    this.rootView = rootView;
    this.clMultiSelectFieldView = clMultiSelectFieldView;
    this.ivRightImage = ivRightImage;
    this.ivTipImage = ivTipImage;
    this.llShipContainer = llShipContainer;
    this.pbSingleSelectField = pbSingleSelectField;
    this.tvMultiSelectLabel = tvMultiSelectLabel;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root itself, which bind needs, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.multi_select_field, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    ConstraintLayout clMultiSelectFieldView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The seven lookups run in this order and the first null breaks out, so only one missing id
      // is ever reported per call.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_rightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_ShipContainer;
      FlexboxLayout llShipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShipContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_singleSelectField;
      ProgressBar pbSingleSelectField = ViewBindings.findChildViewById(rootView, id);
      if (pbSingleSelectField == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_multiSelectLabel;
      TextView tvMultiSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the app's own R class rather than the
      // singleServicePoint R.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new MultiSelectFieldBinding((ConstraintLayout) rootView, clMultiSelectFieldView,
          ivRightImage, ivTipImage, llShipContainer, pbSingleSelectField, tvMultiSelectLabel,
          tvTextFieldErrorMessage, view);
    }
    // id holds the failed lookup; e.g. if the progress bar is missing after the first three
    // lookups succeed, the message names pb_singleSelectField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the multi-user picker layout: a ConstraintLayout root with a FlexboxLayout chip container,
 * a label, a tip icon, a right-side icon, a progress bar, an error text and a generic view. The
 * inflate overloads funnel into bind, which casts the root, resolves the seven children in a fixed
 * order and builds the immutable binding only when all are present, otherwise throwing a
 * NullPointerException that names the first missing id. The root is reachable through getRoot and
 * clMultiUserSelectMainView alike.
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

public final class MultiUserPickerFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from its one argument.
   */
  @NonNull
  public final ConstraintLayout clMultiUserSelectMainView;

  /**
   * Must be a FlexboxLayout in the layout, since the lookup result is assigned to this type.
   */
  @NonNull
  public final FlexboxLayout fblChipContainer;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final ProgressBar pbMultiUserPickerField;

  @NonNull
  public final TextView tvMultiUserSelectLabel;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  /**
   * Typed as plain View, so any view class carrying the id view is accepted.
   */
  @NonNull
  public final View view;

  private MultiUserPickerFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMultiUserSelectMainView,
      @NonNull FlexboxLayout fblChipContainer, @NonNull ImageView ivRightImage,
      @NonNull ImageView ivTipImage, @NonNull ProgressBar pbMultiUserPickerField,
      @NonNull TextView tvMultiUserSelectLabel, @NonNull TextView tvTextFieldErrorMessage,
      @NonNull View view) {
    this.rootView = rootView;
    this.clMultiUserSelectMainView = clMultiUserSelectMainView;
    this.fblChipContainer = fblChipContainer;
    this.ivRightImage = ivRightImage;
    this.ivTipImage = ivTipImage;
    this.pbMultiUserPickerField = pbMultiUserPickerField;
    this.tvMultiUserSelectLabel = tvMultiUserSelectLabel;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiUserPickerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiUserPickerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so the inflater returns the layout root rather than the parent;
    // the branch below attaches it only on request.
    View root = inflater.inflate(R.layout.multi_user_picker_field, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiUserPickerFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    ConstraintLayout clMultiUserSelectMainView = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before ids are checked.
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.fbl_chipContainer;
      FlexboxLayout fblChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (fblChipContainer == null) {
        break missingId;
      }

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

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_multiUserPickerField;
      ProgressBar pbMultiUserPickerField = ViewBindings.findChildViewById(rootView, id);
      if (pbMultiUserPickerField == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_multiUserSelectLabel;
      TextView tvMultiUserSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiUserSelectLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      // This id alone comes from the app's own R class; the other six come from the
      // singleServicePoint R.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new MultiUserPickerFieldBinding((ConstraintLayout) rootView,
          clMultiUserSelectMainView, fblChipContainer, ivRightImage, ivTipImage,
          pbMultiUserPickerField, tvMultiUserSelectLabel, tvTextFieldErrorMessage, view);
    }
    // id still holds the lookup that failed; e.g. if both the label and the view are missing, the
    // label's name is reported since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

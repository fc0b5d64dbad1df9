/*
 * Binds a radio select form field layout: a root ConstraintLayout holding a tip image, a
 * RadioGroup, a label and an error message text view. bind casts the root, then looks up the four
 * children in order. It throws a NullPointerException naming the first absent id; otherwise it
 * returns a holder whose fields never change. The root is exposed both through getRoot and as
 * clRadioSelectFieldView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RadioSelectFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child; bind passes the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRadioSelectFieldView;

  @NonNull
  public final ImageView ivTipImage;

  /**
   * Declared as RadioGroup, so the view with this id must be a RadioGroup or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup llRadioContainer;

  @NonNull
  public final TextView tvRadioSelectLabel;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  private RadioSelectFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRadioSelectFieldView, @NonNull ImageView ivTipImage,
      @NonNull RadioGroup llRadioContainer, @NonNull TextView tvRadioSelectLabel,
      @NonNull TextView tvTextFieldErrorMessage) {
    this.rootView = rootView;
    this.clRadioSelectFieldView = clRadioSelectFieldView;
    this.ivTipImage = ivTipImage;
    this.llRadioContainer = llRadioContainer;
    this.tvRadioSelectLabel = tvRadioSelectLabel;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself, so bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.radio_select_field, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSelectFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if every child exists.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // Each lookup records its id before searching, so a break leaves id naming the view that was
      // not found.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_radioContainer;
      RadioGroup llRadioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRadioContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_radioSelectLabel;
      TextView tvRadioSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioSelectLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      // Reached only when all four children were found; rootView and rootView1 are the same
      // object.
      return new RadioSelectFieldBinding((ConstraintLayout) rootView, rootView1, ivTipImage,
          llRadioContainer, tvRadioSelectLabel, tvTextFieldErrorMessage);
    }
    // Example: if ll_radioContainer is absent, id still holds that id, and the message ends with a
    // name of the form package:id/ll_radioContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

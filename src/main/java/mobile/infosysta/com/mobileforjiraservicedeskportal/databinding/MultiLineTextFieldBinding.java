/*
 * Binds the multi-line text field layout: a ConstraintLayout root with a custom edit text, a
 * Material TextInputLayout box, a tip icon and an error-message text. Both inflate overloads end
 * in bind, which casts the root, looks up the four children in a fixed order and builds the
 * immutable binding, or throws naming the first id it could not resolve. The root is returned by
 * getRoot and also held as clMultiLineTextFieldMainView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import CustomComponent.CustomEditText;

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

import com.google.android.material.textfield.TextInputLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class MultiLineTextFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from its single argument.
   */
  @NonNull
  public final ConstraintLayout clMultiLineTextFieldMainView;

  /**
   * Typed as the project's CustomEditText, so the view under eet_textFieldEditText must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CustomEditText eetTextFieldEditText;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final TextInputLayout tfbTextFieldBox;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  private MultiLineTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMultiLineTextFieldMainView,
      @NonNull CustomEditText eetTextFieldEditText, @NonNull ImageView ivTipImage,
      @NonNull TextInputLayout tfbTextFieldBox, @NonNull TextView tvTextFieldErrorMessage) {
    this.rootView = rootView;
    this.clMultiLineTextFieldMainView = clMultiLineTextFieldMainView;
    this.eetTextFieldEditText = eetTextFieldEditText;
    this.ivTipImage = ivTipImage;
    this.tfbTextFieldBox = tfbTextFieldBox;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLineTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLineTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so the returned view is the layout root, which
    // bind needs; the branch below attaches it when asked.
    View root = inflater.inflate(R.layout.multi_line_text_field, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLineTextFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    ConstraintLayout clMultiLineTextFieldMainView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookups follow a fixed order, so with the edit text and the error text both missing the
      // message names eet_textFieldEditText only.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.eet_textFieldEditText;
      CustomEditText eetTextFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (eetTextFieldEditText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tfb_textFieldBox;
      TextInputLayout tfbTextFieldBox = ViewBindings.findChildViewById(rootView, id);
      if (tfbTextFieldBox == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      return new MultiLineTextFieldBinding((ConstraintLayout) rootView,
          clMultiLineTextFieldMainView, eetTextFieldEditText, ivTipImage, tfbTextFieldBox,
          tvTextFieldErrorMessage);
    }
    // Reached only by a break, so id is the lookup that returned null; getResourceName gives the
    // package:type/entry string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

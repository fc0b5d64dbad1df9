/*
 * Binds the checkbox field layout, a ConstraintLayout root holding a tip ImageView, a LinearLayout
 * for the checkboxes, a label and an error text, to typed fields. The inflate methods inflate the
 * layout and call bind. Bind casts the root first and then finds the four children in order,
 * building the instance only when all of them exist. The first missing child makes bind throw a
 * NullPointerException that names its resource id.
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

public final class CheckBoxFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, stored a second time under this name. It is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clCheckBoxesFieldView;

  @NonNull
  public final ImageView ivTipImage;

  /**
   * Holds the checkbox views. The binding requires the container to exist, but its contents are
   * left to callers.
   */
  @NonNull
  public final LinearLayout llCheckBoxesContainer;

  @NonNull
  public final TextView tvCheckBoxesLabel;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  private CheckBoxFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckBoxesFieldView, @NonNull ImageView ivTipImage,
      @NonNull LinearLayout llCheckBoxesContainer, @NonNull TextView tvCheckBoxesLabel,
      @NonNull TextView tvTextFieldErrorMessage) {
    this.rootView = rootView;
    this.clCheckBoxesFieldView = clCheckBoxesFieldView;
    this.ivTipImage = ivTipImage;
    this.llCheckBoxesContainer = llCheckBoxesContainer;
    this.tvCheckBoxesLabel = tvCheckBoxesLabel;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params to the inflater, which never attaches. The root is added to
   * parent below only when attachToParent is true, and parent must be non-null then.
   */
  @NonNull
  public static CheckBoxFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_box_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout comes before any lookup, so a root of another type throws
   * ClassCastException even if all children are present.
   */
  @NonNull
  public static CheckBoxFieldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      ConstraintLayout clCheckBoxesFieldView = (ConstraintLayout) rootView;

      // id is reassigned before each search, so after a break it holds exactly the id that was not
      // found.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_checkBoxesContainer;
      LinearLayout llCheckBoxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBoxesContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_checkBoxesLabel;
      TextView tvCheckBoxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxesLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as the root and once as clCheckBoxesFieldView.
      return new CheckBoxFieldBinding(clCheckBoxesFieldView, clCheckBoxesFieldView, ivTipImage,
          llCheckBoxesContainer, tvCheckBoxesLabel, tvTextFieldErrorMessage);
    }
    // Example: if only ll_checkBoxesContainer is absent, the tip lookup succeeds, id becomes that
    // container id, and the message ends with its package:id/ll_checkBoxesContainer name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

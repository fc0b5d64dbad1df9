/*
 * Holds typed references to the views of the custom_check_box_dialog_layout resource: a check box,
 * a rounded image and a name label. The root layout doubles as clCustomMainView. inflate builds
 * the tree and passes its root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class CustomCheckBoxDialogLayoutBinding implements ViewBinding {
  /**
   * The outermost view. It is the same object as clCustomMainView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clCustomMainView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances only come from bind once every view has been found.
   */
  private CustomCheckBoxDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout clCustomMainView,
      @NonNull RoundedImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clCustomMainView = clCustomMainView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCheckBoxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCheckBoxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, which bind expects.
    // Attaching to parent is done afterwards.
    View root = inflater.inflate(R.layout.custom_check_box_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCheckBoxDialogLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A break leaves id set to the absent view. A normal pass returns inside the block.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      ConstraintLayout clCustomMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new CustomCheckBoxDialogLayoutBinding((ConstraintLayout) rootView, checkBox,
          clCustomMainView, ivImage, tvName);
    }
    // Example: if tv_name is absent, id holds it when this line runs, and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

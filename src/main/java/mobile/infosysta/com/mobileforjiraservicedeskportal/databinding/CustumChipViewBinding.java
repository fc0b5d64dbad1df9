/*
 * Holds typed references to the views of the custum_chip_view resource: a linear content
 * container, a clear icon, a ripple layout, a rounded avatar and a label. inflate builds the tree
 * and passes its root to bind. bind searches for the five children in order. The first absent
 * child stops the search and is named in a NullPointerException. Only bind calls the private
 * constructor, so all fields of a returned binding are filled.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class CustumChipViewBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot. It is not one of the five looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivChipClear;

  @NonNull
  public final MaterialRippleLayout mrlChipView;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private CustumChipViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivChipClear, @NonNull MaterialRippleLayout mrlChipView,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.content = content;
    this.ivChipClear = ivChipClear;
    this.mrlChipView = mrlChipView;
    this.rivAvatar = rivAvatar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no layout params are taken from a container, and the view is not
   * attached.
   */
  @NonNull
  public static CustumChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustumChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the chip layout's own root rather than the
    // parent. Attaching is done by hand when asked.
    View root = inflater.inflate(R.layout.custum_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustumChipViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A break leaves id set to the absent view. Returning from inside the block means all five
    // were found.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_chipClear;
      ImageView ivChipClear = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_chipClear);
      if (ivChipClear == null) {
        break missingId;
      }

      id = R.id.mrl_chipView;
      MaterialRippleLayout mrlChipView = ViewBindings.findChildViewById(rootView, R.id.mrl_chipView);
      if (mrlChipView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.riv_avatar);
      if (rivAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      return new CustumChipViewBinding((ConstraintLayout) rootView, content, ivChipClear,
          mrlChipView, rivAvatar, tvLabel);
    }
    // Example: if riv_avatar is absent, id holds it, the label is never searched, and the message
    // ends with riv_avatar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the image layout to final fields: the main image, two more image views, two
 * progress views and an error label. bind takes the root as clImageMainView, then checks each
 * child in order and throws on the first one that is absent, naming it. The inflate overloads
 * build the layout and pass its root to bind. getRoot and clImageMainView return the same root
 * object.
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

import com.daimajia.numberprogressbar.NumberProgressBar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImageMainView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NumberProgressBar npbImageProgress;

  @NonNull
  public final ProgressBar pbImageIndicator;

  @NonNull
  public final TextView tvImageErrorLabel;

  private ImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImageMainView, @NonNull ImageView deleteImage,
      @NonNull ImageView editImage, @NonNull ImageView image,
      @NonNull NumberProgressBar npbImageProgress, @NonNull ProgressBar pbImageIndicator,
      @NonNull TextView tvImageErrorLabel) {
    this.rootView = rootView;
    this.clImageMainView = clImageMainView;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.image = image;
    this.npbImageProgress = npbImageProgress;
    this.pbImageIndicator = pbImageIndicator;
    this.tvImageErrorLabel = tvImageErrorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root is what gets returned; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field needs no lookup. If the root is some other type, the cast fails with
      // ClassCastException rather than the missing-ID exception.
      ConstraintLayout clImageMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      // This ID comes from the Glide library's R class rather than the app's, so the image child
      // of the layout must carry that resource ID to be found.
      id = com.bumptech.glide.R.id.image;
      // findChildViewById searches only below rootView, so the root itself never matches.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_imageProgress;
      NumberProgressBar npbImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (npbImageProgress == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_imageIndicator;
      ProgressBar pbImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbImageIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_imageErrorLabel;
      TextView tvImageErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageErrorLabel == null) {
        break missingId;
      }

      // The root goes in twice: once as the root and once as clImageMainView.
      return new ImageLayoutBinding((ConstraintLayout) rootView, clImageMainView, deleteImage,
          editImage, image, npbImageProgress, pbImageIndicator, tvImageErrorLabel);
    }
    // Resolves the failing ID to a name such as package:id/deleteImage. If the resources cannot
    // name the ID, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

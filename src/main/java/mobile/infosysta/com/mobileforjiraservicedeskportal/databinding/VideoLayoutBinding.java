/*
 * Binds the video_layout resource: a card, two plain image views, a delete image, a number
 * progress bar, an indeterminate ProgressBar and an error label, all under a ConstraintLayout root
 * that doubles as the attachment main view. The inflate overloads inflate the layout and call
 * bind. bind checks each child in declaration order, converting the first absent one into a
 * NullPointerException naming its resource. Only when all seven are present does the private
 * constructor store them in final public fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class VideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout clVideoAttachmentMainView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivVideoDeleteImage;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final NumberProgressBar npbVideoProgress;

  @NonNull
  public final ProgressBar pbVideoIndicator;

  @NonNull
  public final TextView tvVideoErrorLabel;

  private VideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ConstraintLayout clVideoAttachmentMainView, @NonNull ImageView imageView2,
      @NonNull ImageView ivVideoDeleteImage, @NonNull ImageView ivVideoImage,
      @NonNull NumberProgressBar npbVideoProgress, @NonNull ProgressBar pbVideoIndicator,
      @NonNull TextView tvVideoErrorLabel) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.clVideoAttachmentMainView = clVideoAttachmentMainView;
    this.imageView2 = imageView2;
    this.ivVideoDeleteImage = ivVideoDeleteImage;
    this.ivVideoImage = ivVideoImage;
    this.npbVideoProgress = npbVideoProgress;
    this.pbVideoIndicator = pbVideoIndicator;
    this.tvVideoErrorLabel = tvVideoErrorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardView2 is checked before the root is cast below, so a tree missing this card reports
      // the missing view rather than a ClassCastException from a non-ConstraintLayout root.
      CardView cardView2 = ViewBindings.findChildViewById(rootView, R.id.cardView2);
      if (cardView2 == null) {
        id = R.id.cardView2;
        break missingId;
      }
      // The attachment main view is the root itself, not a child lookup, so it and rootView are
      // the same object.
      ConstraintLayout clVideoAttachmentMainView = (ConstraintLayout) rootView;

      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        id = R.id.imageView2;
        break missingId;
      }
      // The remaining five lookups follow the field order; for example, with both iv_videoImage
      // and tv_videoErrorLabel absent, the message names iv_videoImage.
      ImageView ivVideoDeleteImage = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_videoDeleteImage);
      if (ivVideoDeleteImage == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_videoDeleteImage;
        break missingId;
      }
      ImageView ivVideoImage = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_videoImage);
      if (ivVideoImage == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_videoImage;
        break missingId;
      }
      NumberProgressBar npbVideoProgress = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_videoProgress);
      if (npbVideoProgress == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_videoProgress;
        break missingId;
      }
      // pbVideoIndicator is a platform ProgressBar, separate from the NumberProgressBar above;
      // both must exist for bind to succeed.
      ProgressBar pbVideoIndicator = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_videoIndicator);
      if (pbVideoIndicator == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_videoIndicator;
        break missingId;
      }
      TextView tvVideoErrorLabel = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_videoErrorLabel);
      if (tvVideoErrorLabel == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_videoErrorLabel;
        break missingId;
      }
      // Arguments must follow the constructor's parameter order; swapping two views of the same
      // type, such as the image views, would still compile but point fields at the wrong views.
      return new VideoLayoutBinding((ConstraintLayout) rootView, cardView2,
          clVideoAttachmentMainView, imageView2, ivVideoDeleteImage, ivVideoImage, npbVideoProgress,
          pbVideoIndicator, tvVideoErrorLabel);
    }
    // Reached only through a break, so id always holds the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

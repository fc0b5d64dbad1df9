/*
 * Binds the video_details_layout resource: a card, a file text view, a number progress bar, an
 * error label, and name and size text views, all under a ConstraintLayout root that also serves as
 * the main view. Both inflate overloads inflate and delegate to bind. bind checks the six children
 * in a fixed order and stops at the first one missing, naming it in a NullPointerException. When
 * all are found, the private constructor stores them in final fields, so an instance never refers
 * to a different view later.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class VideoDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoMainView;

  @NonNull
  public final CardView cvVideoCard;

  @NonNull
  public final TextView ivVideoFileImage;

  @NonNull
  public final NumberProgressBar npbVideoFileProgress;

  @NonNull
  public final TextView tvVideoFileErrorLabel;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoSize;

  private VideoDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMainView, @NonNull CardView cvVideoCard,
      @NonNull TextView ivVideoFileImage, @NonNull NumberProgressBar npbVideoFileProgress,
      @NonNull TextView tvVideoFileErrorLabel, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.clVideoMainView = clVideoMainView;
    this.cvVideoCard = cvVideoCard;
    this.ivVideoFileImage = ivVideoFileImage;
    this.npbVideoFileProgress = npbVideoFileProgress;
    this.tvVideoFileErrorLabel = tvVideoFileErrorLabel;
    this.tvVideoName = tvVideoName;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: the main view is the root cast to ConstraintLayout, the same object later
      // stored as rootView.
      ConstraintLayout clVideoMainView = (ConstraintLayout) rootView;

      // The checks run in order: card, file image, progress, error label, name, size. If both the
      // progress bar and tv_videoSize were absent, the progress bar's id would be the one
      // reported.
      CardView cvVideoCard = ViewBindings.findChildViewById(rootView, R.id.cv_videoCard);
      if (cvVideoCard == null) {
        id = R.id.cv_videoCard;
        break missingId;
      }
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a TextView throws ClassCastException instead of the missing-view
      // error.
      TextView ivVideoFileImage = ViewBindings.findChildViewById(rootView, R.id.iv_videoFileImage);
      if (ivVideoFileImage == null) {
        id = R.id.iv_videoFileImage;
        break missingId;
      }
      NumberProgressBar npbVideoFileProgress = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_videoFileProgress);
      if (npbVideoFileProgress == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_videoFileProgress;
        break missingId;
      }
      TextView tvVideoFileErrorLabel = ViewBindings.findChildViewById(rootView,
          R.id.tv_videoFileErrorLabel);
      if (tvVideoFileErrorLabel == null) {
        id = R.id.tv_videoFileErrorLabel;
        break missingId;
      }
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, R.id.tv_videoName);
      if (tvVideoName == null) {
        id = R.id.tv_videoName;
        break missingId;
      }
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, R.id.tv_videoSize);
      if (tvVideoSize == null) {
        id = R.id.tv_videoSize;
        break missingId;
      }
      // The root is passed twice, once as rootView and once as clVideoMainView, so both fields
      // alias one view.
      return new VideoDetailsLayoutBinding((ConstraintLayout) rootView, clVideoMainView, cvVideoCard,
          ivVideoFileImage, npbVideoFileProgress, tvVideoFileErrorLabel, tvVideoName, tvVideoSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the audio_layout layout into typed fields. The layout is a root ConstraintLayout with a
 * delete image, a text view bound as ivAudioImage, a NumberProgressBar, and text views for an
 * error label, the name and the size. inflate creates the tree and passes it to bind. bind reuses
 * the root as clAudioMainView and looks up the six children in order. It returns a holder with all
 * fields non-null, or throws a NullPointerException that names the first absent id.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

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

import com.daimajia.numberprogressbar.NumberProgressBar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class AudioLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAudioMainView;

  @NonNull
  public final ImageView ivAudioDeleteImage;

  /**
   * Typed as TextView despite its name, so the view under this id must be a TextView subclass.
   */
  @NonNull
  public final TextView ivAudioImage;

  /**
   * A NumberProgressBar from the daimajia library, so the layout must use that class for this id.
   */
  @NonNull
  public final NumberProgressBar npbAudioProgress;

  @NonNull
  public final TextView tvAudioErrorLabel;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioSize;

  /**
   * Private and reached only from bind, so every field is set to a view that bind found, and
   * rootView and clAudioMainView are one object.
   */
  private AudioLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAudioMainView, @NonNull ImageView ivAudioDeleteImage,
      @NonNull TextView ivAudioImage, @NonNull NumberProgressBar npbAudioProgress,
      @NonNull TextView tvAudioErrorLabel, @NonNull TextView tvAudioName,
      @NonNull TextView tvAudioSize) {
    this.rootView = rootView;
    this.clAudioMainView = clAudioMainView;
    this.ivAudioDeleteImage = ivAudioDeleteImage;
    this.ivAudioImage = ivAudioImage;
    this.npbAudioProgress = npbAudioProgress;
    this.tvAudioErrorLabel = tvAudioErrorLabel;
    this.tvAudioName = tvAudioName;
    this.tvAudioSize = tvAudioSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater creates LayoutParams from the parent but does not attach. Attaching happens in
    // the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child can be reported.
      ConstraintLayout clAudioMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_audioDeleteImage;
      ImageView ivAudioDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDeleteImage == null) {
        break missingId;
      }

      // findChildViewById casts to the declared TextView type, so a view of another type under
      // this id leads to a ClassCastException instead of the missing-view error.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_audioImage;
      TextView ivAudioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioImage == null) {
        break missingId;
      }

      // All six ids in this method come from the singleServicePoint R class.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_audioProgress;
      NumberProgressBar npbAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (npbAudioProgress == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_audioErrorLabel;
      TextView tvAudioErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioErrorLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_audioName;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_audioSize;
      TextView tvAudioSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSize == null) {
        break missingId;
      }

      // The root is cast a second time here. Because the earlier cast already succeeded, this one
      // cannot fail.
      return new AudioLayoutBinding((ConstraintLayout) rootView, clAudioMainView,
          ivAudioDeleteImage, ivAudioImage, npbAudioProgress, tvAudioErrorLabel, tvAudioName,
          tvAudioSize);
    }
    // If several views are absent, only the first in lookup order is named, since the block breaks
    // out at the first null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the file row layout to typed fields: a card, a delete icon, a file-type text, a number
 * progress bar, an error label, a name and a size. inflate builds the tree from file_layout and
 * hands its root to bind. bind resolves seven child views by id in a fixed order and stops at the
 * first one that is absent. clFileMainView and the private rootView hold the same ConstraintLayout
 * object, so either field reaches the row's root. Callers inflate or bind, then work through the
 * public fields.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class FileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileMainView;

  @NonNull
  public final CardView cvFileCard;

  @NonNull
  public final ImageView ivFileDeleteImage;

  @NonNull
  public final TextView ivFileImage;

  @NonNull
  public final NumberProgressBar npbFileProgress;

  @NonNull
  public final TextView tvFileErrorLabel;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  private FileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileMainView, @NonNull CardView cvFileCard,
      @NonNull ImageView ivFileDeleteImage, @NonNull TextView ivFileImage,
      @NonNull NumberProgressBar npbFileProgress, @NonNull TextView tvFileErrorLabel,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.clFileMainView = clFileMainView;
    this.cvFileCard = cvFileCard;
    this.ivFileDeleteImage = ivFileDeleteImage;
    this.ivFileImage = ivFileImage;
    this.npbFileProgress = npbFileProgress;
    this.tvFileErrorLabel = tvFileErrorLabel;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row keeps no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root itself. The parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.file_layout, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. After a break it still holds the id of the view that
    // came back null, and the code after the block turns that id into the exception message.
    missingId: {
      // The root itself serves as clFileMainView. This cast runs before any child lookup and
      // throws a ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clFileMainView = (ConstraintLayout) rootView;

      id = R.id.cv_fileCard;
      CardView cvFileCard = ViewBindings.findChildViewById(rootView, id);
      if (cvFileCard == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_fileDeleteImage;
      ImageView ivFileDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDeleteImage == null) {
        break missingId;
      }

      // This view is typed as a TextView despite its iv prefix. A view of another class at this id
      // would throw a ClassCastException at this assignment.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_fileImage;
      TextView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.npb_fileProgress;
      // The progress bar comes from the daimajia numberprogressbar library and is matched by id
      // like the plain widgets.
      NumberProgressBar npbFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (npbFileProgress == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_fileErrorLabel;
      TextView tvFileErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFileErrorLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clFileMainView, so both constructor arguments
      // refer to one object.
      return new FileLayoutBinding((ConstraintLayout) rootView, clFileMainView, cvFileCard,
          ivFileDeleteImage, ivFileImage, npbFileProgress, tvFileErrorLabel, tvFileName,
          tvFileSize);
    }
    // Only a break reaches here. getResourceName turns the failed numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the attachment_field layout into typed fields. The layout covers a card, a horizontal
 * scroll area with an image container, a progress bar, and text views for adding, retrying and
 * error messages. inflate creates the tree and passes it to bind. bind resolves nine child views
 * one by one, aborting at the first absent one, and also reuses the root as
 * clAttachmentViewMainContainer. The resulting holder has every field non-null, and getRoot
 * returns the same ConstraintLayout that clAttachmentViewMainContainer refers to.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class AttachmentFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a descendant view, not the root itself.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The same object as the private rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clAttachmentViewMainContainer;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final ProgressBar pbAttachmentIndicator;

  @NonNull
  public final TextView tvAddAttachment;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  /**
   * Takes the root plus ten views in the field order used by bind. Since it is private, every
   * instance comes from a bind in which all lookups succeeded.
   */
  private AttachmentFieldBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clAttachmentViewMainContainer,
      @NonNull ConstraintLayout clMainView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivTipImage, @NonNull LinearLayout llImageContainer,
      @NonNull ProgressBar pbAttachmentIndicator, @NonNull TextView tvAddAttachment,
      @NonNull TextView tvRetry, @NonNull TextView tvTextFieldErrorMessage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAttachmentViewMainContainer = clAttachmentViewMainContainer;
    this.clMainView = clMainView;
    this.horizontalScrollView = horizontalScrollView;
    this.ivTipImage = ivTipImage;
    this.llImageContainer = llImageContainer;
    this.pbAttachmentIndicator = pbAttachmentIndicator;
    this.tvAddAttachment = tvAddAttachment;
    this.tvRetry = tvRetry;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the inflater build LayoutParams
    // for the root without attaching it. When attachToParent is true, the root is added
    // afterwards, and the parent must be non-null.
    View root = inflater.inflate(R.layout.attachment_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentFieldBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // cardView is looked up before the root is cast, so an absent card is reported even if the
      // root is not a ConstraintLayout.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the layout is a different type. This
      // happens before any further lookup runs.
      ConstraintLayout clAttachmentViewMainContainer = (ConstraintLayout) rootView;

      // cl_mainView is a child ConstraintLayout found by id, separate from the root that
      // clAttachmentViewMainContainer holds.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainView;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      // This id and cardView come from the app's own R class. The other ids come from the
      // singleServicePoint R class.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_imageContainer;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_attachmentIndicator;
      ProgressBar pbAttachmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbAttachmentIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_addAttachment;
      TextView tvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachment == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // This is the last required lookup. If only this view is absent, the eight earlier lookups
      // all succeed and the message names tv_textFieldErrorMessage.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView alongside
      // clAttachmentViewMainContainer, so both refer to one object.
      return new AttachmentFieldBinding((ConstraintLayout) rootView, cardView,
          clAttachmentViewMainContainer, clMainView, horizontalScrollView, ivTipImage,
          llImageContainer, pbAttachmentIndicator, tvAddAttachment, tvRetry, tvTextFieldErrorMessage
          );
    }
    // id holds the lookup that returned null. getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

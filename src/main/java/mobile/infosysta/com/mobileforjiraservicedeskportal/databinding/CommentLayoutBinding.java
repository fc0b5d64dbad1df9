/*
 * Holds typed references to the views of the comment_layout resource: a submit button, two cards,
 * a text area, an attachment icon and container, a loading indicator and a nested header binding.
 * The inflate methods build the view tree and pass its root to bind. bind looks up each required
 * child by id, stops at the first one it cannot find, and reports that one by resource name. Only
 * bind calls the private constructor, so every instance has all of its fields filled.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class CommentLayoutBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. rlMainView holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmitComment;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cvApprove;

  @NonNull
  public final EditText etTextArea;

  /**
   * Binding for the included header, built from the header view that bind finds by id.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final LinearLayout llAttachmentContainer;

  @NonNull
  public final AVLoadingIndicatorView pbIndicator;

  @NonNull
  public final RelativeLayout rlMainView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Each field is
   * assigned once here.
   */
  private CommentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmitComment,
      @NonNull CardView cardView3, @NonNull CardView cvApprove, @NonNull EditText etTextArea,
      @NonNull HeaderBinding header, @NonNull ImageView ivAttachment,
      @NonNull LinearLayout llAttachmentContainer, @NonNull AVLoadingIndicatorView pbIndicator,
      @NonNull RelativeLayout rlMainView) {
    this.rootView = rootView;
    this.bSubmitComment = bSubmitComment;
    this.cardView3 = cardView3;
    this.cvApprove = cvApprove;
    this.etTextArea = etTextArea;
    this.header = header;
    this.ivAttachment = ivAttachment;
    this.llAttachmentContainer = llAttachmentContainer;
    this.pbIndicator = pbIndicator;
    this.rlMainView = rlMainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater use the parent's layout
    // params but still return the layout's own root, which bind needs. The attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in a fixed order: submit button, cardView3, approve card, text area, header,
   * attachment icon, attachment container, then indicator. A view that is found but has a
   * different class fails the cast with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static CommentLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, with id still set to the absent view. The
    // method returns from inside the block only when every view was found.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_submitComment;
      Button bSubmitComment = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_submitComment);
      if (bSubmitComment == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, R.id.cardView3);
      if (cardView3 == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_approve;
      CardView cvApprove = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_approve);
      if (cvApprove == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.et_textArea;
      EditText etTextArea = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.et_textArea);
      if (etTextArea == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header);
      if (header == null) {
        break missingId;
      }
      // The header's own children are bound only after the header view itself has been found.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_attachment);
      if (ivAttachment == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_attachmentContainer;
      LinearLayout llAttachmentContainer = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_attachmentContainer);
      if (llAttachmentContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator);
      if (pbIndicator == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so the layout's root must be a RelativeLayout or
      // this cast throws.
      RelativeLayout rlMainView = (RelativeLayout) rootView;

      return new CommentLayoutBinding((RelativeLayout) rootView, bSubmitComment, cardView3,
          cvApprove, etTextArea, binding_header, ivAttachment, llAttachmentContainer, pbIndicator,
          rlMainView);
    }
    // Reached only by a break. For example, if et_textArea is absent, id holds that id, the five
    // views after it are never searched, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

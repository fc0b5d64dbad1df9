/*
 * Binds the request_adapter layout, whose ConstraintLayout root contains a ConstraintLayout, a
 * LinearLayout, a CardView, five ImageViews, five TextViews and a plain View. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing root to bind. bind
 * resolves the thirteen children in declaration order. It returns a binding that holds all of
 * them, or it throws a NullPointerException naming the first id it could not find. The instance
 * stores only these final view references and never changes after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RequestAdapterBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way to reach it, and it returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRequestItemWrapper;

  /**
   * Declared as LinearLayout; the view with id cl_requestStatusContainer must be a LinearLayout,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout clRequestStatusContainer;

  @NonNull
  public final CardView cvRequestStatusMainContainerCardView;

  @NonNull
  public final ImageView ivAddAttachments;

  @NonNull
  public final ImageView ivAddComment;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ImageView ivReporterAvatar;

  @NonNull
  public final ImageView ivRequestTypeAvatar;

  @NonNull
  public final TextView tvIssueKey;

  @NonNull
  public final TextView tvReporterDisplayName;

  @NonNull
  public final TextView tvRequestStatus;

  @NonNull
  public final TextView tvRequestSummary;

  @NonNull
  public final TextView tvStatusArrow;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view3;

  /**
   * Private so that a binding exists only through bind, which has already checked that each of the
   * thirteen child views is non-null.
   */
  private RequestAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRequestItemWrapper,
      @NonNull LinearLayout clRequestStatusContainer,
      @NonNull CardView cvRequestStatusMainContainerCardView, @NonNull ImageView ivAddAttachments,
      @NonNull ImageView ivAddComment, @NonNull ImageView ivMoreAction,
      @NonNull ImageView ivReporterAvatar, @NonNull ImageView ivRequestTypeAvatar,
      @NonNull TextView tvIssueKey, @NonNull TextView tvReporterDisplayName,
      @NonNull TextView tvRequestStatus, @NonNull TextView tvRequestSummary,
      @NonNull TextView tvStatusArrow, @NonNull View view3) {
    this.rootView = rootView;
    this.clRequestItemWrapper = clRequestItemWrapper;
    this.clRequestStatusContainer = clRequestStatusContainer;
    this.cvRequestStatusMainContainerCardView = cvRequestStatusMainContainerCardView;
    this.ivAddAttachments = ivAddAttachments;
    this.ivAddComment = ivAddComment;
    this.ivMoreAction = ivMoreAction;
    this.ivReporterAvatar = ivReporterAvatar;
    this.ivRequestTypeAvatar = ivRequestTypeAvatar;
    this.tvIssueKey = tvIssueKey;
    this.tvReporterDisplayName = tvReporterDisplayName;
    this.tvRequestStatus = tvRequestStatus;
    this.tvRequestSummary = tvRequestSummary;
    this.tvStatusArrow = tvStatusArrow;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not turned into layout
    // params, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root rather than the parent, which lets
    // bind cast it to ConstraintLayout; if attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.request_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the failing id; for example, a missing iv_moreAction leaves id at that value after
    // ivAddAttachments and ivAddComment were already found.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_requestItemWrapper;
      // findChildViewById searches only beneath rootView, so a view with this id must be a
      // descendant of the root, not the root itself.
      ConstraintLayout clRequestItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clRequestItemWrapper == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_requestStatusContainer;
      LinearLayout clRequestStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRequestStatusContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_requestStatusMainContainerCardView;
      CardView cvRequestStatusMainContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvRequestStatusMainContainerCardView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_addAttachments;
      ImageView ivAddAttachments = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachments == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_addComment;
      ImageView ivAddComment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddComment == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_moreAction;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_reporterAvatar;
      ImageView ivReporterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_requestTypeAvatar;
      ImageView ivRequestTypeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestTypeAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_issueKey;
      TextView tvIssueKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueKey == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_reporterDisplayName;
      TextView tvReporterDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterDisplayName == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requestStatus;
      TextView tvRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestStatus == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requestSummary;
      TextView tvRequestSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSummary == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_statusArrow;
      TextView tvStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusArrow == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the cast of rootView throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new RequestAdapterBinding((ConstraintLayout) rootView, clRequestItemWrapper,
          clRequestStatusContainer, cvRequestStatusMainContainerCardView, ivAddAttachments,
          ivAddComment, ivMoreAction, ivReporterAvatar, ivRequestTypeAvatar, tvIssueKey,
          tvReporterDisplayName, tvRequestStatus, tvRequestSummary, tvStatusArrow, view3);
    }
    // Converts the integer id to its full resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

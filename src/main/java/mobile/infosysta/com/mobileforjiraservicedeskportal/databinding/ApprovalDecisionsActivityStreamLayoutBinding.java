/*
 * Looks up the views of the approval_decisions_activity_stream_layout layout and holds them as
 * typed fields. Callers either use inflate, which builds the view tree and passes it to bind, or
 * call bind directly on a tree they already have. bind checks each required child in a fixed order
 * and builds the holder only when all of them are found. If any is absent, it throws instead. The
 * root ConstraintLayout is stored twice: once privately for getRoot and once as the public
 * clMainApprovalsView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ApprovalDecisionsActivityStreamLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as clMainApprovalsView, because bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainApprovalsView;

  @NonNull
  public final RoundedImageView ivApprovalsUserAvatar;

  @NonNull
  public final TextView tvApprovalMessageText;

  @NonNull
  public final TextView tvApprovalTitleText;

  @NonNull
  public final View vSeparator;

  /**
   * Private, so bind is the only way in, and bind reaches this only after every lookup has
   * returned a non-null view.
   */
  private ApprovalDecisionsActivityStreamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainApprovalsView, @NonNull RoundedImageView ivApprovalsUserAvatar,
      @NonNull TextView tvApprovalMessageText, @NonNull TextView tvApprovalTitleText,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.clMainApprovalsView = clMainApprovalsView;
    this.ivApprovalsUserAvatar = ivApprovalsUserAvatar;
    this.tvApprovalMessageText = tvApprovalMessageText;
    this.tvApprovalTitleText = tvApprovalTitleText;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated tree is returned detached, and no parent is available to turn the
   * root's layout attributes into LayoutParams.
   */
  @NonNull
  public static ApprovalDecisionsActivityStreamLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDecisionsActivityStreamLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attaching is left to
    // addView below. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.approval_decisions_activity_stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalDecisionsActivityStreamLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root itself serves as this view, so the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout clMainApprovalsView = (ConstraintLayout) rootView;

      // Lookups run in declaration order, so when several views are absent, only the first one is
      // named in the exception.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_approvalsUserAvatar;
      RoundedImageView ivApprovalsUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivApprovalsUserAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_approvalMessageText;
      TextView tvApprovalMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalMessageText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_approvalTitleText;
      TextView tvApprovalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalTitleText == null) {
        break missingId;
      }

      // This id comes from the app's own R class, while the others here come from the
      // singleServicePoint R class.
      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new ApprovalDecisionsActivityStreamLayoutBinding((ConstraintLayout) rootView,
          clMainApprovalsView, ivApprovalsUserAvatar, tvApprovalMessageText, tvApprovalTitleText,
          vSeparator);
    }
    // getResourceName gives the full name in the form package:type/entry, which makes the message
    // point to the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

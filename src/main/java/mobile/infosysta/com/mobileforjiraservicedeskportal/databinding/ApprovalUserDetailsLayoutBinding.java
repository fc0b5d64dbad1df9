/*
 * Binds the approval_user_details_layout layout, a root ConstraintLayout with an avatar image and
 * a user-name text view, into typed fields. inflate builds the tree and hands it to bind. bind
 * looks up the two children and returns a holder only if both exist; otherwise it throws with the
 * name of the absent id.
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

public final class ApprovalUserDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivApprovalAvatar;

  @NonNull
  public final TextView tvApprovalUserName;

  /**
   * Only bind calls this, and only after both lookups have succeeded, so neither public field is
   * ever null.
   */
  private ApprovalUserDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivApprovalAvatar, @NonNull TextView tvApprovalUserName) {
    this.rootView = rootView;
    this.ivApprovalAvatar = ivApprovalAvatar;
    this.tvApprovalUserName = tvApprovalUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalUserDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalUserDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's LayoutParams for the root while
    // leaving the attaching to addView. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.approval_user_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalUserDetailsLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The avatar is checked first, so if both views are absent, the message names
      // iv_approvalAvatar.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_approvalAvatar;
      RoundedImageView ivApprovalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivApprovalAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_approvalUserName;
      TextView tvApprovalUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. It runs only
      // after both children are found.
      return new ApprovalUserDetailsLayoutBinding((ConstraintLayout) rootView, ivApprovalAvatar,
          tvApprovalUserName);
    }
    // Reached only through break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

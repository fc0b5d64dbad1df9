/*
 * Binds the approvals_layout layout, a root ConstraintLayout holding a LinearLayout container and
 * two text views for title and type. inflate creates the tree and passes it to bind. bind looks up
 * each child in turn, then either returns a holder with all three non-null or throws a
 * NullPointerException naming the first id it failed to find.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ApprovalsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llApprovalsContainer;

  @NonNull
  public final TextView tvApprovalTitle;

  @NonNull
  public final TextView tvApprovalType;

  private ApprovalsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llApprovalsContainer, @NonNull TextView tvApprovalTitle,
      @NonNull TextView tvApprovalType) {
    this.rootView = rootView;
    this.llApprovalsContainer = llApprovalsContainer;
    this.tvApprovalTitle = tvApprovalTitle;
    this.tvApprovalType = tvApprovalType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attaching happens only through addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.approvals_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalsLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The container is resolved first, so if it is absent, the title and type lookups never run.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_approvalsContainer;
      LinearLayout llApprovalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llApprovalsContainer == null) {
        break missingId;
      }

      // tv_approvalTitle is taken from the app's own R class, while its neighbours use the
      // singleServicePoint R class.
      id = R.id.tv_approvalTitle;
      TextView tvApprovalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_approvalType;
      TextView tvApprovalType = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalType == null) {
        break missingId;
      }

      // All three lookups have returned views by this point. The root cast alone can still fail,
      // with ClassCastException, when the root is not a ConstraintLayout.
      return new ApprovalsLayoutBinding((ConstraintLayout) rootView, llApprovalsContainer,
          tvApprovalTitle, tvApprovalType);
    }
    // id still holds the last lookup attempted, which is the one that returned null, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a profile screen layout: a ConstraintLayout root holding a profile container, a rounded
 * avatar image, two TextViews for name and email, and a RecyclerView. inflate creates the view
 * tree and passes it to bind. bind resolves five children in order and returns the populated
 * object only when all five are present. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProfileMainView;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final RecyclerView rvGridView;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which guarantees that each argument is non-null.
   */
  private SettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProfileMainView, @NonNull RoundedImageView ivUserAvatar,
      @NonNull RecyclerView rvGridView, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clProfileMainView = clProfileMainView;
    this.ivUserAvatar = ivUserAvatar;
    this.rvGridView = rvGridView;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps the attach flag false, so a supplied parent provides layout params only. The
    // addView below attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is read from the module's own R class, while the later ones come from the
      // singleServicePoint R class; each must match an ID present in the inflated layout, or bind
      // reports it as missing.
      id = R.id.cl_profileMainView;
      ConstraintLayout clProfileMainView = ViewBindings.findChildViewById(rootView, id);
      if (clProfileMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_userAvatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rv_gridView;
      // findChildViewById is generic, so the view found is cast to RecyclerView by this
      // assignment; a view of another type under this ID throws ClassCastException rather than a
      // NullPointerException.
      RecyclerView rvGridView = ViewBindings.findChildViewById(rootView, id);
      if (rvGridView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast requires a ConstraintLayout.
      return new SettingFragmentBinding((ConstraintLayout) rootView, clProfileMainView, ivUserAvatar,
          rvGridView, tvUserEmail, tvUserName);
    }
    // Only the first missing ID is ever reported, because the block breaks before the later
    // lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

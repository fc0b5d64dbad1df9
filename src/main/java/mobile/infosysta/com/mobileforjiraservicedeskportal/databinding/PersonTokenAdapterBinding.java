/*
 * Binds a person row with a rounded avatar image, an email label and a name label inside a
 * ConstraintLayout root. That root is also exposed as personAdapterMainView. inflate creates the
 * row and passes it to bind. bind finds the avatar, email and name in that order and throws with
 * the resource name of the first one missing. The fields are final and set only by bind.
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

/**
 * The root, personAdapterMainView and the value of getRoot are the same ConstraintLayout.
 */
public final class PersonTokenAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout personAdapterMainView;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the four view references have always passed bind's null checks.
   */
  private PersonTokenAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivUserAvatar, @NonNull ConstraintLayout personAdapterMainView,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.personAdapterMainView = personAdapterMainView;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonTokenAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonTokenAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. It is attached with addView when
    // requested, and bind always receives the row.
    View root = inflater.inflate(R.layout.person_token_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonTokenAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The avatar comes from the rounded image view library. It is checked first, so a row
      // missing every child reports iv_userAvatar.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_userAvatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // Reusing the root avoids a lookup. A root of another type throws ClassCastException before
      // the email and name are searched.
      ConstraintLayout personAdapterMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      // If only tv_userName is missing, the avatar and email have already been found, and the
      // exception names tv_userName.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new PersonTokenAdapterBinding((ConstraintLayout) rootView, ivUserAvatar,
          personAdapterMainView, tvUserEmail, tvUserName);
    }
    // id holds the value assigned just before the break, and that id is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

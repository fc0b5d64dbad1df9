/*
 * Binds the views of the details_comment_layout layout for one comment entry: a rounded avatar
 * image, the user name and comment text, and a separator view. bind looks each one up under the
 * given root in a fixed order and builds the binding only when all four exist. Otherwise it throws
 * a NullPointerException carrying the name of the first missing id. The inflate methods create the
 * layout and route it through bind.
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

public final class DetailsCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvUserName;

  /**
   * Unlike the other three children, its id comes from the application's own R class rather than
   * the singleServicePoint one.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Private, so a binding only comes from bind, after all four lookups succeeded.
   */
  private DetailsCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivUserAvatar, @NonNull TextView tvCommentText,
      @NonNull TextView tvUserName, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCommentText = tvCommentText;
    this.tvUserName = tvUserName;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters because attach is false. Attaching is
    // done below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.details_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCommentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Order matters for the error: with both tv_commentText and tv_userName absent, the message
      // names tv_commentText because it is checked first.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_userAvatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_commentText;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException rather than the missing-view error.
      return new DetailsCommentLayoutBinding((ConstraintLayout) rootView, ivUserAvatar,
          tvCommentText, tvUserName, vSeparator);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

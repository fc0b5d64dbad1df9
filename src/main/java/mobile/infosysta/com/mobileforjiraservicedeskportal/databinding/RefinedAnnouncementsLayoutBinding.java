/*
 * Gives typed access to the views of the refined_announcements_layout layout, whose root is a
 * CardView. The inflate overloads create the tree and delegate to bind. bind looks up the
 * ConstraintLayout, the ImageView, the RoundedImageView and the TextView beneath the root, and it
 * constructs the binding only after all four are found. A missing view aborts with a
 * NullPointerException naming its id, so a partially filled binding is never returned.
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

import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RefinedAnnouncementsLayoutBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return it without the caller having to cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final ImageView ivAnnouncementsCloseIcon;

  @NonNull
  public final RoundedImageView rivAnnouncementImageType;

  @NonNull
  public final TextView tvAnnouncementsMessage;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private RefinedAnnouncementsLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clMainView, @NonNull ImageView ivAnnouncementsCloseIcon,
      @NonNull RoundedImageView rivAnnouncementImageType,
      @NonNull TextView tvAnnouncementsMessage) {
    this.rootView = rootView;
    this.clMainView = clMainView;
    this.ivAnnouncementsCloseIcon = ivAnnouncementsCloseIcon;
    this.rivAnnouncementImageType = rivAnnouncementImageType;
    this.tvAnnouncementsMessage = tvAnnouncementsMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefinedAnnouncementsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and has no parent to
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefinedAnnouncementsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the CardView root; attachment,
    // if requested, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.refined_announcements_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefinedAnnouncementsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // clMainView is searched for among the CardView's descendants rather than taken from the root,
    // so a view with that id must sit inside the CardView.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainView;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_announcementsCloseIcon;
      ImageView ivAnnouncementsCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementsCloseIcon == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.riv_announcementImageType;
      RoundedImageView rivAnnouncementImageType = ViewBindings.findChildViewById(rootView, id);
      if (rivAnnouncementImageType == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_announcementsMessage;
      TextView tvAnnouncementsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementsMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a rootView that is not a CardView throws a
      // ClassCastException here.
      return new RefinedAnnouncementsLayoutBinding((CardView) rootView, clMainView,
          ivAnnouncementsCloseIcon, rivAnnouncementImageType, tvAnnouncementsMessage);
    }
    // id still holds the value set just before the failed lookup; for example, a missing close
    // icon leaves it at iv_announcementsCloseIcon, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

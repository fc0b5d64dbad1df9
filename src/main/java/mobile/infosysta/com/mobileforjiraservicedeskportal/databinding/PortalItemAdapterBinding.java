/*
 * Gives typed access to the views of one portal list item: a CardView root holding a
 * ConstraintLayout, an arrow image, a rounded picture and a title. inflate builds the tree from
 * the item layout and hands it to bind. bind looks up the four children in a fixed order and
 * builds an instance only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id. All fields are final, so an instance keeps pointing at the same views.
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

public final class PortalItemAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CardView, so a root of another type ends in
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clPortalView;

  @NonNull
  public final ImageView ivPortalArrow;

  @NonNull
  public final RoundedImageView ivPortalPicture;

  @NonNull
  public final TextView tvPortalTitle;

  private PortalItemAdapterBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clPortalView, @NonNull ImageView ivPortalArrow,
      @NonNull RoundedImageView ivPortalPicture, @NonNull TextView tvPortalTitle) {
    this.rootView = rootView;
    this.clPortalView = clPortalView;
    this.ivPortalArrow = ivPortalArrow;
    this.ivPortalPicture = ivPortalPicture;
    this.tvPortalTitle = tvPortalTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_item_adapter, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalItemAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing view breaks out with id set to the one just searched. Every break follows an
    // assignment, so the message below always has an id to resolve.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_portalView;
      ConstraintLayout clPortalView = ViewBindings.findChildViewById(rootView, id);
      if (clPortalView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_portalArrow;
      ImageView ivPortalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPortalArrow == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_portalPicture;
      RoundedImageView ivPortalPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPortalPicture == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_portalTitle;
      TextView tvPortalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPortalTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new PortalItemAdapterBinding((CardView) rootView, clPortalView, ivPortalArrow,
          ivPortalPicture, tvPortalTitle);
    }
    // Example: if the rounded picture is missing, id holds the iv_portalPicture id.
    // getResourceName gives a name of the form package:id/iv_portalPicture for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the title text and the flexbox chip container inside the
 * details_chip_container_layout layout. The inflate methods build the layout and pass its root to
 * bind. bind finds both children in turn and returns a binding holding them, or throws a
 * NullPointerException naming the first one missing.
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

import com.google.android.flexbox.FlexboxLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class DetailsChipContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fblChipContainer;

  @NonNull
  public final TextView tvChipViewTitle;

  /**
   * Private, so instances only come from bind after both children have been found.
   */
  private DetailsChipContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout fblChipContainer, @NonNull TextView tvChipViewTitle) {
    this.rootView = rootView;
    this.fblChipContainer = fblChipContainer;
    this.tvChipViewTitle = tvChipViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsChipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsChipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens below, and
    // asking to attach with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.details_chip_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsChipContainerLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // fbl_chipContainer is checked before tv_chipViewTitle, so when both are absent the error
      // names fbl_chipContainer.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.fbl_chipContainer;
      FlexboxLayout fblChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (fblChipContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_chipViewTitle;
      TextView tvChipViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChipViewTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      return new DetailsChipContainerLayoutBinding((ConstraintLayout) rootView, fblChipContainer,
          tvChipViewTitle);
    }
    // getResourceName turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a card-shaped row that holds a check box and a container for item views. The card root
 * doubles as cvMainCardView. inflate builds the tree, and bind resolves each required child by id
 * or throws with the name of the first one absent. Instances are created only in bind and never
 * change afterwards.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class NFeedMultiTableAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardView cvMainCardView;

  @NonNull
  public final ConstraintLayout llItemsLayout;

  /**
   * Only bind calls this, so every reference has already been checked. rootView and cvMainCardView
   * are the same card.
   */
  private NFeedMultiTableAdapterBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull CardView cvMainCardView, @NonNull ConstraintLayout llItemsLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cvMainCardView = cvMainCardView;
    this.llItemsLayout = llItemsLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NFeedMultiTableAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFeedMultiTableAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to compute layout params, and attaching is done manually. As a
    // result, the value handed to bind is always the card and never the parent.
    View root = inflater.inflate(R.layout.n_feed_multi_table_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFeedMultiTableAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check box is searched first, then the items container. If both are missing, the
    // exception names the check box.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is reused rather than searched for. A root of any other type raises
      // ClassCastException before the container lookup runs.
      CardView cvMainCardView = (CardView) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_itemsLayout;
      ConstraintLayout llItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llItemsLayout == null) {
        break missingId;
      }

      return new NFeedMultiTableAdapterBinding((CardView) rootView, checkBox, cvMainCardView,
          llItemsLayout);
    }
    // This line is reached only through a break, and by then id is the first absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

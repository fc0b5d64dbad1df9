/*
 * Binds a card row made of a radio button and a LinearLayout for item views. The card root is also
 * exposed as cvSingleMainCardView. inflate produces the tree and bind wires it up. bind looks up
 * the container first and then the radio, and throws for the first one it cannot find. The fields
 * are final and set once by bind.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class NFeedSingleTableAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvSingleMainCardView;

  @NonNull
  public final LinearLayout llSingleItemsLayout;

  @NonNull
  public final RadioButton radio;

  /**
   * Private constructor, so instances come only from bind after every required child has been
   * found.
   */
  private NFeedSingleTableAdapterBinding(@NonNull CardView rootView,
      @NonNull CardView cvSingleMainCardView, @NonNull LinearLayout llSingleItemsLayout,
      @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.cvSingleMainCardView = cvSingleMainCardView;
    this.llSingleItemsLayout = llSingleItemsLayout;
    this.radio = radio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NFeedSingleTableAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFeedSingleTableAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the card as the object passed to
    // bind, even when a parent is given.
    View root = inflater.inflate(R.layout.n_feed_single_table_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFeedSingleTableAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The card root serves as cvSingleMainCardView. A non-CardView root throws
      // ClassCastException before any child search.
      CardView cvSingleMainCardView = (CardView) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_singleItemsLayout;
      LinearLayout llSingleItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSingleItemsLayout == null) {
        break missingId;
      }

      // This id belongs to AppCompat's resources. It is looked up only after ll_singleItemsLayout
      // has been found, so when both are missing, the message names the layout.
      id = androidx.appcompat.R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      return new NFeedSingleTableAdapterBinding((CardView) rootView, cvSingleMainCardView,
          llSingleItemsLayout, radio);
    }
    // At this point id holds the id of the first child that findChildViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of details_string_nfeed_read_only_layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up the card container, the
 * title text and the read-only text by id and keeps them in final fields. Callers either inflate a
 * new tree or bind one that already exists, then place it through getRoot. If any of the three
 * views is absent, bind throws instead of returning a partial binding.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class DetailsStringNfeedReadOnlyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvReadOnlyViewContainer;

  @NonNull
  public final TextView tvNFeedStringTitle;

  @NonNull
  public final TextView tvReadOnlyView;

  private DetailsStringNfeedReadOnlyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvReadOnlyViewContainer, @NonNull TextView tvNFeedStringTitle,
      @NonNull TextView tvReadOnlyView) {
    this.rootView = rootView;
    this.cvReadOnlyViewContainer = cvReadOnlyViewContainer;
    this.tvNFeedStringTitle = tvNFeedStringTitle;
    this.tvReadOnlyView = tvReadOnlyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsStringNfeedReadOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsStringNfeedReadOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: the parent only supplies layout params. Attaching is done
    // separately below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.details_string_nfeed_read_only_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsStringNfeedReadOnlyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before it searches. A break out of this labeled block
    // therefore leaves id naming the first missing view, checked in the order card, title, text.
    missingId: {
      id = R.id.cv_readOnlyViewContainer;
      CardView cvReadOnlyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvReadOnlyViewContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_nFeedStringTitle;
      TextView tvNFeedStringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNFeedStringTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_readOnlyView;
      TextView tvReadOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (tvReadOnlyView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new DetailsStringNfeedReadOnlyLayoutBinding((ConstraintLayout) rootView,
          cvReadOnlyViewContainer, tvNFeedStringTitle, tvReadOnlyView);
    }
    // This point is reached only through a break. The numeric id is turned into its resource name
    // so that the exception message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

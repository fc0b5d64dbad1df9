/*
 * Binds fragment_n_feed_auto_complete_multi_select, a layout that embeds two other layouts plus a
 * loading indicator. bind finds the search container and the recycler view container by id and
 * wraps each in its own binding class through that class's bind. It stores those nested bindings
 * rather than the raw views, so callers reach the inner widgets through clSearchMainContainer and
 * nFeedAutoCompleteRecyclerViewLayout. The indicator is stored directly. A missing child ends bind
 * with an exception naming the id that failed.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class FragmentNFeedAutoCompleteMultiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSearchLayoutBinding clSearchMainContainer;

  @NonNull
  public final RecyclerViewLayoutBinding nFeedAutoCompleteRecyclerViewLayout;

  @NonNull
  public final AVLoadingIndicatorView pbNFeedAutoCompleteMultiIndicator;

  private FragmentNFeedAutoCompleteMultiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSearchLayoutBinding clSearchMainContainer,
      @NonNull RecyclerViewLayoutBinding nFeedAutoCompleteRecyclerViewLayout,
      @NonNull AVLoadingIndicatorView pbNFeedAutoCompleteMultiIndicator) {
    this.rootView = rootView;
    this.clSearchMainContainer = clSearchMainContainer;
    this.nFeedAutoCompleteRecyclerViewLayout = nFeedAutoCompleteRecyclerViewLayout;
    this.pbNFeedAutoCompleteMultiIndicator = pbNFeedAutoCompleteMultiIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNFeedAutoCompleteMultiSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNFeedAutoCompleteMultiSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's root. The optional parent
    // only contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_n_feed_auto_complete_multi_select, parent,
        false);
    // attachToParent set to true needs a non-null parent, because addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNFeedAutoCompleteMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order search container, recycler container, indicator. id is set before
    // each one, so a break leaves it on the first view that was not found.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_searchMainContainer;
      // The child is fetched as a plain View because it is only handed to the nested binding's
      // bind. That call comes after the null check, so it never receives null.
      View clSearchMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchMainContainer == null) {
        break missingId;
      }
      // Only the nested binding object is kept. The raw View reference goes out of scope at the
      // end of the block.
      CustomSearchLayoutBinding binding_clSearchMainContainer = CustomSearchLayoutBinding.bind(clSearchMainContainer);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.nFeedAutoCompleteRecyclerViewLayout;
      View nFeedAutoCompleteRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (nFeedAutoCompleteRecyclerViewLayout == null) {
        break missingId;
      }
      // The second embedded layout is wrapped the same way, after the search container has already
      // been bound.
      RecyclerViewLayoutBinding binding_nFeedAutoCompleteRecyclerViewLayout = RecyclerViewLayoutBinding.bind(nFeedAutoCompleteRecyclerViewLayout);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_nFeedAutoCompleteMultiIndicator;
      AVLoadingIndicatorView pbNFeedAutoCompleteMultiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbNFeedAutoCompleteMultiIndicator == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout and throws a ClassCastException if the layout's
      // root is of another type.
      return new FragmentNFeedAutoCompleteMultiSelectBinding((ConstraintLayout) rootView,
          binding_clSearchMainContainer, binding_nFeedAutoCompleteRecyclerViewLayout,
          pbNFeedAutoCompleteMultiIndicator);
    }
    // This is reached only via a break. The leftover id becomes a resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

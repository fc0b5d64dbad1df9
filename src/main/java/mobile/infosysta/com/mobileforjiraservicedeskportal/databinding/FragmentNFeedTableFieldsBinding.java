/*
 * Binds fragment_n_feed_table_fields, whose root is a FrameLayout. inside it are an embedded
 * header layout and a CustomRecyclerView. inflate builds the tree and calls bind, which wraps the
 * header view in a HeaderBinding and looks up the recycler view. bind throws naming the first
 * child id it cannot find.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import CustomComponent.CustomRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class FragmentNFeedTableFieldsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CustomRecyclerView nFeedTableRecyclerViewLayout;

  private FragmentNFeedTableFieldsBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderBinding header, @NonNull CustomRecyclerView nFeedTableRecyclerViewLayout) {
    this.rootView = rootView;
    this.header = header;
    this.nFeedTableRecyclerViewLayout = nFeedTableRecyclerViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNFeedTableFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNFeedTableFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the FrameLayout root that bind casts. Attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_n_feed_table_fields, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNFeedTableFieldsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing child, checked header
    // first, then the recycler view.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is stored as a HeaderBinding, so its inner views are reached through that
      // object rather than through this binding.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.nFeedTableRecyclerViewLayout;
      CustomRecyclerView nFeedTableRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (nFeedTableRecyclerViewLayout == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root. A different root type throws a ClassCastException.
      return new FragmentNFeedTableFieldsBinding((FrameLayout) rootView, binding_header,
          nFeedTableRecyclerViewLayout);
    }
    // The failed id is resolved to its resource name so that the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

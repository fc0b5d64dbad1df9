/*
 * Wraps the recycler_view_layout layout by binding its ConstraintLayout root to three required
 * children: a ProgressConstraintLayout, a CustomRecyclerView and a SwipeRefreshLayout. inflate
 * creates the view tree and passes its root to bind. bind finds each child by id and builds the
 * binding only when all three are present; otherwise it throws.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import CustomComponent.CustomRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vlonjatg.progressactivity.ProgressConstraintLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressConstraintLayout prlEmptyState;

  @NonNull
  public final CustomRecyclerView rvRecyclerView;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  private RecyclerViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressConstraintLayout prlEmptyState,
      @NonNull CustomRecyclerView rvRecyclerView,
      @NonNull SwipeRefreshLayout srlSwipeRefreshLayout) {
    this.rootView = rootView;
    this.prlEmptyState = prlEmptyState;
    this.rvRecyclerView = rvRecyclerView;
    this.srlSwipeRefreshLayout = srlSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and addView is called separately, so bind always receives
    // the inflated root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that, on a break, it holds the first id that could
    // not be found, in the order prl_emptyState, rv_recyclerView, srl_swipeRefreshLayout.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.prl_emptyState;
      ProgressConstraintLayout prlEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (prlEmptyState == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rv_recyclerView;
      CustomRecyclerView rvRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.srl_swipeRefreshLayout;
      SwipeRefreshLayout srlSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after all three lookups succeed.
      return new RecyclerViewLayoutBinding((ConstraintLayout) rootView, prlEmptyState, rvRecyclerView,
          srlSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

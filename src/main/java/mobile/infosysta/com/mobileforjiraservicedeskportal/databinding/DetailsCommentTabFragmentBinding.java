/*
 * Binds the details_comment_tab_fragment layout, which holds a swipe-to-refresh layout, a main
 * scroll view, a linear container for the activity stream, a progress-style empty-state layout and
 * a floating add-comment button. Callers either inflate the layout, which then passes through
 * bind, or call bind on a root they already have. bind finds six required children in a fixed
 * order and returns a binding holding all of them, or throws on the first one that is absent. The
 * fields are final and never change afterwards.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class DetailsCommentTabFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainDetailsView;

  @NonNull
  public final FloatingActionButton fabAddComment;

  @NonNull
  public final LinearLayout llActivityStreamContainer;

  @NonNull
  public final ProgressConstraintLayout prlEmptyState;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  @NonNull
  public final ScrollView svDetailsMainScrollView;

  /**
   * Private, so a binding only comes from bind, which has already checked each child argument for
   * null.
   */
  private DetailsCommentTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainDetailsView, @NonNull FloatingActionButton fabAddComment,
      @NonNull LinearLayout llActivityStreamContainer,
      @NonNull ProgressConstraintLayout prlEmptyState,
      @NonNull SwipeRefreshLayout srlSwipeRefreshLayout, @NonNull ScrollView svDetailsMainScrollView) {
    this.rootView = rootView;
    this.clMainDetailsView = clMainDetailsView;
    this.fabAddComment = fabAddComment;
    this.llActivityStreamContainer = llActivityStreamContainer;
    this.prlEmptyState = prlEmptyState;
    this.srlSwipeRefreshLayout = srlSwipeRefreshLayout;
    this.svDetailsMainScrollView = svDetailsMainScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCommentTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsCommentTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout parameters. The
    // returned view is therefore the layout root, which bind expects.
    View root = inflater.inflate(R.layout.details_comment_tab_fragment, parent, false);
    // Attaching by hand needs a non-null parent; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCommentTabFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first null, so only one id is ever reported. For example, with both
      // fab_addComment and prl_emptyState absent, the message names fab_addComment.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainDetailsView;
      ConstraintLayout clMainDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (clMainDetailsView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.fab_addComment;
      FloatingActionButton fabAddComment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddComment == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_activityStreamContainer;
      LinearLayout llActivityStreamContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStreamContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.prl_emptyState;
      ProgressConstraintLayout prlEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (prlEmptyState == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.srl_swipeRefreshLayout;
      SwipeRefreshLayout srlSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeRefreshLayout == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.sv_detailsMainScrollView;
      ScrollView svDetailsMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svDetailsMainScrollView == null) {
        break missingId;
      }

      // The root is cast only here, after all six children were found, so a root of another type
      // throws ClassCastException at this point.
      return new DetailsCommentTabFragmentBinding((ConstraintLayout) rootView, clMainDetailsView,
          fabAddComment, llActivityStreamContainer, prlEmptyState, srlSwipeRefreshLayout,
          svDetailsMainScrollView);
    }
    // getResourceName turns the failing id into a package:type/entry name, so the message shows
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

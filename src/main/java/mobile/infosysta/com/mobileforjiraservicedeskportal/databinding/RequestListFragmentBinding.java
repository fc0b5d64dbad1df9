/*
 * Binds the layout of a screen made of a header, a loading indicator and a recycler view section,
 * and hands the caller one object that reaches each of them. The root ConstraintLayout also serves
 * as clRequestListMainView, so only three children are looked up. Two of those are included
 * sub-layouts, which bind passes on to HeaderBinding.bind and RecyclerViewLayoutBinding.bind so
 * that their inner views are reachable through nested bindings. Lookups run in a fixed order and
 * stop at the first absent view, which is reported by resource name in a NullPointerException.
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

public final class RequestListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRequestListMainView;

  /**
   * Nested binding built from the header child view, so the header's inner views are reached
   * through this field rather than through this class.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AVLoadingIndicatorView pbRequestListIndicator;

  @NonNull
  public final RecyclerViewLayoutBinding requestListRecyclerViewLayout;

  private RequestListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRequestListMainView, @NonNull HeaderBinding header,
      @NonNull AVLoadingIndicatorView pbRequestListIndicator,
      @NonNull RecyclerViewLayoutBinding requestListRecyclerViewLayout) {
    this.rootView = rootView;
    this.clRequestListMainView = clRequestListMainView;
    this.header = header;
    this.pbRequestListIndicator = pbRequestListIndicator;
    this.requestListRecyclerViewLayout = requestListRecyclerViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is supplied, so the parent contributes
    // layout params but the root is attached only by the explicit addView below. A true flag with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.request_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is this ConstraintLayout itself, so it needs no lookup and can never be the
      // missing view. The cast throws ClassCastException if the root is of another type.
      ConstraintLayout clRequestListMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view was found. Any exception thrown inside HeaderBinding.bind
      // is not caught here and leaves this method unchanged.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_requestListIndicator;
      AVLoadingIndicatorView pbRequestListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbRequestListIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.requestListRecyclerViewLayout;
      View requestListRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestListRecyclerViewLayout == null) {
        break missingId;
      }
      // Same pattern as the header: the found view is wrapped in its own binding before this
      // object is built.
      RecyclerViewLayoutBinding binding_requestListRecyclerViewLayout = RecyclerViewLayoutBinding.bind(requestListRecyclerViewLayout);

      return new RequestListFragmentBinding((ConstraintLayout) rootView, clRequestListMainView,
          headerBinding, pbRequestListIndicator, binding_requestListRecyclerViewLayout);
    }
    // Reached only through a break. For example, if the header is found but the indicator is not,
    // id still holds the indicator's ID, and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the create_screen_fragment resource: a main linear
 * container, a progress bar, a scroll view, a swipe-refresh layout, a text input layout, a help
 * text view and a nested header binding. inflate creates the tree and hands its root to bind,
 * which checks each required child in turn. The first absent child is reported by name through a
 * NullPointerException. Only bind reaches the private constructor, so a returned binding never has
 * an empty field. The root is exposed both by getRoot and as clCreateView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class CreateScreenFragmentBinding implements ViewBinding {
  /**
   * The outermost view. It is the same object as clCreateView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clCreateScreenMainView;

  @NonNull
  public final RelativeLayout clCreateView;

  /**
   * Binding for the included header. It is built from the header view that bind finds.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ProgressBar pbIndicator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView tvCreateScreenHelpAndInstructions;

  /**
   * Private, so a binding can only come from bind once all of its lookups have succeeded.
   */
  private CreateScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clCreateScreenMainView, @NonNull RelativeLayout clCreateView,
      @NonNull HeaderBinding header, @NonNull ProgressBar pbIndicator,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout srlSwipeRefreshLayout,
      @NonNull TextInputLayout textInputLayout2,
      @NonNull TextView tvCreateScreenHelpAndInstructions) {
    this.rootView = rootView;
    this.clCreateScreenMainView = clCreateScreenMainView;
    this.clCreateView = clCreateView;
    this.header = header;
    this.pbIndicator = pbIndicator;
    this.scrollView = scrollView;
    this.srlSwipeRefreshLayout = srlSwipeRefreshLayout;
    this.textInputLayout2 = textInputLayout2;
    this.tvCreateScreenHelpAndInstructions = tvCreateScreenHelpAndInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static CreateScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's root
    // rather than the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.create_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateScreenFragmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id naming the view that was not found. A normal pass
    // returns from inside the block.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_createScreenMainView;
      LinearLayout clCreateScreenMainView = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_createScreenMainView);
      if (clCreateScreenMainView == null) {
        break missingId;
      }

      // This cast happens after the first lookup. If the root is not a RelativeLayout, it throws a
      // ClassCastException, but only once cl_createScreenMainView has been found.
      RelativeLayout clCreateView = (RelativeLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header);
      if (header == null) {
        break missingId;
      }
      // The header's inner views are resolved here, after the header itself was found.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator);
      if (pbIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.srl_swipeRefreshLayout;
      SwipeRefreshLayout srlSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.srl_swipeRefreshLayout);
      if (srlSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, R.id.textInputLayout2);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_createScreenHelpAndInstructions;
      TextView tvCreateScreenHelpAndInstructions = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_createScreenHelpAndInstructions);
      if (tvCreateScreenHelpAndInstructions == null) {
        break missingId;
      }

      return new CreateScreenFragmentBinding((RelativeLayout) rootView, clCreateScreenMainView,
          clCreateView, binding_header, pbIndicator, scrollView, srlSwipeRefreshLayout,
          textInputLayout2, tvCreateScreenHelpAndInstructions);
    }
    // Example: if srl_swipeRefreshLayout is absent, id still holds it. The last two lookups are
    // skipped, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the portal fragment layout, whose root is held only as a plain View. bind treats the root
 * itself as clMainView and looks up two optional views that stay null when absent. It then
 * requires the header, a loading indicator and an included recycler view layout, throwing a
 * NullPointerException naming the first one missing. The header and the included layout are
 * wrapped in their own bindings before this one is built. Callers must null-check
 * clMainViewContainer and fcvRequestTypesFragment before using them.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ProtalFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as the root; bind does no lookup or cast for it.
   */
  @NonNull
  public final View clMainView;

  /**
   * bind stores whatever the lookup returns, and a missing view raises no error.
   */
  @Nullable
  public final ConstraintLayout clMainViewContainer;

  @Nullable
  public final FragmentContainerView fcvRequestTypesFragment;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AVLoadingIndicatorView pbIndicator;

  @NonNull
  public final RecyclerViewLayoutBinding portalRecyclerViewLayout;

  private ProtalFragmentBinding(@NonNull View rootView, @NonNull View clMainView,
      @Nullable ConstraintLayout clMainViewContainer,
      @Nullable FragmentContainerView fcvRequestTypesFragment, @NonNull HeaderBinding header,
      @NonNull AVLoadingIndicatorView pbIndicator,
      @NonNull RecyclerViewLayoutBinding portalRecyclerViewLayout) {
    this.rootView = rootView;
    this.clMainView = clMainView;
    this.clMainViewContainer = clMainViewContainer;
    this.fcvRequestTypesFragment = fcvRequestTypesFragment;
    this.header = header;
    this.pbIndicator = pbIndicator;
    this.portalRecyclerViewLayout = portalRecyclerViewLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.protal_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is used as-is, so any View type is accepted; no ClassCastException can come from
      // it.
      View clMainView = rootView;

      // These two views are optional and may be null.
      ConstraintLayout clMainViewContainer = ViewBindings.findChildViewById(rootView,
          R.id.cl_mainViewContainer);

      FragmentContainerView fcvRequestTypesFragment = ViewBindings.findChildViewById(rootView,
          R.id.fcv_requestTypesFragment);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header view exists; a failure inside HeaderBinding.bind surfaces from
      // here instead of through the missing-id path.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.portalRecyclerViewLayout;
      View portalRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (portalRecyclerViewLayout == null) {
        break missingId;
      }
      // The found view is handed to RecyclerViewLayoutBinding.bind, and the nested binding, not
      // the raw view, is stored.
      RecyclerViewLayoutBinding binding_portalRecyclerViewLayout = RecyclerViewLayoutBinding.bind(portalRecyclerViewLayout);

      return new ProtalFragmentBinding(rootView, clMainView, clMainViewContainer,
          fcvRequestTypesFragment, binding_header, pbIndicator, binding_portalRecyclerViewLayout);
    }
    // Example: if pb_indicator is absent, id still holds that id, and getResourceName yields a
    // name of the form package:id/pb_indicator for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

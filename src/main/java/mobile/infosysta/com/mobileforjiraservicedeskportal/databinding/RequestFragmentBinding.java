/*
 * Holds typed references to the views of the request_fragment layout: four CardViews, four
 * MaterialRippleLayouts, text views paired with image views, a loading indicator, and nested
 * bindings for the header and a recycler-view include. bind checks each required child in a fixed
 * order and stops at the first absent one with a NullPointerException naming its id. Two container
 * views are looked up without a check and may be null. The inflate overloads only create the view
 * tree and hand it to bind. Unlike the other bindings here, the root is kept as a plain View with
 * no cast.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RequestFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as a plain View, so bind accepts a root of any view class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView clOpenRequesterDialog;

  @NonNull
  public final CardView clOpenRequestsTypesDialog;

  @NonNull
  public final CardView clOpenServiceDesks;

  @NonNull
  public final CardView clOpenStatusDialog;

  /**
   * Same object as rootView, because bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final View clRequestMainView;

  /**
   * Null when the inflated layout has no view with this id, since bind does not throw for it;
   * callers must check before use.
   */
  @Nullable
  public final ConstraintLayout clRequestMainViewContainer;

  @Nullable
  public final FragmentContainerView fcvDetailsFragment;

  /**
   * Nested binding built by HeaderBinding.bind from the view found under the header id.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Typed as a plain View, so callers that need a specific class must cast it themselves.
   */
  @NonNull
  public final View hsvFilters;

  @NonNull
  public final MaterialRippleLayout mpOpenRequesterDialog;

  @NonNull
  public final MaterialRippleLayout mpOpenRequestsTypesDialog;

  @NonNull
  public final MaterialRippleLayout mpOpenServiceDesks;

  @NonNull
  public final MaterialRippleLayout mpOpenStatusDialog;

  @NonNull
  public final AVLoadingIndicatorView pbRequestIndicator;

  /**
   * Holds the included recycler view layout wrapped by RecyclerViewLayoutBinding.bind rather than
   * the raw view.
   */
  @NonNull
  public final RecyclerViewLayoutBinding requestRecyclerViewLayout;

  @NonNull
  public final TextView tvRequestTypeServiceDesk;

  @NonNull
  public final TextView tvRequester;

  @NonNull
  public final ImageView tvRequesterArrow;

  @NonNull
  public final TextView tvRequestsTypes;

  @NonNull
  public final ImageView tvRequestsTypesArrow;

  @NonNull
  public final ImageView tvServiceDeskArrow;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView tvStatusArrow;

  /**
   * Private, so instances exist only through bind. The parameter order must match the call at the
   * end of bind, and several neighbouring parameters share a type, so swapped arguments would
   * still compile.
   */
  private RequestFragmentBinding(@NonNull View rootView,
      @NonNull CardView clOpenRequesterDialog, @NonNull CardView clOpenRequestsTypesDialog,
      @NonNull CardView clOpenServiceDesks, @NonNull CardView clOpenStatusDialog,
      @NonNull View clRequestMainView, @Nullable ConstraintLayout clRequestMainViewContainer,
      @Nullable FragmentContainerView fcvDetailsFragment, @NonNull HeaderBinding header,
      @NonNull View hsvFilters, @NonNull MaterialRippleLayout mpOpenRequesterDialog,
      @NonNull MaterialRippleLayout mpOpenRequestsTypesDialog,
      @NonNull MaterialRippleLayout mpOpenServiceDesks,
      @NonNull MaterialRippleLayout mpOpenStatusDialog,
      @NonNull AVLoadingIndicatorView pbRequestIndicator,
      @NonNull RecyclerViewLayoutBinding requestRecyclerViewLayout,
      @NonNull TextView tvRequestTypeServiceDesk, @NonNull TextView tvRequester,
      @NonNull ImageView tvRequesterArrow, @NonNull TextView tvRequestsTypes,
      @NonNull ImageView tvRequestsTypesArrow, @NonNull ImageView tvServiceDeskArrow,
      @NonNull TextView tvStatus, @NonNull ImageView tvStatusArrow) {
    this.rootView = rootView;
    this.clOpenRequesterDialog = clOpenRequesterDialog;
    this.clOpenRequestsTypesDialog = clOpenRequestsTypesDialog;
    this.clOpenServiceDesks = clOpenServiceDesks;
    this.clOpenStatusDialog = clOpenStatusDialog;
    this.clRequestMainView = clRequestMainView;
    this.clRequestMainViewContainer = clRequestMainViewContainer;
    this.fcvDetailsFragment = fcvDetailsFragment;
    this.header = header;
    this.hsvFilters = hsvFilters;
    this.mpOpenRequesterDialog = mpOpenRequesterDialog;
    this.mpOpenRequestsTypesDialog = mpOpenRequestsTypesDialog;
    this.mpOpenServiceDesks = mpOpenServiceDesks;
    this.mpOpenStatusDialog = mpOpenStatusDialog;
    this.pbRequestIndicator = pbRequestIndicator;
    this.requestRecyclerViewLayout = requestRecyclerViewLayout;
    this.tvRequestTypeServiceDesk = tvRequestTypeServiceDesk;
    this.tvRequester = tvRequester;
    this.tvRequesterArrow = tvRequesterArrow;
    this.tvRequestsTypes = tvRequestsTypes;
    this.tvRequestsTypesArrow = tvRequestsTypesArrow;
    this.tvServiceDeskArrow = tvServiceDeskArrow;
    this.tvStatus = tvStatus;
    this.tvStatusArrow = tvStatusArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.request_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup writes its id before searching, so breaking out leaves id holding the
    // missing view's id for the message after the block. The order of these lookups decides which
    // id is reported when several views are absent.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_openRequesterDialog;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      CardView clOpenRequesterDialog = ViewBindings.findChildViewById(rootView, id);
      if (clOpenRequesterDialog == null) {
        break missingId;
      }

      // This id is read from this package's R class, while most lookups here use the
      // singleServicePoint R class; either way it must match an id in the inflated layout.
      id = R.id.cl_openRequestsTypesDialog;
      CardView clOpenRequestsTypesDialog = ViewBindings.findChildViewById(rootView, id);
      if (clOpenRequestsTypesDialog == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_openServiceDesks;
      CardView clOpenServiceDesks = ViewBindings.findChildViewById(rootView, id);
      if (clOpenServiceDesks == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_openStatusDialog;
      CardView clOpenStatusDialog = ViewBindings.findChildViewById(rootView, id);
      if (clOpenStatusDialog == null) {
        break missingId;
      }

      // No lookup and no cast are done, because the root itself serves as this view, so this step
      // cannot fail.
      View clRequestMainView = rootView;

      // Optional views: not present in every layout variant
      ConstraintLayout clRequestMainViewContainer = ViewBindings.findChildViewById(rootView,
          R.id.cl_requestMainViewContainer);

      // Like the lookup above, this one neither records id nor breaks on null, so its result goes
      // to the constructor as it is.
      FragmentContainerView fcvDetailsFragment = ViewBindings.findChildViewById(rootView,
          R.id.fcv_detailsFragment);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding is built only after the header view is confirmed non-null.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.hsv_filters;
      // Found as a plain View with no cast, so any view class under this id is accepted.
      View hsvFilters = ViewBindings.findChildViewById(rootView, id);
      if (hsvFilters == null) {
        break missingId;
      }

      // The four ripple layouts that follow are each required, and a missing one ends bind with
      // its id in the message.
      id = R.id.mp_openRequesterDialog;
      MaterialRippleLayout mpOpenRequesterDialog = ViewBindings.findChildViewById(rootView, id);
      if (mpOpenRequesterDialog == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_openRequestsTypesDialog;
      MaterialRippleLayout mpOpenRequestsTypesDialog = ViewBindings.findChildViewById(rootView, id);
      if (mpOpenRequestsTypesDialog == null) {
        break missingId;
      }

      id = R.id.mp_openServiceDesks;
      MaterialRippleLayout mpOpenServiceDesks = ViewBindings.findChildViewById(rootView, id);
      if (mpOpenServiceDesks == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_openStatusDialog;
      MaterialRippleLayout mpOpenStatusDialog = ViewBindings.findChildViewById(rootView, id);
      if (mpOpenStatusDialog == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_requestIndicator;
      AVLoadingIndicatorView pbRequestIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbRequestIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.requestRecyclerViewLayout;
      View requestRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestRecyclerViewLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, and the field exposes that binding
      // instead of the raw view.
      RecyclerViewLayoutBinding binding_requestRecyclerViewLayout = RecyclerViewLayoutBinding.bind(requestRecyclerViewLayout);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requestTypeServiceDesk;
      TextView tvRequestTypeServiceDesk = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeServiceDesk == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requester;
      TextView tvRequester = ViewBindings.findChildViewById(rootView, id);
      if (tvRequester == null) {
        break missingId;
      }

      id = R.id.tv_requesterArrow;
      // Each lookup's result is cast to the type of the variable it is assigned to, so a view of
      // another class under this id fails with ClassCastException rather than a missing-view
      // error.
      ImageView tvRequesterArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterArrow == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requestsTypes;
      TextView tvRequestsTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsTypes == null) {
        break missingId;
      }

      id = R.id.tv_requestsTypesArrow;
      ImageView tvRequestsTypesArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsTypesArrow == null) {
        break missingId;
      }

      id = R.id.tv_serviceDeskArrow;
      ImageView tvServiceDeskArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDeskArrow == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_statusArrow;
      ImageView tvStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusArrow == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the two optional views may still be
      // null here.
      return new RequestFragmentBinding(rootView, clOpenRequesterDialog,
          clOpenRequestsTypesDialog, clOpenServiceDesks, clOpenStatusDialog, clRequestMainView,
          clRequestMainViewContainer, fcvDetailsFragment, binding_header, hsvFilters,
          mpOpenRequesterDialog, mpOpenRequestsTypesDialog, mpOpenServiceDesks,
          mpOpenStatusDialog, pbRequestIndicator, binding_requestRecyclerViewLayout,
          tvRequestTypeServiceDesk, tvRequester, tvRequesterArrow, tvRequestsTypes,
          tvRequestsTypesArrow, tvServiceDeskArrow, tvStatus, tvStatusArrow);
    }
    // getResourceName gives the full "package:type/entry" name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException that carries the missing view's resource
    // name, even though nothing null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the request_details_fragment_layout view tree in an object holding typed references to its
 * header, loading indicator, tab strip and view pager. Both inflate overloads build the tree and
 * pass it to bind, and bind can also be called directly on a view inflated elsewhere. bind looks
 * up each required child in a fixed order and throws on the first one that is absent.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RequestDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AVLoadingIndicatorView pbIndicator;

  @NonNull
  public final RelativeLayout requestDetailsMainView;

  @NonNull
  public final TabLayout tlDetailsTabs;

  @NonNull
  public final ViewPager vpTabsViewPager;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private RequestDetailsFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding header, @NonNull AVLoadingIndicatorView pbIndicator,
      @NonNull RelativeLayout requestDetailsMainView, @NonNull TabLayout tlDetailsTabs,
      @NonNull ViewPager vpTabsViewPager) {
    this.rootView = rootView;
    this.header = header;
    this.pbIndicator = pbIndicator;
    this.requestDetailsMainView = requestDetailsMainView;
    this.tlDetailsTabs = tlDetailsTabs;
    this.vpTabsViewPager = vpTabsViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_details_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view, which the code after the block reports.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      AVLoadingIndicatorView pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      // The root is reused as the main view without a lookup; the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout requestDetailsMainView = (RelativeLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tl_detailsTabs;
      TabLayout tlDetailsTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlDetailsTabs == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.vp_tabsViewPager;
      ViewPager vpTabsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpTabsViewPager == null) {
        break missingId;
      }

      return new RequestDetailsFragmentLayoutBinding((RelativeLayout) rootView, binding_header,
          pbIndicator, requestDetailsMainView, tlDetailsTabs, vpTabsViewPager);
    }
    // getResourceName turns the id into a full "package:type/entry" name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

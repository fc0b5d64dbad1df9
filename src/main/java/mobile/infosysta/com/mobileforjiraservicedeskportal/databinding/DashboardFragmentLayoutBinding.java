/*
 * Holds typed references to the views of the dashboard_fragment_layout resource: a bottom
 * navigation view and a view pager. The root layout also serves as clDashboardMainView. inflate
 * creates the tree and hands its root to bind. bind finds both children or throws a
 * NullPointerException naming the first one it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class DashboardFragmentLayoutBinding implements ViewBinding {
  /**
   * The outermost view. It is the same object as clDashboardMainView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnNavigation;

  @NonNull
  public final ConstraintLayout clDashboardMainView;

  @NonNull
  public final ViewPager vpViewpager;

  /**
   * Private, so a binding only exists after both lookups in bind have succeeded.
   */
  private DashboardFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnNavigation,
      @NonNull ConstraintLayout clDashboardMainView, @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.bnNavigation = bnNavigation;
    this.clDashboardMainView = clDashboardMainView;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind needs. The
    // parent is added to by hand afterwards.
    View root = inflater.inflate(R.layout.dashboard_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A break leaves id naming the absent view. A complete pass returns from inside the block.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.bn_navigation;
      BottomNavigationView bnNavigation = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.bn_navigation);
      if (bnNavigation == null) {
        break missingId;
      }

      ConstraintLayout clDashboardMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.vp_viewpager;
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.vp_viewpager);
      if (vpViewpager == null) {
        break missingId;
      }

      return new DashboardFragmentLayoutBinding((ConstraintLayout) rootView, bnNavigation,
          clDashboardMainView, vpViewpager);
    }
    // Example: if vp_viewpager is absent, id holds it at this point, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

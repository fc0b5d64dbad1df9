/*
 * Binds the notifications screen: a header, a list area, a loading indicator and, in some layouts,
 * a container for a details fragment. bind resolves the header and the list area as included
 * layouts and builds a nested binding for each, so their own children are checked too. The
 * optional container may be null, while a missing required child throws with its resource name.
 * The root is kept as a plain View, so no cast is made.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no fcv_detailsNotificationsFragment. Callers must check for
   * null before use.
   */
  @Nullable
  public final FragmentContainerView fcvDetailsNotificationsFragment;

  /**
   * Nested binding built by HeaderBinding.bind on the view found under the header id.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Nested binding for the included list layout. It has already been validated by
   * RecyclerViewLayoutBinding.bind.
   */
  @NonNull
  public final RecyclerViewLayoutBinding notificationRecyclerViewLayout;

  @NonNull
  public final AVLoadingIndicatorView pbNotificationsIndicator;

  private NotificationFragmentBinding(@NonNull View rootView,
      @Nullable FragmentContainerView fcvDetailsNotificationsFragment, @NonNull HeaderBinding header,
      @NonNull RecyclerViewLayoutBinding notificationRecyclerViewLayout,
      @NonNull AVLoadingIndicatorView pbNotificationsIndicator) {
    this.rootView = rootView;
    this.fcvDetailsNotificationsFragment = fcvDetailsNotificationsFragment;
    this.header = header;
    this.notificationRecyclerViewLayout = notificationRecyclerViewLayout;
    this.pbNotificationsIndicator = pbNotificationsIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view if asked, so bind gets the screen root
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional: not present in every layout variant.
      FragmentContainerView fcvDetailsNotificationsFragment = ViewBindings.findChildViewById(rootView,
          R.id.fcv_detailsNotificationsFragment);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the list area is looked up. If the header's own children are incomplete,
      // HeaderBinding.bind fails first.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.notificationRecyclerViewLayout;
      View notificationRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerViewLayout == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from that binding, not from this method's
      // labelled block.
      RecyclerViewLayoutBinding binding_notificationRecyclerViewLayout = RecyclerViewLayoutBinding.bind(notificationRecyclerViewLayout);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_notificationsIndicator;
      AVLoadingIndicatorView pbNotificationsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbNotificationsIndicator == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new NotificationFragmentBinding(rootView, fcvDetailsNotificationsFragment,
          binding_header, binding_notificationRecyclerViewLayout, pbNotificationsIndicator);
    }
    // This is reached only when header, notificationRecyclerViewLayout or
    // pb_notificationsIndicator is missing. id names the first of them, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the portals list header layout, a root ConstraintLayout carrying a switch-sites card and
 * three text views. bind casts the root first, then looks up the four children in order. It throws
 * a NullPointerException naming the first id it cannot find; with all present it builds a holder
 * whose fields never change. The root is stored twice, privately for getRoot and publicly as
 * clPortalsHeaderMainView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class PortalsAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind passes the same root object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clPortalsHeaderMainView;

  @NonNull
  public final CardView cvSwitchSites;

  @NonNull
  public final TextView tvPortalName;

  @NonNull
  public final TextView tvSwitchSiteText;

  @NonNull
  public final TextView tvWelcomeMessage;

  private PortalsAdapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPortalsHeaderMainView, @NonNull CardView cvSwitchSites,
      @NonNull TextView tvPortalName, @NonNull TextView tvSwitchSiteText,
      @NonNull TextView tvWelcomeMessage) {
    this.rootView = rootView;
    this.clPortalsHeaderMainView = clPortalsHeaderMainView;
    this.cvSwitchSites = cvSwitchSites;
    this.tvPortalName = tvPortalName;
    this.tvSwitchSiteText = tvSwitchSiteText;
    this.tvWelcomeMessage = tvWelcomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalsAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalsAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to inflate, so bind always gets the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.portals_adapter_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalsAdapterHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child exists.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // id is set before each lookup and left unchanged on break, which lets the code after the
      // block name the missing view.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_switchSites;
      CardView cvSwitchSites = ViewBindings.findChildViewById(rootView, id);
      if (cvSwitchSites == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_portalName;
      TextView tvPortalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortalName == null) {
        break missingId;
      }

      // This id comes from the app's own R class, unlike the three other lookups here; whichever
      // one fails is resolved the same way below.
      id = R.id.tv_switchSiteText;
      TextView tvSwitchSiteText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSiteText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_welcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      return new PortalsAdapterHeaderBinding((ConstraintLayout) rootView, rootView1, cvSwitchSites,
          tvPortalName, tvSwitchSiteText, tvWelcomeMessage);
    }
    // Example: if tv_portalName is absent, id still holds that id, and the message ends with a
    // name of the form package:id/tv_portalName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

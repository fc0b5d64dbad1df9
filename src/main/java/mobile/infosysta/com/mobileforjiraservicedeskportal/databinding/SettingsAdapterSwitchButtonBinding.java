/*
 * Binds a list-row layout with a MaterialRippleLayout root that holds a ConstraintLayout, a
 * Material switch, an ImageView and a title TextView. The inflate overloads create the row and
 * delegate to bind, which can also wrap a row that is already inflated. bind resolves the four
 * children in order and returns an object with every field non-null. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class SettingsAdapterSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final com.balysv.materialripple.MaterialRippleLayout rootView;

  @NonNull
  public final ConstraintLayout clMainView;

  /**
   * The switch is exposed as SwitchMaterial, so callers can use its API directly without casting.
   */
  @NonNull
  public final SwitchMaterial sSwitchButton;

  @NonNull
  public final ImageView tvItemImage;

  @NonNull
  public final TextView tvTitle;

  private SettingsAdapterSwitchButtonBinding(
      @NonNull com.balysv.materialripple.MaterialRippleLayout rootView,
      @NonNull ConstraintLayout clMainView, @NonNull SwitchMaterial sSwitchButton,
      @NonNull ImageView tvItemImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMainView = clMainView;
    this.sSwitchButton = sSwitchButton;
    this.tvItemImage = tvItemImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public com.balysv.materialripple.MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAdapterSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAdapterSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row itself; the parent supplies layout params, and addView runs
    // only when attachToParent is true, with a non-null parent required in that case.
    View root = inflater.inflate(R.layout.settings_adapter_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAdapterSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The main ConstraintLayout lies under the ripple root, so it is looked up like the other
      // children and can be the missing view.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainView;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.s_switchButton;
      // The generic lookup casts to SwitchMaterial through this assignment, so the ID must refer
      // to a SwitchMaterial or a subclass of it.
      SwitchMaterial sSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (sSwitchButton == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_itemImage;
      ImageView tvItemImage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a MaterialRippleLayout, and any other type throws
      // ClassCastException after all four lookups have passed.
      return new SettingsAdapterSwitchButtonBinding((com.balysv.materialripple.MaterialRippleLayout) rootView,
          clMainView, sSwitchButton, tvItemImage, tvTitle);
    }
    // id holds the ID of the lookup that returned null, and it is turned into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

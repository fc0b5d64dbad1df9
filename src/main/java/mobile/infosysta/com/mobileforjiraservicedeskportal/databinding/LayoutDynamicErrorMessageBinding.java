/*
 * Binds the error-message layout, a ConstraintLayout with an icon and a message text, to typed
 * fields. Both inflate overloads end in bind, which finds each child by id and either builds the
 * immutable binding or throws naming the first id it could not find; getRoot returns the root that
 * bind received.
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

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class LayoutDynamicErrorMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDynamicRulesIcon;

  @NonNull
  public final TextView tvDynamicRulesMessage;

  private LayoutDynamicErrorMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDynamicRulesIcon, @NonNull TextView tvDynamicRulesMessage) {
    this.rootView = rootView;
    this.ivDynamicRulesIcon = ivDynamicRulesIcon;
    this.tvDynamicRulesMessage = tvDynamicRulesMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done by hand below, so the inflater returns the layout's
    // own root rather than the parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.layout_dynamic_error_message, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicErrorMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_dynamicRulesIcon;
      ImageView ivDynamicRulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicRulesIcon == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_dynamicRulesMessage;
      TextView tvDynamicRulesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicRulesMessage == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new LayoutDynamicErrorMessageBinding((ConstraintLayout) rootView, ivDynamicRulesIcon,
          tvDynamicRulesMessage);
    }
    // Reached only by a break, so id still holds the lookup that returned null, for example the
    // message text when only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the two text views, transitionId and transitionItem, of the transition_item_layout
 * resource. Inflating goes through bind, which finds both views under a ConstraintLayout root and
 * throws on the first one it cannot find. An instance only holds the views it was given and
 * changes none of them.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class TransitionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transitionId;

  @NonNull
  public final TextView transitionItem;

  private TransitionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transitionId, @NonNull TextView transitionItem) {
    this.rootView = rootView;
    this.transitionId = transitionId;
    this.transitionItem = transitionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transition_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView transitionId = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.transitionId);
      // If transitionId is absent, the lookup of transitionItem never happens and only the first
      // missing id is reported.
      if (transitionId == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.transitionId;
        break missingId;
      }
      TextView transitionItem = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.transitionItem);
      if (transitionItem == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.transitionItem;
        break missingId;
      }
      return new TransitionItemLayoutBinding((ConstraintLayout) rootView, transitionId,
          transitionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException whose message is the fixed prefix followed
    // by the resource name, so no signature forces callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

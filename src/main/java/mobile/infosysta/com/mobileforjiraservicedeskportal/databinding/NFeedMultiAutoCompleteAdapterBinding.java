/*
 * Holds typed references to the views of one inflated row made of a check box and a name label, so
 * callers can reach them without their own id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind finds each required child by id and stops at the first one missing,
 * throwing with that child's resource name. Instances can only be built inside bind, and their
 * fields never change afterwards.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class NFeedMultiAutoCompleteAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance has passed the null checks in bind. clMainView and rootView receive
   * the same object.
   */
  private NFeedMultiAutoCompleteAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout clMainView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clMainView = clMainView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NFeedMultiAutoCompleteAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFeedMultiAutoCompleteAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. This keeps the parent's
    // layout params on the view, while the returned root is still the row itself rather than
    // parent.
    View root = inflater.inflate(R.layout.n_feed_multi_auto_complete_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFeedMultiAutoCompleteAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // No lookup is done: the root itself serves as clMainView. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clMainView = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new NFeedMultiAutoCompleteAdapterBinding((ConstraintLayout) rootView, checkBox,
          clMainView, tvName);
    }
    // id still holds the value assigned just before the break, so the message names the view that
    // was missing. getResourceName turns that number into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

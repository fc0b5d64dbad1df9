/*
 * Gives typed access to the two text views of the details_string_layout layout, one for a title
 * and one for a value, and is built the same way as the larger bindings: inflate leads to bind,
 * which returns the binding or throws on the first missing view.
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

public final class DetailsStringLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStringTitle;

  @NonNull
  public final TextView tvStringValue;

  private DetailsStringLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStringTitle, @NonNull TextView tvStringValue) {
    this.rootView = rootView;
    this.tvStringTitle = tvStringTitle;
    this.tvStringValue = tvStringValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsStringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsStringLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that LayoutInflater returns the layout's root; when
    // the caller asks to attach, the root is added to the parent afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.details_string_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsStringLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found, and
    // tv_stringTitle is checked first.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_stringTitle;
      TextView tvStringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStringTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_stringValue;
      TextView tvStringValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStringValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DetailsStringLayoutBinding((ConstraintLayout) rootView, tvStringTitle,
          tvStringValue);
    }
    // Only reached after a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

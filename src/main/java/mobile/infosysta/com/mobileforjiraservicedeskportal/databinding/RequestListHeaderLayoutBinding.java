/*
 * Binds a group header layout: its root ConstraintLayout is exposed as clRequestGroupMainView,
 * alongside a title TextView and a description TextView. inflate creates the view and delegates to
 * bind. bind resolves the two TextViews in a fixed order and either returns a fully populated
 * instance or throws a NullPointerException naming the first ID it could not find.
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

public final class RequestListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRequestGroupMainView;

  @NonNull
  public final TextView tvRequestTypeDescription;

  @NonNull
  public final TextView tvRequestTypeGroupTitle;

  private RequestListHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRequestGroupMainView,
      @NonNull TextView tvRequestTypeDescription, @NonNull TextView tvRequestTypeGroupTitle) {
    this.rootView = rootView;
    this.clRequestGroupMainView = clRequestGroupMainView;
    this.tvRequestTypeDescription = tvRequestTypeDescription;
    this.tvRequestTypeGroupTitle = tvRequestTypeGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; the explicit addView below
    // attaches the root, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.request_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills this field, so no lookup can fail for it. A root that is not a
      // ConstraintLayout makes the cast throw ClassCastException.
      ConstraintLayout clRequestGroupMainView = (ConstraintLayout) rootView;

      // The description is checked before the title. If both are absent, the error names the
      // description's ID, because the block breaks at the first failure.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requestTypeDescription;
      TextView tvRequestTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeDescription == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_requestTypeGroupTitle;
      TextView tvRequestTypeGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeGroupTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as clRequestGroupMainView,
      // so getRoot and that field refer to one view.
      return new RequestListHeaderLayoutBinding((ConstraintLayout) rootView,
          clRequestGroupMainView, tvRequestTypeDescription, tvRequestTypeGroupTitle);
    }
    // id keeps the last ID that was tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the custom_search_layout resource: a search text field
 * and two relative layouts used as back and submit areas. inflate creates the tree and passes its
 * root to bind. bind checks each child in order and throws a NullPointerException naming the first
 * absent id. The root is reachable both through getRoot and as clSearchMainContainer.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class CustomSearchLayoutBinding implements ViewBinding {
  /**
   * The outermost view. It is the same object as clSearchMainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchMainContainer;

  @NonNull
  public final EditText etSearchView;

  @NonNull
  public final RelativeLayout rlBackButton;

  @NonNull
  public final RelativeLayout rlSubmitButton;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private CustomSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchMainContainer, @NonNull EditText etSearchView,
      @NonNull RelativeLayout rlBackButton, @NonNull RelativeLayout rlSubmitButton) {
    this.rootView = rootView;
    this.clSearchMainContainer = clSearchMainContainer;
    this.etSearchView = etSearchView;
    this.rlBackButton = rlBackButton;
    this.rlSubmitButton = rlSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than the parent. The
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.custom_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Every break happens after id has been assigned, so the error path below always has an id to
    // name.
    missingId: {
      // This cast comes before any id is recorded. If the root is not a ConstraintLayout, it
      // throws a ClassCastException before any lookup runs.
      ConstraintLayout clSearchMainContainer = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.et_searchView;
      EditText etSearchView = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.et_searchView);
      if (etSearchView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rl_backButton;
      RelativeLayout rlBackButton = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rl_backButton);
      if (rlBackButton == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rl_submitButton;
      RelativeLayout rlSubmitButton = ViewBindings.findChildViewById(rootView, com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rl_submitButton);
      if (rlSubmitButton == null) {
        break missingId;
      }

      return new CustomSearchLayoutBinding((ConstraintLayout) rootView, clSearchMainContainer,
          etSearchView, rlBackButton, rlSubmitButton);
    }
    // Example: if rl_backButton is absent, id holds it, the submit area is never searched, and the
    // message names rl_backButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

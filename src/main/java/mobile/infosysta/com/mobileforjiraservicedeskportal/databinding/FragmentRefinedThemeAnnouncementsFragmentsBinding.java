/*
 * Binds fragment_refined_theme_announcements_fragments, a ConstraintLayout holding an embedded
 * header layout and a CustomRecyclerView. inflate creates the tree from that layout and passes its
 * root to bind. bind finds the header, wraps it in a HeaderBinding and then finds the recycler
 * view. Callers reach the header's own views through the header field. A missing child makes bind
 * throw, naming the id it was looking for.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import CustomComponent.CustomRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class FragmentRefinedThemeAnnouncementsFragmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CustomRecyclerView refinedThemeAnnouncementsRecyclerViewLayout;

  private FragmentRefinedThemeAnnouncementsFragmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding header,
      @NonNull CustomRecyclerView refinedThemeAnnouncementsRecyclerViewLayout) {
    this.rootView = rootView;
    this.header = header;
    this.refinedThemeAnnouncementsRecyclerViewLayout = refinedThemeAnnouncementsRecyclerViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefinedThemeAnnouncementsFragmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefinedThemeAnnouncementsFragmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, which bind needs. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_refined_theme_announcements_fragments, parent,
        false);
    // If this is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefinedThemeAnnouncementsFragmentsBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked before the recycler view. id always holds the id of the step in
    // progress, so a break leaves it on the missing view.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so HeaderBinding.bind never receives null from
      // this method.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.refinedThemeAnnouncementsRecyclerViewLayout;
      CustomRecyclerView refinedThemeAnnouncementsRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (refinedThemeAnnouncementsRecyclerViewLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with another root type throws a
      // ClassCastException here.
      return new FragmentRefinedThemeAnnouncementsFragmentsBinding((ConstraintLayout) rootView,
          binding_header, refinedThemeAnnouncementsRecyclerViewLayout);
    }
    // This is reached only through a break. The numeric id is converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

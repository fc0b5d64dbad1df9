/*
 * Binds a list-row layout with a MaterialRippleLayout root that holds a ConstraintLayout, a title
 * TextView, two ImageViews and a ProgressBar. inflate creates the row, optionally attaches it to a
 * parent, and hands it to bind. bind checks the five children in a fixed order and builds the
 * object only when every one exists. The first absent ID aborts the process with a
 * NullPointerException that carries its resource name.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class SettingsAdapterArrowBinding implements ViewBinding {
  @NonNull
  private final com.balysv.materialripple.MaterialRippleLayout rootView;

  @NonNull
  public final ConstraintLayout clMainViewArrow;

  /**
   * ProgressBar within the row; like every field, it is set only once, in the constructor.
   */
  @NonNull
  public final ProgressBar pbSettingsItemIndicator;

  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final ImageView tvArrowAdapterImage;

  @NonNull
  public final TextView tvTitleArrow;

  private SettingsAdapterArrowBinding(
      @NonNull com.balysv.materialripple.MaterialRippleLayout rootView,
      @NonNull ConstraintLayout clMainViewArrow, @NonNull ProgressBar pbSettingsItemIndicator,
      @NonNull ImageView tvArrow, @NonNull ImageView tvArrowAdapterImage,
      @NonNull TextView tvTitleArrow) {
    this.rootView = rootView;
    this.clMainViewArrow = clMainViewArrow;
    this.pbSettingsItemIndicator = pbSettingsItemIndicator;
    this.tvArrow = tvArrow;
    this.tvArrowAdapterImage = tvArrowAdapterImage;
    this.tvTitleArrow = tvTitleArrow;
  }

  @Override
  @NonNull
  public com.balysv.materialripple.MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAdapterArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the row is inflated detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAdapterArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens in the addView
    // call below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_adapter_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAdapterArrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is assigned before its lookup, so a break leaves id pointing at the failing view,
      // which the exception then names.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainViewArrow;
      ConstraintLayout clMainViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (clMainViewArrow == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_SettingsItemIndicator;
      ProgressBar pbSettingsItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbSettingsItemIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_arrow;
      // The element type comes from the assignment target through findChildViewById's generic
      // return, so this ID has to resolve to an ImageView, whatever its prefix suggests; a
      // different view type throws ClassCastException here.
      ImageView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_arrowAdapterImage;
      ImageView tvArrowAdapterImage = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowAdapterImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_titleArrow;
      TextView tvTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArrow == null) {
        break missingId;
      }

      // All five children were found by this point. The root cast requires a MaterialRippleLayout,
      // and any other type throws ClassCastException.
      return new SettingsAdapterArrowBinding((com.balysv.materialripple.MaterialRippleLayout) rootView,
          clMainViewArrow, pbSettingsItemIndicator, tvArrow, tvArrowAdapterImage, tvTitleArrow);
    }
    // Reached only through a break. If, say, only tv_titleArrow is missing, the four earlier
    // lookups succeed and id names that title view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

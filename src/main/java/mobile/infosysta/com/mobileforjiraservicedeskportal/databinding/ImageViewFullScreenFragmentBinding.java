/*
 * Binds the full-screen image layout: an embedded header, bound through HeaderBinding, and a
 * GestureImageView. bind checks the header before the viewer, so when both are absent the header
 * ID is the one reported. Either inflate overload builds the layout and passes its root to bind.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ImageViewFullScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final GestureImageView snappyImageViewer;

  private ImageViewFullScreenFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding header, @NonNull GestureImageView snappyImageViewer) {
    this.rootView = rootView;
    this.header = header;
    this.snappyImageViewer = snappyImageViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewFullScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewFullScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.image_view_full_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewFullScreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the nested header can throw for a missing header child before the viewer is even
      // looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.snappy_image_viewer;
      GestureImageView snappyImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (snappyImageViewer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ImageViewFullScreenFragmentBinding((ConstraintLayout) rootView, binding_header,
          snappyImageViewer);
    }
    // id names whichever of header or snappy_image_viewer was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

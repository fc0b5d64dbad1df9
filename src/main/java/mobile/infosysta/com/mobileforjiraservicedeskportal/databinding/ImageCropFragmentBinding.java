/*
 * Binds the image crop layout: a crop view plus an embedded header whose own views are bound
 * through HeaderBinding. bind looks up the crop view first, then the header root, and throws
 * naming the first absent ID. Either inflate overload builds the layout and passes its root to
 * bind.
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

import com.edmodo.cropper.CropImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ImageCropFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView civCropView;

  @NonNull
  public final HeaderBinding header;

  private ImageCropFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView civCropView, @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.civCropView = civCropView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCropFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.image_crop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.civ_cropView;
      CropImageView civCropView = ViewBindings.findChildViewById(rootView, id);
      if (civCropView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header root is bound as a whole. If one of its children is missing, HeaderBinding.bind
      // throws with that child's name, not with an ID from this method.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      return new ImageCropFragmentBinding((ConstraintLayout) rootView, civCropView, binding_header);
    }
    // id still holds the lookup that failed, either civ_cropView or header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

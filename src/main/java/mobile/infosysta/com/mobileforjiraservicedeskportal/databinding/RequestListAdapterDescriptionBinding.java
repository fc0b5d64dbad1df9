/*
 * Holds typed references to the five required children of the request_list_adapter_description
 * layout, whose root is a MaterialRippleLayout. bind looks the children up in a fixed order and
 * throws a NullPointerException naming the first absent id. The inflate overloads only build the
 * tree and pass it to bind.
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

import com.balysv.materialripple.MaterialRippleLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RequestListAdapterDescriptionBinding implements ViewBinding {
  /**
   * Root as inflated; bind casts it, so a root of another class fails with ClassCastException
   * before construction.
   */
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ConstraintLayout clRequestListAdapterMainView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only from bind once all five children are found.
   */
  private RequestListAdapterDescriptionBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ConstraintLayout clRequestListAdapterMainView, @NonNull ImageView imageView,
      @NonNull ImageView ivImage, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRequestListAdapterMainView = clRequestListAdapterMainView;
    this.imageView = imageView;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListAdapterDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListAdapterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_list_adapter_description, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListAdapterDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets a break leave the failing id for the message below the
    // block.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_requestListAdapterMainView;
      ConstraintLayout clRequestListAdapterMainView = ViewBindings.findChildViewById(rootView, id);
      if (clRequestListAdapterMainView == null) {
        break missingId;
      }

      // Resolved through this package's R class, unlike the other lookups in this method, which
      // use the singleServicePoint R class.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new RequestListAdapterDescriptionBinding((MaterialRippleLayout) rootView,
          clRequestListAdapterMainView, imageView, ivImage, tvDescription, tvTitle);
    }
    // The message carries the resource name, not the numeric id; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

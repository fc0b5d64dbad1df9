/*
 * Binds the transition_adapter_layout resource, exposing its root as the main container plus an
 * image view and a name text view. bind is the only path to an instance: the inflate overloads
 * feed it a freshly inflated tree, and it checks both children before constructing. Two of the
 * public fields point at the same ConstraintLayout.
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

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class TransitionAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTransitionMainView;

  @NonNull
  public final ImageView ivTransitionImage;

  @NonNull
  public final TextView tvTransitionName;

  private TransitionAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTransitionMainView, @NonNull ImageView ivTransitionImage,
      @NonNull TextView tvTransitionName) {
    this.rootView = rootView;
    this.clTransitionMainView = clTransitionMainView;
    this.ivTransitionImage = ivTransitionImage;
    this.tvTransitionName = tvTransitionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitionAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitionAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transition_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitionAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The main container is the root view itself, cast once here, so clTransitionMainView and
      // rootView always hold the same object; a root of any other type throws ClassCastException
      // before either child is looked up.
      ConstraintLayout clTransitionMainView = (ConstraintLayout) rootView;

      // Lookups search only the root's descendants, and their order fixes which id is reported:
      // with both children missing, the message names iv_transitionImage, because the name view is
      // never looked up.
      ImageView ivTransitionImage = ViewBindings.findChildViewById(rootView, R.id.iv_transitionImage);
      if (ivTransitionImage == null) {
        id = R.id.iv_transitionImage;
        break missingId;
      }
      TextView tvTransitionName = ViewBindings.findChildViewById(rootView,
          com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_transitionName);
      if (tvTransitionName == null) {
        id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_transitionName;
        break missingId;
      }
      return new TransitionAdapterLayoutBinding((ConstraintLayout) rootView, clTransitionMainView,
          ivTransitionImage, tvTransitionName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

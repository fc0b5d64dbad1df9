/*
 * Binds the attachment_field_details layout into typed fields. The layout has a root
 * ConstraintLayout, an inner ConstraintLayout, a horizontal scroll view with an image container, a
 * progress bar and one text view. inflate builds the tree and passes it to bind. bind checks all
 * five children in order and returns a holder only when each is found. Otherwise it throws, naming
 * the first absent id.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class AttachmentFieldDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final ProgressBar pbAttachmentIndicator;

  /**
   * Bound under the id name textView3, exactly as the layout declares it.
   */
  @NonNull
  public final TextView textView3;

  private AttachmentFieldDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout llImageContainer, @NonNull ProgressBar pbAttachmentIndicator,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.clMainView = clMainView;
    this.horizontalScrollView = horizontalScrollView;
    this.llImageContainer = llImageContainer;
    this.pbAttachmentIndicator = pbAttachmentIndicator;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentFieldDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentFieldDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce LayoutParams for the root. Attaching is done below with
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.attachment_field_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentFieldDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The first lookup. If cl_mainView is absent, none of the later views are searched.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainView;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      // horizontalScrollView and textView3 use ids from the app's own R class. The remaining ids
      // come from the singleServicePoint R class.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_imageContainer;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_attachmentIndicator;
      ProgressBar pbAttachmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbAttachmentIndicator == null) {
        break missingId;
      }

      // The final lookup. Reaching the constructor call below means all five children were found.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. This
      // is checked only after the children are found.
      return new AttachmentFieldDetailsBinding((ConstraintLayout) rootView, clMainView,
          horizontalScrollView, llImageContainer, pbAttachmentIndicator, textView3);
    }
    // Reached only by break from one of the five checks, so id holds the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

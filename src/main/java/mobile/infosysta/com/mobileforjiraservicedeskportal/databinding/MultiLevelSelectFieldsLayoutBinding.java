/*
 * Binds the multi-level select layout: a ConstraintLayout root holding a tip icon, a label and a
 * LinearLayout container for the level fields. Inflation ends in bind, which casts the root, looks
 * up the three children in a fixed order and builds the binding only if all are found; otherwise
 * it throws naming the first missing id. The root is exposed both through getRoot and as
 * clMultiLevelSelectFieldMainView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class MultiLevelSelectFieldsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; bind fills both from its one argument.
   */
  @NonNull
  public final ConstraintLayout clMultiLevelSelectFieldMainView;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final LinearLayout llMultiLevelFields;

  @NonNull
  public final TextView tvSingleSelectLabel;

  private MultiLevelSelectFieldsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMultiLevelSelectFieldMainView, @NonNull ImageView ivTipImage,
      @NonNull LinearLayout llMultiLevelFields, @NonNull TextView tvSingleSelectLabel) {
    this.rootView = rootView;
    this.clMultiLevelSelectFieldMainView = clMultiLevelSelectFieldMainView;
    this.ivTipImage = ivTipImage;
    this.llMultiLevelFields = llMultiLevelFields;
    this.tvSingleSelectLabel = tvSingleSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLevelSelectFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLevelSelectFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below so inflate returns the inflated root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.multi_level_select_fields_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLevelSelectFieldsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    ConstraintLayout clMultiLevelSelectFieldMainView = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException, not with the missing-view message.
    int id;
    missingId: {
      // Order decides which id is reported: if both the tip icon and the label are missing, only
      // iv_tipImage appears in the message.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_multiLevelFields;
      LinearLayout llMultiLevelFields = ViewBindings.findChildViewById(rootView, id);
      if (llMultiLevelFields == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_singleSelectLabel;
      TextView tvSingleSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSelectLabel == null) {
        break missingId;
      }

      return new MultiLevelSelectFieldsLayoutBinding((ConstraintLayout) rootView,
          clMultiLevelSelectFieldMainView, ivTipImage, llMultiLevelFields, tvSingleSelectLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

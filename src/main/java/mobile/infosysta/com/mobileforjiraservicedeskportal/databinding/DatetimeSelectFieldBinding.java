/*
 * Holds typed references to the views of the datetime_select_field layout, so callers reach them
 * as fields rather than by id. Either inflate method builds the layout and hands its root to bind.
 * bind checks each required child in a fixed order and either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find. Fields are final, and getRoot
 * returns the same root that bind received.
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

public final class DatetimeSelectFieldBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object here and in
   * clDateSelectFieldView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child: bind casts the root and passes it both here and as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clDateSelectFieldView;

  @NonNull
  public final ConstraintLayout clValueContainer;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDateValueLabel;

  @NonNull
  public final TextView tvTextFieldErrorMessage;

  /**
   * Unlike the other children, its id comes from the application's own R class rather than the
   * singleServicePoint R class.
   */
  @NonNull
  public final View view;

  /**
   * Private, so a binding only comes from bind, which has already checked every view argument for
   * null.
   */
  private DatetimeSelectFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDateSelectFieldView, @NonNull ConstraintLayout clValueContainer,
      @NonNull ImageView ivClear, @NonNull ImageView ivRightImage, @NonNull ImageView ivTipImage,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDateValueLabel,
      @NonNull TextView tvTextFieldErrorMessage, @NonNull View view) {
    this.rootView = rootView;
    this.clDateSelectFieldView = clDateSelectFieldView;
    this.clValueContainer = clValueContainer;
    this.ivClear = ivClear;
    this.ivRightImage = ivRightImage;
    this.ivTipImage = ivTipImage;
    this.tvDateLabel = tvDateLabel;
    this.tvDateValueLabel = tvDateValueLabel;
    this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimeSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimeSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent, if given, only supplies
    // layout parameters. Attaching is done by hand below, so bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.datetime_select_field, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimeSelectFieldBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clDateSelectFieldView = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first null, so only that id is reported. For
      // example, if both iv_clear and tv_dateLabel were absent, the message names iv_clear.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_valueContainer;
      ConstraintLayout clValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (clValueContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_rightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_tipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_dateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_dateValueLabel;
      TextView tvDateValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValueLabel == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
      TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldErrorMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, which is why every public field can be
      // non-null.
      return new DatetimeSelectFieldBinding((ConstraintLayout) rootView, clDateSelectFieldView,
          clValueContainer, ivClear, ivRightImage, ivTipImage, tvDateLabel, tvDateValueLabel,
          tvTextFieldErrorMessage, view);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

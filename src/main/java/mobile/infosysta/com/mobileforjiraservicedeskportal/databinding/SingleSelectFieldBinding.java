/*
 * Binds the single_select_field layout, rooted in a ConstraintLayout, to eleven typed view fields.
 * inflate builds the tree and passes it to bind. bind looks up ten children in a fixed order,
 * stops at the first one missing and throws with that child's resource name. Otherwise it returns
 * a binding whose fields are all non-null. The root doubles as clSelectFieldView, so getRoot and
 * that field hold the same object.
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

/**
 * The constructor is private, so bind is the only way to build this binding. After that, every
 * field stays fixed.
 */
public final class SingleSelectFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSelectFieldView;

    @NonNull
    public final ConstraintLayout clValueContainer;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivRightImage;

    @NonNull
    public final ImageView ivTipImage;

    @NonNull
    public final ProgressBar pbSingleSelectField;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLabelValue;

    @NonNull
    public final TextView tvTextFieldErrorMessage;

    /**
     * This field is typed as plain View, so callers get only View methods from it unless they
     * cast.
     */
    @NonNull
    public final View view;

    private SingleSelectFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSelectFieldView, @NonNull ConstraintLayout clValueContainer,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivClear, @NonNull ImageView ivRightImage,
            @NonNull ImageView ivTipImage, @NonNull ProgressBar pbSingleSelectField,
            @NonNull TextView tvLabel, @NonNull TextView tvLabelValue,
            @NonNull TextView tvTextFieldErrorMessage, @NonNull View view) {
        this.rootView = rootView;
        this.clSelectFieldView = clSelectFieldView;
        this.clValueContainer = clValueContainer;
        this.ivAvatar = ivAvatar;
        this.ivClear = ivClear;
        this.ivRightImage = ivRightImage;
        this.ivTipImage = ivTipImage;
        this.pbSingleSelectField = pbSingleSelectField;
        this.tvLabel = tvLabel;
        this.tvLabelValue = tvLabelValue;
        this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and no attach request, so the inflated root stays
        // detached and its layout_* attributes go unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only contributes layout params. If
        // attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.single_select_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleSelectFieldBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // The root is cast, not looked up. A root that is not a ConstraintLayout throws
            // ClassCastException before any child is checked.
            ConstraintLayout clSelectFieldView = (ConstraintLayout) rootView;

            // The assignment to id must come before each lookup, because the error path reports
            // the last ID stored. If cl_valueContainer is missing, the message names it.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_valueContainer;
            ConstraintLayout clValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clValueContainer == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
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

            // findChildViewById returns the type of the variable it is assigned to. A view with
            // this ID but another class therefore fails with ClassCastException here, not with the
            // missing-view error.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_singleSelectField;
            ProgressBar pbSingleSelectField = ViewBindings.findChildViewById(rootView, id);
            if (pbSingleSelectField == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_labelValue;
            TextView tvLabelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelValue == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
            TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvTextFieldErrorMessage == null) {
                break missingId;
            }

            // This last ID comes from the imported R, unlike the nine before it, which use the
            // fully qualified one.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // This line is reached only when all ten lookups succeed. The root goes in twice: as
            // the stored root and as clSelectFieldView.
            return new SingleSelectFieldBinding((ConstraintLayout) rootView, clSelectFieldView,
                    clValueContainer, ivAvatar, ivClear, ivRightImage, ivTipImage, pbSingleSelectField,
                    tvLabel, tvLabelValue, tvTextFieldErrorMessage, view);
        }
        // The numeric ID is resolved to its resource name so the exception names the exact view
        // that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

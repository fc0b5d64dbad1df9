/*
 * Binds the single_user_picker_field layout, rooted in a ConstraintLayout, to eight typed fields.
 * inflate builds the tree and passes it to bind, which resolves seven children in a fixed order.
 * At the first child missing, bind throws with that child's resource name. Otherwise it returns a
 * binding whose fields are all non-null. The root serves both as the stored root and as
 * clUserMainView, so getRoot and that field return the same object.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class SingleUserPickerFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUserMainView;

    /**
     * This field is declared as LinearLayout. The view behind fbl_chipContainer must be a
     * LinearLayout or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout fblChipContainer;

    @NonNull
    public final ImageView ivRightImage;

    @NonNull
    public final ImageView ivTipImage;

    @NonNull
    public final ProgressBar pbSingleUserPickerField;

    @NonNull
    public final TextView tvTextFieldErrorMessage;

    @NonNull
    public final TextView tvUserSelectLabel;

    /**
     * This field is held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View view;

    private SingleUserPickerFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUserMainView, @NonNull LinearLayout fblChipContainer,
            @NonNull ImageView ivRightImage, @NonNull ImageView ivTipImage,
            @NonNull ProgressBar pbSingleUserPickerField, @NonNull TextView tvTextFieldErrorMessage,
            @NonNull TextView tvUserSelectLabel, @NonNull View view) {
        this.rootView = rootView;
        this.clUserMainView = clUserMainView;
        this.fblChipContainer = fblChipContainer;
        this.ivRightImage = ivRightImage;
        this.ivTipImage = ivTipImage;
        this.pbSingleUserPickerField = pbSingleUserPickerField;
        this.tvTextFieldErrorMessage = tvTextFieldErrorMessage;
        this.tvUserSelectLabel = tvUserSelectLabel;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleUserPickerFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root is attached to nothing and its layout_* attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleUserPickerFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that adding to parent happens below, only when asked. A
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.single_user_picker_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleUserPickerFieldBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // The root is cast rather than searched for. If it is not a ConstraintLayout, this
            // throws ClassCastException before any child lookup.
            ConstraintLayout clUserMainView = (ConstraintLayout) rootView;

            // Each ID is written to id before its lookup, so the error path reports the exact
            // child missing. For example, if fbl_chipContainer is absent, bind stops at once and
            // names it.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.fbl_chipContainer;
            LinearLayout fblChipContainer = ViewBindings.findChildViewById(rootView, id);
            if (fblChipContainer == null) {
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

            // A view that has this ID but is not a ProgressBar fails with ClassCastException on
            // assignment, not with the missing-view message.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_singleUserPickerField;
            ProgressBar pbSingleUserPickerField = ViewBindings.findChildViewById(rootView, id);
            if (pbSingleUserPickerField == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textFieldErrorMessage;
            TextView tvTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvTextFieldErrorMessage == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userSelectLabel;
            TextView tvUserSelectLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUserSelectLabel == null) {
                break missingId;
            }

            // Only this last ID is taken from the imported R; the ones before it use the fully
            // qualified R.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // This line is reached only after all seven lookups succeed. The root is passed as
            // both the stored root and clUserMainView.
            return new SingleUserPickerFieldBinding((ConstraintLayout) rootView, clUserMainView,
                    fblChipContainer, ivRightImage, ivTipImage, pbSingleUserPickerField,
                    tvTextFieldErrorMessage, tvUserSelectLabel, view);
        }
        // getResourceName converts the failing numeric ID into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

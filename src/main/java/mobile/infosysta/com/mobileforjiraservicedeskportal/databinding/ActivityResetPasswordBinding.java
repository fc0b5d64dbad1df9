/*
 * Binds the password-recovery layout. inflate creates activity_reset_password, and bind collects
 * the recover button, its ripple wrapper, the icon background, the progress bar, and the user-name
 * input with its container before building the binding. The root ScrollView is reachable only
 * through getRoot, with no separate field.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputEditText;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
    public final Button bRecoverPassword;
    public final ConstraintLayout clIconImageBackground;
    public final MaterialRippleLayout mpRecoverPassword;
    public final ProgressBar pbIndicator;
    private final ScrollView rootView;
    public final TextInputEditText tietUserNameEditText;
    public final RelativeLayout tilUserName;

    private ActivityResetPasswordBinding(ScrollView rootView, Button bRecoverPassword, ConstraintLayout clIconImageBackground, MaterialRippleLayout mpRecoverPassword, ProgressBar pbIndicator, TextInputEditText tietUserNameEditText, RelativeLayout tilUserName) {
        this.rootView = rootView;
        this.bRecoverPassword = bRecoverPassword;
        this.clIconImageBackground = clIconImageBackground;
        this.mpRecoverPassword = mpRecoverPassword;
        this.pbIndicator = pbIndicator;
        this.tietUserNameEditText = tietUserNameEditText;
        this.tilUserName = tilUserName;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation and the view is attached
     * afterwards, so parent must be non-null when attachToParent is true.
     */
    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResetPasswordBinding bind(View rootView) {
        // Each view is checked in one nested step, in declaration order, with id updated before
        // each lookup. If bRecoverPassword is missing it is reported before any other absent view,
        // and no further lookups run.
        int id = R.id.b_recoverPassword;
        Button bRecoverPassword = ViewBindings.findChildViewById(rootView, R.id.b_recoverPassword);
        if (bRecoverPassword != null) {
            id = R.id.cl_icon_image_background;
            ConstraintLayout clIconImageBackground = ViewBindings.findChildViewById(rootView, R.id.cl_icon_image_background);
            if (clIconImageBackground != null) {
                id = R.id.mp_recoverPassword;
                MaterialRippleLayout mpRecoverPassword = ViewBindings.findChildViewById(rootView, R.id.mp_recoverPassword);
                if (mpRecoverPassword != null) {
                    id = R.id.pb_indicator;
                    ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, R.id.pb_indicator);
                    if (pbIndicator != null) {
                        id = R.id.tiet_userNameEditText;
                        TextInputEditText tietUserNameEditText = ViewBindings.findChildViewById(rootView, R.id.tiet_userNameEditText);
                        if (tietUserNameEditText != null) {
                            id = R.id.til_userName;
                            RelativeLayout tilUserName = ViewBindings.findChildViewById(rootView, R.id.til_userName);
                            if (tilUserName != null) {
                                // The root is cast only after all six children are found, so a
                                // wrong root type shows up as a ClassCastException only when the
                                // layout is otherwise complete.
                                return new ActivityResetPasswordBinding((ScrollView) rootView, bRecoverPassword, clIconImageBackground, mpRecoverPassword, pbIndicator, tietUserNameEditText, tilUserName);
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the id of the last lookup attempted. The exception type is
        // NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

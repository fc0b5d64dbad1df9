/*
 * Gives typed access to the login screen's widgets. inflate builds activity_login and passes its
 * root to bind, which checks each required child in turn and constructs the binding only when
 * every one is found. The root ScrollView is exposed twice, through getRoot and through
 * svLoginScrollView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import CustomComponent.CustomEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputEditText;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final Button bLogin;
    public final ConstraintLayout clIconImageBackground;
    public final MaterialRippleLayout mpLogin;
    public final ProgressBar pbIndicator;
    private final ScrollView rootView;
    /**
     * Same object as rootView: bind passes the cast root for both, because the scroll view is the
     * layout's top element and is never looked up as a child.
     */
    public final ScrollView svLoginScrollView;
    /**
     * The lookup in bind infers its type from the variable it is assigned to, so if the layout
     * declares a different widget class here, bind fails with a ClassCastException instead of
     * returning a binding.
     */
    public final CustomEditText tietPasswordEditText;
    public final TextInputEditText tietUserNameEditText;
    public final RelativeLayout tilPassword;
    public final RelativeLayout tilUserName;
    public final TextView tvLoginTitle;
    public final TextView tvRecoverPassword;
    public final TextView tvSignUp;

    private ActivityLoginBinding(ScrollView rootView, Button bLogin, ConstraintLayout clIconImageBackground, MaterialRippleLayout mpLogin, ProgressBar pbIndicator, ScrollView svLoginScrollView, CustomEditText tietPasswordEditText, TextInputEditText tietUserNameEditText, RelativeLayout tilPassword, RelativeLayout tilUserName, TextView tvLoginTitle, TextView tvRecoverPassword, TextView tvSignUp) {
        this.rootView = rootView;
        this.bLogin = bLogin;
        this.clIconImageBackground = clIconImageBackground;
        this.mpLogin = mpLogin;
        this.pbIndicator = pbIndicator;
        this.svLoginScrollView = svLoginScrollView;
        this.tietPasswordEditText = tietPasswordEditText;
        this.tietUserNameEditText = tietUserNameEditText;
        this.tilPassword = tilPassword;
        this.tilUserName = tilUserName;
        this.tvLoginTitle = tvLoginTitle;
        this.tvRecoverPassword = tvRecoverPassword;
        this.tvSignUp = tvSignUp;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout parameters, then attaches with
     * addView; parent must be non-null when attachToParent is true.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // Lookups run in field order and stop at the first one that returns null. id is set before
        // each lookup so the exception reports exactly that view: a layout lacking both
        // tv_recoverPassword and tv_signUp fails naming tv_recoverPassword.
        int id = R.id.b_login;
        Button bLogin = ViewBindings.findChildViewById(rootView, R.id.b_login);
        if (bLogin != null) {
            id = R.id.cl_icon_image_background;
            ConstraintLayout clIconImageBackground = ViewBindings.findChildViewById(rootView, R.id.cl_icon_image_background);
            if (clIconImageBackground != null) {
                id = R.id.mp_login;
                MaterialRippleLayout mpLogin = ViewBindings.findChildViewById(rootView, R.id.mp_login);
                if (mpLogin != null) {
                    id = R.id.pb_indicator;
                    ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, R.id.pb_indicator);
                    if (pbIndicator != null) {
                        // The root is cast only after the first four views are found. A root that
                        // is not a ScrollView therefore raises ClassCastException only when those
                        // four exist; otherwise the missing-view exception comes first.
                        ScrollView scrollView = (ScrollView) rootView;
                        id = R.id.tiet_passwordEditText;
                        CustomEditText tietPasswordEditText = ViewBindings.findChildViewById(rootView, R.id.tiet_passwordEditText);
                        if (tietPasswordEditText != null) {
                            id = R.id.tiet_userNameEditText;
                            TextInputEditText tietUserNameEditText = ViewBindings.findChildViewById(rootView, R.id.tiet_userNameEditText);
                            if (tietUserNameEditText != null) {
                                id = R.id.til_password;
                                RelativeLayout tilPassword = ViewBindings.findChildViewById(rootView, R.id.til_password);
                                if (tilPassword != null) {
                                    id = R.id.til_userName;
                                    RelativeLayout tilUserName = ViewBindings.findChildViewById(rootView, R.id.til_userName);
                                    if (tilUserName != null) {
                                        id = R.id.tv_loginTitle;
                                        TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, R.id.tv_loginTitle);
                                        if (tvLoginTitle != null) {
                                            id = R.id.tv_recoverPassword;
                                            TextView tvRecoverPassword = ViewBindings.findChildViewById(rootView, R.id.tv_recoverPassword);
                                            if (tvRecoverPassword != null) {
                                                id = R.id.tv_signUp;
                                                TextView tvSignUp = ViewBindings.findChildViewById(rootView, R.id.tv_signUp);
                                                if (tvSignUp != null) {
                                                    // scrollView is passed twice because it fills both
                                                    // the private root and the public svLoginScrollView.
                                                    return new ActivityLoginBinding(scrollView, bLogin, clIconImageBackground, mpLogin, pbIndicator, scrollView, tietPasswordEditText, tietUserNameEditText, tilPassword, tilUserName, tvLoginTitle, tvRecoverPassword, tvSignUp);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the views of R.layout.activity_sign_up to typed public final fields under a ScrollView
 * root. The caller either calls inflate, which inflates the layout and always ends in bind, or
 * calls bind on a root it already holds. bind looks up the twelve children by id in a fixed order
 * and builds the instance through the private constructor only when every one is found. If a child
 * is missing, bind throws NullPointerException naming it instead. The root stays private and is
 * reached through getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputEditText;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is typed as ScrollView because bind
   * casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bSignUp;

  @NonNull
  public final ConstraintLayout clIconImageBackground;

  @NonNull
  public final MaterialRippleLayout mpLogin;

  @NonNull
  public final ProgressBar pbIndicator;

  @NonNull
  public final TextInputEditText tietEmailEditText;

  @NonNull
  public final TextInputEditText tietFullNameEditText;

  /**
   * Unlike the other two input fields this one is a CustomEditText, so a view of another class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomEditText tietPasswordEditText;

  @NonNull
  public final RelativeLayout tilEmail;

  @NonNull
  public final RelativeLayout tilFullName;

  @NonNull
  public final RelativeLayout tilPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSignUpTitle;

  /**
   * Private, so an instance only comes from bind, which has checked that every argument was found
   * and none is null.
   */
  private ActivitySignUpBinding(@NonNull ScrollView rootView, @NonNull Button bSignUp,
      @NonNull ConstraintLayout clIconImageBackground, @NonNull MaterialRippleLayout mpLogin,
      @NonNull ProgressBar pbIndicator, @NonNull TextInputEditText tietEmailEditText,
      @NonNull TextInputEditText tietFullNameEditText, @NonNull CustomEditText tietPasswordEditText,
      @NonNull RelativeLayout tilEmail, @NonNull RelativeLayout tilFullName,
      @NonNull RelativeLayout tilPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvSignUpTitle) {
    this.rootView = rootView;
    this.bSignUp = bSignUp;
    this.clIconImageBackground = clIconImageBackground;
    this.mpLogin = mpLogin;
    this.pbIndicator = pbIndicator;
    this.tietEmailEditText = tietEmailEditText;
    this.tietFullNameEditText = tietFullNameEditText;
    this.tietPasswordEditText = tietPasswordEditText;
    this.tilEmail = tilEmail;
    this.tilFullName = tilFullName;
    this.tilPassword = tilPassword;
    this.tvLogin = tvLogin;
    this.tvSignUpTitle = tvSignUpTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build LayoutParams from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still passed so the inflater can
    // build LayoutParams for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup fails and the block is left, id
    // still holds the id that was not found.
    int id;
    // Labeled block used as a jump target: any missing view breaks out to the error code after it,
    // while the all-found path returns from inside and never reaches that code.
    missingId: {
      // Ids are read from two R classes, the imported local one and a fully qualified one from
      // another package; changing which class an id is read from changes the integer that is
      // searched for.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_signUp;
      // The result type is taken from the variable, so a view of a different class under this id
      // throws ClassCastException rather than yielding null.
      Button bSignUp = ViewBindings.findChildViewById(rootView, id);
      if (bSignUp == null) {
        break missingId;
      }

      id = R.id.cl_icon_image_background;
      ConstraintLayout clIconImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (clIconImageBackground == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_login;
      MaterialRippleLayout mpLogin = ViewBindings.findChildViewById(rootView, id);
      if (mpLogin == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tiet_emailEditText;
      TextInputEditText tietEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (tietEmailEditText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tiet_fullNameEditText;
      TextInputEditText tietFullNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (tietFullNameEditText == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tiet_passwordEditText;
      CustomEditText tietPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (tietPasswordEditText == null) {
        break missingId;
      }

      id = R.id.til_email;
      RelativeLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.til_fullName;
      RelativeLayout tilFullName = ViewBindings.findChildViewById(rootView, id);
      if (tilFullName == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.til_password;
      RelativeLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_signUpTitle;
      TextView tvSignUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a ScrollView throws
      // ClassCastException at this cast.
      return new ActivitySignUpBinding((ScrollView) rootView, bSignUp, clIconImageBackground,
          mpLogin, pbIndicator, tietEmailEditText, tietFullNameEditText, tietPasswordEditText,
          tilEmail, tilFullName, tilPassword, tvLogin, tvSignUpTitle);
    }
    // Runs only after a break; getResourceName turns the failing integer into a name of the form
    // package:id/entry, such as one ending in id/b_signUp.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; the lookups stop there, so later
    // missing views show up only once it is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

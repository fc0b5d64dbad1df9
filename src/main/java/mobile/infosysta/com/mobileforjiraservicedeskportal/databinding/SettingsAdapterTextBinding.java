/*
 * Binds the settings_adapter_text layout, whose root is a MaterialRippleLayout, to typed fields so
 * callers reach its views without repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind checks each required child and either returns a binding with every field
 * set or throws. The root is held twice: once as the private field that getRoot returns, and once
 * as the public mrlMainViewText field.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps the same views for its whole life.
 */
public final class SettingsAdapterTextBinding implements ViewBinding {
    @NonNull
    private final MaterialRippleLayout rootView;

    @NonNull
    public final ImageButton bUpdateApplication;

    @NonNull
    public final ConstraintLayout clMainViewText;

    @NonNull
    public final MaterialRippleLayout mpUpdateButton;

    @NonNull
    public final MaterialRippleLayout mrlMainViewText;

    @NonNull
    public final ImageView tvLabelItemImage;

    @NonNull
    public final TextView tvTextValue;

    @NonNull
    public final TextView tvTitleText;

    private SettingsAdapterTextBinding(@NonNull MaterialRippleLayout rootView,
            @NonNull ImageButton bUpdateApplication, @NonNull ConstraintLayout clMainViewText,
            @NonNull MaterialRippleLayout mpUpdateButton, @NonNull MaterialRippleLayout mrlMainViewText,
            @NonNull ImageView tvLabelItemImage, @NonNull TextView tvTextValue,
            @NonNull TextView tvTitleText) {
        this.rootView = rootView;
        this.bUpdateApplication = bUpdateApplication;
        this.clMainViewText = clMainViewText;
        this.mpUpdateButton = mpUpdateButton;
        this.mrlMainViewText = mrlMainViewText;
        this.tvLabelItemImage = tvLabelItemImage;
        this.tvTextValue = tvTextValue;
        this.tvTitleText = tvTitleText;
    }

    @Override
    @NonNull
    public MaterialRippleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsAdapterTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root is attached to nothing, and the layout_* attributes
        // on its XML root get no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsAdapterTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params while this method
        // decides separately whether to add the view. When attachToParent is true, parent must not
        // be null, because addView is then called on it.
        View root = inflater.inflate(R.layout.settings_adapter_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsAdapterTextBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // Each ID is stored in id before its lookup, and the error path reports whatever id
            // holds when the block is left. For example, if b_updateApplication is absent, bind
            // breaks out here and the message names that ID.
            id = R.id.b_updateApplication;
            ImageButton bUpdateApplication = ViewBindings.findChildViewById(rootView, id);
            if (bUpdateApplication == null) {
                break missingId;
            }

            // From here the IDs are read from a fully qualified R instead of the imported one.
            // Either way, the ID must match a view under rootView.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainViewText;
            ConstraintLayout clMainViewText = ViewBindings.findChildViewById(rootView, id);
            if (clMainViewText == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.mp_updateButton;
            MaterialRippleLayout mpUpdateButton = ViewBindings.findChildViewById(rootView, id);
            if (mpUpdateButton == null) {
                break missingId;
            }

            // This field needs no lookup because rootView itself is cast. A root of any other type
            // fails here with ClassCastException, not with the missing-view error.
            MaterialRippleLayout mrlMainViewText = (MaterialRippleLayout) rootView;

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_labelItemImage;
            ImageView tvLabelItemImage = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelItemImage == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_textValue;
            TextView tvTextValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTextValue == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_titleText;
            TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }

            // This line is reached only when all six lookups succeed. The cast root is passed
            // twice: as the stored root and as mrlMainViewText.
            return new SettingsAdapterTextBinding((MaterialRippleLayout) rootView, bUpdateApplication,
                    clMainViewText, mpUpdateButton, mrlMainViewText, tvLabelItemImage, tvTextValue,
                    tvTitleText);
        }
        // getResourceName turns the numeric ID held in id into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

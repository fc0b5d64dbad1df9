/*
 * Binds the single_user_layout layout, rooted in a ConstraintLayout, to three typed children: a
 * RoundedImageView, an ImageView and a TextView. inflate builds the tree and calls bind. bind
 * resolves the three children in order and throws on the first one missing, so any returned
 * binding has every field set.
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

import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class SingleUserLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivSingleUserAvatar;

    @NonNull
    public final ImageView ivSingleUserClear;

    @NonNull
    public final TextView tvSingleUserName;

    private SingleUserLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivSingleUserAvatar, @NonNull ImageView ivSingleUserClear,
            @NonNull TextView tvSingleUserName) {
        this.rootView = rootView;
        this.ivSingleUserAvatar = ivSingleUserAvatar;
        this.ivSingleUserClear = ivSingleUserClear;
        this.tvSingleUserName = tvSingleUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the new root detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added manually only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.single_user_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleUserLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // id is set before each lookup so the error path can name whichever child was not
            // found. For example, a missing iv_singleUserClear is reported even though
            // iv_singleUserAvatar resolved.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_singleUserAvatar;
            // The found view is cast to RoundedImageView on assignment. A plain ImageView with
            // this ID causes a ClassCastException instead of the missing-view error.
            RoundedImageView ivSingleUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleUserAvatar == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_singleUserClear;
            ImageView ivSingleUserClear = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleUserClear == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_singleUserName;
            TextView tvSingleUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleUserName == null) {
                break missingId;
            }

            // The root is cast here, so a layout whose root is not a ConstraintLayout fails only
            // after all three children were found.
            return new SingleUserLayoutBinding((ConstraintLayout) rootView, ivSingleUserAvatar,
                    ivSingleUserClear, tvSingleUserName);
        }
        // The name in the message comes from the last ID stored in id, which is the first one that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the sla_layout layout, rooted in a ConstraintLayout, to six typed children: two CardViews,
 * an ImageView and three TextViews. inflate builds the tree and calls bind. bind looks the
 * children up in a fixed order and throws on the first one missing, naming it. The root has no
 * public field of its own and is reached through getRoot.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class SlaLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both containers are typed as CardView. A view with one of these IDs but a different class
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final CardView cvSlaTimeContainer;

    @NonNull
    public final CardView cvSlaTypeContainer;

    @NonNull
    public final ImageView ivSlaType;

    @NonNull
    public final TextView tvSlaSubTitle;

    @NonNull
    public final TextView tvSlaTime;

    @NonNull
    public final TextView tvSlaTitle;

    private SlaLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvSlaTimeContainer, @NonNull CardView cvSlaTypeContainer,
            @NonNull ImageView ivSlaType, @NonNull TextView tvSlaSubTitle,
            @NonNull TextView tvSlaTime, @NonNull TextView tvSlaTitle) {
        this.rootView = rootView;
        this.cvSlaTimeContainer = cvSlaTimeContainer;
        this.cvSlaTypeContainer = cvSlaTypeContainer;
        this.ivSlaType = ivSlaType;
        this.tvSlaSubTitle = tvSlaSubTitle;
        this.tvSlaTime = tvSlaTime;
        this.tvSlaTitle = tvSlaTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given layout params by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlaLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The manual addView runs only when attachToParent is true, so parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.sla_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlaLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // This first ID comes from the imported R, while the five after it use the fully
            // qualified one. All six must exist under rootView.
            id = R.id.cv_slaTimeContainer;
            CardView cvSlaTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvSlaTimeContainer == null) {
                break missingId;
            }

            // id is reassigned before each lookup so the error path names the failing child. For
            // example, a missing cv_slaTypeContainer is reported even after cv_slaTimeContainer
            // was found.
            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_slaTypeContainer;
            CardView cvSlaTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvSlaTypeContainer == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_slaType;
            ImageView ivSlaType = ViewBindings.findChildViewById(rootView, id);
            if (ivSlaType == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_slaSubTitle;
            TextView tvSlaSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSlaSubTitle == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_slaTime;
            TextView tvSlaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSlaTime == null) {
                break missingId;
            }

            id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_slaTitle;
            TextView tvSlaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSlaTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found. A root of another type
            // throws ClassCastException at this point.
            return new SlaLayoutBinding((ConstraintLayout) rootView, cvSlaTimeContainer,
                    cvSlaTypeContainer, ivSlaType, tvSlaSubTitle, tvSlaTime, tvSlaTitle);
        }
        // The message names the first missing child, using the resource name of the ID last stored
        // in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the details_information_tab_fragment layout in one object whose fields give
 * direct typed access to them. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind on a view tree they already have. bind looks up
 * every view under the root by its resource id in a fixed order and builds the object only when
 * all of them exist; otherwise it throws on the first missing id. The object holds no other state,
 * and getRoot returns the same root that bind received.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
public final class DetailsInformationTabFragmentBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bApprove;

  @NonNull
  public final Button bDecline;

  @NonNull
  public final ConstraintLayout clCreatorContainer;

  @NonNull
  public final ConstraintLayout clDateContainer;

  @NonNull
  public final ConstraintLayout clDetailsContainer;

  /**
   * Holds a LinearLayout even though the cl-prefixed fields around it are ConstraintLayouts; the
   * field type has to match the view type in the layout, or the lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout clFieldsView;

  @NonNull
  public final ConstraintLayout clMainDetailsView;

  @NonNull
  public final ConstraintLayout clRequestTypeContainer;

  @NonNull
  public final ConstraintLayout clServiceDeskContainer;

  @NonNull
  public final ConstraintLayout clSlaContainer;

  @NonNull
  public final ConstraintLayout clStatusContainer;

  @NonNull
  public final ConstraintLayout clSummaryContainer;

  /**
   * Typed as ConstraintLayout, unlike cvApprove and cvDecline, which are CardView, so code that
   * handles the three together cannot treat them as one type.
   */
  @NonNull
  public final ConstraintLayout cvApprovalDecision;

  @NonNull
  public final CardView cvApprove;

  @NonNull
  public final CardView cvDecline;

  @NonNull
  public final ImageView ivRequestImage;

  /**
   * Comes from the com.makeramen roundedimageview library rather than the platform ImageView
   * family used by ivRequestImage.
   */
  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llApprovalsContainer;

  @NonNull
  public final LinearLayout llSlaContainer;

  @NonNull
  public final ProgressBar pbSlaIndicator;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  @NonNull
  public final ScrollView svDetailsMainScrollView;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvCreatorTitle;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvPortalKey;

  @NonNull
  public final TextView tvPortalName;

  @NonNull
  public final TextView tvRequestTypeTitle;

  @NonNull
  public final TextView tvServiceDeskTitle;

  @NonNull
  public final TextView tvSlaTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order must match the argument order in bind exactly; most parameters share a type,
   * TextView or ConstraintLayout, so swapping two of them would still compile but store the wrong
   * view in a field.
   */
  private DetailsInformationTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bApprove, @NonNull Button bDecline,
      @NonNull ConstraintLayout clCreatorContainer, @NonNull ConstraintLayout clDateContainer,
      @NonNull ConstraintLayout clDetailsContainer, @NonNull LinearLayout clFieldsView,
      @NonNull ConstraintLayout clMainDetailsView,
      @NonNull ConstraintLayout clRequestTypeContainer,
      @NonNull ConstraintLayout clServiceDeskContainer, @NonNull ConstraintLayout clSlaContainer,
      @NonNull ConstraintLayout clStatusContainer, @NonNull ConstraintLayout clSummaryContainer,
      @NonNull ConstraintLayout cvApprovalDecision, @NonNull CardView cvApprove,
      @NonNull CardView cvDecline, @NonNull ImageView ivRequestImage,
      @NonNull RoundedImageView ivUserAvatar, @NonNull LinearLayout llApprovalsContainer,
      @NonNull LinearLayout llSlaContainer, @NonNull ProgressBar pbSlaIndicator,
      @NonNull SwipeRefreshLayout srlSwipeRefreshLayout, @NonNull ScrollView svDetailsMainScrollView,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvCreatorTitle,
      @NonNull TextView tvDateTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvDetailsTitle, @NonNull TextView tvPortalKey,
      @NonNull TextView tvPortalName, @NonNull TextView tvRequestTypeTitle,
      @NonNull TextView tvServiceDeskTitle, @NonNull TextView tvSlaTitle,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTitle, @NonNull TextView tvSummary,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bApprove = bApprove;
    this.bDecline = bDecline;
    this.clCreatorContainer = clCreatorContainer;
    this.clDateContainer = clDateContainer;
    this.clDetailsContainer = clDetailsContainer;
    this.clFieldsView = clFieldsView;
    this.clMainDetailsView = clMainDetailsView;
    this.clRequestTypeContainer = clRequestTypeContainer;
    this.clServiceDeskContainer = clServiceDeskContainer;
    this.clSlaContainer = clSlaContainer;
    this.clStatusContainer = clStatusContainer;
    this.clSummaryContainer = clSummaryContainer;
    this.cvApprovalDecision = cvApprovalDecision;
    this.cvApprove = cvApprove;
    this.cvDecline = cvDecline;
    this.ivRequestImage = ivRequestImage;
    this.ivUserAvatar = ivUserAvatar;
    this.llApprovalsContainer = llApprovalsContainer;
    this.llSlaContainer = llSlaContainer;
    this.pbSlaIndicator = pbSlaIndicator;
    this.srlSwipeRefreshLayout = srlSwipeRefreshLayout;
    this.svDetailsMainScrollView = svDetailsMainScrollView;
    this.tvCreatedDate = tvCreatedDate;
    this.tvCreatorTitle = tvCreatorTitle;
    this.tvDateTitle = tvDateTitle;
    this.tvDescription = tvDescription;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvPortalKey = tvPortalKey;
    this.tvPortalName = tvPortalName;
    this.tvRequestTypeTitle = tvRequestTypeTitle;
    this.tvServiceDeskTitle = tvServiceDeskTitle;
    this.tvSlaTitle = tvSlaTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSummary = tvSummary;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the view passed to bind, so adding it to a hierarchy or returning it from a fragment
   * shows every view held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build layout params from and
   * ignores the layout_ attributes on the root of the XML.
   */
  @NonNull
  public static DetailsInformationTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Preconditions: when attachToParent is true, parent must be non-null because addView is called
   * on it; when it is false, a non-null parent still supplies the layout params without adding the
   * view.
   */
  @NonNull
  public static DetailsInformationTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, which then returns the layout's own root instead of
    // the parent; that root is what bind needs to find its children and to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.details_information_tab_fragment, parent, false);
    // Attaching here, after inflation, gives the same result as letting LayoutInflater attach the
    // view, but keeps a reference to the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view with ViewBindings.findChildViewById, which searches beneath rootView
   * rather than rootView itself, and builds the binding only when no lookup returns null.
   */
  @NonNull
  public static DetailsInformationTabFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which is then used for the error message.
    int id;
    // Any null lookup leaves this block with break and skips the constructor call, so the code
    // after the block runs only on failure.
    missingId: {
      // Ids come from two R classes, this package's R and the one imported by its full name, and
      // both must resolve to the ids used in the layout for the lookups to succeed.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_approve;
      Button bApprove = ViewBindings.findChildViewById(rootView, id);
      if (bApprove == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.b_decline;
      Button bDecline = ViewBindings.findChildViewById(rootView, id);
      if (bDecline == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing, the exception names
      // only the first one in this sequence; for example, if cl_dateContainer and tv_userName were
      // both absent, only cl_dateContainer would be reported.
      id = R.id.cl_creatorContainer;
      ConstraintLayout clCreatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCreatorContainer == null) {
        break missingId;
      }

      id = R.id.cl_dateContainer;
      ConstraintLayout clDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDateContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_detailsContainer;
      ConstraintLayout clDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDetailsContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_fieldsView;
      LinearLayout clFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (clFieldsView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_mainDetailsView;
      ConstraintLayout clMainDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (clMainDetailsView == null) {
        break missingId;
      }

      id = R.id.cl_requestTypeContainer;
      ConstraintLayout clRequestTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTypeContainer == null) {
        break missingId;
      }

      id = R.id.cl_serviceDeskContainer;
      ConstraintLayout clServiceDeskContainer = ViewBindings.findChildViewById(rootView, id);
      if (clServiceDeskContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_slaContainer;
      ConstraintLayout clSlaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSlaContainer == null) {
        break missingId;
      }

      id = R.id.cl_statusContainer;
      ConstraintLayout clStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStatusContainer == null) {
        break missingId;
      }

      id = R.id.cl_summaryContainer;
      ConstraintLayout clSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSummaryContainer == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, matching the field type; if the layout declared another
      // view type under this id, the generic result would fail its cast here.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_approvalDecision;
      ConstraintLayout cvApprovalDecision = ViewBindings.findChildViewById(rootView, id);
      if (cvApprovalDecision == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cv_approve;
      CardView cvApprove = ViewBindings.findChildViewById(rootView, id);
      if (cvApprove == null) {
        break missingId;
      }

      id = R.id.cv_decline;
      CardView cvDecline = ViewBindings.findChildViewById(rootView, id);
      if (cvDecline == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_requestImage;
      ImageView ivRequestImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestImage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.iv_userAvatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_approvalsContainer;
      LinearLayout llApprovalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llApprovalsContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.ll_slaContainer;
      LinearLayout llSlaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSlaContainer == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_slaIndicator;
      ProgressBar pbSlaIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbSlaIndicator == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.srl_swipeRefreshLayout;
      SwipeRefreshLayout srlSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeRefreshLayout == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.sv_detailsMainScrollView;
      ScrollView svDetailsMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svDetailsMainScrollView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_createdDate;
      TextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_creatorTitle;
      TextView tvCreatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_dateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_detailsTitle;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_portalKey;
      TextView tvPortalKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPortalKey == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_portalName;
      TextView tvPortalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortalName == null) {
        break missingId;
      }

      id = R.id.tv_requestTypeTitle;
      TextView tvRequestTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_serviceDeskTitle;
      TextView tvServiceDeskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDeskTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_slaTitle;
      TextView tvSlaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_statusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_summaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException for any other root view.
      return new DetailsInformationTabFragmentBinding((ConstraintLayout) rootView, bApprove,
          bDecline, clCreatorContainer, clDateContainer, clDetailsContainer, clFieldsView,
          clMainDetailsView, clRequestTypeContainer, clServiceDeskContainer, clSlaContainer,
          clStatusContainer, clSummaryContainer, cvApprovalDecision, cvApprove, cvDecline,
          ivRequestImage, ivUserAvatar, llApprovalsContainer, llSlaContainer, pbSlaIndicator,
          srlSwipeRefreshLayout, svDetailsMainScrollView, tvCreatedDate, tvCreatorTitle,
          tvDateTitle, tvDescription, tvDetailsTitle, tvPortalKey, tvPortalName, tvRequestTypeTitle,
          tvServiceDeskTitle, tvSlaTitle, tvStatus, tvStatusTitle, tvSummary, tvSummaryTitle,
          tvUserName);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/name form so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException rather than returning null, so callers
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a MaterialRippleLayout root and four inner views: a ConstraintLayout plus
 * three TextViews for an article's title, description and portal name. The two inflate overloads
 * create the view tree and finish in bind. bind checks each inner view in turn and builds the
 * object only when all four exist. The first missing view ends the search, and its resource name
 * is thrown in a NullPointerException, so callers never receive a partly filled binding.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class RequestListKnowledgeBaseArticlesBinding implements ViewBinding {
  @NonNull
  private final com.balysv.materialripple.MaterialRippleLayout rootView;

  @NonNull
  public final ConstraintLayout clKbArticlesMainView;

  @NonNull
  public final TextView tvArticleDescription;

  @NonNull
  public final TextView tvArticlePortalName;

  @NonNull
  public final TextView tvArticleTitle;

  private RequestListKnowledgeBaseArticlesBinding(
      @NonNull com.balysv.materialripple.MaterialRippleLayout rootView,
      @NonNull ConstraintLayout clKbArticlesMainView,
      @NonNull TextView tvArticleDescription, @NonNull TextView tvArticlePortalName,
      @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.clKbArticlesMainView = clKbArticlesMainView;
    this.tvArticleDescription = tvArticleDescription;
    this.tvArticlePortalName = tvArticlePortalName;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public com.balysv.materialripple.MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListKnowledgeBaseArticlesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListKnowledgeBaseArticlesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here. The root is attached below
    // only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.request_list_knowledge_base_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListKnowledgeBaseArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the layouts whose root is the main container, this ConstraintLayout sits under the
      // ripple root and has to be found like any other child.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.cl_kbArticlesMainView;
      ConstraintLayout clKbArticlesMainView = ViewBindings.findChildViewById(rootView, id);
      if (clKbArticlesMainView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_articleDescription;
      TextView tvArticleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDescription == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_articlePortalName;
      TextView tvArticlePortalName = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePortalName == null) {
        break missingId;
      }

      // This is the last of the four checks. Reaching the constructor means every lookup returned
      // a non-null view of the declared type.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_articleTitle;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      // The root must be a MaterialRippleLayout; another type makes this cast throw
      // ClassCastException.
      return new RequestListKnowledgeBaseArticlesBinding((com.balysv.materialripple.MaterialRippleLayout) rootView,
          clKbArticlesMainView, tvArticleDescription, tvArticlePortalName, tvArticleTitle);
    }
    // id holds the ID of the first view not found. For example, if the description and portal name
    // exist but the title does not, the message names tv_articleTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

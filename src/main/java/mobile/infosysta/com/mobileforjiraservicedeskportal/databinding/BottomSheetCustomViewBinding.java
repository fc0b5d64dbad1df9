/*
 * Wraps the bottom-sheet layout, whose root is a LinearLayout, and exposes seven required child
 * views as typed fields. Both inflate methods inflate the layout and then call bind, and callers
 * may also pass an already-inflated root to bind directly. Bind finds every child before it builds
 * the object, so a returned instance never holds a null view. A layout that lacks any of them
 * fails with an exception naming the first missing id.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class BottomSheetCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addComment;

  @NonNull
  public final TextView copyKey;

  @NonNull
  public final TextView editRequest;

  @NonNull
  public final LinearLayout llBottomSheetMainView;

  @NonNull
  public final TextView notify;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView shareTicketLink;

  @NonNull
  public final LinearLayout transitionContainer;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BottomSheetCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addComment, @NonNull TextView copyKey, @NonNull TextView editRequest,
      @NonNull LinearLayout llBottomSheetMainView, @NonNull TextView notify, @NonNull TextView share,
      @NonNull TextView shareTicketLink, @NonNull LinearLayout transitionContainer) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.copyKey = copyKey;
    this.editRequest = editRequest;
    this.llBottomSheetMainView = llBottomSheetMainView;
    this.notify = notify;
    this.share = share;
    this.shareTicketLink = shareTicketLink;
    this.transitionContainer = transitionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static BottomSheetCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Parent is passed only so the root's layout params
    // are resolved against it, and attaching is done below with addView when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast to one for both the root field and
   * llBottomSheetMainView.
   */
  @NonNull
  public static BottomSheetCustomViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // Lookups run in field order, and id holds the id being tried, so after a break it names the
      // view that was not found.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.addComment;
      TextView addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.copyKey;
      TextView copyKey = ViewBindings.findChildViewById(rootView, id);
      if (copyKey == null) {
        break missingId;
      }

      id = R.id.editRequest;
      TextView editRequest = ViewBindings.findChildViewById(rootView, id);
      if (editRequest == null) {
        break missingId;
      }

      // This view is the root itself. findChildViewById searches only descendants, so the root is
      // taken by a cast rather than looked up.
      LinearLayout llBottomSheetMainView = (LinearLayout) rootView;

      id = R.id.notify;
      TextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareTicketLink;
      TextView shareTicketLink = ViewBindings.findChildViewById(rootView, id);
      if (shareTicketLink == null) {
        break missingId;
      }

      id = R.id.transitionContainer;
      LinearLayout transitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transitionContainer == null) {
        break missingId;
      }

      return new BottomSheetCustomViewBinding((LinearLayout) rootView, addComment, copyKey,
          editRequest, llBottomSheetMainView, notify, share, shareTicketLink, transitionContainer);
    }
    // Example: if addComment, copyKey and editRequest exist but notify is absent, id is
    // R.id.notify and the message ends with the resource name in package:id/notify form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the load-more layout, whose root ConstraintLayout holds a progress indicator, to typed
 * fields. Inflation always finishes in bind, which looks up the indicator by id and builds the
 * binding, or throws with that id's resource name if it is absent. The root is exposed both by
 * getRoot and as clLoadMoreView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class LoadMoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clLoadMoreView;

  @NonNull
  public final ProgressBar pbIndicator;

  private LoadMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadMoreView, @NonNull ProgressBar pbIndicator) {
    this.rootView = rootView;
    this.clLoadMoreView = clLoadMoreView;
    this.pbIndicator = pbIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false gives the root the parent's layout params yet
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreViewBinding bind(@NonNull View rootView) {
    // The root view itself is the load-more container.
    ConstraintLayout clLoadMoreView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Only one child is looked up, so any failure below always names pb_indicator.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pb_indicator;
      ProgressBar pbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      return new LoadMoreViewBinding((ConstraintLayout) rootView, clLoadMoreView, pbIndicator);
    }
    // getResourceName yields the package:type/entry form appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video player layout, a ConstraintLayout root holding a header view and a VideoView, to
 * public final fields. inflate loads R.layout.activity_video_player and hands the root to bind.
 * bind locates the header view and binds it through HeaderBinding.bind, then locates the
 * VideoView. It builds the instance only when both are found.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; it is the result of HeaderBinding.bind applied to
   * the view with id header.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final VideoView vvVideoView;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
      @NonNull VideoView vvVideoView) {
    this.rootView = rootView;
    this.header = header;
    this.vvVideoView = vvVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      // Looked up as a plain View, so any class passes here; the header's own contents are left to
      // HeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the VideoView check, so a layout lacking vv_videoView still binds the header
      // first and drops that result on the break. Any exception thrown inside HeaderBinding.bind
      // propagates unchanged rather than through the message below.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.vv_videoView;
      VideoView vvVideoView = ViewBindings.findChildViewById(rootView, id);
      if (vvVideoView == null) {
        break missingId;
      }

      // Reached only with both parts found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, headerBinding,
          vvVideoView);
    }
    // id holds whichever of header or vv_videoView was missing, turned into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

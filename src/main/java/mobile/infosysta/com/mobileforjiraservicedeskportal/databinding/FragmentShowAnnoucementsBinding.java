/*
 * Binds fragment_show_annoucements, a ConstraintLayout containing an embedded header layout and
 * two text views, for the announcement title and message. inflate builds the tree and hands its
 * root to bind. bind wraps the header in a HeaderBinding and looks up both text views by id. If
 * any of the three is absent, bind throws an exception naming the first missing id instead of
 * returning a binding.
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

public final class FragmentShowAnnoucementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvAnnouncementTestMessage;

  @NonNull
  public final TextView tvAnnouncementTitle;

  private FragmentShowAnnoucementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding header, @NonNull TextView tvAnnouncementTestMessage,
      @NonNull TextView tvAnnouncementTitle) {
    this.rootView = rootView;
    this.header = header;
    this.tvAnnouncementTestMessage = tvAnnouncementTestMessage;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowAnnoucementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowAnnoucementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and therefore returns the layout's own root. Attaching,
    // if requested, is done by hand next.
    View root = inflater.inflate(R.layout.fragment_show_annoucements, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowAnnoucementsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order header, message text, title text. id is updated before each lookup
    // so that it identifies whichever one fails.
    missingId: {
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is replaced by its HeaderBinding. This wrapper, not the raw view, is what
      // the header field holds.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_announcementTestMessage;
      TextView tvAnnouncementTestMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTestMessage == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_announcementTitle;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout. Any other root type throws a ClassCastException.
      return new FragmentShowAnnoucementsBinding((ConstraintLayout) rootView, binding_header,
          tvAnnouncementTestMessage, tvAnnouncementTitle);
    }
    // Only a break reaches this line. The leftover id is turned into its resource name so that the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

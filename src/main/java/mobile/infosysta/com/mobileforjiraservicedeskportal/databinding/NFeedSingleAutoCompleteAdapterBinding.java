/*
 * Binds a row made of a radio button and a name label inside a ConstraintLayout root. inflate
 * produces the tree and delegates to bind. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first one missing. The root is exposed both through getRoot and
 * as clMainView.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class NFeedSingleAutoCompleteAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only from bind, which guarantees that all three references are non-null.
   */
  private NFeedSingleAutoCompleteAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainView, @NonNull RadioButton radio, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMainView = clMainView;
    this.radio = radio;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NFeedSingleAutoCompleteAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFeedSingleAutoCompleteAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to parent after inflation. In both cases bind
    // receives the inflated row itself.
    View root = inflater.inflate(R.layout.n_feed_single_auto_complete_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFeedSingleAutoCompleteAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails at once, even when the
      // children are present.
      ConstraintLayout clMainView = (ConstraintLayout) rootView;

      // The radio button's id comes from the AppCompat library's R class rather than the app's
      // own. It is checked before tv_name, so a row missing both reports the radio.
      id = androidx.appcompat.R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new NFeedSingleAutoCompleteAdapterBinding((ConstraintLayout) rootView, clMainView,
          radio, tvName);
    }
    // The id assigned last before the break identifies the missing view, and getResourceName turns
    // it into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stands in for androidx.viewbinding.ViewBinding (view binding runtime), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: gives the root view of the layout it was bound to. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}

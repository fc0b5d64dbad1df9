/*
 * Wraps the inflated photo editor fragment layout so callers reach its views through typed fields
 * instead of repeated id lookups. Either inflate method builds the view tree from the layout
 * resource and passes it to bind. bind finds every required child in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. When all are present it builds one
 * instance whose fields never change. The nested header is wrapped through HeaderBinding.bind, and
 * the root is stored twice: privately for getRoot and publicly as rootView.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

public final class PhotoEditorFragmentLayoutBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; this private copy backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding for the included header, already wrapped by the time this instance exists.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final PhotoEditorView pevPhotoEditor;

  /**
   * The root ConstraintLayout itself, not a child; the only constructor call, in bind, passes the
   * same root here and to rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvConstraintTools;

  @NonNull
  public final RecyclerView rvFilterView;

  @NonNull
  public final TextView txtCurrentTool;

  private PhotoEditorFragmentLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Guideline guideline, @NonNull HeaderBinding header, @NonNull ImageView imgClose,
      @NonNull ImageView imgRedo, @NonNull ImageView imgSave, @NonNull ImageView imgUndo,
      @NonNull PhotoEditorView pevPhotoEditor, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvConstraintTools, @NonNull RecyclerView rvFilterView,
      @NonNull TextView txtCurrentTool) {
    this.rootView_ = rootView_;
    this.guideline = guideline;
    this.header = header;
    this.imgClose = imgClose;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgUndo = imgUndo;
    this.pevPhotoEditor = pevPhotoEditor;
    this.rootView = rootView;
    this.rvConstraintTools = rvConstraintTools;
    this.rvFilterView = rvFilterView;
    this.txtCurrentTool = txtCurrentTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PhotoEditorFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and gets no layout params from a
    // container; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, because attaching through inflate would return the
    // parent. Attaching by hand below means bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.photo_editor_fragment_layout, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditorFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it just searched for,
    // so the code after the block knows which view was missing. id is assigned before every break,
    // so it is always set there.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Lookups run top to bottom, so when several views are missing only the first in this order
      // is reported.
      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view was found; a failure inside HeaderBinding.bind propagates
      // from here and does not go through the missing-id path below.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.imgRedo;
      ImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.imgUndo;
      ImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.pev_photoEditor;
      PhotoEditorView pevPhotoEditor = ViewBindings.findChildViewById(rootView, id);
      if (pevPhotoEditor == null) {
        break missingId;
      }

      // This view is cast rather than looked up. If the inflated root is not a ConstraintLayout,
      // this throws ClassCastException before the remaining lookups run.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rvConstraintTools;
      RecyclerView rvConstraintTools = ViewBindings.findChildViewById(rootView, id);
      if (rvConstraintTools == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.rvFilterView;
      RecyclerView rvFilterView = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterView == null) {
        break missingId;
      }

      id = com.infosysta.mobile.mfjsdp.singleServicePoint.R.id.txtCurrentTool;
      TextView txtCurrentTool = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      return new PhotoEditorFragmentLayoutBinding((ConstraintLayout) rootView, guideline,
          binding_header, imgClose, imgRedo, imgSave, imgUndo, pevPhotoEditor, rootView1,
          rvConstraintTools, rvFilterView, txtCurrentTool);
    }
    // Example: if imgSave is absent, id still equals its resource id. getResourceName turns it
    // into a name of the form package:id/imgSave, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

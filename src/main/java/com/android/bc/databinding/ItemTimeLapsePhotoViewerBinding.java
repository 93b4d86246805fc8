/*
 * Gives typed access to a photo page made of a zoomable photo view and an encrypted-file overlay
 * inside a FrameLayout root. The inflate overloads build R.layout.item_time_lapse_photo_viewer and
 * pass its root to bind. bind finds both children and builds the object, or throws if either is
 * absent. bind may also be applied to a view that is already inflated.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.album.photoview.PhotoView;
import com.android.bc.component.FileEncryptedView;

public final class ItemTimeLapsePhotoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView pictureViewerPhotoView;

  @NonNull
  public final FileEncryptedView viewEncrypted;

  private ItemTimeLapsePhotoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView pictureViewerPhotoView, @NonNull FileEncryptedView viewEncrypted) {
    this.rootView = rootView;
    this.pictureViewerPhotoView = pictureViewerPhotoView;
    this.viewEncrypted = viewEncrypted;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLapsePhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLapsePhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item root, while the parent still shapes layout params. The
    // later addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_lapse_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLapsePhotoViewerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.picture_viewer_photo_view;
      PhotoView pictureViewerPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerPhotoView == null) {
        break missingId;
      }

      id = R.id.viewEncrypted;
      FileEncryptedView viewEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (viewEncrypted == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemTimeLapsePhotoViewerBinding((FrameLayout) rootView, pictureViewerPhotoView,
          viewEncrypted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

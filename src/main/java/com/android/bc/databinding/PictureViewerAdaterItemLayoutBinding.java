/*
 * Wraps an inflated picture-viewer item layout: a FrameLayout root holding a PhotoView and an
 * ImageView play button, each exposed as a final field. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by ID and creates an instance only when both
 * are found. Code that already has an inflated view can call bind directly and skip inflation.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.album.photoview.PhotoView;

public final class PictureViewerAdaterItemLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed FrameLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView pictureViewerPhotoView;

  @NonNull
  public final ImageView videoViewerPlayButton;

  private PictureViewerAdaterItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView pictureViewerPhotoView, @NonNull ImageView videoViewerPlayButton) {
    this.rootView = rootView;
    this.pictureViewerPhotoView = pictureViewerPhotoView;
    this.videoViewerPlayButton = videoViewerPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureViewerAdaterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureViewerAdaterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching happens below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.picture_viewer_adater_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureViewerAdaterItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.picture_viewer_photo_view;
      PhotoView pictureViewerPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerPhotoView == null) {
        break missingId;
      }

      id = R.id.video_viewer_play_button;
      ImageView videoViewerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerPlayButton == null) {
        break missingId;
      }

      return new PictureViewerAdaterItemLayoutBinding((FrameLayout) rootView, pictureViewerPhotoView,
          videoViewerPlayButton);
    }
    // id still holds the lookup that failed: if the photo view is found but the play button is
    // not, the message names video_viewer_play_button in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

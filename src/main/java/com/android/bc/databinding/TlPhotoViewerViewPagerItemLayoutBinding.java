/*
 * Binds the tl_photo_viewer_view_pager_item_layout layout, which holds a FrameLayout root and one
 * required PhotoView. inflate builds the tree and calls bind, which finds the PhotoView by id or
 * throws. getRoot gives the frame for placing into a container, and pictureViewerPhotoView gives
 * the image view itself.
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

public final class TlPhotoViewerViewPagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView pictureViewerPhotoView;

  private TlPhotoViewerViewPagerItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView pictureViewerPhotoView) {
    this.rootView = rootView;
    this.pictureViewerPhotoView = pictureViewerPhotoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlPhotoViewerViewPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlPhotoViewerViewPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below rather than in this call. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.tl_photo_viewer_view_pager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlPhotoViewerViewPagerItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required child, id is picture_viewer_photo_view whenever the block is left by
    // break.
    missingId: {
      id = R.id.picture_viewer_photo_view;
      PhotoView pictureViewerPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerPhotoView == null) {
        break missingId;
      }

      return new TlPhotoViewerViewPagerItemLayoutBinding((FrameLayout) rootView,
          pictureViewerPhotoView);
    }
    // The message is "Missing required view with ID: " followed by the full resource name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

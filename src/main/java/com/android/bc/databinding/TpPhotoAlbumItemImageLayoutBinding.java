/*
 * Binds the tp_photo_album_item_image_layout resource, a LinearLayout root holding one required
 * ImageView. inflate and bind return an instance with that image view already resolved, or throw
 * if it is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TpPhotoAlbumItemImageLayoutBinding implements ViewBinding {
  /**
   * The bound root, as a LinearLayout; getRoot returns this instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tpPhotoAlbumImageView;

  private TpPhotoAlbumItemImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tpPhotoAlbumImageView) {
    this.rootView = rootView;
    this.tpPhotoAlbumImageView = tpPhotoAlbumImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpPhotoAlbumItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpPhotoAlbumItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. If attachToParent is true,
    // parent must be non-null or the next call throws.
    View root = inflater.inflate(R.layout.tp_photo_album_item_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpPhotoAlbumItemImageLayoutBinding bind(@NonNull View rootView) {
    // There is only one child, so no labelled block is needed. The ID is checked directly, and its
    // name is resolved only on failure.
    ImageView tpPhotoAlbumImageView = ViewBindings.findChildViewById(rootView,
        R.id.tp_photo_album_image_view);
    if (tpPhotoAlbumImageView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tp_photo_album_image_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a LinearLayout, even when the image
    // view was found.
    return new TpPhotoAlbumItemImageLayoutBinding((LinearLayout) rootView, tpPhotoAlbumImageView);
  }
}

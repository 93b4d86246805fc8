/*
 * Binds album_normal_item, a FrameLayout holding two ImageViews and a TextView, to typed fields.
 * inflate creates the tree from the layout and passes its root to bind. bind looks up the three
 * children by ID in turn and either wraps them with the root or throws NullPointerException naming
 * the first one it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AlbumNormalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumNormalImageView;

  @NonNull
  public final ImageView albumSelectButton;

  @NonNull
  public final TextView albumTypeTv;

  private AlbumNormalItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumNormalImageView, @NonNull ImageView albumSelectButton,
      @NonNull TextView albumTypeTv) {
    this.rootView = rootView;
    this.albumNormalImageView = albumNormalImageView;
    this.albumSelectButton = albumSelectButton;
    this.albumTypeTv = albumTypeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToParent is passed as false
    // here. Attaching happens below, and only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.album_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumNormalItemBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a break out of the block leaves id naming the
    // missing view for the message below.
    int id;
    missingId: {
      id = R.id.album_normal_image_view;
      ImageView albumNormalImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumNormalImageView == null) {
        break missingId;
      }

      id = R.id.album_select_button;
      ImageView albumSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (albumSelectButton == null) {
        break missingId;
      }

      id = R.id.album_type_tv;
      TextView albumTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (albumTypeTv == null) {
        break missingId;
      }

      // All three views were found. The root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new AlbumNormalItemBinding((FrameLayout) rootView, albumNormalImageView,
          albumSelectButton, albumTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

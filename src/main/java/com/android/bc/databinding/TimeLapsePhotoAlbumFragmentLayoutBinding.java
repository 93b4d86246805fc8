/*
 * Turns an inflated R.layout.time_lapse_photo_album_fragment_layout tree into a holder for its
 * LinearLayout root and its single RecyclerView. The one-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches and then calls bind. bind looks the
 * RecyclerView up by ID and throws a NullPointerException carrying the resource name if it is
 * absent, so a returned binding never has a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TimeLapsePhotoAlbumFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView timeLapsePhotoAlbumRecyclerView;

  private TimeLapsePhotoAlbumFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timeLapsePhotoAlbumRecyclerView) {
    this.rootView = rootView;
    this.timeLapsePhotoAlbumRecyclerView = timeLapsePhotoAlbumRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapsePhotoAlbumFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapsePhotoAlbumFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching set to false even when a parent is given, so the
    // parent only shapes the layout parameters. When attachToParent is true, addView is the only
    // step that attaches, and a null parent fails there.
    View root = inflater.inflate(R.layout.time_lapse_photo_album_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapsePhotoAlbumFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView timeLapsePhotoAlbumRecyclerView = ViewBindings.findChildViewById(rootView, R.id.time_lapse_photo_album_recycler_view);
      if (timeLapsePhotoAlbumRecyclerView == null) {
        id = R.id.time_lapse_photo_album_recycler_view;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type fails here with
      // a ClassCastException rather than with the NullPointerException below.
      return new TimeLapsePhotoAlbumFragmentLayoutBinding((LinearLayout) rootView,
          timeLapsePhotoAlbumRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of R.layout.time_lapse_photo_album_detail_fragment_layout, whose root must
 * be a LinearLayout holding one RecyclerView, in a holder of final references. Both inflate
 * overloads end in bind, so every instance passes the same lookup. bind can also be called
 * directly on a root that was inflated elsewhere. The object keeps no state beyond the two views.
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

public final class TimeLapsePhotoAlbumDetailFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView photoDetailRecyclerView;

  private TimeLapsePhotoAlbumDetailFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView photoDetailRecyclerView) {
    this.rootView = rootView;
    this.photoDetailRecyclerView = photoDetailRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapsePhotoAlbumDetailFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapsePhotoAlbumDetailFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters
    // here. The explicit addView below does the attaching, which means attachToParent set to true
    // with a null parent throws at that call.
    View root = inflater.inflate(R.layout.time_lapse_photo_album_detail_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapsePhotoAlbumDetailFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor with id set to the view
    // that was not found, so control reaches the throw below.
    missingId: {
      RecyclerView photoDetailRecyclerView = ViewBindings.findChildViewById(rootView, R.id.photo_detail_recycler_view);
      if (photoDetailRecyclerView == null) {
        id = R.id.photo_detail_recycler_view;
        break missingId;
      }

      return new TimeLapsePhotoAlbumDetailFragmentLayoutBinding((LinearLayout) rootView,
          photoDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

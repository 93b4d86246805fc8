/*
 * Binds the time-lapse album layout, a LinearLayout root holding a LinearLayout for the empty
 * state and two RecyclerViews, one for finished and one for generating items. The inflate
 * overloads inflate the layout detached and then call bind. bind resolves the three children in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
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

public final class TimeLapseAlbumFragmentLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noFileLayout;

  @NonNull
  public final RecyclerView timeLapseAlbumFinishedRecyclerView;

  @NonNull
  public final RecyclerView timeLapseAlbumGeneratingRecyclerView;

  private TimeLapseAlbumFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noFileLayout,
      @NonNull RecyclerView timeLapseAlbumFinishedRecyclerView,
      @NonNull RecyclerView timeLapseAlbumGeneratingRecyclerView) {
    this.rootView = rootView;
    this.noFileLayout = noFileLayout;
    this.timeLapseAlbumFinishedRecyclerView = timeLapseAlbumFinishedRecyclerView;
    this.timeLapseAlbumGeneratingRecyclerView = timeLapseAlbumGeneratingRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseAlbumFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's own layout attributes are not applied
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseAlbumFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind needs for its
    // lookups and cast. Attaching happens next only when asked, and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.time_lapse_album_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseAlbumFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.no_file_layout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }

      id = R.id.time_lapse_album_finished_recycler_view;
      // Resolved only after no_file_layout was found. A view under this id that is not a
      // RecyclerView throws ClassCastException here instead of being reported as missing.
      RecyclerView timeLapseAlbumFinishedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseAlbumFinishedRecyclerView == null) {
        break missingId;
      }

      id = R.id.time_lapse_album_generating_recycler_view;
      RecyclerView timeLapseAlbumGeneratingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseAlbumGeneratingRecyclerView == null) {
        // If both earlier views exist but this one does not, id holds
        // R.id.time_lapse_album_generating_recycler_view and the message names it.
        break missingId;
      }

      // All three lookups succeeded. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new TimeLapseAlbumFragmentLayoutBinding((LinearLayout) rootView, noFileLayout,
          timeLapseAlbumFinishedRecyclerView, timeLapseAlbumGeneratingRecyclerView);
    }
    // Reached only through a break. getResourceName turns the recorded id into its readable
    // resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds album_top_navigation_bar_layout, a LinearLayout holding left, more and share ImageView
 * buttons, to typed fields. inflate creates the tree and hands the root to bind. bind resolves the
 * three buttons by ID and exposes the root twice, through getRoot and through topNavigationBar,
 * because the root itself carries that ID.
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

public final class AlbumTopNavigationBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumViewerNavigationBarLeftButton;

  @NonNull
  public final ImageView albumViewerNavigationBarMoreButton;

  @NonNull
  public final ImageView albumViewerNavigationBarShareButton;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout topNavigationBar;

  private AlbumTopNavigationBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumViewerNavigationBarLeftButton,
      @NonNull ImageView albumViewerNavigationBarMoreButton,
      @NonNull ImageView albumViewerNavigationBarShareButton,
      @NonNull LinearLayout topNavigationBar) {
    this.rootView = rootView;
    this.albumViewerNavigationBarLeftButton = albumViewerNavigationBarLeftButton;
    this.albumViewerNavigationBarMoreButton = albumViewerNavigationBarMoreButton;
    this.albumViewerNavigationBarShareButton = albumViewerNavigationBarShareButton;
    this.topNavigationBar = topNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumTopNavigationBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumTopNavigationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false, so the parent only shapes the root's layout
    // parameters. The explicit addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.album_top_navigation_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumTopNavigationBarLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up at each step, so when a button is missing the break leaves
    // id naming that button for the exception message.
    int id;
    missingId: {
      id = R.id.album_viewer_navigation_bar_left_button;
      ImageView albumViewerNavigationBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarLeftButton == null) {
        break missingId;
      }

      id = R.id.album_viewer_navigation_bar_more_button;
      ImageView albumViewerNavigationBarMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarMoreButton == null) {
        break missingId;
      }

      id = R.id.album_viewer_navigation_bar_share_button;
      ImageView albumViewerNavigationBarShareButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarShareButton == null) {
        break missingId;
      }

      // findChildViewById never matches the root view itself, so the root's own ID is satisfied by
      // casting rootView. No null check is needed, since rootView is non-null.
      LinearLayout topNavigationBar = (LinearLayout) rootView;

      return new AlbumTopNavigationBarLayoutBinding((LinearLayout) rootView,
          albumViewerNavigationBarLeftButton, albumViewerNavigationBarMoreButton,
          albumViewerNavigationBarShareButton, topNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

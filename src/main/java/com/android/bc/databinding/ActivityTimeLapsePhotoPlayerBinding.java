/*
 * Wraps the time-lapse photo player layout, whose FrameLayout root holds icon buttons, a top bar
 * and a ViewPager2, and exposes each child as a final field. Callers either call inflate, which
 * inflates the layout resource and passes the result to bind, or call bind on a view they already
 * inflated. bind looks up each required child by resource ID in a fixed order and stops at the
 * first one that is absent. It then throws a NullPointerException naming that ID, so an instance
 * exists only when every child was found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;

public final class ActivityTimeLapsePhotoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumViewerDeleteButton;

  @NonNull
  public final ImageView albumViewerNavigationBarLeftButton;

  @NonNull
  public final ImageView albumViewerNavigationBarShareButton;

  @NonNull
  public final ImageView downloadButton;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ViewPager2 photoViewerViewPager;

  @NonNull
  public final LinearLayout topNavigationBar;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ActivityTimeLapsePhotoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumViewerDeleteButton,
      @NonNull ImageView albumViewerNavigationBarLeftButton,
      @NonNull ImageView albumViewerNavigationBarShareButton, @NonNull ImageView downloadButton,
      @NonNull FrameLayout flContainer, @NonNull ViewPager2 photoViewerViewPager,
      @NonNull LinearLayout topNavigationBar) {
    this.rootView = rootView;
    this.albumViewerDeleteButton = albumViewerDeleteButton;
    this.albumViewerNavigationBarLeftButton = albumViewerNavigationBarLeftButton;
    this.albumViewerNavigationBarShareButton = albumViewerNavigationBarShareButton;
    this.downloadButton = downloadButton;
    this.flContainer = flContainer;
    this.photoViewerViewPager = photoViewerViewPager;
    this.topNavigationBar = topNavigationBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLapsePhotoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapsePhotoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested and adds the view itself, so
    // bind always receives the layout root, not the parent; attachToParent true needs a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_time_lapse_photo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapsePhotoPlayerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was
    // missing; for example, if the share button is absent, the first two lookups succeed and id is
    // left at the share-button ID.
    missingId: {
      id = R.id.album_viewer_delete_button;
      ImageView albumViewerDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerDeleteButton == null) {
        break missingId;
      }

      id = R.id.album_viewer_navigation_bar_left_button;
      ImageView albumViewerNavigationBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarLeftButton == null) {
        break missingId;
      }

      id = R.id.album_viewer_navigation_bar_share_button;
      ImageView albumViewerNavigationBarShareButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarShareButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // No lookup and no missing-ID check happen here; a root that is not a FrameLayout fails with
      // ClassCastException.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.photo_viewer_view_pager;
      ViewPager2 photoViewerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerViewPager == null) {
        break missingId;
      }

      id = R.id.top_navigation_bar;
      LinearLayout topNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationBar == null) {
        break missingId;
      }

      return new ActivityTimeLapsePhotoPlayerBinding((FrameLayout) rootView,
          albumViewerDeleteButton, albumViewerNavigationBarLeftButton,
          albumViewerNavigationBarShareButton, downloadButton, flContainer, photoViewerViewPager,
          topNavigationBar);
    }
    // Runs only after a break, turning the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

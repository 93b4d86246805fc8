/*
 * Binds the activity_time_lapse_image_player layout, whose root is a FrameLayout. inflate builds
 * the tree, and bind finds four ImageViews, a PhotoViewPager and a top bar by id. bind reuses the
 * root itself as flContainer. The binding holds each view in a final field, and a missing id ends
 * bind with an exception naming it.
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

import com.android.bc.R;
import com.android.bc.album.photoview.PhotoViewPager;

public final class ActivityTimeLapseImagePlayerBinding implements ViewBinding {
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

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The app's PhotoViewPager class; a different class under this id fails at the typed assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final PhotoViewPager photoViewerViewPager;

  @NonNull
  public final LinearLayout topNavigationBar;

  private ActivityTimeLapseImagePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumViewerDeleteButton,
      @NonNull ImageView albumViewerNavigationBarLeftButton,
      @NonNull ImageView albumViewerNavigationBarShareButton, @NonNull ImageView downloadButton,
      @NonNull FrameLayout flContainer, @NonNull PhotoViewPager photoViewerViewPager,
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
  public static ActivityTimeLapseImagePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseImagePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it;
    // addView attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_lapse_image_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseImagePlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the failed view. Lookups run
    // alphabetically by field name, so if download_button and top_navigation_bar are both missing,
    // the error names download_button.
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
      // The root view itself is the flContainer frame.
      FrameLayout flContainer = (FrameLayout) rootView;
      // The root was cast to FrameLayout just above. A root of any other type therefore throws
      // ClassCastException before the pager or top bar is checked.
      id = R.id.photo_viewer_view_pager;
      PhotoViewPager photoViewerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerViewPager == null) {
        break missingId;
      }
      id = R.id.top_navigation_bar;
      LinearLayout topNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationBar == null) {
        break missingId;
      }
      // This cast repeats the one made for flContainer on the same object, so it cannot fail once
      // that assignment has succeeded.
      return new ActivityTimeLapseImagePlayerBinding((FrameLayout) rootView,
          albumViewerDeleteButton, albumViewerNavigationBarLeftButton,
          albumViewerNavigationBarShareButton, downloadButton, flContainer, photoViewerViewPager,
          topNavigationBar);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the R.layout.time_lapse_photo_view_fragment_layout tree under a FrameLayout root. It holds
 * four ImageViews, a PhotoViewPager and a LinearLayout found by ID, plus flContainer, which is not
 * looked up but is the root itself. inflate creates the tree, attaches it only on request and
 * passes it to bind. bind performs the six ID lookups in order and builds the holder only if all
 * of them succeed. Otherwise it throws a NullPointerException with the resource name of the first
 * view not found.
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

public final class TimeLapsePhotoViewFragmentLayoutBinding implements ViewBinding {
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
   * This is always the same object as rootView and as the value of getRoot(), so any change made
   * through it applies to the layout's root.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * The lookup result is assigned to the custom PhotoViewPager type, so the view with this ID must
   * be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PhotoViewPager photoViewerViewPager;

  @NonNull
  public final LinearLayout topNavigationBar;

  private TimeLapsePhotoViewFragmentLayoutBinding(@NonNull FrameLayout rootView,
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
  public static TimeLapsePhotoViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapsePhotoViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation, so the parent only provides layout parameters.
    // addView does the attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_lapse_photo_view_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapsePhotoViewFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups below each set id and break on null, so only the first view that is not
    // found is reported. For example, if the delete button and the top bar are both absent, the
    // message names album_viewer_delete_button.
    missingId: {
      ImageView albumViewerDeleteButton = ViewBindings.findChildViewById(rootView, R.id.album_viewer_delete_button);
      if (albumViewerDeleteButton == null) {
        id = R.id.album_viewer_delete_button;
        break missingId;
      }

      ImageView albumViewerNavigationBarLeftButton = ViewBindings.findChildViewById(rootView, R.id.album_viewer_navigation_bar_left_button);
      if (albumViewerNavigationBarLeftButton == null) {
        id = R.id.album_viewer_navigation_bar_left_button;
        break missingId;
      }

      ImageView albumViewerNavigationBarShareButton = ViewBindings.findChildViewById(rootView, R.id.album_viewer_navigation_bar_share_button);
      if (albumViewerNavigationBarShareButton == null) {
        id = R.id.album_viewer_navigation_bar_share_button;
        break missingId;
      }

      ImageView downloadButton = ViewBindings.findChildViewById(rootView, R.id.download_button);
      if (downloadButton == null) {
        id = R.id.download_button;
        break missingId;
      }

      // The root view itself serves as the container.
      FrameLayout flContainer = (FrameLayout) rootView;

      // There is no null check between the download button lookup and this one, because the
      // container above comes from the root cast and cannot be absent. A root that is not a
      // FrameLayout fails at that cast instead.
      PhotoViewPager photoViewerViewPager = ViewBindings.findChildViewById(rootView, R.id.photo_viewer_view_pager);
      if (photoViewerViewPager == null) {
        id = R.id.photo_viewer_view_pager;
        break missingId;
      }

      LinearLayout topNavigationBar = ViewBindings.findChildViewById(rootView, R.id.top_navigation_bar);
      if (topNavigationBar == null) {
        id = R.id.top_navigation_bar;
        break missingId;
      }

      // The same root object goes in twice, once as rootView and once as flContainer.
      return new TimeLapsePhotoViewFragmentLayoutBinding((FrameLayout) rootView,
          albumViewerDeleteButton, albumViewerNavigationBarLeftButton,
          albumViewerNavigationBarShareButton, downloadButton, flContainer, photoViewerViewPager,
          topNavigationBar);
    }
    // The numeric ID is mapped back to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

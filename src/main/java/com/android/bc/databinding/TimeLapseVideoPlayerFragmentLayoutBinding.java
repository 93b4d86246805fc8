/*
 * Wraps the views of the time-lapse video player layout in one object whose public fields point at
 * each named child view, so callers get typed references without repeated lookups. Both inflate
 * overloads build the view tree from R.layout.time_lapse_video_player_fragment_layout and pass its
 * root to bind. bind looks up each child by id, stops at the first one that is absent and throws,
 * and otherwise passes all of them to the private constructor. Instances hold nothing beyond these
 * final references, and the root FrameLayout is exposed both through getRoot and as flContainer.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.album.AlbumVideoView;
import com.android.bc.album.photoview.PhotoView;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.TlVideoDownloadProgressButton;
import com.android.bc.realplay.LoadDataView;

/**
 * Implements ViewBinding, whose getRoot returns the FrameLayout at the top of the inflated tree.
 * Every field is final and set once by the constructor, so a binding never points at a different
 * view later.
 */
public final class TimeLapseVideoPlayerFragmentLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind stores this same object here and in
   * flContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumViewerDeleteButton;

  @NonNull
  public final ImageView albumViewerNavigationBarLeftButton;

  @NonNull
  public final ImageView albumViewerNavigationBarShareButton;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final ImageView downloadButton;

  /**
   * Unlike the other fields, this one is not searched for by id: bind casts the root view itself,
   * so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView leftSeekTv;

  @NonNull
  public final TextView rightSeekTv;

  @NonNull
  public final TlVideoDownloadProgressButton tlVideoDownloadProgressView;

  @NonNull
  public final LoadDataView tlVideoPlayerFragmentLoadDataView;

  @NonNull
  public final LinearLayout topNavigationBar;

  @NonNull
  public final TextView videoDownloadTv1;

  @NonNull
  public final TextView videoDownloadTv2;

  @NonNull
  public final BCSeekBar videoSeekBar;

  @NonNull
  public final LinearLayout videoSeekBarLayout;

  @NonNull
  public final ImageView videoViewerPlayButton;

  @NonNull
  public final PhotoView videoViewerThumbnailImageView;

  @NonNull
  public final AlbumVideoView videoViewerVideoView;

  @NonNull
  public final RelativeLayout videoViewerVideoViewLayout;

  private TimeLapseVideoPlayerFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumViewerDeleteButton,
      @NonNull ImageView albumViewerNavigationBarLeftButton,
      @NonNull ImageView albumViewerNavigationBarShareButton, @NonNull TextView btnCancel,
      @NonNull TextView btnPause, @NonNull ImageView downloadButton,
      @NonNull FrameLayout flContainer, @NonNull TextView leftSeekTv, @NonNull TextView rightSeekTv,
      @NonNull TlVideoDownloadProgressButton tlVideoDownloadProgressView,
      @NonNull LoadDataView tlVideoPlayerFragmentLoadDataView,
      @NonNull LinearLayout topNavigationBar, @NonNull TextView videoDownloadTv1,
      @NonNull TextView videoDownloadTv2, @NonNull BCSeekBar videoSeekBar,
      @NonNull LinearLayout videoSeekBarLayout, @NonNull ImageView videoViewerPlayButton,
      @NonNull PhotoView videoViewerThumbnailImageView,
      @NonNull AlbumVideoView videoViewerVideoView,
      @NonNull RelativeLayout videoViewerVideoViewLayout) {
    this.rootView = rootView;
    this.albumViewerDeleteButton = albumViewerDeleteButton;
    this.albumViewerNavigationBarLeftButton = albumViewerNavigationBarLeftButton;
    this.albumViewerNavigationBarShareButton = albumViewerNavigationBarShareButton;
    this.btnCancel = btnCancel;
    this.btnPause = btnPause;
    this.downloadButton = downloadButton;
    this.flContainer = flContainer;
    this.leftSeekTv = leftSeekTv;
    this.rightSeekTv = rightSeekTv;
    this.tlVideoDownloadProgressView = tlVideoDownloadProgressView;
    this.tlVideoPlayerFragmentLoadDataView = tlVideoPlayerFragmentLoadDataView;
    this.topNavigationBar = topNavigationBar;
    this.videoDownloadTv1 = videoDownloadTv1;
    this.videoDownloadTv2 = videoDownloadTv2;
    this.videoSeekBar = videoSeekBar;
    this.videoSeekBarLayout = videoSeekBarLayout;
    this.videoViewerPlayButton = videoViewerPlayButton;
    this.videoViewerThumbnailImageView = videoViewerThumbnailImageView;
    this.videoViewerVideoView = videoViewerVideoView;
    this.videoViewerVideoViewLayout = videoViewerVideoViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseVideoPlayerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so there is no container from which to build the
    // root's layout params; use the three-argument form when a parent is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseVideoPlayerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is given
    // only so the root's layout params are generated for it, and attaching is done separately
    // below, so bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.time_lapse_video_player_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseVideoPlayerFragmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a view is missing, the code after the
    // labeled block knows which id to name.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the error path below,
    // while success returns from inside it. Lookups run in this fixed order, so if several views
    // are absent, only the first one in this order is reported.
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

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself is cast. A root that is not a
      // FrameLayout fails with ClassCastException at this point, before the remaining ids are
      // searched.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.left_seek_tv;
      TextView leftSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekTv == null) {
        break missingId;
      }

      id = R.id.right_seek_tv;
      TextView rightSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekTv == null) {
        break missingId;
      }

      id = R.id.tl_video_download_progress_view;
      TlVideoDownloadProgressButton tlVideoDownloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tlVideoDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.tl_video_player_fragment_load_data_view;
      LoadDataView tlVideoPlayerFragmentLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (tlVideoPlayerFragmentLoadDataView == null) {
        break missingId;
      }

      id = R.id.top_navigation_bar;
      LinearLayout topNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationBar == null) {
        break missingId;
      }

      id = R.id.video_download_tv_1;
      TextView videoDownloadTv1 = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadTv1 == null) {
        break missingId;
      }

      id = R.id.video_download_tv_2;
      TextView videoDownloadTv2 = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadTv2 == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      BCSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_seek_bar_layout;
      LinearLayout videoSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.video_viewer_play_button;
      ImageView videoViewerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerPlayButton == null) {
        break missingId;
      }

      id = R.id.video_viewer_thumbnail_image_view;
      PhotoView videoViewerThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.video_viewer_video_view;
      AlbumVideoView videoViewerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerVideoView == null) {
        break missingId;
      }

      id = R.id.video_viewer_video_view_layout;
      RelativeLayout videoViewerVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerVideoViewLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups above returned non-null. The root is cast again for
      // the rootView field, so rootView and flContainer refer to the same FrameLayout.
      return new TimeLapseVideoPlayerFragmentLayoutBinding((FrameLayout) rootView,
          albumViewerDeleteButton, albumViewerNavigationBarLeftButton,
          albumViewerNavigationBarShareButton, btnCancel, btnPause, downloadButton, flContainer,
          leftSeekTv, rightSeekTv, tlVideoDownloadProgressView, tlVideoPlayerFragmentLoadDataView,
          topNavigationBar, videoDownloadTv1, videoDownloadTv2, videoSeekBar, videoSeekBarLayout,
          videoViewerPlayButton, videoViewerThumbnailImageView, videoViewerVideoView,
          videoViewerVideoViewLayout);
    }
    // Only reached through a break, so id still holds the id whose lookup came back null;
    // getResourceName turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every view before the seek bar were found but video_seek_bar were not, the
    // message would end with the resource name of video_seek_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

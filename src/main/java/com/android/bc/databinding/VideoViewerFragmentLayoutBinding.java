/*
 * Holds typed references to the views of the video viewer fragment layout, so callers avoid
 * repeated findViewById. Either inflate overload creates the layout and routes it through bind.
 * bind looks up twelve children by id in a fixed order, binds the included top bar through its own
 * binding class, and passes everything to the private constructor. The root FrameLayout is stored
 * twice, as rootView and as flContainer. If any lookup fails, no binding is built and a
 * NullPointerException names the missing resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.album.AlbumVideoView;
import com.android.bc.component.BCSeekBar;

public final class VideoViewerFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself to fill this field rather than searching
   * for it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView goToOtherAppPlayTv;

  @NonNull
  public final TextView leftSeekTv;

  @NonNull
  public final TextView playVideoFailTipsTv;

  @NonNull
  public final TextView rightSeekTv;

  /**
   * Held as a nested binding for the included top bar rather than a raw View, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final AlbumTopNavigationBarLayoutBinding topBar;

  @NonNull
  public final BCSeekBar videoSeekBar;

  @NonNull
  public final LinearLayout videoSeekBarLayout;

  @NonNull
  public final LinearLayout videoViewerErrorLayout;

  @NonNull
  public final ImageView videoViewerFullScreenButton;

  @NonNull
  public final ImageView videoViewerPlayButton;

  @NonNull
  public final AlbumVideoView videoViewerVideoView;

  @NonNull
  public final FrameLayout videoViewerVideoViewLayout;

  private VideoViewerFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView goToOtherAppPlayTv,
      @NonNull TextView leftSeekTv, @NonNull TextView playVideoFailTipsTv,
      @NonNull TextView rightSeekTv, @NonNull AlbumTopNavigationBarLayoutBinding topBar,
      @NonNull BCSeekBar videoSeekBar, @NonNull LinearLayout videoSeekBarLayout,
      @NonNull LinearLayout videoViewerErrorLayout, @NonNull ImageView videoViewerFullScreenButton,
      @NonNull ImageView videoViewerPlayButton, @NonNull AlbumVideoView videoViewerVideoView,
      @NonNull FrameLayout videoViewerVideoViewLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.goToOtherAppPlayTv = goToOtherAppPlayTv;
    this.leftSeekTv = leftSeekTv;
    this.playVideoFailTipsTv = playVideoFailTipsTv;
    this.rightSeekTv = rightSeekTv;
    this.topBar = topBar;
    this.videoSeekBar = videoSeekBar;
    this.videoSeekBarLayout = videoSeekBarLayout;
    this.videoViewerErrorLayout = videoViewerErrorLayout;
    this.videoViewerFullScreenButton = videoViewerFullScreenButton;
    this.videoViewerPlayButton = videoViewerPlayButton;
    this.videoViewerVideoView = videoViewerVideoView;
    this.videoViewerVideoViewLayout = videoViewerVideoViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new layout root rather than parent.
    // Attaching is done by addView below when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_viewer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewerFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // No lookup is done for this field. The root view itself is the container, so a root that is
      // not a FrameLayout throws ClassCastException before any id is checked.
      FrameLayout flContainer = (FrameLayout) rootView;

      // Each lookup sets id before searching, so a break leaves id on the view not found. For
      // example, if the first two views exist and play_video_fail_tips_tv does not, the exception
      // names play_video_fail_tips_tv and the remaining ids are never searched.
      id = R.id.go_to_other_app_play_tv;
      TextView goToOtherAppPlayTv = ViewBindings.findChildViewById(rootView, id);
      if (goToOtherAppPlayTv == null) {
        break missingId;
      }

      id = R.id.left_seek_tv;
      TextView leftSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekTv == null) {
        break missingId;
      }

      id = R.id.play_video_fail_tips_tv;
      TextView playVideoFailTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (playVideoFailTipsTv == null) {
        break missingId;
      }

      id = R.id.right_seek_tv;
      TextView rightSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View because it is the root of an included layout; that layout's own
      // bind then wraps it.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it raises pre-empts the
      // checks of the ids below.
      AlbumTopNavigationBarLayoutBinding binding_topBar = AlbumTopNavigationBarLayoutBinding.bind(topBar);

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

      id = R.id.video_viewer_error_layout;
      LinearLayout videoViewerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerErrorLayout == null) {
        break missingId;
      }

      id = R.id.video_viewer_full_screen_button;
      ImageView videoViewerFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerFullScreenButton == null) {
        break missingId;
      }

      id = R.id.video_viewer_play_button;
      ImageView videoViewerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerPlayButton == null) {
        break missingId;
      }

      id = R.id.video_viewer_video_view;
      AlbumVideoView videoViewerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerVideoView == null) {
        break missingId;
      }

      id = R.id.video_viewer_video_view_layout;
      FrameLayout videoViewerVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerVideoViewLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast again for the rootView
      // field.
      return new VideoViewerFragmentLayoutBinding((FrameLayout) rootView, flContainer,
          goToOtherAppPlayTv, leftSeekTv, playVideoFailTipsTv, rightSeekTv, binding_topBar,
          videoSeekBar, videoSeekBarLayout, videoViewerErrorLayout, videoViewerFullScreenButton,
          videoViewerPlayButton, videoViewerVideoView, videoViewerVideoViewLayout);
    }
    // Only the break path lands here. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

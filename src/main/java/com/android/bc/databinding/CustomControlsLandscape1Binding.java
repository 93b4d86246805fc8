/*
 * Binds the landscape playback controls layout R.layout.custom_controls_landscape1 to eleven typed
 * view fields. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by id and hands them, with the root, to the private constructor. Every field is
 * final, so a binding keeps pointing at the same views for its lifetime. bind can also be called
 * on a tree that was inflated elsewhere, as long as the tree holds all eleven ids.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;

public final class CustomControlsLandscape1Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, so callers can add
   * it to a hierarchy or set it as content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BCSeekBar exoProgress;

  @NonNull
  public final ImageView imBackPortrait;

  @NonNull
  public final ImageView imDownloadCloud;

  @NonNull
  public final ImageView imLastVideo;

  @NonNull
  public final ImageView imMute;

  @NonNull
  public final ImageView imNextVideo;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final LoadDataView playerLoad;

  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlControlBg;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private CustomControlsLandscape1Binding(@NonNull FrameLayout rootView,
      @NonNull BCSeekBar exoProgress, @NonNull ImageView imBackPortrait,
      @NonNull ImageView imDownloadCloud, @NonNull ImageView imLastVideo,
      @NonNull ImageView imMute, @NonNull ImageView imNextVideo, @NonNull ImageView imPlay,
      @NonNull LoadDataView playerLoad, @NonNull FrameLayout rlContainer,
      @NonNull RelativeLayout rlControlBg, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.exoProgress = exoProgress;
    this.imBackPortrait = imBackPortrait;
    this.imDownloadCloud = imDownloadCloud;
    this.imLastVideo = imLastVideo;
    this.imMute = imMute;
    this.imNextVideo = imNextVideo;
    this.imPlay = imPlay;
    this.playerLoad = playerLoad;
    this.rlContainer = rlContainer;
    this.rlControlBg = rlControlBg;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlsLandscape1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against a container, and
    // the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControlsLandscape1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so here parent only supplies layout params. With
    // attachToRoot true, inflate would return parent instead of the layout's own root, and bind
    // would then run on the wrong view.
    View root = inflater.inflate(R.layout.custom_controls_landscape1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomControlsLandscape1Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it searched for.
    // For example, a tree lacking im_mute and im_play exits at im_mute, after four earlier lookups
    // succeed.
    missingId: {
      id = R.id.exo_progress;
      BCSeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.im_back_portrait;
      ImageView imBackPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imBackPortrait == null) {
        break missingId;
      }

      id = R.id.im_download_cloud;
      ImageView imDownloadCloud = ViewBindings.findChildViewById(rootView, id);
      if (imDownloadCloud == null) {
        break missingId;
      }

      id = R.id.im_last_video;
      ImageView imLastVideo = ViewBindings.findChildViewById(rootView, id);
      if (imLastVideo == null) {
        break missingId;
      }

      id = R.id.im_mute;
      ImageView imMute = ViewBindings.findChildViewById(rootView, id);
      if (imMute == null) {
        break missingId;
      }

      id = R.id.im_next_video;
      ImageView imNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (imNextVideo == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.player_load;
      LoadDataView playerLoad = ViewBindings.findChildViewById(rootView, id);
      if (playerLoad == null) {
        break missingId;
      }

      id = R.id.rl_container;
      FrameLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_control_bg;
      RelativeLayout rlControlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlControlBg == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Any other root type fails this cast with
      // ClassCastException, even when all eleven children were found.
      return new CustomControlsLandscape1Binding((FrameLayout) rootView, exoProgress,
          imBackPortrait, imDownloadCloud, imLastVideo, imMute, imNextVideo, imPlay, playerLoad,
          rlContainer, rlControlBg, tvDeviceName);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom_controls layout to typed fields: play, pause, rewind, speed and full-screen
 * ImageViews, a BCSeekBar, a LoadDataView, a RatioView and a plain View under a RelativeLayout
 * root. inflate builds the tree and passes it to bind, which checks each of the nine child ids in
 * a fixed order and throws NullPointerException naming the first absent one. Instances come only
 * from bind, so every field is non-null once constructed. Compared with the six-view controls
 * binding it adds play, pause, rewind and speed views and has no im_download_cloud view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.RatioView;
import com.android.bc.realplay.LoadDataView;

public final class CustomControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final BCSeekBar exoProgress;

  @NonNull
  public final ImageView imFullScreen;

  @NonNull
  public final ImageView imRewind;

  @NonNull
  public final ImageView imSpeed;

  @NonNull
  public final LoadDataView playerLoad;

  @NonNull
  public final RatioView radioView;

  /**
   * Typed as a plain View, so any widget under v_holder satisfies the binding.
   */
  @NonNull
  public final View vHolder;

  /**
   * Private; bind passes views it has already null-checked.
   */
  private CustomControlsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exoPause,
      @NonNull ImageView exoPlay, @NonNull BCSeekBar exoProgress, @NonNull ImageView imFullScreen,
      @NonNull ImageView imRewind, @NonNull ImageView imSpeed, @NonNull LoadDataView playerLoad,
      @NonNull RatioView radioView, @NonNull View vHolder) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.imFullScreen = imFullScreen;
    this.imRewind = imRewind;
    this.imSpeed = imSpeed;
    this.playerLoad = playerLoad;
    this.radioView = radioView;
    this.vHolder = vHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching happens afterwards through
   * addView, so attachToParent true needs a non-null parent or it throws NullPointerException.
   */
  @NonNull
  public static CustomControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so if exo_play and im_speed are both missing the message names
   * exo_play, the earlier one.
   */
  @NonNull
  public static CustomControlsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      BCSeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.im_full_screen;
      ImageView imFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imFullScreen == null) {
        break missingId;
      }

      id = R.id.im_rewind;
      ImageView imRewind = ViewBindings.findChildViewById(rootView, id);
      if (imRewind == null) {
        break missingId;
      }

      id = R.id.im_speed;
      ImageView imSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imSpeed == null) {
        break missingId;
      }

      id = R.id.player_load;
      LoadDataView playerLoad = ViewBindings.findChildViewById(rootView, id);
      if (playerLoad == null) {
        break missingId;
      }

      id = R.id.radio_view;
      RatioView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      id = R.id.v_holder;
      // Requesting View accepts any widget type under this id, so only absence fails.
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all nine lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CustomControlsBinding((RelativeLayout) rootView, exoPause, exoPlay, exoProgress,
          imFullScreen, imRewind, imSpeed, playerLoad, radioView, vHolder);
    }
    // getResourceName converts the failed id into its package:type/name string, for example one
    // ending in id/im_speed when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

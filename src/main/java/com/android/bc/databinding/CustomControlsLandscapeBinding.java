/*
 * Gives typed access to the seventeen views of the custom_controls_landscape resource: image
 * views, a FileListSeekBar, a LoadDataView, text views and their containers. inflate builds the
 * tree from that layout and passes its root to bind, and bind may also wrap a tree built
 * elsewhere. bind looks the views up by id one by one and stops at the first that is missing, so
 * an instance exists only when all seventeen are present and no public field is null. The root
 * must be a LinearLayout.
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
import com.android.bc.component.FileListSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.uilib.BCImageView;

public final class CustomControlsLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSpeedContainer;

  @NonNull
  public final ImageView ivBackPortrait;

  @NonNull
  public final BCImageView ivLandDownloadButton;

  @NonNull
  public final ImageView ivLandPlayButton;

  @NonNull
  public final ImageView ivLandRewindButton;

  @NonNull
  public final ImageView ivLandSpeedButton;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSpeedSet;

  @NonNull
  public final FileListSeekBar landFileSeekBar;

  @NonNull
  public final LoadDataView landLoadDataView;

  @NonNull
  public final RelativeLayout rlControlBg;

  @NonNull
  public final TextView tvLandDeviceName;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed1Half;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  @NonNull
  public final TextView tvSpeedHalf;

  /**
   * Private and called only from bind, which has already found every argument to be non-null.
   */
  private CustomControlsLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSpeedContainer, @NonNull ImageView ivBackPortrait,
      @NonNull BCImageView ivLandDownloadButton, @NonNull ImageView ivLandPlayButton,
      @NonNull ImageView ivLandRewindButton, @NonNull ImageView ivLandSpeedButton,
      @NonNull ImageView ivMute, @NonNull ImageView ivSpeedSet,
      @NonNull FileListSeekBar landFileSeekBar, @NonNull LoadDataView landLoadDataView,
      @NonNull RelativeLayout rlControlBg, @NonNull TextView tvLandDeviceName,
      @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed1Half, @NonNull TextView tvSpeed2,
      @NonNull TextView tvSpeed3, @NonNull TextView tvSpeedHalf) {
    this.rootView = rootView;
    this.flSpeedContainer = flSpeedContainer;
    this.ivBackPortrait = ivBackPortrait;
    this.ivLandDownloadButton = ivLandDownloadButton;
    this.ivLandPlayButton = ivLandPlayButton;
    this.ivLandRewindButton = ivLandRewindButton;
    this.ivLandSpeedButton = ivLandSpeedButton;
    this.ivMute = ivMute;
    this.ivSpeedSet = ivSpeedSet;
    this.landFileSeekBar = landFileSeekBar;
    this.landLoadDataView = landLoadDataView;
    this.rlControlBg = rlControlBg;
    this.tvLandDeviceName = tvLandDeviceName;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed1Half = tvSpeed1Half;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeedHalf = tvSpeedHalf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlsLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied and the root is not
    // attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControlsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false so that inflate returns the layout's root, not parent;
    // attaching happens in the next step, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.custom_controls_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomControlsLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields; a null result breaks out of this block past the
    // return, and id keeps the id just tried. If ivMute were absent, six lookups succeed, id
    // equals R.id.ivMute when the throw runs, and the ten lookups after it never happen.
    missingId: {
      id = R.id.flSpeedContainer;
      FrameLayout flSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSpeedContainer == null) {
        break missingId;
      }

      id = R.id.ivBackPortrait;
      ImageView ivBackPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPortrait == null) {
        break missingId;
      }

      id = R.id.ivLandDownloadButton;
      // findChildViewById is generic, so the target type comes from this assignment; a view with
      // this id that is not a BCImageView throws ClassCastException here rather than being treated
      // as missing.
      BCImageView ivLandDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandDownloadButton == null) {
        break missingId;
      }

      id = R.id.ivLandPlayButton;
      ImageView ivLandPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandPlayButton == null) {
        break missingId;
      }

      id = R.id.ivLandRewindButton;
      ImageView ivLandRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandRewindButton == null) {
        break missingId;
      }

      id = R.id.ivLandSpeedButton;
      ImageView ivLandSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandSpeedButton == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivSpeedSet;
      ImageView ivSpeedSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedSet == null) {
        break missingId;
      }

      id = R.id.landFileSeekBar;
      FileListSeekBar landFileSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (landFileSeekBar == null) {
        break missingId;
      }

      id = R.id.landLoadDataView;
      LoadDataView landLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (landLoadDataView == null) {
        break missingId;
      }

      // From here several ids use underscores while their fields are camel case; the constant must
      // match the id written in the layout, whatever the field is called.
      id = R.id.rl_control_bg;
      RelativeLayout rlControlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlControlBg == null) {
        break missingId;
      }

      id = R.id.tvLandDeviceName;
      TextView tvLandDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_speed_1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_speed_1_half;
      TextView tvSpeed1Half = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1Half == null) {
        break missingId;
      }

      id = R.id.tv_speed_2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      id = R.id.tv_speed_half;
      TextView tvSpeedHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHalf == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to that root type; a root of another class throws
      // ClassCastException even when all children were found.
      return new CustomControlsLandscapeBinding((LinearLayout) rootView, flSpeedContainer,
          ivBackPortrait, ivLandDownloadButton, ivLandPlayButton, ivLandRewindButton,
          ivLandSpeedButton, ivMute, ivSpeedSet, landFileSeekBar, landLoadDataView, rlControlBg,
          tvLandDeviceName, tvSpeed1, tvSpeed1Half, tvSpeed2, tvSpeed3, tvSpeedHalf);
    }
    // getResourceName returns the id's full package:type/entry name, so a missing speed label
    // would be reported with a name ending in, for example, id/tv_speed_2, the layout id rather
    // than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_event_log_player layout to typed final fields so callers reach
 * them without their own id lookups. Both inflate methods inflate that layout, may add it to a
 * parent, and pass the root to bind. bind looks up each required child in a fixed order and calls
 * the private constructor only when every lookup succeeds. The constructor stores the views, and
 * an instance keeps no state beyond those references. A missing view stops the lookups at once and
 * ends in a NullPointerException that names its id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.CommonSeekBar;

/**
 * Holds one reference for each required child view plus the root. Every field is final and set
 * once by the constructor, so an instance never changes after bind returns it.
 */
public final class FragmentEventLogPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ConstraintLayout clLandTop;

  @NonNull
  public final ConstraintLayout clLandscapeBar;

  @NonNull
  public final Group groupLandSeek;

  @NonNull
  public final Group groupSeek;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView ivFisheyeDrag;

  @NonNull
  public final ImageView ivFisheyeMode;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivLanPlay;

  @NonNull
  public final ImageView ivLandBack;

  @NonNull
  public final ImageView ivLandDownload;

  @NonNull
  public final ImageView ivLandFisheyeMode;

  @NonNull
  public final ImageView ivLandSound;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final CommonSeekBar lanSeekbar;

  @NonNull
  public final LinearLayout llEncrypt;

  @NonNull
  public final BCPlayerCell playerCell;

  @NonNull
  public final BCPlayerCell playerCellSub;

  @NonNull
  public final CommonSeekBar seekbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEncrypt;

  @NonNull
  public final TextView tvLanSeekBarEnd;

  @NonNull
  public final TextView tvLanSeekBarStart;

  @NonNull
  public final TextView tvLandDate;

  @NonNull
  public final TextView tvLandDeviceName;

  @NonNull
  public final TextView tvSeekBarEnd;

  @NonNull
  public final TextView tvSeekBarStart;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewLanBottomBg;

  @NonNull
  public final View viewLanTopBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind, which passes views it has already found non-null.
   * The parameters follow the field order and are stored as given, with no checks of their own.
   */
  private FragmentEventLogPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBar, @NonNull ConstraintLayout clLandTop,
      @NonNull ConstraintLayout clLandscapeBar, @NonNull Group groupLandSeek,
      @NonNull Group groupSeek, @NonNull ImageView ivBack, @NonNull ImageView ivDownload,
      @NonNull ImageView ivEncrypt, @NonNull ImageView ivFisheyeDrag,
      @NonNull ImageView ivFisheyeMode, @NonNull ImageView ivFull, @NonNull ImageView ivLanPlay,
      @NonNull ImageView ivLandBack, @NonNull ImageView ivLandDownload,
      @NonNull ImageView ivLandFisheyeMode, @NonNull ImageView ivLandSound,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSound, @NonNull CommonSeekBar lanSeekbar,
      @NonNull LinearLayout llEncrypt, @NonNull BCPlayerCell playerCell,
      @NonNull BCPlayerCell playerCellSub, @NonNull CommonSeekBar seekbar, @NonNull TextView tvDate,
      @NonNull TextView tvDeviceName, @NonNull TextView tvEncrypt, @NonNull TextView tvLanSeekBarEnd,
      @NonNull TextView tvLanSeekBarStart, @NonNull TextView tvLandDate,
      @NonNull TextView tvLandDeviceName, @NonNull TextView tvSeekBarEnd,
      @NonNull TextView tvSeekBarStart, @NonNull TextView tvView, @NonNull View viewBottomBg,
      @NonNull View viewLanBottomBg, @NonNull View viewLanTopBg, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.clBar = clBar;
    this.clLandTop = clLandTop;
    this.clLandscapeBar = clLandscapeBar;
    this.groupLandSeek = groupLandSeek;
    this.groupSeek = groupSeek;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivEncrypt = ivEncrypt;
    this.ivFisheyeDrag = ivFisheyeDrag;
    this.ivFisheyeMode = ivFisheyeMode;
    this.ivFull = ivFull;
    this.ivLanPlay = ivLanPlay;
    this.ivLandBack = ivLandBack;
    this.ivLandDownload = ivLandDownload;
    this.ivLandFisheyeMode = ivLandFisheyeMode;
    this.ivLandSound = ivLandSound;
    this.ivPlay = ivPlay;
    this.ivSound = ivSound;
    this.lanSeekbar = lanSeekbar;
    this.llEncrypt = llEncrypt;
    this.playerCell = playerCell;
    this.playerCellSub = playerCellSub;
    this.seekbar = seekbar;
    this.tvDate = tvDate;
    this.tvDeviceName = tvDeviceName;
    this.tvEncrypt = tvEncrypt;
    this.tvLanSeekBarEnd = tvLanSeekBarEnd;
    this.tvLanSeekBarStart = tvLanSeekBarStart;
    this.tvLandDate = tvLandDate;
    this.tvLandDeviceName = tvLandDeviceName;
    this.tvSeekBarEnd = tvSeekBarEnd;
    this.tvSeekBarStart = tvSeekBarStart;
    this.tvView = tvView;
    this.viewBottomBg = viewBottomBg;
    this.viewLanBottomBg = viewLanBottomBg;
    this.viewLanTopBg = viewLanTopBg;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLogPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLogPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_log_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails, the root is already a child of parent
    // when the exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static FragmentEventLogPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. No path
    // falls out of the block normally, because its last statement returns.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id of the view that was
      // missing. For example, if clBar is found but clLandTop is not, id equals R.id.clLandTop
      // when control reaches the throw.
      id = R.id.clBar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.clLandTop;
      ConstraintLayout clLandTop = ViewBindings.findChildViewById(rootView, id);
      if (clLandTop == null) {
        break missingId;
      }

      id = R.id.clLandscapeBar;
      ConstraintLayout clLandscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (clLandscapeBar == null) {
        break missingId;
      }

      id = R.id.groupLandSeek;
      Group groupLandSeek = ViewBindings.findChildViewById(rootView, id);
      if (groupLandSeek == null) {
        break missingId;
      }

      id = R.id.groupSeek;
      Group groupSeek = ViewBindings.findChildViewById(rootView, id);
      if (groupSeek == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      id = R.id.ivFisheyeDrag;
      ImageView ivFisheyeDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivFisheyeDrag == null) {
        break missingId;
      }

      id = R.id.ivFisheyeMode;
      ImageView ivFisheyeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFisheyeMode == null) {
        break missingId;
      }

      id = R.id.ivFull;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.ivLanPlay;
      ImageView ivLanPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLanPlay == null) {
        break missingId;
      }

      id = R.id.ivLandBack;
      ImageView ivLandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBack == null) {
        break missingId;
      }

      id = R.id.ivLandDownload;
      ImageView ivLandDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivLandDownload == null) {
        break missingId;
      }

      id = R.id.ivLandFisheyeMode;
      ImageView ivLandFisheyeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLandFisheyeMode == null) {
        break missingId;
      }

      id = R.id.ivLandSound;
      ImageView ivLandSound = ViewBindings.findChildViewById(rootView, id);
      if (ivLandSound == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.lanSeekbar;
      CommonSeekBar lanSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lanSeekbar == null) {
        break missingId;
      }

      id = R.id.llEncrypt;
      LinearLayout llEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (llEncrypt == null) {
        break missingId;
      }

      // Lookups run in field order, which sorts the id names by character code. The order matters
      // only when several views are missing, because the first one reached is the one reported. If
      // both playerCell and tvDate are absent, only playerCell is named.
      id = R.id.playerCell;
      BCPlayerCell playerCell = ViewBindings.findChildViewById(rootView, id);
      if (playerCell == null) {
        break missingId;
      }

      id = R.id.playerCellSub;
      BCPlayerCell playerCellSub = ViewBindings.findChildViewById(rootView, id);
      if (playerCellSub == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CommonSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEncrypt;
      TextView tvEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypt == null) {
        break missingId;
      }

      id = R.id.tvLanSeekBarEnd;
      TextView tvLanSeekBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLanSeekBarEnd == null) {
        break missingId;
      }

      id = R.id.tvLanSeekBarStart;
      TextView tvLanSeekBarStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLanSeekBarStart == null) {
        break missingId;
      }

      id = R.id.tvLandDate;
      TextView tvLandDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLandDate == null) {
        break missingId;
      }

      id = R.id.tvLandDeviceName;
      TextView tvLandDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSeekBarEnd;
      TextView tvSeekBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarEnd == null) {
        break missingId;
      }

      id = R.id.tvSeekBarStart;
      TextView tvSeekBarStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarStart == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.viewLanBottomBg;
      View viewLanBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLanBottomBg == null) {
        break missingId;
      }

      id = R.id.viewLanTopBg;
      View viewLanTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLanTopBg == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all 37 child lookups have succeeded. The cast of rootView happens here,
      // after the lookups, so a wrongly typed root fails only once every child has been found.
      return new FragmentEventLogPlayerBinding((ConstraintLayout) rootView, clBar, clLandTop,
          clLandscapeBar, groupLandSeek, groupSeek, ivBack, ivDownload, ivEncrypt, ivFisheyeDrag,
          ivFisheyeMode, ivFull, ivLanPlay, ivLandBack, ivLandDownload, ivLandFisheyeMode,
          ivLandSound, ivPlay, ivSound, lanSeekbar, llEncrypt, playerCell, playerCellSub, seekbar,
          tvDate, tvDeviceName, tvEncrypt, tvLanSeekBarEnd, tvLanSeekBarStart, tvLandDate,
          tvLandDeviceName, tvSeekBarEnd, tvSeekBarStart, tvView, viewBottomBg, viewLanBottomBg,
          viewLanTopBg, viewTopBg);
    }
    // Runs only after a break. getResourceName turns the numeric id into its resource name, so the
    // message names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates out of bind and, through it, out of
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

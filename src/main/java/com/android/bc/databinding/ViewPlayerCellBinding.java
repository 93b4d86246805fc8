/*
 * Wraps a player cell layout with a ConstraintLayout root and eight child fields. Five are
 * required: four player views and a RecyclerView. Three are optional: flHddError, rightCell and
 * tvHddErrorTip. bind stores the optional lookups as they come back, possibly null, and still
 * throws on the first required child that is absent. Both inflate overloads inflate the root and
 * hand it to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.playerv2.view.PlayControlLayerView;
import com.android.bc.player.playerv2.view.PlayerCellIconView;
import com.android.bc.player.playerv2.view.PlayerDoubleView;
import com.android.bc.player.playerv2.view.PlayerSingleView;

public final class ViewPlayerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field can be null after bind, so callers must check it before use; the same holds for
   * rightCell and tvHddErrorTip.
   */
  @Nullable
  public final FrameLayout flHddError;

  @NonNull
  public final PlayControlLayerView playControlLayerView;

  @NonNull
  public final PlayerCellIconView playerCellIconView;

  @NonNull
  public final PlayerDoubleView playerDoubleView;

  @NonNull
  public final PlayerSingleView playerSingleView;

  @Nullable
  public final RelativeLayout rightCell;

  @NonNull
  public final RecyclerView rlPlaybackList;

  @Nullable
  public final TextView tvHddErrorTip;

  /**
   * The Nullable parameters let bind pass through optional views that were not found without
   * tripping the NonNull contract of the other fields.
   */
  private ViewPlayerCellBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout flHddError, @NonNull PlayControlLayerView playControlLayerView,
      @NonNull PlayerCellIconView playerCellIconView, @NonNull PlayerDoubleView playerDoubleView,
      @NonNull PlayerSingleView playerSingleView, @Nullable RelativeLayout rightCell,
      @NonNull RecyclerView rlPlaybackList, @Nullable TextView tvHddErrorTip) {
    this.rootView = rootView;
    this.flHddError = flHddError;
    this.playControlLayerView = playControlLayerView;
    this.playerCellIconView = playerCellIconView;
    this.playerDoubleView = playerDoubleView;
    this.playerSingleView = playerSingleView;
    this.rightCell = rightCell;
    this.rlPlaybackList = rlPlaybackList;
    this.tvHddErrorTip = tvHddErrorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. An attachToParent of true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_player_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flHddError, rightCell and tvHddErrorTip are optional and may be null
      FrameLayout flHddError = ViewBindings.findChildViewById(rootView, R.id.flHddError);

      // Missing optional views never reach the error path, but a missing playControlLayerView
      // stops the lookups here, before the other required views are checked.
      PlayControlLayerView playControlLayerView = ViewBindings.findChildViewById(rootView, R.id.playControlLayerView);
      if (playControlLayerView == null) {
        id = R.id.playControlLayerView;
        break missingId;
      }

      PlayerCellIconView playerCellIconView = ViewBindings.findChildViewById(rootView, R.id.playerCellIconView);
      if (playerCellIconView == null) {
        id = R.id.playerCellIconView;
        break missingId;
      }

      PlayerDoubleView playerDoubleView = ViewBindings.findChildViewById(rootView, R.id.playerDoubleView);
      if (playerDoubleView == null) {
        id = R.id.playerDoubleView;
        break missingId;
      }

      // playerSingleView is the last of the four player views that must all be present before
      // rlPlaybackList is searched.
      PlayerSingleView playerSingleView = ViewBindings.findChildViewById(rootView, R.id.playerSingleView);
      if (playerSingleView == null) {
        id = R.id.playerSingleView;
        break missingId;
      }

      // The result is kept whether or not it was found, and the required lookups then resume in
      // field order.
      RelativeLayout rightCell = ViewBindings.findChildViewById(rootView, R.id.rightCell);

      RecyclerView rlPlaybackList = ViewBindings.findChildViewById(rootView, R.id.rlPlaybackList);
      // For example, if rightCell and rlPlaybackList are both absent, only rlPlaybackList triggers
      // the exception.
      if (rlPlaybackList == null) {
        id = R.id.rlPlaybackList;
        break missingId;
      }

      // Searched only after every required view was found, so a failed required lookup returns
      // before this line.
      TextView tvHddErrorTip = ViewBindings.findChildViewById(rootView, R.id.tvHddErrorTip);

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The optional
      // fields are passed as found, null or not.
      return new ViewPlayerCellBinding((ConstraintLayout) rootView, flHddError, playControlLayerView,
          playerCellIconView, playerDoubleView, playerSingleView, rightCell, rlPlaybackList,
          tvHddErrorTip);
    }
    // Only required views can be named here, since the optional lookups never set id or break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

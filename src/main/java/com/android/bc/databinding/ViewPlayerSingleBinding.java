/*
 * Keeps typed references to the six required child views of the view_player_single layout,
 * together with its root. Both inflate overloads end in bind, which can also take a tree inflated
 * elsewhere. bind looks each child up by id in a fixed order and builds the binding only if all
 * six exist, so a returned instance never holds a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcsurface.BCTextureView;
import com.android.bc.player.playerv2.state.PlayerPlayStatusView;

public final class ViewPlayerSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCTextureView bcTextureView;

  @NonNull
  public final PlayerPlayStatusView bcTextureViewPlayStatusView;

  @NonNull
  public final ImageView ivDragModeButton;

  @NonNull
  public final TextView playerCellOsdName;

  @NonNull
  public final TextView playerCellOsdTime;

  @NonNull
  public final ImageView playerCellWaterMask;

  private ViewPlayerSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCTextureView bcTextureView, @NonNull PlayerPlayStatusView bcTextureViewPlayStatusView,
      @NonNull ImageView ivDragModeButton, @NonNull TextView playerCellOsdName,
      @NonNull TextView playerCellOsdTime, @NonNull ImageView playerCellWaterMask) {
    this.rootView = rootView;
    this.bcTextureView = bcTextureView;
    this.bcTextureViewPlayStatusView = bcTextureViewPlayStatusView;
    this.ivDragModeButton = ivDragModeButton;
    this.playerCellOsdName = playerCellOsdName;
    this.playerCellOsdTime = playerCellOsdTime;
    this.playerCellWaterMask = playerCellWaterMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that bind always receives the layout's own root; a
    // non-null parent only lends layout params here.
    View root = inflater.inflate(R.layout.view_player_single, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerSingleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw with id still naming that view.
    missingId: {
      id = R.id.bcTextureView;
      BCTextureView bcTextureView = ViewBindings.findChildViewById(rootView, id);
      if (bcTextureView == null) {
        break missingId;
      }

      id = R.id.bcTextureViewPlayStatusView;
      PlayerPlayStatusView bcTextureViewPlayStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bcTextureViewPlayStatusView == null) {
        break missingId;
      }

      id = R.id.ivDragModeButton;
      ImageView ivDragModeButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDragModeButton == null) {
        break missingId;
      }

      id = R.id.player_cell_osd_name;
      TextView playerCellOsdName = ViewBindings.findChildViewById(rootView, id);
      if (playerCellOsdName == null) {
        break missingId;
      }

      id = R.id.player_cell_osd_time;
      TextView playerCellOsdTime = ViewBindings.findChildViewById(rootView, id);
      if (playerCellOsdTime == null) {
        break missingId;
      }

      id = R.id.player_cell_water_mask;
      ImageView playerCellWaterMask = ViewBindings.findChildViewById(rootView, id);
      if (playerCellWaterMask == null) {
        break missingId;
      }

      return new ViewPlayerSingleBinding((ConstraintLayout) rootView, bcTextureView,
          bcTextureViewPlayStatusView, ivDragModeButton, playerCellOsdName, playerCellOsdTime,
          playerCellWaterMask);
    }
    // Example: if bcTextureView and bcTextureViewPlayStatusView are found but ivDragModeButton is
    // not, id is R.id.ivDragModeButton and the message ends with its package:type/entry name,
    // id/ivDragModeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

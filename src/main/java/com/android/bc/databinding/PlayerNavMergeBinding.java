/*
 * Binds the player_nav_merge layout to typed fields. inflate builds the tree from the resource,
 * and bind resolves each view by id, throwing on the first that is missing. llContain is not found
 * by id but is the root itself, so llContain and getRoot return the same LinearLayout.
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

import com.android.bc.R;
import com.android.bc.component.RedDotImageView;

public final class PlayerNavMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelSelButton;

  @NonNull
  public final ImageView foldButton;

  @NonNull
  public final FrameLayout frPlayerSetting;

  @NonNull
  public final RedDotImageView imPlayerSetting;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final ImageView playerBinoButton;

  @NonNull
  public final TextView playerChannelName;

  @NonNull
  public final FrameLayout systemToolBarHolder;

  /**
   * Private. bind passes the root twice, as rootView and as llContain.
   */
  private PlayerNavMergeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelSelButton, @NonNull ImageView foldButton,
      @NonNull FrameLayout frPlayerSetting, @NonNull RedDotImageView imPlayerSetting,
      @NonNull LinearLayout llContain, @NonNull ImageView playerBinoButton,
      @NonNull TextView playerChannelName, @NonNull FrameLayout systemToolBarHolder) {
    this.rootView = rootView;
    this.channelSelButton = channelSelButton;
    this.foldButton = foldButton;
    this.frPlayerSetting = frPlayerSetting;
    this.imPlayerSetting = imPlayerSetting;
    this.llContain = llContain;
    this.playerBinoButton = playerBinoButton;
    this.playerChannelName = playerChannelName;
    this.systemToolBarHolder = systemToolBarHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerNavMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerNavMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. parent, if given, supplies
    // only layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.player_nav_merge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerNavMergeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out. If fold_button and
      // player_channel_name were both absent, only fold_button would be reported.
      id = R.id.channel_sel_button;
      ImageView channelSelButton = rootView.findViewById(id);
      if (channelSelButton == null) {
        break missingId;
      }

      id = R.id.fold_button;
      ImageView foldButton = rootView.findViewById(id);
      if (foldButton == null) {
        break missingId;
      }

      id = R.id.fr_player_setting;
      FrameLayout frPlayerSetting = rootView.findViewById(id);
      if (frPlayerSetting == null) {
        break missingId;
      }

      id = R.id.im_player_setting;
      RedDotImageView imPlayerSetting = rootView.findViewById(id);
      if (imPlayerSetting == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly. A root of another class throws
      // ClassCastException at this point, before player_bino_button and the later ids are checked.
      LinearLayout llContain = (LinearLayout) rootView;

      id = R.id.player_bino_button;
      ImageView playerBinoButton = rootView.findViewById(id);
      if (playerBinoButton == null) {
        break missingId;
      }

      id = R.id.player_channel_name;
      TextView playerChannelName = rootView.findViewById(id);
      if (playerChannelName == null) {
        break missingId;
      }

      id = R.id.system_tool_bar_holder;
      FrameLayout systemToolBarHolder = rootView.findViewById(id);
      if (systemToolBarHolder == null) {
        break missingId;
      }

      // This cast repeats the one done for llContain, so the first and sixth arguments refer to
      // the same view.
      return new PlayerNavMergeBinding((LinearLayout) rootView, channelSelButton, foldButton,
          frPlayerSetting, imPlayerSetting, llContain, playerBinoButton, playerChannelName,
          systemToolBarHolder);
    }
    // Only reachable by break, so id names the failed lookup, rendered as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

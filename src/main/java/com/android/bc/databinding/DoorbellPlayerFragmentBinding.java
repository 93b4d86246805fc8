/*
 * Binds the views of the doorbell player fragment layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each of the 32 required child views by id, stops at the first one that is
 * absent and throws with its resource name, and otherwise passes all of them to the private
 * constructor. Every field therefore points into the one view tree whose root getRoot returns.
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
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BitRateBar;
import com.android.bc.component.ListenTouchLinearLayout;
import com.android.bc.player.ConsoleFrameLayout;

public final class DoorbellPlayerFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot; it is typed
   * RelativeLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cameraName;

  /**
   * Typed as plain View, so a view of any class carrying this id in the layout satisfies the
   * lookup; the same holds for playerDividerLine.
   */
  @NonNull
  public final View controllerDivider;

  @NonNull
  public final FrameLayout doorbellStatusBarLayout;

  @NonNull
  public final ListenTouchLinearLayout firstMenuLayoutTop;

  @NonNull
  public final ImageView foldButton;

  @NonNull
  public final ImageView imPlaybackDownload;

  @NonNull
  public final ImageView imPlayerSetting;

  @NonNull
  public final ImageView landscapeBackButton;

  @NonNull
  public final FrameLayout landscapeContainer;

  @NonNull
  public final ImageView landscapeFileEntryButton;

  @NonNull
  public final ImageView landscapePbSpeedButton;

  @NonNull
  public final ImageView landscapePbStreamButton;

  @NonNull
  public final ImageView landscapeScreenModeButton;

  @NonNull
  public final ImageView landscapeSoundButton;

  @NonNull
  public final ImageView manualAlarmButton;

  @NonNull
  public final RelativeLayout playerCellsContainer;

  /**
   * For library and custom view types such as this one, the generic findViewById return is cast at
   * the assignment in bind. The view declared with this id must be this class or a subclass, or
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConsoleFrameLayout playerConsoleContainer;

  @NonNull
  public final View playerDividerLine;

  @NonNull
  public final FrameLayout playerLandscapeLayout;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNetworkTip;

  @NonNull
  public final TextView playerOnlineTimeTip;

  @NonNull
  public final LinearLayout playerOnlineTimeTipContent;

  @NonNull
  public final ViewPager2 playerPagerView;

  @NonNull
  public final BitRateBar playerPreviewBitrateBar;

  @NonNull
  public final BCSeekBar playerSeekBar;

  @NonNull
  public final TextView playerStreamTip;

  @NonNull
  public final ImageView playerStreamTipButton;

  @NonNull
  public final LinearLayout playerStreamTipContent;

  @NonNull
  public final ImageView playerToolbarReplaySpeed;

  @NonNull
  public final RelativeLayout playerTopLayout;

  @NonNull
  public final RelativeLayout screenMask;

  /**
   * Private, so a binding exists only after bind has verified every view. It stores the references
   * and does no lookups or checks of its own; the argument order must match the call in bind, and
   * many neighbouring parameters share a type, so a swap would still compile.
   */
  private DoorbellPlayerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cameraName, @NonNull View controllerDivider,
      @NonNull FrameLayout doorbellStatusBarLayout,
      @NonNull ListenTouchLinearLayout firstMenuLayoutTop, @NonNull ImageView foldButton,
      @NonNull ImageView imPlaybackDownload, @NonNull ImageView imPlayerSetting,
      @NonNull ImageView landscapeBackButton, @NonNull FrameLayout landscapeContainer,
      @NonNull ImageView landscapeFileEntryButton, @NonNull ImageView landscapePbSpeedButton,
      @NonNull ImageView landscapePbStreamButton, @NonNull ImageView landscapeScreenModeButton,
      @NonNull ImageView landscapeSoundButton, @NonNull ImageView manualAlarmButton,
      @NonNull RelativeLayout playerCellsContainer,
      @NonNull ConsoleFrameLayout playerConsoleContainer, @NonNull View playerDividerLine,
      @NonNull FrameLayout playerLandscapeLayout, @NonNull TextView playerName,
      @NonNull TextView playerNetworkTip, @NonNull TextView playerOnlineTimeTip,
      @NonNull LinearLayout playerOnlineTimeTipContent, @NonNull ViewPager2 playerPagerView,
      @NonNull BitRateBar playerPreviewBitrateBar, @NonNull BCSeekBar playerSeekBar,
      @NonNull TextView playerStreamTip, @NonNull ImageView playerStreamTipButton,
      @NonNull LinearLayout playerStreamTipContent, @NonNull ImageView playerToolbarReplaySpeed,
      @NonNull RelativeLayout playerTopLayout, @NonNull RelativeLayout screenMask) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.controllerDivider = controllerDivider;
    this.doorbellStatusBarLayout = doorbellStatusBarLayout;
    this.firstMenuLayoutTop = firstMenuLayoutTop;
    this.foldButton = foldButton;
    this.imPlaybackDownload = imPlaybackDownload;
    this.imPlayerSetting = imPlayerSetting;
    this.landscapeBackButton = landscapeBackButton;
    this.landscapeContainer = landscapeContainer;
    this.landscapeFileEntryButton = landscapeFileEntryButton;
    this.landscapePbSpeedButton = landscapePbSpeedButton;
    this.landscapePbStreamButton = landscapePbStreamButton;
    this.landscapeScreenModeButton = landscapeScreenModeButton;
    this.landscapeSoundButton = landscapeSoundButton;
    this.manualAlarmButton = manualAlarmButton;
    this.playerCellsContainer = playerCellsContainer;
    this.playerConsoleContainer = playerConsoleContainer;
    this.playerDividerLine = playerDividerLine;
    this.playerLandscapeLayout = playerLandscapeLayout;
    this.playerName = playerName;
    this.playerNetworkTip = playerNetworkTip;
    this.playerOnlineTimeTip = playerOnlineTimeTip;
    this.playerOnlineTimeTipContent = playerOnlineTimeTipContent;
    this.playerPagerView = playerPagerView;
    this.playerPreviewBitrateBar = playerPreviewBitrateBar;
    this.playerSeekBar = playerSeekBar;
    this.playerStreamTip = playerStreamTip;
    this.playerStreamTipButton = playerStreamTipButton;
    this.playerStreamTipContent = playerStreamTipContent;
    this.playerToolbarReplaySpeed = playerToolbarReplaySpeed;
    this.playerTopLayout = playerTopLayout;
    this.screenMask = screenMask;
  }

  /**
   * Returns exactly the view given to bind. After inflate this is the layout's own top view, never
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * params and the view is attached nowhere. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static DoorbellPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from that container. Attach is
   * always false here, so inflate returns the layout's root rather than the parent, which is the
   * view bind needs to cast to RelativeLayout.
   */
  @NonNull
  public static DoorbellPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doorbell_player_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the view is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view, so it also serves a view inflated elsewhere. rootView must
   * be a RelativeLayout whose tree holds all 32 ids looked up below, or this method throws.
   */
  @NonNull
  public static DoorbellPlayerFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup leaves the block through a break with id still holding that view's id,
    // while success returns from inside the block. The code after the block therefore runs only
    // for a missing view. Lookups run in a fixed order and only the first gap is reported: if both
    // camera_name and screen_mask were absent, the message would name camera_name.
    missingId: {
      id = R.id.camera_name;
      // findViewById searches rootView and all its descendants, so these views need not be direct
      // children of the root.
      TextView cameraName = rootView.findViewById(id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.controller_divider;
      View controllerDivider = rootView.findViewById(id);
      if (controllerDivider == null) {
        break missingId;
      }

      id = R.id.doorbell_status_bar_layout;
      FrameLayout doorbellStatusBarLayout = rootView.findViewById(id);
      if (doorbellStatusBarLayout == null) {
        break missingId;
      }

      id = R.id.first_menu_layout_top;
      ListenTouchLinearLayout firstMenuLayoutTop = rootView.findViewById(id);
      if (firstMenuLayoutTop == null) {
        break missingId;
      }

      id = R.id.fold_button;
      ImageView foldButton = rootView.findViewById(id);
      if (foldButton == null) {
        break missingId;
      }

      id = R.id.im_playback_download;
      ImageView imPlaybackDownload = rootView.findViewById(id);
      if (imPlaybackDownload == null) {
        break missingId;
      }

      id = R.id.im_player_setting;
      ImageView imPlayerSetting = rootView.findViewById(id);
      if (imPlayerSetting == null) {
        break missingId;
      }

      id = R.id.landscape_back_button;
      ImageView landscapeBackButton = rootView.findViewById(id);
      if (landscapeBackButton == null) {
        break missingId;
      }

      id = R.id.landscape_container;
      FrameLayout landscapeContainer = rootView.findViewById(id);
      if (landscapeContainer == null) {
        break missingId;
      }

      id = R.id.landscape_file_entry_button;
      ImageView landscapeFileEntryButton = rootView.findViewById(id);
      if (landscapeFileEntryButton == null) {
        break missingId;
      }

      id = R.id.landscape_pb_speed_button;
      ImageView landscapePbSpeedButton = rootView.findViewById(id);
      if (landscapePbSpeedButton == null) {
        break missingId;
      }

      id = R.id.landscape_pb_stream_button;
      ImageView landscapePbStreamButton = rootView.findViewById(id);
      if (landscapePbStreamButton == null) {
        break missingId;
      }

      id = R.id.landscape_screen_mode_button;
      ImageView landscapeScreenModeButton = rootView.findViewById(id);
      if (landscapeScreenModeButton == null) {
        break missingId;
      }

      id = R.id.landscape_sound_button;
      ImageView landscapeSoundButton = rootView.findViewById(id);
      if (landscapeSoundButton == null) {
        break missingId;
      }

      id = R.id.manual_alarm_button;
      ImageView manualAlarmButton = rootView.findViewById(id);
      if (manualAlarmButton == null) {
        break missingId;
      }

      id = R.id.player_cells_container;
      RelativeLayout playerCellsContainer = rootView.findViewById(id);
      if (playerCellsContainer == null) {
        break missingId;
      }

      id = R.id.player_console_container;
      ConsoleFrameLayout playerConsoleContainer = rootView.findViewById(id);
      if (playerConsoleContainer == null) {
        break missingId;
      }

      id = R.id.player_divider_line;
      View playerDividerLine = rootView.findViewById(id);
      if (playerDividerLine == null) {
        break missingId;
      }

      id = R.id.player_landscape_layout;
      FrameLayout playerLandscapeLayout = rootView.findViewById(id);
      if (playerLandscapeLayout == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = rootView.findViewById(id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_network_tip;
      TextView playerNetworkTip = rootView.findViewById(id);
      if (playerNetworkTip == null) {
        break missingId;
      }

      id = R.id.player_online_time_tip;
      TextView playerOnlineTimeTip = rootView.findViewById(id);
      if (playerOnlineTimeTip == null) {
        break missingId;
      }

      id = R.id.player_online_time_tip_content;
      LinearLayout playerOnlineTimeTipContent = rootView.findViewById(id);
      if (playerOnlineTimeTipContent == null) {
        break missingId;
      }

      id = R.id.player_pager_view;
      ViewPager2 playerPagerView = rootView.findViewById(id);
      if (playerPagerView == null) {
        break missingId;
      }

      id = R.id.player_preview_bitrate_bar;
      BitRateBar playerPreviewBitrateBar = rootView.findViewById(id);
      if (playerPreviewBitrateBar == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      BCSeekBar playerSeekBar = rootView.findViewById(id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.player_stream_tip;
      TextView playerStreamTip = rootView.findViewById(id);
      if (playerStreamTip == null) {
        break missingId;
      }

      id = R.id.player_stream_tip_button;
      ImageView playerStreamTipButton = rootView.findViewById(id);
      if (playerStreamTipButton == null) {
        break missingId;
      }

      id = R.id.player_stream_tip_content;
      LinearLayout playerStreamTipContent = rootView.findViewById(id);
      if (playerStreamTipContent == null) {
        break missingId;
      }

      id = R.id.player_toolbar_replay_speed;
      ImageView playerToolbarReplaySpeed = rootView.findViewById(id);
      if (playerToolbarReplaySpeed == null) {
        break missingId;
      }

      id = R.id.player_top_layout;
      RelativeLayout playerTopLayout = rootView.findViewById(id);
      if (playerTopLayout == null) {
        break missingId;
      }

      id = R.id.screen_mask;
      RelativeLayout screenMask = rootView.findViewById(id);
      if (screenMask == null) {
        break missingId;
      }

      // The root is cast only after all 32 lookups succeed, so a root of the wrong class gives a
      // ClassCastException here rather than the missing-view message.
      return new DoorbellPlayerFragmentBinding((RelativeLayout) rootView, cameraName,
          controllerDivider, doorbellStatusBarLayout, firstMenuLayoutTop, foldButton,
          imPlaybackDownload, imPlayerSetting, landscapeBackButton, landscapeContainer,
          landscapeFileEntryButton, landscapePbSpeedButton, landscapePbStreamButton,
          landscapeScreenModeButton, landscapeSoundButton, manualAlarmButton, playerCellsContainer,
          playerConsoleContainer, playerDividerLine, playerLandscapeLayout, playerName,
          playerNetworkTip, playerOnlineTimeTip, playerOnlineTimeTipContent, playerPagerView,
          playerPreviewBitrateBar, playerSeekBar, playerStreamTip, playerStreamTipButton,
          playerStreamTipContent, playerToolbarReplaySpeed, playerTopLayout, screenMask);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable. For example, a missing screen_mask gives a message ending in id/screen_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

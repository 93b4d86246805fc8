/*
 * Turns the player control bar layout into one object holding typed references to its views. Both
 * inflate overloads load R.layout.player_control_bar and pass the root to bind. bind looks up
 * every id beneath that root and builds the instance only if each required view is found.
 * Otherwise it throws a NullPointerException that names the first required id it missed. Views
 * marked @Nullable may be absent and are then stored as null; the object holds no state besides
 * these final view references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BitRateBar;
import com.android.bc.component.ListenTouchRelativeLayout;

public final class PlayerControlBarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListenTouchRelativeLayout bottomBarContainer;

  @NonNull
  public final ImageView dragModeButton;

  @NonNull
  public final ListenTouchRelativeLayout dragModeButtonContainer;

  @NonNull
  public final ListenTouchRelativeLayout expansionModeLayout;

  @Nullable
  public final ImageView foldButton;

  @Nullable
  public final ImageView imFloodLight;

  @Nullable
  public final ImageView imPlaybackDownload;

  @Nullable
  public final ImageView ivAiSearch;

  @NonNull
  public final ImageView ivDeletePlayback;

  @NonNull
  public final ImageView ivDownloadTrajectory;

  @Nullable
  public final ImageView ivPlaybackMore;

  @Nullable
  public final LinearLayout llRightControl;

  @Nullable
  public final ImageView manualAlarmEntryBtn;

  @NonNull
  public final ImageView mobileType;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final BitRateBar playerPreviewBitrateBar;

  @NonNull
  public final ImageView playerToolbarBinoMode;

  @NonNull
  public final ImageView playerToolbarCapture;

  @NonNull
  public final TextView playerToolbarDeviceName;

  @NonNull
  public final ImageView playerToolbarFullscreenButton;

  @Nullable
  public final ImageView playerToolbarMore;

  @NonNull
  public final ImageView playerToolbarPlay;

  @NonNull
  public final ImageView playerToolbarRecord;

  @NonNull
  public final ImageView playerToolbarReplaySpeed;

  @NonNull
  public final ImageView playerToolbarScreenMode;

  @NonNull
  public final ImageView playerToolbarSetting;

  @NonNull
  public final ImageView playerToolbarSound;

  @NonNull
  public final ImageView playerToolbarStream;

  @Nullable
  public final LinearLayout playerToolbarTopButtons;

  @NonNull
  public final RelativeLayout playerTopPanel;

  @NonNull
  public final ImageView signalIntensity;

  @NonNull
  public final ListenTouchRelativeLayout topBarContainer;

  @NonNull
  public final View viewBottomBarBg;

  @NonNull
  public final View viewTopBarBg;

  /**
   * Only bind calls this, after it has found every required view, so the constructor stores its
   * arguments without checking them again.
   */
  private PlayerControlBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ListenTouchRelativeLayout bottomBarContainer, @NonNull ImageView dragModeButton,
      @NonNull ListenTouchRelativeLayout dragModeButtonContainer,
      @NonNull ListenTouchRelativeLayout expansionModeLayout, @Nullable ImageView foldButton,
      @Nullable ImageView imFloodLight, @Nullable ImageView imPlaybackDownload,
      @Nullable ImageView ivAiSearch, @NonNull ImageView ivDeletePlayback,
      @NonNull ImageView ivDownloadTrajectory, @Nullable ImageView ivPlaybackMore,
      @Nullable LinearLayout llRightControl, @Nullable ImageView manualAlarmEntryBtn,
      @NonNull ImageView mobileType, @NonNull ImageView modeImage,
      @NonNull BitRateBar playerPreviewBitrateBar, @NonNull ImageView playerToolbarBinoMode,
      @NonNull ImageView playerToolbarCapture, @NonNull TextView playerToolbarDeviceName,
      @NonNull ImageView playerToolbarFullscreenButton, @Nullable ImageView playerToolbarMore,
      @NonNull ImageView playerToolbarPlay, @NonNull ImageView playerToolbarRecord,
      @NonNull ImageView playerToolbarReplaySpeed, @NonNull ImageView playerToolbarScreenMode,
      @NonNull ImageView playerToolbarSetting, @NonNull ImageView playerToolbarSound,
      @NonNull ImageView playerToolbarStream, @Nullable LinearLayout playerToolbarTopButtons,
      @NonNull RelativeLayout playerTopPanel, @NonNull ImageView signalIntensity,
      @NonNull ListenTouchRelativeLayout topBarContainer, @NonNull View viewBottomBarBg,
      @NonNull View viewTopBarBg) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.dragModeButton = dragModeButton;
    this.dragModeButtonContainer = dragModeButtonContainer;
    this.expansionModeLayout = expansionModeLayout;
    this.foldButton = foldButton;
    this.imFloodLight = imFloodLight;
    this.imPlaybackDownload = imPlaybackDownload;
    this.ivAiSearch = ivAiSearch;
    this.ivDeletePlayback = ivDeletePlayback;
    this.ivDownloadTrajectory = ivDownloadTrajectory;
    this.ivPlaybackMore = ivPlaybackMore;
    this.llRightControl = llRightControl;
    this.manualAlarmEntryBtn = manualAlarmEntryBtn;
    this.mobileType = mobileType;
    this.modeImage = modeImage;
    this.playerPreviewBitrateBar = playerPreviewBitrateBar;
    this.playerToolbarBinoMode = playerToolbarBinoMode;
    this.playerToolbarCapture = playerToolbarCapture;
    this.playerToolbarDeviceName = playerToolbarDeviceName;
    this.playerToolbarFullscreenButton = playerToolbarFullscreenButton;
    this.playerToolbarMore = playerToolbarMore;
    this.playerToolbarPlay = playerToolbarPlay;
    this.playerToolbarRecord = playerToolbarRecord;
    this.playerToolbarReplaySpeed = playerToolbarReplaySpeed;
    this.playerToolbarScreenMode = playerToolbarScreenMode;
    this.playerToolbarSetting = playerToolbarSetting;
    this.playerToolbarSound = playerToolbarSound;
    this.playerToolbarStream = playerToolbarStream;
    this.playerToolbarTopButtons = playerToolbarTopButtons;
    this.playerTopPanel = playerTopPanel;
    this.signalIntensity = signalIntensity;
    this.topBarContainer = topBarContainer;
    this.viewBottomBarBg = viewBottomBarBg;
    this.viewTopBarBg = viewTopBarBg;
  }

  /**
   * Returns the layout root, which is the view to hand to setContentView or to add to a parent
   * when the one-argument inflate was used.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything; the caller must add it.
   */
  @NonNull
  public static PlayerControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout's own root rather than
    // the parent, which bind needs; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.player_control_bar, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws, so a non-null
    // parent is a precondition for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, after the root may already have been added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the control bar ids, not only on one produced by
   * inflate; rootView must itself be a RelativeLayout or the cast before the constructor fails.
   */
  @NonNull
  public static PlayerControlBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Views without a null check are optional in some layout variants.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that was not
      // found.
      id = R.id.bottom_bar_container;
      ListenTouchRelativeLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.drag_mode_button;
      ImageView dragModeButton = ViewBindings.findChildViewById(rootView, id);
      if (dragModeButton == null) {
        break missingId;
      }

      id = R.id.drag_mode_button_container;
      ListenTouchRelativeLayout dragModeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragModeButtonContainer == null) {
        break missingId;
      }

      id = R.id.expansion_mode_layout;
      ListenTouchRelativeLayout expansionModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionModeLayout == null) {
        break missingId;
      }

      // These lookups have no break, so a missing view here just leaves the local null and binding
      // goes on to the next id.
      id = R.id.fold_button;
      ImageView foldButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.im_flood_light;
      ImageView imFloodLight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.im_playback_download;
      ImageView imPlaybackDownload = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivAiSearch;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here; the checks run in field order, so if both ivDeletePlayback
      // and mobileType are missing, only ivDeletePlayback is reported.
      id = R.id.ivDeletePlayback;
      ImageView ivDeletePlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePlayback == null) {
        break missingId;
      }

      id = R.id.ivDownloadTrajectory;
      ImageView ivDownloadTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadTrajectory == null) {
        break missingId;
      }

      id = R.id.ivPlaybackMore;
      ImageView ivPlaybackMore = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llRightControl;
      LinearLayout llRightControl = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_alarm_entry_btn;
      ImageView manualAlarmEntryBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mobile_type;
      ImageView mobileType = ViewBindings.findChildViewById(rootView, id);
      if (mobileType == null) {
        break missingId;
      }

      id = R.id.mode_image;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      id = R.id.player_preview_bitrate_bar;
      BitRateBar playerPreviewBitrateBar = ViewBindings.findChildViewById(rootView, id);
      if (playerPreviewBitrateBar == null) {
        break missingId;
      }

      id = R.id.player_toolbar_bino_mode;
      ImageView playerToolbarBinoMode = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarBinoMode == null) {
        break missingId;
      }

      id = R.id.player_toolbar_capture;
      ImageView playerToolbarCapture = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarCapture == null) {
        break missingId;
      }

      id = R.id.player_toolbar_device_name;
      TextView playerToolbarDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarDeviceName == null) {
        break missingId;
      }

      id = R.id.player_toolbar_fullscreen_button;
      ImageView playerToolbarFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarFullscreenButton == null) {
        break missingId;
      }

      // Optional like the other unchecked lookups, so playerToolbarMore may be passed to the
      // constructor as null.
      id = R.id.player_toolbar_more;
      ImageView playerToolbarMore = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_toolbar_play;
      ImageView playerToolbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarPlay == null) {
        break missingId;
      }

      id = R.id.player_toolbar_record;
      ImageView playerToolbarRecord = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarRecord == null) {
        break missingId;
      }

      id = R.id.player_toolbar_replay_speed;
      ImageView playerToolbarReplaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarReplaySpeed == null) {
        break missingId;
      }

      id = R.id.player_toolbar_screen_mode;
      ImageView playerToolbarScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarScreenMode == null) {
        break missingId;
      }

      id = R.id.player_toolbar_setting;
      ImageView playerToolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarSetting == null) {
        break missingId;
      }

      id = R.id.player_toolbar_sound;
      ImageView playerToolbarSound = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarSound == null) {
        break missingId;
      }

      id = R.id.player_toolbar_stream;
      ImageView playerToolbarStream = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarStream == null) {
        break missingId;
      }

      // Also optional; a null result here does not stop binding.
      id = R.id.player_toolbar_top_buttons;
      LinearLayout playerToolbarTopButtons = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_top_panel;
      RelativeLayout playerTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (playerTopPanel == null) {
        break missingId;
      }

      id = R.id.signal_intensity;
      ImageView signalIntensity = ViewBindings.findChildViewById(rootView, id);
      if (signalIntensity == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      ListenTouchRelativeLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.view_bottom_bar_bg;
      View viewBottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBarBg == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all required locals are non-null.
      id = R.id.view_top_bar_bg;
      View viewTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if every id
      // was found.
      return new PlayerControlBarBinding((RelativeLayout) rootView, bottomBarContainer,
          dragModeButton, dragModeButtonContainer, expansionModeLayout, foldButton, imFloodLight,
          imPlaybackDownload, ivAiSearch, ivDeletePlayback, ivDownloadTrajectory, ivPlaybackMore,
          llRightControl, manualAlarmEntryBtn, mobileType, modeImage, playerPreviewBitrateBar,
          playerToolbarBinoMode, playerToolbarCapture, playerToolbarDeviceName,
          playerToolbarFullscreenButton, playerToolbarMore, playerToolbarPlay, playerToolbarRecord,
          playerToolbarReplaySpeed, playerToolbarScreenMode, playerToolbarSetting,
          playerToolbarSound, playerToolbarStream, playerToolbarTopButtons, playerTopPanel,
          signalIntensity, topBarContainer, viewBottomBarBg, viewTopBarBg);
    }
    // getResourceName yields the full name in package:type/entry form, for example
    // package:id/mobile_type when mobile_type was the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the player's binocular control bar layout, a top and a bottom bar under one
 * RelativeLayout root, to typed final fields. Either inflate overload passes the inflated root to
 * bind, which searches for each child by ID in a fixed order and then calls the private
 * constructor. Fields marked @NonNull must all be found, or bind throws a NullPointerException
 * naming the first one absent. The eight image views marked @Nullable are stored as found and may
 * be null. The root serves both as getRoot and as playerTopPanel, so both refer to the same view
 * object.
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

public final class PlayerBinocularControlBarBinding implements ViewBinding {
  /**
   * Same object as playerTopPanel; bind casts the root to RelativeLayout for it, so a root of
   * another type throws ClassCastException before any binding is returned.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListenTouchRelativeLayout bottomBarContainer;

  @Nullable
  public final ImageView foldButton;

  @Nullable
  public final ImageView imFloodLight;

  @Nullable
  public final ImageView imPlaybackDownload;

  @Nullable
  public final ImageView ivAiSearch;

  @Nullable
  public final ImageView ivDeletePlayback;

  @Nullable
  public final ImageView ivPlaybackMore;

  @Nullable
  public final ImageView manualAlarmEntryBtn;

  @NonNull
  public final ImageView mobileType;

  @NonNull
  public final BitRateBar playerPreviewBitrateBar;

  @NonNull
  public final ImageView playerToolbarBinoMode;

  @NonNull
  public final ImageView playerToolbarCapture;

  @Nullable
  public final ImageView playerToolbarDayNight;

  @NonNull
  public final TextView playerToolbarDeviceName;

  @NonNull
  public final ImageView playerToolbarFullscreenButton;

  @NonNull
  public final ImageView playerToolbarPlay;

  @NonNull
  public final ImageView playerToolbarRecord;

  @NonNull
  public final ImageView playerToolbarReplaySpeed;

  @NonNull
  public final ImageView playerToolbarSetting;

  @NonNull
  public final ImageView playerToolbarSound;

  @NonNull
  public final ImageView playerToolbarStream;

  @NonNull
  public final LinearLayout playerToolbarTopButtons;

  /**
   * Not a looked-up child but the root itself, so it can never be the view reported as missing.
   */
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

  private PlayerBinocularControlBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ListenTouchRelativeLayout bottomBarContainer, @Nullable ImageView foldButton,
      @Nullable ImageView imFloodLight, @Nullable ImageView imPlaybackDownload,
      @Nullable ImageView ivAiSearch, @Nullable ImageView ivDeletePlayback,
      @Nullable ImageView ivPlaybackMore, @Nullable ImageView manualAlarmEntryBtn,
      @NonNull ImageView mobileType, @NonNull BitRateBar playerPreviewBitrateBar,
      @NonNull ImageView playerToolbarBinoMode, @NonNull ImageView playerToolbarCapture,
      @Nullable ImageView playerToolbarDayNight, @NonNull TextView playerToolbarDeviceName,
      @NonNull ImageView playerToolbarFullscreenButton, @NonNull ImageView playerToolbarPlay,
      @NonNull ImageView playerToolbarRecord, @NonNull ImageView playerToolbarReplaySpeed,
      @NonNull ImageView playerToolbarSetting, @NonNull ImageView playerToolbarSound,
      @NonNull ImageView playerToolbarStream, @NonNull LinearLayout playerToolbarTopButtons,
      @NonNull RelativeLayout playerTopPanel, @NonNull ImageView signalIntensity,
      @NonNull ListenTouchRelativeLayout topBarContainer, @NonNull View viewBottomBarBg,
      @NonNull View viewTopBarBg) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.foldButton = foldButton;
    this.imFloodLight = imFloodLight;
    this.imPlaybackDownload = imPlaybackDownload;
    this.ivAiSearch = ivAiSearch;
    this.ivDeletePlayback = ivDeletePlayback;
    this.ivPlaybackMore = ivPlaybackMore;
    this.manualAlarmEntryBtn = manualAlarmEntryBtn;
    this.mobileType = mobileType;
    this.playerPreviewBitrateBar = playerPreviewBitrateBar;
    this.playerToolbarBinoMode = playerToolbarBinoMode;
    this.playerToolbarCapture = playerToolbarCapture;
    this.playerToolbarDayNight = playerToolbarDayNight;
    this.playerToolbarDeviceName = playerToolbarDeviceName;
    this.playerToolbarFullscreenButton = playerToolbarFullscreenButton;
    this.playerToolbarPlay = playerToolbarPlay;
    this.playerToolbarRecord = playerToolbarRecord;
    this.playerToolbarReplaySpeed = playerToolbarReplaySpeed;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinocularControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinocularControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so bind receives the
    // bar's root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.player_binocular_control_bar, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinocularControlBarBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    // Views that only exist in some layout variants are looked up without a null check.
    int id;
    // A failed required lookup breaks here with id holding the ID being searched, and the code
    // after the block turns it into the error message; optional lookups never assign id, so they
    // are never the ID reported.
    missingId: {
      id = R.id.bottom_bar_container;
      ListenTouchRelativeLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      // No null check: a missing fold button leaves the field null, and binding continues with the
      // next lookup.
      ImageView foldButton = ViewBindings.findChildViewById(rootView, R.id.fold_button);

      ImageView imFloodLight = ViewBindings.findChildViewById(rootView, R.id.im_flood_light);

      ImageView imPlaybackDownload = ViewBindings.findChildViewById(rootView, R.id.im_playback_download);

      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, R.id.ivAiSearch);

      ImageView ivDeletePlayback = ViewBindings.findChildViewById(rootView, R.id.ivDeletePlayback);

      ImageView ivPlaybackMore = ViewBindings.findChildViewById(rootView, R.id.ivPlaybackMore);

      ImageView manualAlarmEntryBtn = ViewBindings.findChildViewById(rootView, R.id.manual_alarm_entry_btn);

      // id is reassigned just before each required lookup, so when mobile_type is missing the
      // message names mobile_type even though the seven optional lookups ran in between.
      id = R.id.mobile_type;
      ImageView mobileType = ViewBindings.findChildViewById(rootView, id);
      if (mobileType == null) {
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

      // Optional lookup placed between required ones; its result, null or not, never stops the
      // sequence.
      ImageView playerToolbarDayNight = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_day_night);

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

      id = R.id.player_toolbar_top_buttons;
      LinearLayout playerToolbarTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbarTopButtons == null) {
        break missingId;
      }

      // Taken by cast rather than searched for, since the top panel is the root itself; no null
      // check is needed because rootView is already dereferenced by the earlier lookups.
      RelativeLayout playerTopPanel = (RelativeLayout) rootView;

      // Only the first absent required view is reported; if both signal_intensity and
      // view_top_bar_bg are missing, the exception names signal_intensity and the later lookups
      // never run.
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

      // Both background views are typed as plain View, so any view type carrying these IDs
      // satisfies the lookup.
      id = R.id.view_bottom_bar_bg;
      View viewBottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBarBg == null) {
        break missingId;
      }

      id = R.id.view_top_bar_bg;
      View viewTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBg == null) {
        break missingId;
      }

      // Reached only after all required lookups succeed; arguments must follow the constructor's
      // parameter order, since many neighbouring parameters share the ImageView type and a swap
      // would still compile.
      return new PlayerBinocularControlBarBinding((RelativeLayout) rootView, bottomBarContainer,
          foldButton, imFloodLight, imPlaybackDownload, ivAiSearch, ivDeletePlayback, ivPlaybackMore,
          manualAlarmEntryBtn, mobileType, playerPreviewBitrateBar, playerToolbarBinoMode,
          playerToolbarCapture, playerToolbarDayNight, playerToolbarDeviceName,
          playerToolbarFullscreenButton, playerToolbarPlay, playerToolbarRecord,
          playerToolbarReplaySpeed, playerToolbarSetting, playerToolbarSound, playerToolbarStream,
          playerToolbarTopButtons, playerTopPanel, signalIntensity, topBarContainer,
          viewBottomBarBg, viewTopBarBg);
    }
    // getResourceName turns the numeric ID into a readable name for the message, and throwing here
    // keeps a partially filled binding from ever being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

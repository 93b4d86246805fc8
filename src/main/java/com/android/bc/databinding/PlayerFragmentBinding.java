/*
 * Gives typed access to the views of the player_fragment layout: the landscape controls, the
 * player pager and cell container, the seek bar, stream tips, an optional toolbar and sidebar, and
 * several other controls. The inflate overloads build the tree and pass it to bind, which resolves
 * each ID once and hands the results to the private constructor. Unlike the first-menu binding,
 * the root stays a plain View and is never cast. The fields fall into two groups: twenty-four
 * @NonNull ones that bind insists on, and thirteen @Nullable ones it stores as found, possibly
 * null. Callers must null-check every @Nullable field before use, while each @NonNull one is
 * present whenever bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.android.bc.component.ListenTouchLinearLayout;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.BCPlayerContainer;
import com.android.bc.player.ConsoleFrameLayout;

public final class PlayerFragmentBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any root class and performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final ListenTouchLinearLayout firstMenuLayoutTop;

  /**
   * First of the optional fields. bind stores null here when the tree has no view with this ID and
   * never treats that as an error, so every use needs a null check.
   */
  @Nullable
  public final ImageView foldButton;

  @Nullable
  public final ImageView imFloodLight;

  @Nullable
  public final ImageView imPlaybackDownload;

  @Nullable
  public final ImageView ivDivideLine;

  @Nullable
  public final ImageView ivLargeAiSearch;

  @NonNull
  public final ImageView landscapeBackButton;

  @NonNull
  public final FrameLayout landscapeContainer;

  @NonNull
  public final ImageView landscapeDragModeButton;

  @NonNull
  public final ImageView landscapeExpansionButton;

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

  /**
   * Optional like the toolbar buttons below; null whenever the inflated tree lacks this ID.
   */
  @Nullable
  public final ConstraintLayout llSidebar;

  @Nullable
  public final ImageView manualAlarmEntryBtn;

  @NonNull
  public final BCPlayerContainer playerCellsContainer;

  @NonNull
  public final ConsoleFrameLayout playerConsoleContainer;

  /**
   * Typed only as View, so any view class under this ID satisfies bind, and callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View playerDividerLine;

  @NonNull
  public final FrameLayout playerLandscapeLayout;

  @NonNull
  public final ViewPager2 playerPagerView;

  @NonNull
  public final PlaybackSeekBar playerSeekBar;

  @NonNull
  public final TextView playerStreamTip;

  @NonNull
  public final ImageView playerStreamTipButton;

  @NonNull
  public final LinearLayout playerStreamTipContent;

  @Nullable
  public final ImageView playerToolbarCloud;

  @Nullable
  public final ImageView playerToolbarDayNight;

  @Nullable
  public final ImageView playerToolbarImmersive;

  @Nullable
  public final ImageView playerToolbarMore;

  @Nullable
  public final ImageView playerToolbarPip;

  @NonNull
  public final LinearLayout previewTipsLayout;

  @NonNull
  public final RelativeLayout rlConsole;

  @NonNull
  public final RelativeLayout screenMask;

  @NonNull
  public final FrameLayout statusBarHolder;

  /**
   * Optional and typed only as View; it is the last lookup bind makes, after all required checks
   * have passed.
   */
  @Nullable
  public final View viewCloudRedDot;

  private PlayerFragmentBinding(@NonNull View rootView, @NonNull TextView cameraName,
      @NonNull ListenTouchLinearLayout firstMenuLayoutTop, @Nullable ImageView foldButton,
      @Nullable ImageView imFloodLight, @Nullable ImageView imPlaybackDownload,
      @Nullable ImageView ivDivideLine, @Nullable ImageView ivLargeAiSearch,
      @NonNull ImageView landscapeBackButton, @NonNull FrameLayout landscapeContainer,
      @NonNull ImageView landscapeDragModeButton, @NonNull ImageView landscapeExpansionButton,
      @NonNull ImageView landscapeFileEntryButton, @NonNull ImageView landscapePbSpeedButton,
      @NonNull ImageView landscapePbStreamButton, @NonNull ImageView landscapeScreenModeButton,
      @NonNull ImageView landscapeSoundButton, @Nullable ConstraintLayout llSidebar,
      @Nullable ImageView manualAlarmEntryBtn, @NonNull BCPlayerContainer playerCellsContainer,
      @NonNull ConsoleFrameLayout playerConsoleContainer, @NonNull View playerDividerLine,
      @NonNull FrameLayout playerLandscapeLayout, @NonNull ViewPager2 playerPagerView,
      @NonNull PlaybackSeekBar playerSeekBar, @NonNull TextView playerStreamTip,
      @NonNull ImageView playerStreamTipButton, @NonNull LinearLayout playerStreamTipContent,
      @Nullable ImageView playerToolbarCloud, @Nullable ImageView playerToolbarDayNight,
      @Nullable ImageView playerToolbarImmersive, @Nullable ImageView playerToolbarMore,
      @Nullable ImageView playerToolbarPip, @NonNull LinearLayout previewTipsLayout,
      @NonNull RelativeLayout rlConsole, @NonNull RelativeLayout screenMask,
      @NonNull FrameLayout statusBarHolder, @Nullable View viewCloudRedDot) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.firstMenuLayoutTop = firstMenuLayoutTop;
    this.foldButton = foldButton;
    this.imFloodLight = imFloodLight;
    this.imPlaybackDownload = imPlaybackDownload;
    this.ivDivideLine = ivDivideLine;
    this.ivLargeAiSearch = ivLargeAiSearch;
    this.landscapeBackButton = landscapeBackButton;
    this.landscapeContainer = landscapeContainer;
    this.landscapeDragModeButton = landscapeDragModeButton;
    this.landscapeExpansionButton = landscapeExpansionButton;
    this.landscapeFileEntryButton = landscapeFileEntryButton;
    this.landscapePbSpeedButton = landscapePbSpeedButton;
    this.landscapePbStreamButton = landscapePbStreamButton;
    this.landscapeScreenModeButton = landscapeScreenModeButton;
    this.landscapeSoundButton = landscapeSoundButton;
    this.llSidebar = llSidebar;
    this.manualAlarmEntryBtn = manualAlarmEntryBtn;
    this.playerCellsContainer = playerCellsContainer;
    this.playerConsoleContainer = playerConsoleContainer;
    this.playerDividerLine = playerDividerLine;
    this.playerLandscapeLayout = playerLandscapeLayout;
    this.playerPagerView = playerPagerView;
    this.playerSeekBar = playerSeekBar;
    this.playerStreamTip = playerStreamTip;
    this.playerStreamTipButton = playerStreamTipButton;
    this.playerStreamTipContent = playerStreamTipContent;
    this.playerToolbarCloud = playerToolbarCloud;
    this.playerToolbarDayNight = playerToolbarDayNight;
    this.playerToolbarImmersive = playerToolbarImmersive;
    this.playerToolbarMore = playerToolbarMore;
    this.playerToolbarPip = playerToolbarPip;
    this.previewTipsLayout = previewTipsLayout;
    this.rlConsole = rlConsole;
    this.screenMask = screenMask;
    this.statusBarHolder = statusBarHolder;
    this.viewCloudRedDot = viewCloudRedDot;
  }

  /**
   * Returns the root passed to bind unchanged, typed as View since no narrower class is enforced.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no container layout params and is left
   * detached, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and attachment happens below, so parent can supply layout params while
    // the flag alone controls adding. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing required view aborts with a named error, while a missing optional one is simply left
   * null. The order of lookups matters only in deciding which ID is reported when several required
   * views are absent.
   */
  @NonNull
  public static PlayerFragmentBinding bind(@NonNull View rootView) {
    // Required views are checked in turn and the first missing one is reported by its ID;
    // optional views may be absent from some layout variants and stay null.
    int id;
    missingId: {
      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      // Like every lookup here, findChildViewById casts to the declared local type, so a view with
      // this ID of another class throws ClassCastException rather than counting as missing.
      id = R.id.first_menu_layout_top;
      ListenTouchLinearLayout firstMenuLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (firstMenuLayoutTop == null) {
        break missingId;
      }

      // Optional lookup: the result is kept even when null and no break follows, so its absence
      // never reaches the error path.
      ImageView foldButton = ViewBindings.findChildViewById(rootView, R.id.fold_button);

      ImageView imFloodLight = ViewBindings.findChildViewById(rootView, R.id.im_flood_light);

      ImageView imPlaybackDownload = ViewBindings.findChildViewById(rootView, R.id.im_playback_download);

      ImageView ivDivideLine = ViewBindings.findChildViewById(rootView, R.id.ivDivideLine);

      ImageView ivLargeAiSearch = ViewBindings.findChildViewById(rootView, R.id.ivLargeAiSearch);

      // If fold_button is absent but landscape_back_button is present, foldButton stays null and
      // binding continues. If landscape_back_button is absent, id still holds its value when the
      // break reaches the error path, so that is the name reported.
      id = R.id.landscape_back_button;
      ImageView landscapeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBackButton == null) {
        break missingId;
      }

      id = R.id.landscape_container;
      FrameLayout landscapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeContainer == null) {
        break missingId;
      }

      id = R.id.landscape_drag_mode_button;
      ImageView landscapeDragModeButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDragModeButton == null) {
        break missingId;
      }

      id = R.id.landscape_expansion_button;
      ImageView landscapeExpansionButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeExpansionButton == null) {
        break missingId;
      }

      id = R.id.landscape_file_entry_button;
      ImageView landscapeFileEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFileEntryButton == null) {
        break missingId;
      }

      id = R.id.landscape_pb_speed_button;
      ImageView landscapePbSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapePbSpeedButton == null) {
        break missingId;
      }

      id = R.id.landscape_pb_stream_button;
      ImageView landscapePbStreamButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapePbStreamButton == null) {
        break missingId;
      }

      id = R.id.landscape_screen_mode_button;
      ImageView landscapeScreenModeButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeScreenModeButton == null) {
        break missingId;
      }

      id = R.id.landscape_sound_button;
      ImageView landscapeSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSoundButton == null) {
        break missingId;
      }

      // Optional; a tree without this sidebar still binds, with llSidebar left null.
      ConstraintLayout llSidebar = ViewBindings.findChildViewById(rootView, R.id.llSidebar);

      ImageView manualAlarmEntryBtn = ViewBindings.findChildViewById(rootView, R.id.manual_alarm_entry_btn);

      // A required view of the app's own container class; a view with this ID of another class
      // fails with ClassCastException here.
      id = R.id.player_cells_container;
      BCPlayerContainer playerCellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerCellsContainer == null) {
        break missingId;
      }

      id = R.id.player_console_container;
      ConsoleFrameLayout playerConsoleContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerConsoleContainer == null) {
        break missingId;
      }

      id = R.id.player_divider_line;
      View playerDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (playerDividerLine == null) {
        break missingId;
      }

      id = R.id.player_landscape_layout;
      FrameLayout playerLandscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeLayout == null) {
        break missingId;
      }

      id = R.id.player_pager_view;
      ViewPager2 playerPagerView = ViewBindings.findChildViewById(rootView, id);
      if (playerPagerView == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      PlaybackSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.player_stream_tip;
      TextView playerStreamTip = ViewBindings.findChildViewById(rootView, id);
      if (playerStreamTip == null) {
        break missingId;
      }

      id = R.id.player_stream_tip_button;
      ImageView playerStreamTipButton = ViewBindings.findChildViewById(rootView, id);
      if (playerStreamTipButton == null) {
        break missingId;
      }

      id = R.id.player_stream_tip_content;
      LinearLayout playerStreamTipContent = ViewBindings.findChildViewById(rootView, id);
      if (playerStreamTipContent == null) {
        break missingId;
      }

      // The five toolbar lookups are all optional, so any subset of these buttons may be null
      // within one binding.
      ImageView playerToolbarCloud = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_cloud);

      ImageView playerToolbarDayNight = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_day_night);

      ImageView playerToolbarImmersive = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_immersive);

      ImageView playerToolbarMore = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_more);

      ImageView playerToolbarPip = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_pip);

      id = R.id.preview_tips_layout;
      LinearLayout previewTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewTipsLayout == null) {
        break missingId;
      }

      id = R.id.rl_console;
      RelativeLayout rlConsole = ViewBindings.findChildViewById(rootView, id);
      if (rlConsole == null) {
        break missingId;
      }

      id = R.id.screen_mask;
      RelativeLayout screenMask = ViewBindings.findChildViewById(rootView, id);
      if (screenMask == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      FrameLayout statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // Optional; viewCloudRedDot may be null even though all required views were found.
      View viewCloudRedDot = ViewBindings.findChildViewById(rootView, R.id.view_cloud_red_dot);

      // Reached only when all twenty-four required lookups succeeded; rootView is passed uncast.
      // The arguments mix checked and possibly null values in constructor order, so a new view
      // must go in the same position in both lists.
      return new PlayerFragmentBinding(rootView, cameraName, firstMenuLayoutTop, foldButton,
          imFloodLight, imPlaybackDownload, ivDivideLine, ivLargeAiSearch, landscapeBackButton,
          landscapeContainer, landscapeDragModeButton, landscapeExpansionButton,
          landscapeFileEntryButton, landscapePbSpeedButton, landscapePbStreamButton,
          landscapeScreenModeButton, landscapeSoundButton, llSidebar, manualAlarmEntryBtn,
          playerCellsContainer, playerConsoleContainer, playerDividerLine, playerLandscapeLayout,
          playerPagerView, playerSeekBar, playerStreamTip, playerStreamTipButton,
          playerStreamTipContent, playerToolbarCloud, playerToolbarDayNight, playerToolbarImmersive,
          playerToolbarMore, playerToolbarPip, previewTipsLayout, rlConsole, screenMask,
          statusBarHolder, viewCloudRedDot);
    }
    // id holds the last required ID tried, which is the one that came back null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Replaces the return, so a caller gets every required view or an exception, never a binding
    // with a required field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

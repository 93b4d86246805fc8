/*
 * Binds the remote_config_display_advance_fragment layout, whose LinearLayout root contains player
 * views, fullscreen buttons, a landscape bar and navigation area, a loading view, a binocular bar,
 * a navigation bar and a recycler view. inflate produces the root, and bind looks up eleven
 * children by id one after another before building the binding through the private constructor.
 * Every field is final and set only there, so a binding either exposes all eleven views or is
 * never created; a missing id ends in an exception that names it.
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
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BlankHeadRecyclerView;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * Holds the views as public final fields; they are the same instances found in the hierarchy, so
 * setting state through a field changes the inflated layout itself.
 */
public final class RemoteConfigDisplayAdvanceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlankHeadRecyclerView advanceRecyclerView;

  @NonNull
  public final TextView channelNameFullscreen;

  @NonNull
  public final LoadDataView displayLoadingView;

  @NonNull
  public final BCPlayerCell ispLivePlayer;

  @NonNull
  public final LinearLayout ispLivePlayerContainer;

  @NonNull
  public final ImageView playerDisFullscreenButton;

  @NonNull
  public final ImageView playerFullscreenButton;

  @NonNull
  public final RelativeLayout playerLandscapeBar;

  @NonNull
  public final LinearLayout playerLandscapeNav;

  @NonNull
  public final BCBinocularBar remoteConfigBinoBar;

  @NonNull
  public final BCNavigationBar remoteConfigDisplayNavigationbar;

  /**
   * Private: bind is the only caller, and it passes views already checked against null.
   */
  private RemoteConfigDisplayAdvanceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BlankHeadRecyclerView advanceRecyclerView,
      @NonNull TextView channelNameFullscreen, @NonNull LoadDataView displayLoadingView,
      @NonNull BCPlayerCell ispLivePlayer, @NonNull LinearLayout ispLivePlayerContainer,
      @NonNull ImageView playerDisFullscreenButton, @NonNull ImageView playerFullscreenButton,
      @NonNull RelativeLayout playerLandscapeBar, @NonNull LinearLayout playerLandscapeNav,
      @NonNull BCBinocularBar remoteConfigBinoBar,
      @NonNull BCNavigationBar remoteConfigDisplayNavigationbar) {
    this.rootView = rootView;
    this.advanceRecyclerView = advanceRecyclerView;
    this.channelNameFullscreen = channelNameFullscreen;
    this.displayLoadingView = displayLoadingView;
    this.ispLivePlayer = ispLivePlayer;
    this.ispLivePlayerContainer = ispLivePlayerContainer;
    this.playerDisFullscreenButton = playerDisFullscreenButton;
    this.playerFullscreenButton = playerFullscreenButton;
    this.playerLandscapeBar = playerLandscapeBar;
    this.playerLandscapeNav = playerLandscapeNav;
    this.remoteConfigBinoBar = remoteConfigBinoBar;
    this.remoteConfigDisplayNavigationbar = remoteConfigDisplayNavigationbar;
  }

  /**
   * Returns the root typed as LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching; the caller places getRoot()
   * in a container itself.
   */
  @NonNull
  public static RemoteConfigDisplayAdvanceFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater hands back the layout root rather than parent;
    // parent, when given, only supplies layout params, and the addView below needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_advance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds these eleven ids and has a LinearLayout at the root, not only one
   * returned by inflate.
   */
  @NonNull
  public static RemoteConfigDisplayAdvanceFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id set to the first missing view in
    // this order. Example: if advance_recycler_view and isp_live_player were both absent, the
    // first check breaks at once and only advance_recycler_view is reported.
    missingId: {
      id = R.id.advance_recycler_view;
      BlankHeadRecyclerView advanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (advanceRecyclerView == null) {
        break missingId;
      }

      id = R.id.channel_name_fullscreen;
      TextView channelNameFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (channelNameFullscreen == null) {
        break missingId;
      }

      id = R.id.display_loading_view;
      LoadDataView displayLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (displayLoadingView == null) {
        break missingId;
      }

      id = R.id.isp_live_player;
      BCPlayerCell ispLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ispLivePlayer == null) {
        break missingId;
      }

      id = R.id.isp_live_player_container;
      LinearLayout ispLivePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ispLivePlayerContainer == null) {
        break missingId;
      }

      id = R.id.player_dis_fullscreen_button;
      ImageView playerDisFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerDisFullscreenButton == null) {
        break missingId;
      }

      id = R.id.player_fullscreen_button;
      ImageView playerFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.player_landscape_bar;
      RelativeLayout playerLandscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeBar == null) {
        break missingId;
      }

      id = R.id.player_landscape_nav;
      LinearLayout playerLandscapeNav = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeNav == null) {
        break missingId;
      }

      id = R.id.remote_config_bino_bar;
      BCBinocularBar remoteConfigBinoBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBinoBar == null) {
        break missingId;
      }

      id = R.id.remote_config_display_navigationbar;
      BCNavigationBar remoteConfigDisplayNavigationbar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDisplayNavigationbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new RemoteConfigDisplayAdvanceFragmentBinding((LinearLayout) rootView,
          advanceRecyclerView, channelNameFullscreen, displayLoadingView, ispLivePlayer,
          ispLivePlayerContainer, playerDisFullscreenButton, playerFullscreenButton,
          playerLandscapeBar, playerLandscapeNav, remoteConfigBinoBar,
          remoteConfigDisplayNavigationbar);
    }
    // getResourceName turns the numeric id held at the break into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

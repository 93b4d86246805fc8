/*
 * Binds the remote_config_display_fragment layout to typed fields, so callers reach its thirteen
 * child views without repeated lookups. Callers start with an inflate method, which inflates the
 * layout and hands the root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind looks up each child by resource ID in a fixed order and stops at the first one
 * it cannot find, reporting that ID in a NullPointerException, so a returned instance never holds
 * a null view. The root must be a LinearLayout, since bind casts it to one.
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

public final class RemoteConfigDisplayFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed LinearLayout because bind casts the inflated
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView displayLoadingView;

  @NonNull
  public final BlankHeadRecyclerView displayRecyclerView;

  @NonNull
  public final BCPlayerCell ispLivePlayer;

  @NonNull
  public final ImageView ivPlayerDisFullscreenButton;

  @NonNull
  public final ImageView ivPlayerFullscreenButton;

  @NonNull
  public final LinearLayout llDisplayFragmentContainer;

  @NonNull
  public final LinearLayout llLivePlayerContainer;

  @NonNull
  public final LinearLayout llPlayerLandscapeNav;

  @NonNull
  public final BCBinocularBar remoteConfigBinoBar;

  @NonNull
  public final BCNavigationBar remoteConfigDisplayNavigationbar;

  @NonNull
  public final RelativeLayout rlPlayerLandscapeBar;

  @NonNull
  public final View scrollShadowView;

  @NonNull
  public final TextView tvChannelNameFullscreen;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * views as given and checks nothing itself.
   */
  private RemoteConfigDisplayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView displayLoadingView, @NonNull BlankHeadRecyclerView displayRecyclerView,
      @NonNull BCPlayerCell ispLivePlayer, @NonNull ImageView ivPlayerDisFullscreenButton,
      @NonNull ImageView ivPlayerFullscreenButton,
      @NonNull LinearLayout llDisplayFragmentContainer,
      @NonNull LinearLayout llLivePlayerContainer, @NonNull LinearLayout llPlayerLandscapeNav,
      @NonNull BCBinocularBar remoteConfigBinoBar,
      @NonNull BCNavigationBar remoteConfigDisplayNavigationbar,
      @NonNull RelativeLayout rlPlayerLandscapeBar, @NonNull View scrollShadowView,
      @NonNull TextView tvChannelNameFullscreen) {
    this.rootView = rootView;
    this.displayLoadingView = displayLoadingView;
    this.displayRecyclerView = displayRecyclerView;
    this.ispLivePlayer = ispLivePlayer;
    this.ivPlayerDisFullscreenButton = ivPlayerDisFullscreenButton;
    this.ivPlayerFullscreenButton = ivPlayerFullscreenButton;
    this.llDisplayFragmentContainer = llDisplayFragmentContainer;
    this.llLivePlayerContainer = llLivePlayerContainer;
    this.llPlayerLandscapeNav = llPlayerLandscapeNav;
    this.remoteConfigBinoBar = remoteConfigBinoBar;
    this.remoteConfigDisplayNavigationbar = remoteConfigDisplayNavigationbar;
    this.rlPlayerLandscapeBar = rlPlayerLandscapeBar;
    this.scrollShadowView = scrollShadowView;
    this.tvChannelNameFullscreen = tvChannelNameFullscreen;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, returning the root that bind
   * received so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from
    // parent while leaving attachment to the next step, so root is the layout's own top view
    // rather than parent.
    View root = inflater.inflate(R.layout.remote_config_display_fragment, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child is reported only once the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup below assigns id before searching, so any break leaves id naming the first view
    // not found and skips every later lookup.
    missingId: {
      id = R.id.display_loading_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      LoadDataView displayLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (displayLoadingView == null) {
        break missingId;
      }

      id = R.id.display_recycler_view;
      BlankHeadRecyclerView displayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (displayRecyclerView == null) {
        break missingId;
      }

      id = R.id.isp_live_player;
      BCPlayerCell ispLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ispLivePlayer == null) {
        break missingId;
      }

      id = R.id.ivPlayerDisFullscreenButton;
      ImageView ivPlayerDisFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDisFullscreenButton == null) {
        break missingId;
      }

      id = R.id.ivPlayerFullscreenButton;
      ImageView ivPlayerFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.llDisplayFragmentContainer;
      LinearLayout llDisplayFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayFragmentContainer == null) {
        break missingId;
      }

      id = R.id.llLivePlayerContainer;
      LinearLayout llLivePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLivePlayerContainer == null) {
        break missingId;
      }

      id = R.id.llPlayerLandscapeNav;
      LinearLayout llPlayerLandscapeNav = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerLandscapeNav == null) {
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

      id = R.id.rlPlayerLandscapeBar;
      RelativeLayout rlPlayerLandscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerLandscapeBar == null) {
        break missingId;
      }

      id = R.id.scroll_shadow_view;
      View scrollShadowView = ViewBindings.findChildViewById(rootView, id);
      if (scrollShadowView == null) {
        break missingId;
      }

      id = R.id.tvChannelNameFullscreen;
      TextView tvChannelNameFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNameFullscreen == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return a view; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new RemoteConfigDisplayFragmentBinding((LinearLayout) rootView, displayLoadingView,
          displayRecyclerView, ispLivePlayer, ivPlayerDisFullscreenButton, ivPlayerFullscreenButton,
          llDisplayFragmentContainer, llLivePlayerContainer, llPlayerLandscapeNav,
          remoteConfigBinoBar, remoteConfigDisplayNavigationbar, rlPlayerLandscapeBar,
          scrollShadowView, tvChannelNameFullscreen);
    }
    // Example: if only display_recycler_view is absent, the loading view is found, the break
    // leaves id as R.id.display_recycler_view, and getResourceName turns it into the full
    // package:type/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

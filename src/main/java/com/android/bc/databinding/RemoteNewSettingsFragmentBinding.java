/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: eleven children
 * found by id, ranging from three RecyclerViews to custom banner, card and navigation views, plus
 * the root itself exposed as container. inflate creates the view tree and hands its root to bind.
 * bind is the one place that checks the layout, so a returned binding always has every field
 * non-null. An incomplete layout instead ends in a NullPointerException naming the first missing
 * id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.HideFirstViewNestedLinearLayout;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.view.CloudPackageBanner;
import com.android.bc.view.SimCardTrafficInfo;
import com.bc.library.component.BCNavigationBar;

public final class RemoteNewSettingsFragmentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind stores the same object in container as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloudPackageBanner cloudPackageBanner;

  @NonNull
  public final RemoteConfigLoadView commonLoadingView;

  /**
   * Not searched for: bind fills it by casting rootView, so it always refers to the root, never to
   * a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout logoutDeviceButton;

  @NonNull
  public final RecyclerView otherRecyclerView;

  @NonNull
  public final RecyclerView privacyRecyclerView;

  @NonNull
  public final TextView remoteConfigIpcDeleteDeviceButton;

  @NonNull
  public final HideFirstViewNestedLinearLayout remoteSettingHideFirstViewLayout;

  @NonNull
  public final RecyclerView remoteSettingIpcRecyclerView;

  @NonNull
  public final RemoteSettingTopCard remoteSettingTopCard;

  @NonNull
  public final BCNavigationBar remoteSettingsNavigationbar;

  @NonNull
  public final SimCardTrafficInfo simCardTrafficInfo;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private RemoteNewSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CloudPackageBanner cloudPackageBanner,
      @NonNull RemoteConfigLoadView commonLoadingView, @NonNull LinearLayout container,
      @NonNull ConstraintLayout logoutDeviceButton, @NonNull RecyclerView otherRecyclerView,
      @NonNull RecyclerView privacyRecyclerView,
      @NonNull TextView remoteConfigIpcDeleteDeviceButton,
      @NonNull HideFirstViewNestedLinearLayout remoteSettingHideFirstViewLayout,
      @NonNull RecyclerView remoteSettingIpcRecyclerView,
      @NonNull RemoteSettingTopCard remoteSettingTopCard,
      @NonNull BCNavigationBar remoteSettingsNavigationbar,
      @NonNull SimCardTrafficInfo simCardTrafficInfo) {
    this.rootView = rootView;
    this.cloudPackageBanner = cloudPackageBanner;
    this.commonLoadingView = commonLoadingView;
    this.container = container;
    this.logoutDeviceButton = logoutDeviceButton;
    this.otherRecyclerView = otherRecyclerView;
    this.privacyRecyclerView = privacyRecyclerView;
    this.remoteConfigIpcDeleteDeviceButton = remoteConfigIpcDeleteDeviceButton;
    this.remoteSettingHideFirstViewLayout = remoteSettingHideFirstViewLayout;
    this.remoteSettingIpcRecyclerView = remoteSettingIpcRecyclerView;
    this.remoteSettingTopCard = remoteSettingTopCard;
    this.remoteSettingsNavigationbar = remoteSettingsNavigationbar;
    this.simCardTrafficInfo = simCardTrafficInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteNewSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteNewSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs;
    // attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.remote_new_settings_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteNewSettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Lookups run in the order written and stop at the first miss, so only one id is ever
    // reported. For example, with both logout_device_button and simCardTrafficInfo absent, the
    // block breaks at logout_device_button and later children are never searched.
    missingId: {
      // findChildViewById returns null when no view below the root has the id. Its generic result
      // is cast on assignment, so a view with this id but a different class fails with
      // ClassCastException instead.
      CloudPackageBanner cloudPackageBanner = ViewBindings.findChildViewById(rootView, R.id.cloudPackageBanner);
      if (cloudPackageBanner == null) {
        id = R.id.cloudPackageBanner;
        break missingId;
      }

      RemoteConfigLoadView commonLoadingView = ViewBindings.findChildViewById(rootView, R.id.common_loading_view);
      if (commonLoadingView == null) {
        id = R.id.common_loading_view;
        break missingId;
      }

      // Placed after two lookups: a root that is not a LinearLayout throws ClassCastException here
      // only if cloudPackageBanner and common_loading_view were both found first.
      LinearLayout container = (LinearLayout) rootView;

      ConstraintLayout logoutDeviceButton = ViewBindings.findChildViewById(rootView, R.id.logout_device_button);
      if (logoutDeviceButton == null) {
        id = R.id.logout_device_button;
        break missingId;
      }

      RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, R.id.other_recycler_view);
      if (otherRecyclerView == null) {
        id = R.id.other_recycler_view;
        break missingId;
      }

      RecyclerView privacyRecyclerView = ViewBindings.findChildViewById(rootView, R.id.privacyRecyclerView);
      if (privacyRecyclerView == null) {
        id = R.id.privacyRecyclerView;
        break missingId;
      }

      TextView remoteConfigIpcDeleteDeviceButton = ViewBindings.findChildViewById(rootView, R.id.remote_config_ipc_delete_device_button);
      if (remoteConfigIpcDeleteDeviceButton == null) {
        id = R.id.remote_config_ipc_delete_device_button;
        break missingId;
      }

      HideFirstViewNestedLinearLayout remoteSettingHideFirstViewLayout = ViewBindings.findChildViewById(rootView, R.id.remote_setting_hide_first_view_layout);
      if (remoteSettingHideFirstViewLayout == null) {
        id = R.id.remote_setting_hide_first_view_layout;
        break missingId;
      }

      RecyclerView remoteSettingIpcRecyclerView = ViewBindings.findChildViewById(rootView, R.id.remote_setting_ipc_recycler_view);
      if (remoteSettingIpcRecyclerView == null) {
        id = R.id.remote_setting_ipc_recycler_view;
        break missingId;
      }

      RemoteSettingTopCard remoteSettingTopCard = ViewBindings.findChildViewById(rootView, R.id.remote_setting_top_card);
      if (remoteSettingTopCard == null) {
        id = R.id.remote_setting_top_card;
        break missingId;
      }

      BCNavigationBar remoteSettingsNavigationbar = ViewBindings.findChildViewById(rootView, R.id.remote_settings_navigationbar);
      if (remoteSettingsNavigationbar == null) {
        id = R.id.remote_settings_navigationbar;
        break missingId;
      }

      SimCardTrafficInfo simCardTrafficInfo = ViewBindings.findChildViewById(rootView, R.id.simCardTrafficInfo);
      if (simCardTrafficInfo == null) {
        id = R.id.simCardTrafficInfo;
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as container.
      return new RemoteNewSettingsFragmentBinding((LinearLayout) rootView, cloudPackageBanner,
          commonLoadingView, container, logoutDeviceButton, otherRecyclerView,
          privacyRecyclerView, remoteConfigIpcDeleteDeviceButton, remoteSettingHideFirstViewLayout,
          remoteSettingIpcRecyclerView, remoteSettingTopCard, remoteSettingsNavigationbar,
          simCardTrafficInfo);
    }
    // getResourceName converts the numeric id into its full resource name so the message names the
    // absent view, for example one ending in remote_settings_navigationbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it; the exception reaches the inflate caller or whoever called bind
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

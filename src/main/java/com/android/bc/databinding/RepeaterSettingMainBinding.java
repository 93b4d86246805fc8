/*
 * Gives typed access to the eight child views of the repeater_setting_main layout. The inflate
 * methods create the tree and pass its root to bind. bind looks up each view by id, stops at the
 * first one it cannot find, and otherwise hands all of them to the private constructor. A returned
 * binding therefore always holds non-null references for every field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.card.MaterialCardView;

public final class RepeaterSettingMainBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the bound view to ConstraintLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView deviceManageContainer;

  @NonNull
  public final RemoteConfigLoadView loadingView;

  @NonNull
  public final View logoutDividerLine;

  @NonNull
  public final RemoteSettingTopCard repeaterDeviceCard;

  @NonNull
  public final BCNavigationBar repeaterSettingsNavigationBar;

  @NonNull
  public final RecyclerView rvToggleSettings;

  @NonNull
  public final TextView tvLogoutDeviceButton;

  @NonNull
  public final TextView tvPlugDeleteButton;

  /**
   * Called only from bind, once every lookup has succeeded. The constructor only assigns, so all
   * checking happens in bind.
   */
  private RepeaterSettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView deviceManageContainer, @NonNull RemoteConfigLoadView loadingView,
      @NonNull View logoutDividerLine, @NonNull RemoteSettingTopCard repeaterDeviceCard,
      @NonNull BCNavigationBar repeaterSettingsNavigationBar,
      @NonNull RecyclerView rvToggleSettings, @NonNull TextView tvLogoutDeviceButton,
      @NonNull TextView tvPlugDeleteButton) {
    this.rootView = rootView;
    this.deviceManageContainer = deviceManageContainer;
    this.loadingView = loadingView;
    this.logoutDividerLine = logoutDividerLine;
    this.repeaterDeviceCard = repeaterDeviceCard;
    this.repeaterSettingsNavigationBar = repeaterSettingsNavigationBar;
    this.rvToggleSettings = rvToggleSettings;
    this.tvLogoutDeviceButton = tvLogoutDeviceButton;
    this.tvPlugDeleteButton = tvPlugDeleteButton;
  }

  /**
   * Returns the view bind was given, typed as ConstraintLayout so no cast is needed where a
   * ViewBinding root is used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeaterSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so its root gets LayoutParams of parent's type, but it
   * is not attached by the inflater. This keeps the returned view the layout root, which bind
   * needs. A true attachToParent with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static RepeaterSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.repeater_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight views in the order they appear below. ViewBindings.findChildViewById
   * searches rootView's children and returns null if nothing matches.
   */
  @NonNull
  public static RepeaterSettingMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block skips the return. The throw then uses whatever id was assigned
    // last, which is the first view found missing.
    missingId: {
      id = R.id.device_manage_container;
      MaterialCardView deviceManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceManageContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RemoteConfigLoadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logout_divider_line;
      View logoutDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutDividerLine == null) {
        break missingId;
      }

      id = R.id.repeater_device_card;
      RemoteSettingTopCard repeaterDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (repeaterDeviceCard == null) {
        break missingId;
      }

      id = R.id.repeater_settings_navigation_bar;
      BCNavigationBar repeaterSettingsNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (repeaterSettingsNavigationBar == null) {
        break missingId;
      }

      id = R.id.rv_toggle_settings;
      RecyclerView rvToggleSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvToggleSettings == null) {
        break missingId;
      }

      id = R.id.tv_logout_device_button;
      TextView tvLogoutDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDeviceButton == null) {
        break missingId;
      }

      id = R.id.tv_plug_delete_button;
      TextView tvPlugDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugDeleteButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though all eight
      // children were found.
      return new RepeaterSettingMainBinding((ConstraintLayout) rootView, deviceManageContainer,
          loadingView, logoutDividerLine, repeaterDeviceCard, repeaterSettingsNavigationBar,
          rvToggleSettings, tvLogoutDeviceButton, tvPlugDeleteButton);
    }
    // For example, if only tv_plug_delete_button is absent, the seven earlier lookups succeed, id
    // holds R.id.tv_plug_delete_button, and the message ends in ":id/tv_plug_delete_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

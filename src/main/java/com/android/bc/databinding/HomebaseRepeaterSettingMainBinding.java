/*
 * Binds the homebase_repeater_setting_main layout. inflate builds the tree and passes its root to
 * bind, which looks up three required children by id. bind builds the binding only when all three
 * exist; otherwise it throws with the missing id's resource name. The root must be a
 * ConstraintLayout and is returned unchanged by getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.bc.library.component.BCNavigationBar;

public final class HomebaseRepeaterSettingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RemoteSettingTopCard repeaterDeviceCard;

  @NonNull
  public final BCNavigationBar repeaterSettingsNavigationBar;

  @NonNull
  public final RecyclerView rvToggleSettings;

  private HomebaseRepeaterSettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteSettingTopCard repeaterDeviceCard,
      @NonNull BCNavigationBar repeaterSettingsNavigationBar,
      @NonNull RecyclerView rvToggleSettings) {
    this.rootView = rootView;
    this.repeaterDeviceCard = repeaterDeviceCard;
    this.repeaterSettingsNavigationBar = repeaterSettingsNavigationBar;
    this.rvToggleSettings = rvToggleSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomebaseRepeaterSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomebaseRepeaterSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.homebase_repeater_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order repeater_device_card, repeater_settings_navigation_bar,
   * rv_toggle_settings. If several are absent, the error names the first of them, and the later
   * lookups never run.
   */
  @NonNull
  public static HomebaseRepeaterSettingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root cast happens only after all three lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than as the missing-view message.
      return new HomebaseRepeaterSettingMainBinding((ConstraintLayout) rootView,
          repeaterDeviceCard, repeaterSettingsNavigationBar, rvToggleSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

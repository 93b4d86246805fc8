/*
 * Holds the four child views of R.layout.init_wifi_item: three ImageViews and one TextView under a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind looks up lock_img,
 * signal_intensity, ssid_name and wifi_settings_frequency in that order. It returns a binding only
 * if all four are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.init.R;

public final class InitWifiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * lockImg, signalIntensity and wifiSettingsFrequency are all ImageViews, so a swapped
   * constructor argument would still compile; bind passes them in declaration order.
   */
  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final ImageView signalIntensity;

  @NonNull
  public final TextView ssidName;

  @NonNull
  public final ImageView wifiSettingsFrequency;

  private InitWifiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView lockImg,
      @NonNull ImageView signalIntensity, @NonNull TextView ssidName,
      @NonNull ImageView wifiSettingsFrequency) {
    this.rootView = rootView;
    this.lockImg = lockImg;
    this.signalIntensity = signalIntensity;
    this.ssidName = ssidName;
    this.wifiSettingsFrequency = wifiSettingsFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root, not parent, is returned, and parent is
    // added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.init_wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWifiItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // If only wifi_settings_frequency is missing, the first three lookups succeed, id ends as
    // R.id.wifi_settings_frequency, and the message names it.
    missingId: {
      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.signal_intensity;
      ImageView signalIntensity = ViewBindings.findChildViewById(rootView, id);
      if (signalIntensity == null) {
        break missingId;
      }

      id = R.id.ssid_name;
      TextView ssidName = ViewBindings.findChildViewById(rootView, id);
      if (ssidName == null) {
        break missingId;
      }

      id = R.id.wifi_settings_frequency;
      ImageView wifiSettingsFrequency = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsFrequency == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new InitWifiItemBinding((LinearLayout) rootView, lockImg, signalIntensity, ssidName,
          wifiSettingsFrequency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

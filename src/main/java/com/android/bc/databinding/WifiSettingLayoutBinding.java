/*
 * Gives typed access to the wifi_setting_layout layout, whose LinearLayout root holds a back
 * image, a device image and text, a next-step text and two views handled by
 * WifiEditTextLayoutBinding. bind checks the outer ids in order and hands each of those two views
 * to WifiEditTextLayoutBinding.bind. The binding therefore exposes the password and SSID fields as
 * nested bindings. A failure at either level throws a NullPointerException naming the missing id.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;

public final class WifiSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deviceWifiImage;

  @NonNull
  public final TextView deviceWifiText;

  @NonNull
  public final WifiEditTextLayoutBinding editWifiPassword;

  @NonNull
  public final WifiEditTextLayoutBinding editWifiSsid;

  @NonNull
  public final TextView nextStepButton;

  /**
   * Set in bind to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout wifiSettingContainer;

  private WifiSettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView deviceWifiImage, @NonNull TextView deviceWifiText,
      @NonNull WifiEditTextLayoutBinding editWifiPassword,
      @NonNull WifiEditTextLayoutBinding editWifiSsid, @NonNull TextView nextStepButton,
      @NonNull LinearLayout wifiSettingContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deviceWifiImage = deviceWifiImage;
    this.deviceWifiText = deviceWifiText;
    this.editWifiPassword = editWifiPassword;
    this.editWifiSsid = editWifiSsid;
    this.nextStepButton = nextStepButton;
    this.wifiSettingContainer = wifiSettingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.device_wifi_image;
      ImageView deviceWifiImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceWifiImage == null) {
        break missingId;
      }

      id = R.id.device_wifi_text;
      TextView deviceWifiText = ViewBindings.findChildViewById(rootView, id);
      if (deviceWifiText == null) {
        break missingId;
      }

      id = R.id.edit_wifi_password;
      View editWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (editWifiPassword == null) {
        break missingId;
      }
      // The nested view is bound right away. A missing inner id, such as edt_common in the
      // password block, therefore throws from the nested bind with that inner name, before the
      // SSID and next-step ids are checked.
      WifiEditTextLayoutBinding binding_editWifiPassword = WifiEditTextLayoutBinding.bind(editWifiPassword);

      id = R.id.edit_wifi_ssid;
      View editWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (editWifiSsid == null) {
        break missingId;
      }
      WifiEditTextLayoutBinding binding_editWifiSsid = WifiEditTextLayoutBinding.bind(editWifiSsid);

      id = R.id.next_step_button;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      // The container has no lookup of its own. It is the root cast to LinearLayout, so a root of
      // any other type throws ClassCastException here.
      LinearLayout wifiSettingContainer = (LinearLayout) rootView;

      return new WifiSettingLayoutBinding((LinearLayout) rootView, backButton, deviceWifiImage,
          deviceWifiText, binding_editWifiPassword, binding_editWifiSsid, nextStepButton,
          wifiSettingContainer);
    }
    // id is not updated for the container, and inner failures throw from the nested bind. This
    // message therefore only ever names one of the six outer ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

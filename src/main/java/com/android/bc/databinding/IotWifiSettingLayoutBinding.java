/*
 * Maps the iot_wifi_setting_layout layout onto typed fields, two of which are nested
 * WifiEditTextLayoutBinding objects rather than plain views. inflate creates the tree and passes
 * its root to bind. bind looks up each child by ID beneath the root, wraps the two included
 * containers in their own bindings, and hands everything to the private constructor. The root
 * itself fills wifiSettingContainer, so that field and getRoot() return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class IotWifiSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceWifiImage;

  @NonNull
  public final TextView deviceWifiText;

  /**
   * This field and editWifiSsid share one binding class, so each wraps its own copy of the same
   * nested layout, found under a different ID.
   */
  @NonNull
  public final WifiEditTextLayoutBinding editWifiPassword;

  @NonNull
  public final WifiEditTextLayoutBinding editWifiSsid;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final BCLoadButton nextStepButton;

  @NonNull
  public final TextView ssidErrorTip;

  @NonNull
  public final ConstraintLayout wifiSettingContainer;

  private IotWifiSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceWifiImage, @NonNull TextView deviceWifiText,
      @NonNull WifiEditTextLayoutBinding editWifiPassword,
      @NonNull WifiEditTextLayoutBinding editWifiSsid, @NonNull LinearLayout llBottomLayout,
      @NonNull BCLoadButton nextStepButton, @NonNull TextView ssidErrorTip,
      @NonNull ConstraintLayout wifiSettingContainer) {
    this.rootView = rootView;
    this.deviceWifiImage = deviceWifiImage;
    this.deviceWifiText = deviceWifiText;
    this.editWifiPassword = editWifiPassword;
    this.editWifiSsid = editWifiSsid;
    this.llBottomLayout = llBottomLayout;
    this.nextStepButton = nextStepButton;
    this.ssidErrorTip = ssidErrorTip;
    this.wifiSettingContainer = wifiSettingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotWifiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotWifiSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned View is this layout's root; the
    // optional parent only determines its LayoutParams.
    View root = inflater.inflate(R.layout.iot_wifi_setting_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotWifiSettingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id left at the ID that failed, and the code after the block
    // reports that ID.
    missingId: {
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
      // Fetched as a plain View because it is the root of a nested layout; the binding for its
      // contents is built from it on the next line.
      View editWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (editWifiPassword == null) {
        break missingId;
      }
      // The nested bind runs before the ssid lookup. If it throws, that exception leaves this
      // method and the remaining IDs here are not checked.
      WifiEditTextLayoutBinding binding_editWifiPassword = WifiEditTextLayoutBinding.bind(editWifiPassword);

      id = R.id.edit_wifi_ssid;
      View editWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (editWifiSsid == null) {
        break missingId;
      }
      WifiEditTextLayoutBinding binding_editWifiSsid = WifiEditTextLayoutBinding.bind(editWifiSsid);

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.ssid_error_tip;
      TextView ssidErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (ssidErrorTip == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because findChildViewById looks only
      // beneath rootView and cannot return the root itself.
      ConstraintLayout wifiSettingContainer = (ConstraintLayout) rootView;

      // Both casts require a ConstraintLayout root; any other root type fails with
      // ClassCastException after all lookups have passed.
      return new IotWifiSettingLayoutBinding((ConstraintLayout) rootView, deviceWifiImage,
          deviceWifiText, binding_editWifiPassword, binding_editWifiSsid, llBottomLayout,
          nextStepButton, ssidErrorTip, wifiSettingContainer);
    }
    // Example: if ssid_error_tip is the only missing child, id equals R.id.ssid_error_tip here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

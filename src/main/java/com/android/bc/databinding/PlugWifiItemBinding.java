/*
 * Binds the plug_wifi_item layout: the inflate overloads inflate it and pass the root to bind,
 * which finds five child views by id (four ImageViews and one TextView) and stores them with the
 * LinearLayout root. Lookups run in a fixed order, and the first missing id aborts the whole bind,
 * so a binding that is returned never has a null field.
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

public final class PlugWifiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView selectedWifi;

  @NonNull
  public final ImageView wifiEncrypt;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private PlugWifiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dividerLine,
      @NonNull ImageView selectedWifi, @NonNull ImageView wifiEncrypt, @NonNull TextView wifiName,
      @NonNull ImageView wifiSignal) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.selectedWifi = selectedWifi;
    this.wifiEncrypt = wifiEncrypt;
    this.wifiName = wifiName;
    this.wifiSignal = wifiSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because otherwise addView is called on
    // it.
    View root = inflater.inflate(R.layout.plug_wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugWifiItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order is divider_line, selected_wifi, wifi_encrypt, wifi_name, wifi_signal. If
    // wifi_encrypt is absent, the first two are found, the last two are never searched, and the
    // exception names wifi_encrypt.
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.selected_wifi;
      ImageView selectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (selectedWifi == null) {
        break missingId;
      }

      id = R.id.wifi_encrypt;
      ImageView wifiEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (wifiEncrypt == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      // The only lookup typed as TextView; if the id exists but the view is not a TextView, the
      // assignment fails with a ClassCastException rather than the missing-view exception.
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      return new PlugWifiItemBinding((LinearLayout) rootView, dividerLine, selectedWifi,
          wifiEncrypt, wifiName, wifiSignal);
    }
    // The name comes from the root's Resources, so the message shows the full id name instead of
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

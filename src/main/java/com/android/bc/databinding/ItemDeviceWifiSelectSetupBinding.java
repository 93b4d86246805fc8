/*
 * Binds one Wi-Fi list row: encryption, signal and Wi-Fi type images plus a name text under a
 * ConstraintLayout root. Construction goes inflate, then bind, then the private constructor. bind
 * resolves all four children before anything is built, so a layout lacking one fails with an
 * exception instead of producing a binding with a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemDeviceWifiSelectSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivWifiType;

  @NonNull
  public final TextView tvName;

  private ItemDeviceWifiSelectSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEncrypt, @NonNull ImageView ivSignal, @NonNull ImageView ivWifiType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEncrypt = ivEncrypt;
    this.ivSignal = ivSignal;
    this.ivWifiType = ivWifiType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceWifiSelectSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceWifiSelectSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_wifi_select_setup, parent, false);
    // Because the inflate is detached and the view is added here, attachToParent true needs a
    // non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceWifiSelectSetupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that on a break it names the view that failed. If
    // ivEncrypt is missing, the message carries its resource name and no further searches run.
    missingId: {
      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ivWifiType;
      ImageView ivWifiType = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDeviceWifiSelectSetupBinding((ConstraintLayout) rootView, ivEncrypt, ivSignal,
          ivWifiType, tvName);
    }
    // getResourceName turns the int ID into the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

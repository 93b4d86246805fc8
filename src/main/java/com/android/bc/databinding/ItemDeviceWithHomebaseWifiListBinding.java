/*
 * Binds one Wi-Fi list row with an encryption image, a Wi-Fi image and a name text inside a
 * ConstraintLayout root. inflate produces the row from its layout and passes the root to bind.
 * bind searches for each child in turn and builds the binding only when all three exist; otherwise
 * it throws with the missing view's resource name.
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

public final class ItemDeviceWithHomebaseWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvName;

  private ItemDeviceWithHomebaseWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEncrypt, @NonNull ImageView ivWifi, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEncrypt = ivEncrypt;
    this.ivWifi = ivWifi;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceWithHomebaseWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceWithHomebaseWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the row layout params from parent.
    // Attaching is done separately, so both flag values reach bind the same way.
    View root = inflater.inflate(R.layout.item_device_with_homebase_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceWithHomebaseWifiListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Search order is ivEncrypt, ivWifi, tvName, and a break leaves id on the first view not
    // found. With ivWifi absent, for example, the message names ivWifi and tvName is not looked
    // up.
    missingId: {
      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDeviceWithHomebaseWifiListBinding((ConstraintLayout) rootView, ivEncrypt,
          ivWifi, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

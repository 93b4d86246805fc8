/*
 * Binds a row layout whose LinearLayout root holds three text views (deviceAddStateTv,
 * deviceNameTextView and deviceUidTv) and an ImageView, ivDevice, each kept as a final field. A
 * row is made by inflate, which may attach it to a parent, and is finished by bind. bind resolves
 * the four views in order and stops at the first one it cannot find.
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

public final class DeviceAddFromLanItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceAddStateTv;

  @NonNull
  public final TextView deviceNameTextView;

  @NonNull
  public final TextView deviceUidTv;

  @NonNull
  public final ImageView ivDevice;

  private DeviceAddFromLanItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceAddStateTv, @NonNull TextView deviceNameTextView,
      @NonNull TextView deviceUidTv, @NonNull ImageView ivDevice) {
    this.rootView = rootView;
    this.deviceAddStateTv = deviceAddStateTv;
    this.deviceNameTextView = deviceNameTextView;
    this.deviceUidTv = deviceUidTv;
    this.ivDevice = ivDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddFromLanItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent. It is useful when the caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddFromLanItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToRoot false gives the row its layout parameters without adding it.
    // Adapters can pass attachToParent false and let their container do the adding.
    View root = inflater.inflate(R.layout.device_add_from_lan_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddFromLanItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = R.id.device_add_state_tv;
      TextView deviceAddStateTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddStateTv == null) {
        break missingId;
      }

      id = R.id.device_name_text_view;
      TextView deviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextView == null) {
        break missingId;
      }

      id = R.id.device_uid_tv;
      TextView deviceUidTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceUidTv == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new DeviceAddFromLanItemLayoutBinding((LinearLayout) rootView, deviceAddStateTv,
          deviceNameTextView, deviceUidTv, ivDevice);
    }
    // For example, a row without iv_device passes three lookups and then fails here, naming
    // iv_device in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

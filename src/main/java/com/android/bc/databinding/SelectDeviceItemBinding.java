/*
 * Wraps one select_device_item row, a LinearLayout holding a device image, a device name, a
 * selection view and a bottom line, as typed final fields. bind resolves all four children by id
 * in one pass; the inflate overloads only inflate the layout and hand the root to bind.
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

public final class SelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final View selDeviceBtn;

  private SelectDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView deviceImage, @NonNull TextView deviceName, @NonNull View selDeviceBtn) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
    this.selDeviceBtn = selDeviceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive LayoutParams from, so the root's
    // layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_device_item, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeviceItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order matters only for the error: if both device_image and device_name are missing, the
    // message names device_image, because lookup stops at the first null.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.sel_device_btn;
      View selDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (selDeviceBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the rootView field and the
      // getRoot return type.
      return new SelectDeviceItemBinding((LinearLayout) rootView, bottomLine, deviceImage,
          deviceName, selDeviceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the six child views of one inflated row layout, which has no list or header views, to final
 * fields. inflate creates the row and passes it to bind, which resolves every id in order and
 * builds the binding only when all are present, throwing otherwise.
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
import com.android.bc.deviceList.view.DeviceListStateView;

public final class ItemDeviceListSimpleModeCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final DeviceListStateView stateView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewSplash;

  private ItemDeviceListSimpleModeCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivDevice, @NonNull ImageView ivSetting,
      @NonNull DeviceListStateView stateView, @NonNull TextView tvDeviceName,
      @NonNull View viewSplash) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivDevice = ivDevice;
    this.ivSetting = ivSetting;
    this.stateView = stateView;
    this.tvDeviceName = tvDeviceName;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same view bind received, returned with its ConstraintLayout type.
    return rootView;
  }

  @NonNull
  public static ItemDeviceListSimpleModeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListSimpleModeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the row root and not the parent; a parent, if any,
    // only provides layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_device_list_simple_mode_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListSimpleModeCommonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a break leaves it set to the failing id; a
      // layout missing only ivSetting exits with id equal to R.id.ivSetting after two successful
      // lookups.
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.stateView;
      DeviceListStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.viewSplash;
      View viewSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // Runs only when all six lookups returned non-null views.
      return new ItemDeviceListSimpleModeCommonBinding((ConstraintLayout) rootView, clItem,
          ivDevice, ivSetting, stateView, tvDeviceName, viewSplash);
    }
    // The message carries the resource name from getResourceName, so a missing view is reported by
    // name, and the exception takes the place of any null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

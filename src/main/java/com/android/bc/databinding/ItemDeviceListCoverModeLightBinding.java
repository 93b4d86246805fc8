/*
 * Holds typed references to the views of the item_device_list_cover_mode_light layout, so callers
 * do not have to look each one up again. Either inflate overload loads the layout and passes the
 * root to bind. bind searches for the eight required children by id, stops at the first one that
 * is absent and throws. Otherwise it builds the object through the private constructor, after
 * which every field points into the tree returned by getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListStateIconsView;
import com.android.bc.deviceList.view.DeviceListStateView;
import com.android.bc.deviceList.view.IotErrorStateView;
import com.android.bc.deviceList.view.LightSwitch;

public final class ItemDeviceListCoverModeLightBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final IotErrorStateView errorState;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LightSwitch lightSwitch;

  @NonNull
  public final DeviceListStateIconsView stateIcons;

  @NonNull
  public final DeviceListStateView stateView;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no
   * argument arrives here as null.
   */
  private ItemDeviceListCoverModeLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ConstraintLayout clItem,
      @NonNull IotErrorStateView errorState, @NonNull ImageView ivDevice,
      @NonNull LightSwitch lightSwitch, @NonNull DeviceListStateIconsView stateIcons,
      @NonNull DeviceListStateView stateView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.clItem = clItem;
    this.errorState = errorState;
    this.ivDevice = ivDevice;
    this.lightSwitch = lightSwitch;
    this.stateIcons = stateIcons;
    this.stateView = stateView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListCoverModeLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so whoever adds it
    // later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListCoverModeLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and
    // attachToRoot stays false so the call returns the layout's own root. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_device_list_cover_mode_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListCoverModeLightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is set before each lookup, so it always names the view being checked. If barrierRight
    // through ivDevice are found but lightSwitch is not, id stays at R.id.lightSwitch and the
    // error names that view.
    missingId: {
      id = R.id.barrierRight;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.errorState;
      IotErrorStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.lightSwitch;
      LightSwitch lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.stateIcons;
      DeviceListStateIconsView stateIcons = ViewBindings.findChildViewById(rootView, id);
      if (stateIcons == null) {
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

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException,
      // even after all eight children were found.
      return new ItemDeviceListCoverModeLightBinding((ConstraintLayout) rootView, barrierRight,
          clItem, errorState, ivDevice, lightSwitch, stateIcons, stateView, tvDeviceName);
    }
    // This turns the numeric id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

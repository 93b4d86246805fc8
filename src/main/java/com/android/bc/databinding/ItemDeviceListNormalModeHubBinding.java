/*
 * Holds typed references to the child views of one inflated row layout so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * hand its root to bind, and a caller with an already inflated view can call bind directly. bind
 * looks up each of the ten child ids in turn and builds the instance only when every one is found,
 * so a binding never holds a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListStateIconsView;
import com.android.bc.deviceList.view.HomeHubStateView;
import com.android.bc.deviceList.view.NvrModeView;

public final class ItemDeviceListNormalModeHubBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it receives, so the layout
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final NvrModeView modeView;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final DeviceListStateIconsView stateIconView;

  @NonNull
  public final HomeHubStateView stateView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewSplash;

  private ItemDeviceListNormalModeHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDevice, @NonNull NvrModeView modeView,
      @NonNull RecyclerView rvChannel, @NonNull DeviceListStateIconsView stateIconView,
      @NonNull HomeHubStateView stateView, @NonNull TextView tvDeviceName,
      @NonNull View viewSplash) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.modeView = modeView;
    this.rvChannel = rvChannel;
    this.stateIconView = stateIconView;
    this.stateView = stateView;
    this.tvDeviceName = tvDeviceName;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListNormalModeHubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListNormalModeHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given: the parent still supplies the root's
    // layout params, while the call returns the layout's own root rather than the parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.item_device_list_normal_mode_hub, parent, false);
    // addView runs only when attachToParent is true, so a null parent is usable only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListNormalModeHubBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; for
      // example, if clHeader and clItem are found but ivArrow is not, the block exits with id
      // equal to R.id.ivArrow.
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.modeView;
      NvrModeView modeView = ViewBindings.findChildViewById(rootView, id);
      if (modeView == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.stateIconView;
      DeviceListStateIconsView stateIconView = ViewBindings.findChildViewById(rootView, id);
      if (stateIconView == null) {
        break missingId;
      }

      id = R.id.stateView;
      HomeHubStateView stateView = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemDeviceListNormalModeHubBinding((ConstraintLayout) rootView, clHeader, clItem,
          ivArrow, ivDevice, modeView, rvChannel, stateIconView, stateView, tvDeviceName,
          viewSplash);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned as null, so callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

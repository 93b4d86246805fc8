/*
 * Binds the ten child views of one inflated row layout, including a channel RecyclerView and a
 * constraint Group, to final fields. Instances come from inflate, which inflates the layout and
 * delegates to bind, or from bind on an existing view; bind looks up each id in field order and
 * constructs the binding only after all succeed. The fields are assigned once, so the binding
 * stays tied to the view tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListStateView;

public final class ItemDeviceListSimpleModeHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, so callers can show or hide several views through this one field.
   */
  @NonNull
  public final Group groupDeviceState;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivHome;

  /**
   * Held only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final DeviceListStateView stateView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewHubDeviceState;

  @NonNull
  public final View viewSplash;

  private ItemDeviceListSimpleModeHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clItem,
      @NonNull Group groupDeviceState, @NonNull ImageView ivDevice, @NonNull ImageView ivHome,
      @NonNull RecyclerView rvChannels, @NonNull DeviceListStateView stateView,
      @NonNull TextView tvDeviceName, @NonNull View viewHubDeviceState, @NonNull View viewSplash) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.groupDeviceState = groupDeviceState;
    this.ivDevice = ivDevice;
    this.ivHome = ivHome;
    this.rvChannels = rvChannels;
    this.stateView = stateView;
    this.tvDeviceName = tvDeviceName;
    this.viewHubDeviceState = viewHubDeviceState;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListSimpleModeHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListSimpleModeHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the row root; a given parent still shapes
    // its layout params, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_device_list_simple_mode_hub, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListSimpleModeHubBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so the first null result breaks out with id
      // naming that view; for example, if only rvChannels is absent, five lookups pass and id ends
      // as R.id.rvChannels.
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

      id = R.id.groupDeviceState;
      // findChildViewById looks among the views under rootView and gives null when none has the
      // id, which the check turns into a break.
      Group groupDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceState == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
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

      id = R.id.viewHubDeviceState;
      View viewHubDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (viewHubDeviceState == null) {
        break missingId;
      }

      id = R.id.viewSplash;
      View viewSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // The cast means the root passed to bind must be a ConstraintLayout, or this throws
      // ClassCastException.
      return new ItemDeviceListSimpleModeHubBinding((ConstraintLayout) rootView, clHeader, clItem,
          groupDeviceState, ivDevice, ivHome, rvChannels, stateView, tvDeviceName,
          viewHubDeviceState, viewSplash);
    }
    // getResourceName converts the failing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

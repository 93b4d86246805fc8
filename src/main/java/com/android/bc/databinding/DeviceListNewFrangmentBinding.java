/*
 * Binds the device_list_new_frangment layout, whose root is a ConstraintLayout, to typed fields.
 * As in the other bindings, the inflate overloads delegate to bind after optional attachment.
 * Here, though, one field, autoConstrainlayout, is the root itself rather than a looked-up child.
 * The remaining four children are found by id, and the first one absent triggers a
 * NullPointerException naming it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListRecyclerView;

/**
 * rootView and autoConstrainlayout always refer to the same object, because bind passes the root
 * for both. Either can be used for the top-level view.
 */
public final class DeviceListNewFrangmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoConstrainlayout;

  @NonNull
  public final TextView networkTip;

  @NonNull
  public final DeviceListRecyclerView rcyDeviceList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout whenNoDevice;

  private DeviceListNewFrangmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoConstrainlayout, @NonNull TextView networkTip,
      @NonNull DeviceListRecyclerView rcyDeviceList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout whenNoDevice) {
    this.rootView = rootView;
    this.autoConstrainlayout = autoConstrainlayout;
    this.networkTip = networkTip;
    this.rcyDeviceList = rcyDeviceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.whenNoDevice = whenNoDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListNewFrangmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListNewFrangmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only contributes layout parameters. When
    // attachToParent is true, the next line attaches and then requires a non-null parent.
    View root = inflater.inflate(R.layout.device_list_new_frangment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListNewFrangmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // No lookup and no id assignment happen for this field, because it is the root cast
      // directly. It can therefore never be reported missing, but a root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout autoConstrainlayout = (ConstraintLayout) rootView;

      id = R.id.network_tip;
      // The lookup searches the views below rootView. If the id matches a view whose type differs
      // from the declared variable type, the assignment throws ClassCastException.
      TextView networkTip = ViewBindings.findChildViewById(rootView, id);
      if (networkTip == null) {
        break missingId;
      }

      id = R.id.rcy_device_list;
      DeviceListRecyclerView rcyDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rcyDeviceList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.when_no_device;
      LinearLayout whenNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (whenNoDevice == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. This cast cannot fail, since the
      // same cast already succeeded at the start of the block.
      return new DeviceListNewFrangmentBinding((ConstraintLayout) rootView, autoConstrainlayout,
          networkTip, rcyDeviceList, swipeRefreshLayout, whenNoDevice);
    }
    // This line is reachable only through a break, so id names one of the four children checked,
    // never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

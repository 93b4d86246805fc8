/*
 * Gives typed access to the child views of one inflated list row, a row that holds no
 * RecyclerView. inflate produces the row view and passes its root to bind, which resolves each
 * child id in the order the fields are declared and constructs the binding only if none is
 * missing. All fields are final and assigned once in the private constructor, so an instance stays
 * tied to the single view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.base.DeviceServiceIconStatusLayoutView;
import com.android.bc.deviceList.view.base.ItemDeviceListStateView;
import com.android.bc.deviceList.view.base.PirStatusView;

public final class ItemDeviceListNormalModeIpcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final DeviceServiceIconStatusLayoutView ipcDeviceStatusLayout;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final PirStatusView pirStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final ItemDeviceListStateView viewConnectState;

  @NonNull
  public final View viewSplash;

  private ItemDeviceListNormalModeIpcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem,
      @NonNull DeviceServiceIconStatusLayoutView ipcDeviceStatusLayout,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSnapshot, @NonNull LinearLayout llHeader,
      @NonNull PirStatusView pirStatus, @NonNull TextView tvDeviceName,
      @NonNull View viewBottomBg, @NonNull ItemDeviceListStateView viewConnectState,
      @NonNull View viewSplash) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ipcDeviceStatusLayout = ipcDeviceStatusLayout;
    this.ivSetting = ivSetting;
    this.ivSnapshot = ivSnapshot;
    this.llHeader = llHeader;
    this.pirStatus = pirStatus;
    this.tvDeviceName = tvDeviceName;
    this.viewBottomBg = viewBottomBg;
    this.viewConnectState = viewConnectState;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View the ViewBinding interface
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemDeviceListNormalModeIpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a caller that will add the view itself; without a parent, the layout's root layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListNormalModeIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent yet
    // return the row root itself, so the returned view is always the one bind searches.
    View root = inflater.inflate(R.layout.item_device_list_normal_mode_ipc, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListNormalModeIpcBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Each step records the id first, then looks it up; the first null lookup leaves the labeled
      // block with id still naming that view and skips the constructor call below.
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ipcDeviceStatusLayout;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id, which is why each result is null-checked.
      DeviceServiceIconStatusLayoutView ipcDeviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipcDeviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSnapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.pirStatus;
      PirStatusView pirStatus = ViewBindings.findChildViewById(rootView, id);
      if (pirStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.viewConnectState;
      ItemDeviceListStateView viewConnectState = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectState == null) {
        break missingId;
      }

      id = R.id.viewSplash;
      View viewSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every argument is non-null, matching the
      // @NonNull fields.
      return new ItemDeviceListNormalModeIpcBinding((ConstraintLayout) rootView, clItem,
          ipcDeviceStatusLayout, ivSetting, ivSnapshot, llHeader, pirStatus, tvDeviceName,
          viewBottomBg, viewConnectState, viewSplash);
    }
    // Example: if the layout lacked viewConnectState, the block exits with id equal to
    // R.id.viewConnectState, and getResourceName yields its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

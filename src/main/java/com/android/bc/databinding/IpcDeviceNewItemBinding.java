/*
 * Binds one ipc_device_new_item row: a LinearLayout root and twelve required descendants, which
 * include ImageViews, the device name TextView and several device-list custom views. Both inflate
 * overloads create the tree detached and pass it to bind. bind resolves each id in turn and either
 * returns a binding holding all thirteen references or throws naming the first id it could not
 * find. The references are final and are never looked up again, so callers read the public fields
 * directly.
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
import com.android.bc.deviceList.view.SnapShotCardView;
import com.android.bc.deviceList.view.base.AlreadyExistsView;
import com.android.bc.deviceList.view.base.ConnectStatusView;
import com.android.bc.deviceList.view.base.DeviceServiceIconStatusLayoutView;
import com.android.bc.deviceList.view.base.PirStatusView;

public final class IpcDeviceNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banStreamImage;

  @NonNull
  public final ImageView ipcAccount;

  @NonNull
  public final ConnectStatusView ipcConnectState;

  @NonNull
  public final TextView ipcDeviceName;

  @NonNull
  public final DeviceServiceIconStatusLayoutView ipcDeviceStatusLayout;

  @NonNull
  public final AlreadyExistsView ipcExistLayout;

  @NonNull
  public final PirStatusView ipcPirStatus;

  @NonNull
  public final ImageView ipcSettingButton;

  @NonNull
  public final ImageView ipcShareDevice;

  @NonNull
  public final ImageView ipcSnapshot;

  @NonNull
  public final SnapShotCardView snapShotCardView;

  @NonNull
  public final View viewBottomBg;

  /**
   * Private, so instances come only from bind, which has already checked every child for null
   * before calling it.
   */
  private IpcDeviceNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banStreamImage, @NonNull ImageView ipcAccount,
      @NonNull ConnectStatusView ipcConnectState, @NonNull TextView ipcDeviceName,
      @NonNull DeviceServiceIconStatusLayoutView ipcDeviceStatusLayout,
      @NonNull AlreadyExistsView ipcExistLayout, @NonNull PirStatusView ipcPirStatus,
      @NonNull ImageView ipcSettingButton, @NonNull ImageView ipcShareDevice,
      @NonNull ImageView ipcSnapshot, @NonNull SnapShotCardView snapShotCardView,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.banStreamImage = banStreamImage;
    this.ipcAccount = ipcAccount;
    this.ipcConnectState = ipcConnectState;
    this.ipcDeviceName = ipcDeviceName;
    this.ipcDeviceStatusLayout = ipcDeviceStatusLayout;
    this.ipcExistLayout = ipcExistLayout;
    this.ipcPirStatus = ipcPirStatus;
    this.ipcSettingButton = ipcSettingButton;
    this.ipcShareDevice = ipcShareDevice;
    this.ipcSnapshot = ipcSnapshot;
    this.snapShotCardView = snapShotCardView;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new tree detached while still using a non-null parent for layout parameters.
    // Attachment happens only through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ipc_device_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcDeviceNewItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups below run in this fixed order, and the first null one decides which id the
      // error reports.
      id = R.id.ban_stream_image;
      ImageView banStreamImage = ViewBindings.findChildViewById(rootView, id);
      if (banStreamImage == null) {
        break missingId;
      }

      id = R.id.ipc_account;
      ImageView ipcAccount = ViewBindings.findChildViewById(rootView, id);
      if (ipcAccount == null) {
        break missingId;
      }

      id = R.id.ipcConnectState;
      // findChildViewById is generic, so this assignment casts to ConnectStatusView. A view of
      // another type under this id throws ClassCastException instead of reaching the missing-view
      // error.
      ConnectStatusView ipcConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ipcConnectState == null) {
        break missingId;
      }

      id = R.id.ipc_device_name;
      TextView ipcDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (ipcDeviceName == null) {
        break missingId;
      }

      id = R.id.ipcDeviceStatusLayout;
      // Same typed lookup as above; the id must resolve to a DeviceServiceIconStatusLayoutView.
      DeviceServiceIconStatusLayoutView ipcDeviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipcDeviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.ipc_exist_layout;
      AlreadyExistsView ipcExistLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipcExistLayout == null) {
        break missingId;
      }

      id = R.id.ipc_pir_status;
      PirStatusView ipcPirStatus = ViewBindings.findChildViewById(rootView, id);
      if (ipcPirStatus == null) {
        break missingId;
      }

      id = R.id.ipc_setting_button;
      ImageView ipcSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (ipcSettingButton == null) {
        break missingId;
      }

      id = R.id.ipc_share_device;
      ImageView ipcShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (ipcShareDevice == null) {
        break missingId;
      }

      id = R.id.ipc_snapshot;
      ImageView ipcSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ipcSnapshot == null) {
        break missingId;
      }

      id = R.id.snap_shot_card_view;
      SnapShotCardView snapShotCardView = ViewBindings.findChildViewById(rootView, id);
      if (snapShotCardView == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here, and
      // only after all twelve lookups have succeeded.
      return new IpcDeviceNewItemBinding((LinearLayout) rootView, banStreamImage, ipcAccount,
          ipcConnectState, ipcDeviceName, ipcDeviceStatusLayout, ipcExistLayout, ipcPirStatus,
          ipcSettingButton, ipcShareDevice, ipcSnapshot, snapShotCardView, viewBottomBg);
    }
    // For example, if the first ten lookups succeed and snap_shot_card_view is absent, id still
    // equals R.id.snap_shot_card_view. Its full resource name, in package:type/entry form, goes
    // into the message, and view_bottom_bg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

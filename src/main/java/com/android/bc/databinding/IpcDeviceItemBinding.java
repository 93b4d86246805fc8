/*
 * Binds the ipc_device_item layout, whose root is cast to LinearLayout, to twenty-two typed fields
 * found by id. inflate builds the tree and delegates to bind. bind walks the ids in a fixed order,
 * stops at the first absent one and throws with its resource name. Otherwise it builds a holder
 * whose fields are all non-null. Some fields use the custom classes DLBatteryView and
 * SnapShotCardView, and several are containers (LinearLayout or FrameLayout) exposed alongside the
 * image and text views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.DLBatteryView;
import com.android.bc.deviceList.SnapShotCardView;

public final class IpcDeviceItemBinding implements ViewBinding {
  /**
   * Root of the item. getRoot hands back this same object, which bind obtained by casting the view
   * it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ipcAccount;

  @NonNull
  public final ImageView ipcBase;

  /**
   * Typed as DLBatteryView, so bind's assignment from findViewById fails with ClassCastException
   * if ipc_battery names a view of another class.
   */
  @NonNull
  public final DLBatteryView ipcBattery;

  /**
   * Containers such as this one, ipcDeviceStatusLayout, ipcExistLayout and ipcSignalLayout are
   * looked up and null-checked the same way as the image and text views.
   */
  @NonNull
  public final LinearLayout ipcBatteryLayout;

  @NonNull
  public final ImageView ipcBatteryStatus;

  @NonNull
  public final ImageView ipcCloud;

  @NonNull
  public final ImageView ipcConnectProgress;

  @NonNull
  public final ImageView ipcConnectStateIcon;

  @NonNull
  public final TextView ipcConnectStateText;

  /**
   * The only FrameLayout field. Changing the layout's tag for this id to another ViewGroup class
   * requires changing this type too, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ipcDeviceStatusLayout;

  @NonNull
  public final ImageView ipcDryBatteryImg;

  @NonNull
  public final LinearLayout ipcExistLayout;

  @NonNull
  public final TextView ipcItemTitle;

  @NonNull
  public final ImageView ipcNetworkType;

  @NonNull
  public final ImageView ipcPirStatus;

  @NonNull
  public final ImageView ipcSettingButton;

  @NonNull
  public final ImageView ipcShareDevice;

  @NonNull
  public final LinearLayout ipcSignalLayout;

  @NonNull
  public final ImageView ipcSignalStrength;

  @NonNull
  public final ImageView ipcSmartHome;

  @NonNull
  public final ImageView ipcSnapshot;

  /**
   * Its lookup is last in bind. A layout lacking only this view still walks all twenty-one earlier
   * ids before failing on snap_shot_card_view.
   */
  @NonNull
  public final SnapShotCardView snapShotCardView;

  /**
   * Private and called only from bind, with arguments in field order. Since most are ImageView,
   * swapping two adjacent ones would still compile, so the call must keep this order exactly.
   */
  private IpcDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ipcAccount,
      @NonNull ImageView ipcBase, @NonNull DLBatteryView ipcBattery,
      @NonNull LinearLayout ipcBatteryLayout, @NonNull ImageView ipcBatteryStatus,
      @NonNull ImageView ipcCloud, @NonNull ImageView ipcConnectProgress,
      @NonNull ImageView ipcConnectStateIcon, @NonNull TextView ipcConnectStateText,
      @NonNull FrameLayout ipcDeviceStatusLayout, @NonNull ImageView ipcDryBatteryImg,
      @NonNull LinearLayout ipcExistLayout, @NonNull TextView ipcItemTitle,
      @NonNull ImageView ipcNetworkType, @NonNull ImageView ipcPirStatus,
      @NonNull ImageView ipcSettingButton, @NonNull ImageView ipcShareDevice,
      @NonNull LinearLayout ipcSignalLayout, @NonNull ImageView ipcSignalStrength,
      @NonNull ImageView ipcSmartHome, @NonNull ImageView ipcSnapshot,
      @NonNull SnapShotCardView snapShotCardView) {
    this.rootView = rootView;
    this.ipcAccount = ipcAccount;
    this.ipcBase = ipcBase;
    this.ipcBattery = ipcBattery;
    this.ipcBatteryLayout = ipcBatteryLayout;
    this.ipcBatteryStatus = ipcBatteryStatus;
    this.ipcCloud = ipcCloud;
    this.ipcConnectProgress = ipcConnectProgress;
    this.ipcConnectStateIcon = ipcConnectStateIcon;
    this.ipcConnectStateText = ipcConnectStateText;
    this.ipcDeviceStatusLayout = ipcDeviceStatusLayout;
    this.ipcDryBatteryImg = ipcDryBatteryImg;
    this.ipcExistLayout = ipcExistLayout;
    this.ipcItemTitle = ipcItemTitle;
    this.ipcNetworkType = ipcNetworkType;
    this.ipcPirStatus = ipcPirStatus;
    this.ipcSettingButton = ipcSettingButton;
    this.ipcShareDevice = ipcShareDevice;
    this.ipcSignalLayout = ipcSignalLayout;
    this.ipcSignalStrength = ipcSignalStrength;
    this.ipcSmartHome = ipcSmartHome;
    this.ipcSnapshot = ipcSnapshot;
    this.snapShotCardView = snapShotCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item root even when parent is
    // given. parent then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.ipc_device_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcDeviceItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so the failure path below can name exactly the
      // view that was null.
      id = R.id.ipc_account;
      ImageView ipcAccount = rootView.findViewById(id);
      if (ipcAccount == null) {
        break missingId;
      }

      id = R.id.ipc_base;
      ImageView ipcBase = rootView.findViewById(id);
      if (ipcBase == null) {
        break missingId;
      }

      id = R.id.ipc_battery;
      DLBatteryView ipcBattery = rootView.findViewById(id);
      if (ipcBattery == null) {
        break missingId;
      }

      id = R.id.ipc_battery_layout;
      LinearLayout ipcBatteryLayout = rootView.findViewById(id);
      if (ipcBatteryLayout == null) {
        break missingId;
      }

      id = R.id.ipc_battery_status;
      ImageView ipcBatteryStatus = rootView.findViewById(id);
      if (ipcBatteryStatus == null) {
        break missingId;
      }

      id = R.id.ipc_cloud;
      ImageView ipcCloud = rootView.findViewById(id);
      if (ipcCloud == null) {
        break missingId;
      }

      id = R.id.ipc_connect_progress;
      ImageView ipcConnectProgress = rootView.findViewById(id);
      if (ipcConnectProgress == null) {
        break missingId;
      }

      id = R.id.ipc_connect_state_icon;
      ImageView ipcConnectStateIcon = rootView.findViewById(id);
      if (ipcConnectStateIcon == null) {
        break missingId;
      }

      id = R.id.ipc_connect_state_text;
      TextView ipcConnectStateText = rootView.findViewById(id);
      if (ipcConnectStateText == null) {
        break missingId;
      }

      id = R.id.ipc_device_status_layout;
      FrameLayout ipcDeviceStatusLayout = rootView.findViewById(id);
      if (ipcDeviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.ipc_dry_battery_img;
      ImageView ipcDryBatteryImg = rootView.findViewById(id);
      if (ipcDryBatteryImg == null) {
        break missingId;
      }

      id = R.id.ipc_exist_layout;
      LinearLayout ipcExistLayout = rootView.findViewById(id);
      if (ipcExistLayout == null) {
        break missingId;
      }

      id = R.id.ipc_item_title;
      TextView ipcItemTitle = rootView.findViewById(id);
      if (ipcItemTitle == null) {
        break missingId;
      }

      id = R.id.ipc_network_type;
      ImageView ipcNetworkType = rootView.findViewById(id);
      if (ipcNetworkType == null) {
        break missingId;
      }

      id = R.id.ipc_pir_status;
      ImageView ipcPirStatus = rootView.findViewById(id);
      if (ipcPirStatus == null) {
        break missingId;
      }

      id = R.id.ipc_setting_button;
      ImageView ipcSettingButton = rootView.findViewById(id);
      if (ipcSettingButton == null) {
        break missingId;
      }

      id = R.id.ipc_share_device;
      ImageView ipcShareDevice = rootView.findViewById(id);
      if (ipcShareDevice == null) {
        break missingId;
      }

      id = R.id.ipc_signal_layout;
      LinearLayout ipcSignalLayout = rootView.findViewById(id);
      if (ipcSignalLayout == null) {
        break missingId;
      }

      id = R.id.ipc_signal_strength;
      ImageView ipcSignalStrength = rootView.findViewById(id);
      if (ipcSignalStrength == null) {
        break missingId;
      }

      id = R.id.ipc_smart_home;
      ImageView ipcSmartHome = rootView.findViewById(id);
      if (ipcSmartHome == null) {
        break missingId;
      }

      id = R.id.ipc_snapshot;
      ImageView ipcSnapshot = rootView.findViewById(id);
      if (ipcSnapshot == null) {
        break missingId;
      }

      id = R.id.snap_shot_card_view;
      SnapShotCardView snapShotCardView = rootView.findViewById(id);
      if (snapShotCardView == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast of rootView to LinearLayout
      // still throws ClassCastException if the item root is another class, even though every view
      // was found.
      return new IpcDeviceItemBinding((LinearLayout) rootView, ipcAccount, ipcBase, ipcBattery,
          ipcBatteryLayout, ipcBatteryStatus, ipcCloud, ipcConnectProgress, ipcConnectStateIcon,
          ipcConnectStateText, ipcDeviceStatusLayout, ipcDryBatteryImg, ipcExistLayout, ipcItemTitle,
          ipcNetworkType, ipcPirStatus, ipcSettingButton, ipcShareDevice, ipcSignalLayout,
          ipcSignalStrength, ipcSmartHome, ipcSnapshot, snapShotCardView);
    }
    // Only reached via break. For example, if ipc_cloud is absent, id is R.id.ipc_cloud and the
    // message ends with its package:id/ipc_cloud name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

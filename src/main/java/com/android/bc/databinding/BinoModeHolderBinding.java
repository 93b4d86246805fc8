/*
 * Binds the bino_mode_holder layout by holding typed references to its RelativeLayout root and
 * seventeen child views, so callers skip repeated id lookups. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor. bind finds every child by id under the
 * given root and either returns a fully filled instance or throws, so no reference field is null.
 * Instances hold nothing but these view references and share no state.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.DLBatteryView;

public final class BinoModeHolderBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns this same instance every
   * time.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the custom DLBatteryView, so the view bind finds under bino_battery must be of
   * that class; a view of another class fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final DLBatteryView binoBattery;

  @NonNull
  public final LinearLayout binoBatteryLayout;

  @NonNull
  public final ImageView binoBatteryStatus;

  @NonNull
  public final ImageView binoCloud;

  @NonNull
  public final FrameLayout binoDeviceStatusLayout;

  @NonNull
  public final ImageView binoDryBattery;

  @NonNull
  public final ImageView binoNetworkType;

  @NonNull
  public final LinearLayout binoSignalLayout;

  @NonNull
  public final ImageView binoSignalStrength;

  /**
   * The first_ and second_ fields form two parallel sets of four views: a snapshot image, a
   * progress image, a state icon and a status text. Each is found by its own id in bind.
   */
  @NonNull
  public final ImageView firstCameraSnapshot;

  @NonNull
  public final ImageView firstConnectProgress;

  @NonNull
  public final ImageView firstConnectStateIcon;

  @NonNull
  public final TextView firstConnectStatus;

  @NonNull
  public final ImageView secondCameraSnapshot;

  @NonNull
  public final ImageView secondConnectProgress;

  @NonNull
  public final ImageView secondConnectStateIcon;

  @NonNull
  public final TextView secondConnectStatus;

  /**
   * Private, so every instance comes from bind after each reference has been checked for null. The
   * parameter order matches the argument order used in bind.
   */
  private BinoModeHolderBinding(@NonNull RelativeLayout rootView, @NonNull DLBatteryView binoBattery,
      @NonNull LinearLayout binoBatteryLayout, @NonNull ImageView binoBatteryStatus,
      @NonNull ImageView binoCloud, @NonNull FrameLayout binoDeviceStatusLayout,
      @NonNull ImageView binoDryBattery, @NonNull ImageView binoNetworkType,
      @NonNull LinearLayout binoSignalLayout, @NonNull ImageView binoSignalStrength,
      @NonNull ImageView firstCameraSnapshot, @NonNull ImageView firstConnectProgress,
      @NonNull ImageView firstConnectStateIcon, @NonNull TextView firstConnectStatus,
      @NonNull ImageView secondCameraSnapshot, @NonNull ImageView secondConnectProgress,
      @NonNull ImageView secondConnectStateIcon, @NonNull TextView secondConnectStatus) {
    this.rootView = rootView;
    this.binoBattery = binoBattery;
    this.binoBatteryLayout = binoBatteryLayout;
    this.binoBatteryStatus = binoBatteryStatus;
    this.binoCloud = binoCloud;
    this.binoDeviceStatusLayout = binoDeviceStatusLayout;
    this.binoDryBattery = binoDryBattery;
    this.binoNetworkType = binoNetworkType;
    this.binoSignalLayout = binoSignalLayout;
    this.binoSignalStrength = binoSignalStrength;
    this.firstCameraSnapshot = firstCameraSnapshot;
    this.firstConnectProgress = firstConnectProgress;
    this.firstConnectStateIcon = firstConnectStateIcon;
    this.firstConnectStatus = firstConnectStatus;
    this.secondCameraSnapshot = secondCameraSnapshot;
    this.secondConnectProgress = secondConnectProgress;
    this.secondConnectStateIcon = secondConnectStateIcon;
    this.secondConnectStatus = secondConnectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, which is the view that inflate produced or that was passed to bind,
    // never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static BinoModeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and the caller must add
    // the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinoModeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // that suit the parent's type without adding the view. The inflater then returns the layout
    // root itself rather than the parent, which is what bind needs; attaching, if asked for,
    // happens separately on the next line.
    View root = inflater.inflate(R.layout.bino_mode_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one made by inflate. findViewById
   * also checks the root itself, and the root must be a RelativeLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static BinoModeHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fixed lookup order decides which id is reported. If both bino_cloud and
      // bino_dry_battery are absent, the block exits at bino_cloud, the fourth lookup, and only
      // that name reaches the message.
      id = R.id.bino_battery;
      DLBatteryView binoBattery = rootView.findViewById(id);
      if (binoBattery == null) {
        break missingId;
      }

      id = R.id.bino_battery_layout;
      LinearLayout binoBatteryLayout = rootView.findViewById(id);
      if (binoBatteryLayout == null) {
        break missingId;
      }

      id = R.id.bino_battery_status;
      ImageView binoBatteryStatus = rootView.findViewById(id);
      if (binoBatteryStatus == null) {
        break missingId;
      }

      id = R.id.bino_cloud;
      ImageView binoCloud = rootView.findViewById(id);
      if (binoCloud == null) {
        break missingId;
      }

      id = R.id.bino_device_status_layout;
      FrameLayout binoDeviceStatusLayout = rootView.findViewById(id);
      if (binoDeviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.bino_dry_battery;
      ImageView binoDryBattery = rootView.findViewById(id);
      if (binoDryBattery == null) {
        break missingId;
      }

      id = R.id.bino_network_type;
      ImageView binoNetworkType = rootView.findViewById(id);
      if (binoNetworkType == null) {
        break missingId;
      }

      id = R.id.bino_signal_layout;
      LinearLayout binoSignalLayout = rootView.findViewById(id);
      if (binoSignalLayout == null) {
        break missingId;
      }

      id = R.id.bino_signal_strength;
      ImageView binoSignalStrength = rootView.findViewById(id);
      if (binoSignalStrength == null) {
        break missingId;
      }

      id = R.id.first_camera_snapshot;
      ImageView firstCameraSnapshot = rootView.findViewById(id);
      if (firstCameraSnapshot == null) {
        break missingId;
      }

      id = R.id.first_connect_progress;
      ImageView firstConnectProgress = rootView.findViewById(id);
      if (firstConnectProgress == null) {
        break missingId;
      }

      id = R.id.first_connect_state_icon;
      ImageView firstConnectStateIcon = rootView.findViewById(id);
      if (firstConnectStateIcon == null) {
        break missingId;
      }

      id = R.id.first_connect_status;
      TextView firstConnectStatus = rootView.findViewById(id);
      if (firstConnectStatus == null) {
        break missingId;
      }

      id = R.id.second_camera_snapshot;
      ImageView secondCameraSnapshot = rootView.findViewById(id);
      if (secondCameraSnapshot == null) {
        break missingId;
      }

      id = R.id.second_connect_progress;
      ImageView secondConnectProgress = rootView.findViewById(id);
      if (secondConnectProgress == null) {
        break missingId;
      }

      id = R.id.second_connect_state_icon;
      ImageView secondConnectStateIcon = rootView.findViewById(id);
      if (secondConnectStateIcon == null) {
        break missingId;
      }

      id = R.id.second_connect_status;
      TextView secondConnectStatus = rootView.findViewById(id);
      if (secondConnectStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast still throws a
      // ClassCastException if rootView is not a RelativeLayout, even when every child was found.
      return new BinoModeHolderBinding((RelativeLayout) rootView, binoBattery, binoBatteryLayout,
          binoBatteryStatus, binoCloud, binoDeviceStatusLayout, binoDryBattery, binoNetworkType,
          binoSignalLayout, binoSignalStrength, firstCameraSnapshot, firstConnectProgress,
          firstConnectStateIcon, firstConnectStatus, secondCameraSnapshot, secondConnectProgress,
          secondConnectStateIcon, secondConnectStatus);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out through inflate or bind unless a caller catches
    // it. It means the bound view tree lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

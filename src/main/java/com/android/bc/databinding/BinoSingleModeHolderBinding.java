/*
 * Binds the bino_single_mode_holder layout by holding typed references to its RelativeLayout root
 * and thirty-two child views, split into a bino_ set and a second_ set. Both inflate overloads end
 * in bind, the only caller of the private constructor. bind looks up every child by id under the
 * given root, in a fixed order, and either returns an instance with every reference filled or
 * throws on the first absent id. Instances hold only these references and share no state. Several
 * ids, such as bino_battery, bino_cloud and bino_signal_strength, are the same R.id constants that
 * BinoModeHolderBinding looks up.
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

public final class BinoSingleModeHolderBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns this same instance on every
   * call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seventeen bino_ fields run from binoBase to binoSmartHome. In bind they are checked first,
   * in alphabetical order of their ids.
   */
  @NonNull
  public final ImageView binoBase;

  /**
   * Declared as the custom DLBatteryView, like secondBattery. A view of another class under this
   * id makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final DLBatteryView binoBattery;

  @NonNull
  public final LinearLayout binoBatteryLayout;

  @NonNull
  public final ImageView binoBatteryStatus;

  @NonNull
  public final TextView binoChannelName;

  @NonNull
  public final ImageView binoCloud;

  @NonNull
  public final ImageView binoConnectProgress;

  @NonNull
  public final ImageView binoConnectStateIcon;

  @NonNull
  public final TextView binoConnectStatus;

  @NonNull
  public final FrameLayout binoDeviceStatusLayout;

  @NonNull
  public final ImageView binoDryBattery;

  /**
   * binoFirstSnapshot and binoSecondSnapshot have no counterpart in the second_ set. They are the
   * only reason the bino_ set has seventeen views against fifteen.
   */
  @NonNull
  public final ImageView binoFirstSnapshot;

  @NonNull
  public final ImageView binoNetworkType;

  @NonNull
  public final ImageView binoSecondSnapshot;

  @NonNull
  public final LinearLayout binoSignalLayout;

  @NonNull
  public final ImageView binoSignalStrength;

  @NonNull
  public final ImageView binoSmartHome;

  /**
   * The fifteen second_ fields mirror the bino_ fields name for name, from base to smart home,
   * minus the two snapshot views. Each has its own second_ id, so the two sets never resolve to
   * the same view.
   */
  @NonNull
  public final ImageView secondBase;

  @NonNull
  public final DLBatteryView secondBattery;

  @NonNull
  public final LinearLayout secondBatteryLayout;

  @NonNull
  public final ImageView secondBatteryStatus;

  @NonNull
  public final TextView secondChannelName;

  @NonNull
  public final ImageView secondCloud;

  @NonNull
  public final ImageView secondConnectProgress;

  @NonNull
  public final ImageView secondConnectStateIcon;

  @NonNull
  public final TextView secondConnectStatus;

  @NonNull
  public final FrameLayout secondDeviceStatusLayout;

  @NonNull
  public final ImageView secondDryBattery;

  @NonNull
  public final ImageView secondNetworkType;

  @NonNull
  public final LinearLayout secondSignalLayout;

  @NonNull
  public final ImageView secondSignalStrength;

  @NonNull
  public final ImageView secondSmartHome;

  /**
   * Private, so instances exist only after bind has checked all thirty-two references. The
   * parameter list follows the field order, and bind passes its locals in that same order; a swap
   * between two same-typed parameters would compile but bind the wrong views.
   */
  private BinoSingleModeHolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView binoBase,
      @NonNull DLBatteryView binoBattery, @NonNull LinearLayout binoBatteryLayout,
      @NonNull ImageView binoBatteryStatus, @NonNull TextView binoChannelName,
      @NonNull ImageView binoCloud, @NonNull ImageView binoConnectProgress,
      @NonNull ImageView binoConnectStateIcon, @NonNull TextView binoConnectStatus,
      @NonNull FrameLayout binoDeviceStatusLayout, @NonNull ImageView binoDryBattery,
      @NonNull ImageView binoFirstSnapshot, @NonNull ImageView binoNetworkType,
      @NonNull ImageView binoSecondSnapshot, @NonNull LinearLayout binoSignalLayout,
      @NonNull ImageView binoSignalStrength, @NonNull ImageView binoSmartHome,
      @NonNull ImageView secondBase, @NonNull DLBatteryView secondBattery,
      @NonNull LinearLayout secondBatteryLayout, @NonNull ImageView secondBatteryStatus,
      @NonNull TextView secondChannelName, @NonNull ImageView secondCloud,
      @NonNull ImageView secondConnectProgress, @NonNull ImageView secondConnectStateIcon,
      @NonNull TextView secondConnectStatus, @NonNull FrameLayout secondDeviceStatusLayout,
      @NonNull ImageView secondDryBattery, @NonNull ImageView secondNetworkType,
      @NonNull LinearLayout secondSignalLayout, @NonNull ImageView secondSignalStrength,
      @NonNull ImageView secondSmartHome) {
    this.rootView = rootView;
    this.binoBase = binoBase;
    this.binoBattery = binoBattery;
    this.binoBatteryLayout = binoBatteryLayout;
    this.binoBatteryStatus = binoBatteryStatus;
    this.binoChannelName = binoChannelName;
    this.binoCloud = binoCloud;
    this.binoConnectProgress = binoConnectProgress;
    this.binoConnectStateIcon = binoConnectStateIcon;
    this.binoConnectStatus = binoConnectStatus;
    this.binoDeviceStatusLayout = binoDeviceStatusLayout;
    this.binoDryBattery = binoDryBattery;
    this.binoFirstSnapshot = binoFirstSnapshot;
    this.binoNetworkType = binoNetworkType;
    this.binoSecondSnapshot = binoSecondSnapshot;
    this.binoSignalLayout = binoSignalLayout;
    this.binoSignalStrength = binoSignalStrength;
    this.binoSmartHome = binoSmartHome;
    this.secondBase = secondBase;
    this.secondBattery = secondBattery;
    this.secondBatteryLayout = secondBatteryLayout;
    this.secondBatteryStatus = secondBatteryStatus;
    this.secondChannelName = secondChannelName;
    this.secondCloud = secondCloud;
    this.secondConnectProgress = secondConnectProgress;
    this.secondConnectStateIcon = secondConnectStateIcon;
    this.secondConnectStatus = secondConnectStatus;
    this.secondDeviceStatusLayout = secondDeviceStatusLayout;
    this.secondDryBattery = secondDryBattery;
    this.secondNetworkType = secondNetworkType;
    this.secondSignalLayout = secondSignalLayout;
    this.secondSignalStrength = secondSignalStrength;
    this.secondSmartHome = secondSmartHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, which is the layout root from inflate or the view given to bind,
    // never a parent it was added to.
    return rootView;
  }

  @NonNull
  public static BinoSingleModeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, and the caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinoSingleModeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attachToRoot false lets the inflater make layout parameters of the
    // parent's type while returning the layout root itself. With attachToRoot true it would return
    // the parent, and bind would then look up ids and cast from the wrong view.
    View root = inflater.inflate(R.layout.bino_single_mode_holder, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all thirty-two ids; the root itself must also be a
   * RelativeLayout for the final cast.
   */
  @NonNull
  public static BinoSingleModeHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow a fixed order, and that order decides which id is reported. With both
      // bino_smart_home and second_cloud absent, the block exits at bino_smart_home, the
      // seventeenth lookup, before second_cloud, the twenty-third, is ever tried.
      id = R.id.bino_base;
      ImageView binoBase = rootView.findViewById(id);
      if (binoBase == null) {
        break missingId;
      }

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

      id = R.id.bino_channel_name;
      TextView binoChannelName = rootView.findViewById(id);
      if (binoChannelName == null) {
        break missingId;
      }

      id = R.id.bino_cloud;
      ImageView binoCloud = rootView.findViewById(id);
      if (binoCloud == null) {
        break missingId;
      }

      id = R.id.bino_connect_progress;
      ImageView binoConnectProgress = rootView.findViewById(id);
      if (binoConnectProgress == null) {
        break missingId;
      }

      id = R.id.bino_connect_state_icon;
      ImageView binoConnectStateIcon = rootView.findViewById(id);
      if (binoConnectStateIcon == null) {
        break missingId;
      }

      id = R.id.bino_connect_status;
      TextView binoConnectStatus = rootView.findViewById(id);
      if (binoConnectStatus == null) {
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

      id = R.id.bino_first_snapshot;
      ImageView binoFirstSnapshot = rootView.findViewById(id);
      if (binoFirstSnapshot == null) {
        break missingId;
      }

      id = R.id.bino_network_type;
      ImageView binoNetworkType = rootView.findViewById(id);
      if (binoNetworkType == null) {
        break missingId;
      }

      id = R.id.bino_second_snapshot;
      ImageView binoSecondSnapshot = rootView.findViewById(id);
      if (binoSecondSnapshot == null) {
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

      id = R.id.bino_smart_home;
      ImageView binoSmartHome = rootView.findViewById(id);
      if (binoSmartHome == null) {
        break missingId;
      }

      // The second_ lookups start here, at position eighteen, after every bino_ view has been
      // found.
      id = R.id.second_base;
      ImageView secondBase = rootView.findViewById(id);
      if (secondBase == null) {
        break missingId;
      }

      id = R.id.second_battery;
      DLBatteryView secondBattery = rootView.findViewById(id);
      if (secondBattery == null) {
        break missingId;
      }

      id = R.id.second_battery_layout;
      LinearLayout secondBatteryLayout = rootView.findViewById(id);
      if (secondBatteryLayout == null) {
        break missingId;
      }

      id = R.id.second_battery_status;
      ImageView secondBatteryStatus = rootView.findViewById(id);
      if (secondBatteryStatus == null) {
        break missingId;
      }

      id = R.id.second_channel_name;
      TextView secondChannelName = rootView.findViewById(id);
      if (secondChannelName == null) {
        break missingId;
      }

      id = R.id.second_cloud;
      ImageView secondCloud = rootView.findViewById(id);
      if (secondCloud == null) {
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

      id = R.id.second_device_status_layout;
      FrameLayout secondDeviceStatusLayout = rootView.findViewById(id);
      if (secondDeviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.second_dry_battery;
      ImageView secondDryBattery = rootView.findViewById(id);
      if (secondDryBattery == null) {
        break missingId;
      }

      id = R.id.second_network_type;
      ImageView secondNetworkType = rootView.findViewById(id);
      if (secondNetworkType == null) {
        break missingId;
      }

      id = R.id.second_signal_layout;
      LinearLayout secondSignalLayout = rootView.findViewById(id);
      if (secondSignalLayout == null) {
        break missingId;
      }

      id = R.id.second_signal_strength;
      ImageView secondSignalStrength = rootView.findViewById(id);
      if (secondSignalStrength == null) {
        break missingId;
      }

      id = R.id.second_smart_home;
      ImageView secondSmartHome = rootView.findViewById(id);
      if (secondSmartHome == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups found a view. The cast still throws a
      // ClassCastException if rootView is not a RelativeLayout.
      return new BinoSingleModeHolderBinding((RelativeLayout) rootView, binoBase, binoBattery,
          binoBatteryLayout, binoBatteryStatus, binoChannelName, binoCloud, binoConnectProgress,
          binoConnectStateIcon, binoConnectStatus, binoDeviceStatusLayout, binoDryBattery,
          binoFirstSnapshot, binoNetworkType, binoSecondSnapshot, binoSignalLayout,
          binoSignalStrength, binoSmartHome, secondBase, secondBattery, secondBatteryLayout,
          secondBatteryStatus, secondChannelName, secondCloud, secondConnectProgress,
          secondConnectStateIcon, secondConnectStatus, secondDeviceStatusLayout, secondDryBattery,
          secondNetworkType, secondSignalLayout, secondSignalStrength, secondSmartHome);
    }
    // id keeps the value assigned before the failed lookup, and getResourceName expands it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it leaves inflate or bind unless a caller catches it, and it
    // names only the first absent id, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

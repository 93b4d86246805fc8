/*
 * Binds keen_pir_settings_layout: a LinearLayout root with a BCNavigationBar, two LeftSpotLayout
 * entries and a TextView tip. It uses the same ids as KeenHelpTooMuchPirAlarmLayoutBinding except
 * battery_install. Both inflate overloads end in bind. bind checks the four ids in a fixed order
 * and throws with the resource name of the first one it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LeftSpotLayout;
import com.bc.library.component.BCNavigationBar;

public final class KeenPirSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar batteryHelpNavigationBar;

  @NonNull
  public final LeftSpotLayout batteryPir;

  @NonNull
  public final LeftSpotLayout batterySchedule;

  @NonNull
  public final TextView keenBatteryHelpSetPirReasonablyPageTip;

  /**
   * Private, so instances come only from bind after each child lookup has returned non-null.
   */
  private KeenPirSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar batteryHelpNavigationBar, @NonNull LeftSpotLayout batteryPir,
      @NonNull LeftSpotLayout batterySchedule,
      @NonNull TextView keenBatteryHelpSetPirReasonablyPageTip) {
    this.rootView = rootView;
    this.batteryHelpNavigationBar = batteryHelpNavigationBar;
    this.batteryPir = batteryPir;
    this.batterySchedule = batterySchedule;
    this.keenBatteryHelpSetPirReasonablyPageTip = keenBatteryHelpSetPirReasonablyPageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeenPirSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeenPirSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that a non-null parent only supplies layout parameters. addView
    // attaches the view when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.keen_pir_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeenPirSettingsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.battery_help_navigation_bar;
      // Lookups run navigation bar, PIR, schedule, tip. That order decides which id the error
      // reports when more than one view is absent.
      BCNavigationBar batteryHelpNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (batteryHelpNavigationBar == null) {
        break missingId;
      }

      id = R.id.battery_pir;
      // The generic lookup casts to LeftSpotLayout, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      LeftSpotLayout batteryPir = ViewBindings.findChildViewById(rootView, id);
      if (batteryPir == null) {
        break missingId;
      }

      id = R.id.battery_schedule;
      LeftSpotLayout batterySchedule = ViewBindings.findChildViewById(rootView, id);
      if (batterySchedule == null) {
        break missingId;
      }

      id = R.id.keen_battery_help_set_pir_reasonably_page_tip;
      TextView keenBatteryHelpSetPirReasonablyPageTip = ViewBindings.findChildViewById(rootView, id);
      if (keenBatteryHelpSetPirReasonablyPageTip == null) {
        break missingId;
      }

      // Only the root cast is left to fail at this point. A root that is not a LinearLayout throws
      // ClassCastException.
      return new KeenPirSettingsLayoutBinding((LinearLayout) rootView, batteryHelpNavigationBar,
          batteryPir, batterySchedule, keenBatteryHelpSetPirReasonablyPageTip);
    }
    // For example, with the navigation bar and battery_pir found but battery_schedule absent, id
    // is R.id.battery_schedule when the block exits. The tip lookup never runs, and the message
    // names battery_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

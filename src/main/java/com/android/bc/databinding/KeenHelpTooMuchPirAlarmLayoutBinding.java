/*
 * Binds keen_help_too_much_pir_alarm_layout: a LinearLayout root with a BCNavigationBar, three
 * LeftSpotLayout entries and a TextView tip. Both inflate overloads create the tree and end in
 * bind. bind checks the five ids in a fixed order and throws with the first missing one's resource
 * name, so a partially built binding is never returned.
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

public final class KeenHelpTooMuchPirAlarmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar batteryHelpNavigationBar;

  /**
   * batteryInstall, batteryPir and batterySchedule share the LeftSpotLayout type but are resolved
   * from three distinct ids.
   */
  @NonNull
  public final LeftSpotLayout batteryInstall;

  @NonNull
  public final LeftSpotLayout batteryPir;

  @NonNull
  public final LeftSpotLayout batterySchedule;

  @NonNull
  public final TextView keenBatteryHelpSetPirReasonablyPageTip;

  private KeenHelpTooMuchPirAlarmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar batteryHelpNavigationBar,
      @NonNull LeftSpotLayout batteryInstall, @NonNull LeftSpotLayout batteryPir,
      @NonNull LeftSpotLayout batterySchedule,
      @NonNull TextView keenBatteryHelpSetPirReasonablyPageTip) {
    this.rootView = rootView;
    this.batteryHelpNavigationBar = batteryHelpNavigationBar;
    this.batteryInstall = batteryInstall;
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
  public static KeenHelpTooMuchPirAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeenHelpTooMuchPirAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a non-null parent gives only layout parameters. addView attaches the
    // view when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.keen_help_too_much_pir_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeenHelpTooMuchPirAlarmLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.battery_help_navigation_bar;
      // The lookup order here (navigation bar, install, PIR, schedule, tip) decides which id is
      // reported when several are missing.
      BCNavigationBar batteryHelpNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (batteryHelpNavigationBar == null) {
        break missingId;
      }

      id = R.id.battery_install;
      // The generic lookup casts to LeftSpotLayout, so a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      LeftSpotLayout batteryInstall = ViewBindings.findChildViewById(rootView, id);
      if (batteryInstall == null) {
        break missingId;
      }

      id = R.id.battery_pir;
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

      // All five references are non-null by this point. The unchecked root cast is the only step
      // left that can fail.
      return new KeenHelpTooMuchPirAlarmLayoutBinding((LinearLayout) rootView,
          batteryHelpNavigationBar, batteryInstall, batteryPir, batterySchedule,
          keenBatteryHelpSetPirReasonablyPageTip);
    }
    // For example, if battery_install is missing, id holds R.id.battery_install and the lookups
    // for battery_pir, battery_schedule and the tip are skipped. The message then names only
    // battery_install, even if those later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

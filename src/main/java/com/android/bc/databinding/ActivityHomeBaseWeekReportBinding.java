/*
 * Inflates or wraps a CoordinatorLayout-rooted screen of thirteen child views, among them two
 * charts, a scroll container, custom row and selector views and a placeholder, and exposes them as
 * public final fields. The inflate overloads end in bind, which resolves every id in declaration
 * order and throws on the first absent one. The instance is built only after every lookup
 * succeeds, so each field is non-null for the life of the binding. This class only holds
 * references; filling the charts and containers is up to its callers.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.setting.homebase.component.WeeklyTimeSelectorView;
import com.android.bc.remoteConfig.setting.homebase.report.HomeBaseWeekReportAlarmRowView;
import com.github.mikephil.charting.charts.PieChart;
import com.bralerex.design.component.bar.ExpandedAppTopBar;
import com.bralerex.design.component.chart.BarChart;
import com.bralerex.design.component.holder.BCPlaceHolderView;

public final class ActivityHomeBaseWeekReportBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CoordinatorLayout, so callers can use coordinator behaviour
   * without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This BarChart comes from the design component package, not from the MPAndroidChart library
   * that supplies pirChart; the two chart fields are configured through different APIs.
   */
  @NonNull
  public final BarChart barChartDailyAlarms;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout llAlarmContainer;

  @NonNull
  public final LinearLayout llDeviceEventCountContainer;

  /**
   * Uses the same R.id.navBar as the other screens here but is typed ExpandedAppTopBar. A view
   * with this id of any other class makes bind fail with ClassCastException.
   */
  @NonNull
  public final ExpandedAppTopBar navBar;

  @NonNull
  public final PieChart pirChart;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvAlarmPerDayTitle;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvDeviceEventCountTitle;

  @NonNull
  public final HomeBaseWeekReportAlarmRowView viewAlarmRow;

  @NonNull
  public final BCPlaceHolderView viewPlaceHolder;

  @NonNull
  public final WeeklyTimeSelectorView viewTimeSelector;

  /**
   * Only stores the thirteen references; bind guarantees they are non-null before calling.
   */
  private ActivityHomeBaseWeekReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BarChart barChartDailyAlarms, @NonNull FrameLayout flChartContainer,
      @NonNull LinearLayout llAlarmContainer, @NonNull LinearLayout llDeviceEventCountContainer,
      @NonNull ExpandedAppTopBar navBar, @NonNull PieChart pirChart,
      @NonNull NestedScrollView svContainer, @NonNull TextView tvAlarmPerDayTitle,
      @NonNull TextView tvAlarmTime, @NonNull TextView tvDeviceEventCountTitle,
      @NonNull HomeBaseWeekReportAlarmRowView viewAlarmRow,
      @NonNull BCPlaceHolderView viewPlaceHolder,
      @NonNull WeeklyTimeSelectorView viewTimeSelector) {
    this.rootView = rootView;
    this.barChartDailyAlarms = barChartDailyAlarms;
    this.flChartContainer = flChartContainer;
    this.llAlarmContainer = llAlarmContainer;
    this.llDeviceEventCountContainer = llDeviceEventCountContainer;
    this.navBar = navBar;
    this.pirChart = pirChart;
    this.svContainer = svContainer;
    this.tvAlarmPerDayTitle = tvAlarmPerDayTitle;
    this.tvAlarmTime = tvAlarmTime;
    this.tvDeviceEventCountTitle = tvDeviceEventCountTitle;
    this.viewAlarmRow = viewAlarmRow;
    this.viewPlaceHolder = viewPlaceHolder;
    this.viewTimeSelector = viewTimeSelector;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied against any container, and
    // the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the CoordinatorLayout itself rather than parent, because attachToRoot is false; bind
    // casts that view.
    View root = inflater.inflate(R.layout.activity_home_base_week_report, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBaseWeekReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each break exits to the throw below; id then names the first view found absent, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.barChartDailyAlarms;
      BarChart barChartDailyAlarms = ViewBindings.findChildViewById(rootView, id);
      if (barChartDailyAlarms == null) {
        break missingId;
      }

      id = R.id.flChartContainer;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.llAlarmContainer;
      LinearLayout llAlarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmContainer == null) {
        break missingId;
      }

      id = R.id.llDeviceEventCountContainer;
      LinearLayout llDeviceEventCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceEventCountContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      // The assignment casts the found view to ExpandedAppTopBar. A mismatch surfaces as
      // ClassCastException, not as the missing-view message.
      ExpandedAppTopBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.pirChart;
      PieChart pirChart = ViewBindings.findChildViewById(rootView, id);
      if (pirChart == null) {
        break missingId;
      }

      id = R.id.svContainer;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvAlarmPerDayTitle;
      TextView tvAlarmPerDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmPerDayTitle == null) {
        break missingId;
      }

      id = R.id.tvAlarmTime;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceEventCountTitle;
      TextView tvDeviceEventCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEventCountTitle == null) {
        break missingId;
      }

      id = R.id.viewAlarmRow;
      // The lookup casts to the project's own row view type; if this id is on another class,
      // ClassCastException is raised before the later lookups run.
      HomeBaseWeekReportAlarmRowView viewAlarmRow = ViewBindings.findChildViewById(rootView, id);
      if (viewAlarmRow == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      BCPlaceHolderView viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.viewTimeSelector;
      WeeklyTimeSelectorView viewTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeSelector == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast then fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityHomeBaseWeekReportBinding((CoordinatorLayout) rootView,
          barChartDailyAlarms, flChartContainer, llAlarmContainer, llDeviceEventCountContainer,
          navBar, pirChart, svContainer, tvAlarmPerDayTitle, tvAlarmTime, tvDeviceEventCountTitle,
          viewAlarmRow, viewPlaceHolder, viewTimeSelector);
    }
    // Example: if barChartDailyAlarms through svContainer exist but tvAlarmPerDayTitle does not,
    // the message names tvAlarmPerDayTitle, and the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates through both inflate overloads to whoever built
    // the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

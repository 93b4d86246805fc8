/*
 * Binds the views of the remote_base_schedule_fragment_layout_v2 layout, whose root is a
 * LinearLayout, to nineteen typed fields. These include two AlarmOverviewView instances, four
 * ConstraintLayout containers, two linear layouts, three image views, six text views and two plain
 * Views. Either inflate method creates the layout and passes its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind resolves every child ID in a fixed sequence and
 * returns an instance only when all are present; otherwise it throws with the name of the first
 * missing ID, so the public fields are never null.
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
import com.android.bc.component.AlarmOverviewView;

public final class RemoteBaseScheduleFragmentLayoutV2Binding implements ViewBinding {
  /**
   * Root given to bind and cast to LinearLayout; getRoot returns this exact view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseMdTimerLayout;

  /**
   * This ID is written in camelCase in the layout, so the field name equals the ID; the same holds
   * for ivDetectionArrow, llDetection and tvDetection.
   */
  @NonNull
  public final ConstraintLayout clDetectionItem;

  @NonNull
  public final ConstraintLayout clSmartBattery;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDetectionArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDetection;

  @NonNull
  public final ConstraintLayout mdSelectedLayout;

  @NonNull
  public final TextView mdTableSelectedTv;

  /**
   * Declared only as View, like timerTableSelectedView, so callers must cast it to use anything
   * beyond View methods.
   */
  @NonNull
  public final View mdTableSelectedView;

  /**
   * Both overview fields share the AlarmOverviewView class but come from two separate IDs, so each
   * holds its own view.
   */
  @NonNull
  public final AlarmOverviewView newVersionScheduleAlarmOverviewView;

  @NonNull
  public final AlarmOverviewView newVersionScheduleTimerOverviewView;

  /**
   * Bound as a ConstraintLayout container; any click handling is set up by the caller, not here.
   */
  @NonNull
  public final ConstraintLayout timerTableSelectedButton;

  @NonNull
  public final TextView timerTableSelectedTv;

  @NonNull
  public final View timerTableSelectedView;

  @NonNull
  public final TextView tvDetection;

  @NonNull
  public final TextView tvLowAbtteryHint;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private RemoteBaseScheduleFragmentLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseMdTimerLayout, @NonNull ConstraintLayout clDetectionItem,
      @NonNull ConstraintLayout clSmartBattery, @NonNull TextView explainTv,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDetectionArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llDetection, @NonNull ConstraintLayout mdSelectedLayout,
      @NonNull TextView mdTableSelectedTv, @NonNull View mdTableSelectedView,
      @NonNull AlarmOverviewView newVersionScheduleAlarmOverviewView,
      @NonNull AlarmOverviewView newVersionScheduleTimerOverviewView,
      @NonNull ConstraintLayout timerTableSelectedButton, @NonNull TextView timerTableSelectedTv,
      @NonNull View timerTableSelectedView, @NonNull TextView tvDetection,
      @NonNull TextView tvLowAbtteryHint, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.chooseMdTimerLayout = chooseMdTimerLayout;
    this.clDetectionItem = clDetectionItem;
    this.clSmartBattery = clSmartBattery;
    this.explainTv = explainTv;
    this.ivArrow = ivArrow;
    this.ivDetectionArrow = ivDetectionArrow;
    this.ivIcon = ivIcon;
    this.llDetection = llDetection;
    this.mdSelectedLayout = mdSelectedLayout;
    this.mdTableSelectedTv = mdTableSelectedTv;
    this.mdTableSelectedView = mdTableSelectedView;
    this.newVersionScheduleAlarmOverviewView = newVersionScheduleAlarmOverviewView;
    this.newVersionScheduleTimerOverviewView = newVersionScheduleTimerOverviewView;
    this.timerTableSelectedButton = timerTableSelectedButton;
    this.timerTableSelectedTv = timerTableSelectedTv;
    this.timerTableSelectedView = timerTableSelectedView;
    this.tvDetection = tvDetection;
    this.tvLowAbtteryHint = tvLowAbtteryHint;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteBaseScheduleFragmentLayoutV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteBaseScheduleFragmentLayoutV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.remote_base_schedule_fragment_layout_v2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteBaseScheduleFragmentLayoutV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the view that
    // failed. For example, if new_version_schedule_timer_overview_view is missing, the twelve
    // views found before it are dropped, the five after it are never looked up, and the message
    // names that timer overview ID.
    missingId: {
      id = R.id.choose_md_timer_layout;
      LinearLayout chooseMdTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseMdTimerLayout == null) {
        break missingId;
      }

      id = R.id.clDetectionItem;
      ConstraintLayout clDetectionItem = ViewBindings.findChildViewById(rootView, id);
      if (clDetectionItem == null) {
        break missingId;
      }

      id = R.id.cl_smart_battery;
      ConstraintLayout clSmartBattery = ViewBindings.findChildViewById(rootView, id);
      if (clSmartBattery == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDetectionArrow;
      ImageView ivDetectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectionArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llDetection;
      LinearLayout llDetection = ViewBindings.findChildViewById(rootView, id);
      if (llDetection == null) {
        break missingId;
      }

      id = R.id.md_selected_layout;
      ConstraintLayout mdSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdSelectedLayout == null) {
        break missingId;
      }

      id = R.id.md_table_selected_tv;
      TextView mdTableSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (mdTableSelectedTv == null) {
        break missingId;
      }

      id = R.id.md_table_selected_view;
      View mdTableSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (mdTableSelectedView == null) {
        break missingId;
      }

      id = R.id.new_version_schedule_alarm_overview_view;
      // A view with this ID but of another class fails with ClassCastException on this assignment
      // instead of taking the missing-view path; the same applies to every typed lookup here.
      AlarmOverviewView newVersionScheduleAlarmOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (newVersionScheduleAlarmOverviewView == null) {
        break missingId;
      }

      id = R.id.new_version_schedule_timer_overview_view;
      AlarmOverviewView newVersionScheduleTimerOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (newVersionScheduleTimerOverviewView == null) {
        break missingId;
      }

      id = R.id.timer_table_selected_button;
      ConstraintLayout timerTableSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (timerTableSelectedButton == null) {
        break missingId;
      }

      id = R.id.timer_table_selected_tv;
      TextView timerTableSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTableSelectedTv == null) {
        break missingId;
      }

      id = R.id.timer_table_selected_view;
      View timerTableSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (timerTableSelectedView == null) {
        break missingId;
      }

      id = R.id.tvDetection;
      TextView tvDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvDetection == null) {
        break missingId;
      }

      id = R.id.tv_low_abttery_hint;
      TextView tvLowAbtteryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLowAbtteryHint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
      // nineteen children were found.
      return new RemoteBaseScheduleFragmentLayoutV2Binding((LinearLayout) rootView,
          chooseMdTimerLayout, clDetectionItem, clSmartBattery, explainTv, ivArrow, ivDetectionArrow,
          ivIcon, llDetection, mdSelectedLayout, mdTableSelectedTv, mdTableSelectedView,
          newVersionScheduleAlarmOverviewView, newVersionScheduleTimerOverviewView,
          timerTableSelectedButton, timerTableSelectedTv, timerTableSelectedView, tvDetection,
          tvLowAbtteryHint, tvStatus);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the alarm_overview_layout resource. That layout is a
 * RelativeLayout with five time text views, seven ScheduleDayLineShow rows named for the days of
 * the week, several LinearLayout containers and a note text. The inflate overloads produce the
 * view tree, bind finds each of its 22 children by id, and the private constructor stores them. A
 * missing child ends bind with a NullPointerException naming its id; otherwise callers read the
 * public final fields and the RelativeLayout from getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.ScheduleDayLineShow;

/**
 * Each of the 22 public fields is final and assigned only by the constructor, which bind calls
 * only once every child was found, so an instance never holds a null field.
 */
public final class AlarmOverviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five time text fields are declared in alphabetical, not numeric, order (fifth, first,
   * fourth, second, third), so their order on screen must come from the layout, not from field
   * order.
   */
  @NonNull
  public final TextView alarmOverviewLayoutFifthTimeTv;

  @NonNull
  public final TextView alarmOverviewLayoutFirstTimeTv;

  @NonNull
  public final TextView alarmOverviewLayoutFourthTimeTv;

  @NonNull
  public final TextView alarmOverviewLayoutSecondTimeTv;

  @NonNull
  public final TextView alarmOverviewLayoutThirdTimeTv;

  @NonNull
  public final LinearLayout dayLineLayout;

  @NonNull
  public final ScheduleDayLineShow fridayLine;

  /**
   * The digits come from ids layout_12, layout_18, layout_24 and layout_6; fields are ordered as
   * strings, which puts layout6 after layout24.
   */
  @NonNull
  public final LinearLayout layout12;

  @NonNull
  public final LinearLayout layout18;

  @NonNull
  public final LinearLayout layout24;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ScheduleDayLineShow mondayLine;

  @NonNull
  public final LinearLayout newVersionTipsLayout;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final ScheduleDayLineShow saturdayLine;

  @NonNull
  public final ScheduleDayLineShow sundayLine;

  @NonNull
  public final ScheduleDayLineShow thursdayLine;

  @NonNull
  public final RelativeLayout timeTipLayout;

  @NonNull
  public final LinearLayout timeTipLineLayout;

  @NonNull
  public final ScheduleDayLineShow tuesdayLine;

  @NonNull
  public final ScheduleDayLineShow wednesdayLine;

  /**
   * Private, so bind is the only caller; its 23 arguments are stored as given in the same order
   * bind passes them, with no checks.
   */
  private AlarmOverviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmOverviewLayoutFifthTimeTv,
      @NonNull TextView alarmOverviewLayoutFirstTimeTv,
      @NonNull TextView alarmOverviewLayoutFourthTimeTv,
      @NonNull TextView alarmOverviewLayoutSecondTimeTv,
      @NonNull TextView alarmOverviewLayoutThirdTimeTv, @NonNull LinearLayout dayLineLayout,
      @NonNull ScheduleDayLineShow fridayLine, @NonNull LinearLayout layout12,
      @NonNull LinearLayout layout18, @NonNull LinearLayout layout24, @NonNull LinearLayout layout6,
      @NonNull LinearLayout llTip, @NonNull ScheduleDayLineShow mondayLine,
      @NonNull LinearLayout newVersionTipsLayout, @NonNull TextView noteTv,
      @NonNull ScheduleDayLineShow saturdayLine, @NonNull ScheduleDayLineShow sundayLine,
      @NonNull ScheduleDayLineShow thursdayLine, @NonNull RelativeLayout timeTipLayout,
      @NonNull LinearLayout timeTipLineLayout, @NonNull ScheduleDayLineShow tuesdayLine,
      @NonNull ScheduleDayLineShow wednesdayLine) {
    this.rootView = rootView;
    this.alarmOverviewLayoutFifthTimeTv = alarmOverviewLayoutFifthTimeTv;
    this.alarmOverviewLayoutFirstTimeTv = alarmOverviewLayoutFirstTimeTv;
    this.alarmOverviewLayoutFourthTimeTv = alarmOverviewLayoutFourthTimeTv;
    this.alarmOverviewLayoutSecondTimeTv = alarmOverviewLayoutSecondTimeTv;
    this.alarmOverviewLayoutThirdTimeTv = alarmOverviewLayoutThirdTimeTv;
    this.dayLineLayout = dayLineLayout;
    this.fridayLine = fridayLine;
    this.layout12 = layout12;
    this.layout18 = layout18;
    this.layout24 = layout24;
    this.layout6 = layout6;
    this.llTip = llTip;
    this.mondayLine = mondayLine;
    this.newVersionTipsLayout = newVersionTipsLayout;
    this.noteTv = noteTv;
    this.saturdayLine = saturdayLine;
    this.sundayLine = sundayLine;
    this.thursdayLine = thursdayLine;
    this.timeTipLayout = timeTipLayout;
    this.timeTipLineLayout = timeTipLineLayout;
    this.tuesdayLine = tuesdayLine;
    this.wednesdayLine = wednesdayLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs, while a
    // given parent still lets the inflater build LayoutParams for that root.
    View root = inflater.inflate(R.layout.alarm_overview_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs;
      // the view otherwise becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmOverviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out with its id.
    int id;
    // A successful return leaves the method from inside this block, so the lines after it run only
    // after a break, with id set to the id that was not found.
    missingId: {
      id = R.id.alarm_overview_layout_fifth_time_tv;
      // findChildViewById yields null when no view below the root carries the id; the result takes
      // this local's type, so a view of another class under the id throws ClassCastException
      // instead.
      TextView alarmOverviewLayoutFifthTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmOverviewLayoutFifthTimeTv == null) {
        break missingId;
      }

      id = R.id.alarm_overview_layout_first_time_tv;
      TextView alarmOverviewLayoutFirstTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmOverviewLayoutFirstTimeTv == null) {
        break missingId;
      }

      id = R.id.alarm_overview_layout_fourth_time_tv;
      TextView alarmOverviewLayoutFourthTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmOverviewLayoutFourthTimeTv == null) {
        break missingId;
      }

      id = R.id.alarm_overview_layout_second_time_tv;
      TextView alarmOverviewLayoutSecondTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmOverviewLayoutSecondTimeTv == null) {
        break missingId;
      }

      id = R.id.alarm_overview_layout_third_time_tv;
      TextView alarmOverviewLayoutThirdTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmOverviewLayoutThirdTimeTv == null) {
        break missingId;
      }

      id = R.id.day_line_layout;
      LinearLayout dayLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLineLayout == null) {
        break missingId;
      }

      id = R.id.friday_line;
      ScheduleDayLineShow fridayLine = ViewBindings.findChildViewById(rootView, id);
      if (fridayLine == null) {
        break missingId;
      }

      id = R.id.layout_12;
      LinearLayout layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.layout_18;
      LinearLayout layout18 = ViewBindings.findChildViewById(rootView, id);
      if (layout18 == null) {
        break missingId;
      }

      id = R.id.layout_24;
      LinearLayout layout24 = ViewBindings.findChildViewById(rootView, id);
      if (layout24 == null) {
        break missingId;
      }

      id = R.id.layout_6;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      // Lookups stop at the first miss in this fixed order: with both ll_tip and sunday_line
      // missing, the message names ll_tip and later ids are not searched.
      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.monday_line;
      ScheduleDayLineShow mondayLine = ViewBindings.findChildViewById(rootView, id);
      if (mondayLine == null) {
        break missingId;
      }

      id = R.id.new_version_tips_layout;
      LinearLayout newVersionTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTipsLayout == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.saturday_line;
      ScheduleDayLineShow saturdayLine = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLine == null) {
        break missingId;
      }

      id = R.id.sunday_line;
      ScheduleDayLineShow sundayLine = ViewBindings.findChildViewById(rootView, id);
      if (sundayLine == null) {
        break missingId;
      }

      id = R.id.thursday_line;
      ScheduleDayLineShow thursdayLine = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLine == null) {
        break missingId;
      }

      id = R.id.time_tip_layout;
      RelativeLayout timeTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTipLayout == null) {
        break missingId;
      }

      id = R.id.time_tip_line_layout;
      LinearLayout timeTipLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTipLineLayout == null) {
        break missingId;
      }

      id = R.id.tuesday_line;
      ScheduleDayLineShow tuesdayLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLine == null) {
        break missingId;
      }

      id = R.id.wednesday_line;
      ScheduleDayLineShow wednesdayLine = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLine == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the arguments must match the constructor's
      // order, and since five are TextView and seven are ScheduleDayLineShow, swapping two of a
      // kind would still compile.
      return new AlarmOverviewLayoutBinding((RelativeLayout) rootView, alarmOverviewLayoutFifthTimeTv, alarmOverviewLayoutFirstTimeTv, alarmOverviewLayoutFourthTimeTv, alarmOverviewLayoutSecondTimeTv, alarmOverviewLayoutThirdTimeTv, dayLineLayout, fridayLine, layout12, layout18, layout24, layout6, llTip, mondayLine, newVersionTipsLayout, noteTv, saturdayLine, sundayLine, thursdayLine, timeTipLayout, timeTipLineLayout, tuesdayLine, wednesdayLine);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/ll_tip, so the message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

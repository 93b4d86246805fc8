/*
 * Binds the battery_calendar_title_layout, a RelativeLayout root with one LinearLayout and nine
 * TextViews, to typed fields. inflate builds the tree and hands its root to bind. bind searches
 * for the ten children one ID at a time and either returns an instance with every field set or
 * throws naming the first view that is absent. Callers holding an existing root can call bind
 * directly, and the same check then applies.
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

public final class BatteryCalendarTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batteryMinTip;

  @NonNull
  public final LinearLayout dayOfWeekLayout;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final TextView wednesdayText;

  @NonNull
  public final TextView yearText;

  private BatteryCalendarTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView batteryMinTip, @NonNull LinearLayout dayOfWeekLayout,
      @NonNull TextView fridayText, @NonNull TextView monthText, @NonNull TextView saturdayText,
      @NonNull TextView sundayText, @NonNull TextView thursdayText, @NonNull TextView tuesdayText,
      @NonNull TextView wednesdayText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.batteryMinTip = batteryMinTip;
    this.dayOfWeekLayout = dayOfWeekLayout;
    this.fridayText = fridayText;
    this.monthText = monthText;
    this.saturdayText = saturdayText;
    this.sundayText = sundayText;
    this.thursdayText = thursdayText;
    this.tuesdayText = tuesdayText;
    this.wednesdayText = wednesdayText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryCalendarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryCalendarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for sizing, with attachment off, so root is this layout's
    // RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.battery_calendar_title_layout, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryCalendarTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of their IDs rather than weekday order, and id is set
    // before each. So the reported view is the alphabetically first missing one: if both
    // sunday_text and friday_text were absent, friday_text would be named, because it is searched
    // earlier.
    missingId: {
      id = R.id.battery_min_tip;
      TextView batteryMinTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryMinTip == null) {
        break missingId;
      }

      id = R.id.day_of_week_layout;
      // dayOfWeekLayout is a LinearLayout lookup, so the view with this ID must be a LinearLayout
      // for the typed field to hold it.
      LinearLayout dayOfWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekLayout == null) {
        break missingId;
      }

      id = R.id.friday_text;
      TextView fridayText = ViewBindings.findChildViewById(rootView, id);
      if (fridayText == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.saturday_text;
      TextView saturdayText = ViewBindings.findChildViewById(rootView, id);
      if (saturdayText == null) {
        break missingId;
      }

      id = R.id.sunday_text;
      TextView sundayText = ViewBindings.findChildViewById(rootView, id);
      if (sundayText == null) {
        break missingId;
      }

      id = R.id.thursday_text;
      TextView thursdayText = ViewBindings.findChildViewById(rootView, id);
      if (thursdayText == null) {
        break missingId;
      }

      id = R.id.tuesday_text;
      TextView tuesdayText = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayText == null) {
        break missingId;
      }

      id = R.id.wednesday_text;
      TextView wednesdayText = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayText == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Runs only after all ten views were found. The cast requires the root to be a
      // RelativeLayout.
      return new BatteryCalendarTitleLayoutBinding((RelativeLayout) rootView, batteryMinTip,
          dayOfWeekLayout, fridayText, monthText, saturdayText, sundayText, thursdayText,
          tuesdayText, wednesdayText, yearText);
    }
    // Converts the failing ID into a resource name so the exception states which of the ten views
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

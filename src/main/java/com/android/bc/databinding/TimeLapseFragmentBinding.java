/*
 * Keeps typed references to the thirty required children of the time_lapse_fragment layout, whose
 * root is a ScrollView. Twenty-seven of the children are EditTexts; the others are one Button, one
 * LoadDataView and one BCNavigationBar. Both inflate overloads create the tree and pass it to
 * bind. bind finds every child in turn and builds the instance through the private constructor
 * only when none is missing. Callers can therefore read any public field without a null check, and
 * a tree lacking any child makes bind throw instead.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class TimeLapseFragmentBinding implements ViewBinding {
  /**
   * This is the ScrollView root that getRoot returns, which is the same object bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText durationFromHour;

  @NonNull
  public final EditText durationFromHour1;

  @NonNull
  public final EditText durationFromMinute;

  @NonNull
  public final EditText durationFromMinute1;

  @NonNull
  public final EditText durationFromSecond;

  @NonNull
  public final EditText durationFromSecond1;

  @NonNull
  public final EditText durationToHour;

  @NonNull
  public final EditText durationToHour1;

  @NonNull
  public final EditText durationToMinute;

  @NonNull
  public final EditText durationToMinute1;

  @NonNull
  public final EditText durationToSecond;

  @NonNull
  public final EditText durationToSecond1;

  @NonNull
  public final EditText edInteval;

  @NonNull
  public final EditText endDate;

  @NonNull
  public final EditText endHour;

  @NonNull
  public final EditText endMinute;

  @NonNull
  public final EditText endMonth;

  @NonNull
  public final EditText endSecond;

  @NonNull
  public final EditText endYear;

  @NonNull
  public final EditText fileType;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final EditText startDate;

  @NonNull
  public final EditText startHour;

  @NonNull
  public final EditText startMinute;

  @NonNull
  public final EditText startMonth;

  @NonNull
  public final EditText startSecond;

  @NonNull
  public final EditText startYear;

  @NonNull
  public final EditText streamType;

  /**
   * The constructor is private and only bind calls it. Most parameters share the type EditText, so
   * two swapped arguments would still compile while tying fields to the wrong views. The argument
   * order in bind's call must therefore follow this parameter list exactly.
   */
  private TimeLapseFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull EditText durationFromHour, @NonNull EditText durationFromHour1,
      @NonNull EditText durationFromMinute, @NonNull EditText durationFromMinute1,
      @NonNull EditText durationFromSecond, @NonNull EditText durationFromSecond1,
      @NonNull EditText durationToHour, @NonNull EditText durationToHour1,
      @NonNull EditText durationToMinute, @NonNull EditText durationToMinute1,
      @NonNull EditText durationToSecond, @NonNull EditText durationToSecond1,
      @NonNull EditText edInteval, @NonNull EditText endDate, @NonNull EditText endHour,
      @NonNull EditText endMinute, @NonNull EditText endMonth, @NonNull EditText endSecond,
      @NonNull EditText endYear, @NonNull EditText fileType,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar nav,
      @NonNull EditText startDate, @NonNull EditText startHour, @NonNull EditText startMinute,
      @NonNull EditText startMonth, @NonNull EditText startSecond, @NonNull EditText startYear,
      @NonNull EditText streamType) {
    // Each final field is assigned exactly once here and never changes after construction.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.durationFromHour = durationFromHour;
    this.durationFromHour1 = durationFromHour1;
    this.durationFromMinute = durationFromMinute;
    this.durationFromMinute1 = durationFromMinute1;
    this.durationFromSecond = durationFromSecond;
    this.durationFromSecond1 = durationFromSecond1;
    this.durationToHour = durationToHour;
    this.durationToHour1 = durationToHour1;
    this.durationToMinute = durationToMinute;
    this.durationToMinute1 = durationToMinute1;
    this.durationToSecond = durationToSecond;
    this.durationToSecond1 = durationToSecond1;
    this.edInteval = edInteval;
    this.endDate = endDate;
    this.endHour = endHour;
    this.endMinute = endMinute;
    this.endMonth = endMonth;
    this.endSecond = endSecond;
    this.endYear = endYear;
    this.fileType = fileType;
    this.loadDataView = loadDataView;
    this.nav = nav;
    this.startDate = startDate;
    this.startHour = startHour;
    this.startMinute = startMinute;
    this.startMonth = startMonth;
    this.startSecond = startSecond;
    this.startYear = startYear;
    this.streamType = streamType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the ScrollView is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout parameters, and
    // attaching is left to the explicit addView below, so bind always receives the layout's own
    // ScrollView root.
    View root = inflater.inflate(R.layout.time_lapse_fragment, parent, false);
    // A caller that passes true must also pass a parent, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The thirty lookups are ordered by id name, from btn_next through stream_type. When several
      // children are absent, the one reported is the earliest in this sequence; for example, a
      // layout missing both nav and btn_next reports btn_next.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The duration_from ids come in two sets of hour, minute and second, one without a suffix
      // and one ending in 1. All six are required, so a layout that holds only the unsuffixed set
      // fails at duration_from_hour1.
      id = R.id.duration_from_hour;
      EditText durationFromHour = ViewBindings.findChildViewById(rootView, id);
      if (durationFromHour == null) {
        break missingId;
      }

      id = R.id.duration_from_hour1;
      EditText durationFromHour1 = ViewBindings.findChildViewById(rootView, id);
      if (durationFromHour1 == null) {
        break missingId;
      }

      id = R.id.duration_from_minute;
      EditText durationFromMinute = ViewBindings.findChildViewById(rootView, id);
      if (durationFromMinute == null) {
        break missingId;
      }

      id = R.id.duration_from_minute1;
      EditText durationFromMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (durationFromMinute1 == null) {
        break missingId;
      }

      id = R.id.duration_from_second;
      EditText durationFromSecond = ViewBindings.findChildViewById(rootView, id);
      if (durationFromSecond == null) {
        break missingId;
      }

      id = R.id.duration_from_second1;
      EditText durationFromSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (durationFromSecond1 == null) {
        break missingId;
      }

      // The duration_to group follows the same pattern as duration_from: six separate required
      // EditTexts, each checked on its own, with the suffixed and unsuffixed ids treated as
      // distinct views.
      id = R.id.duration_to_hour;
      EditText durationToHour = ViewBindings.findChildViewById(rootView, id);
      if (durationToHour == null) {
        break missingId;
      }

      id = R.id.duration_to_hour1;
      EditText durationToHour1 = ViewBindings.findChildViewById(rootView, id);
      if (durationToHour1 == null) {
        break missingId;
      }

      id = R.id.duration_to_minute;
      EditText durationToMinute = ViewBindings.findChildViewById(rootView, id);
      if (durationToMinute == null) {
        break missingId;
      }

      id = R.id.duration_to_minute1;
      EditText durationToMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (durationToMinute1 == null) {
        break missingId;
      }

      id = R.id.duration_to_second;
      EditText durationToSecond = ViewBindings.findChildViewById(rootView, id);
      if (durationToSecond == null) {
        break missingId;
      }

      id = R.id.duration_to_second1;
      EditText durationToSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (durationToSecond1 == null) {
        break missingId;
      }

      // The id is spelled ed_inteval and must match the layout. Renaming it in the layout without
      // updating this line stops compilation, because R.id.ed_inteval would no longer exist.
      id = R.id.ed_inteval;
      EditText edInteval = ViewBindings.findChildViewById(rootView, id);
      if (edInteval == null) {
        break missingId;
      }

      // Each end_* part has its own EditText and its own check, with no combined field. A layout
      // missing only end_year still gets through date, hour, minute, month and second before
      // breaking.
      id = R.id.end_date;
      EditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_hour;
      EditText endHour = ViewBindings.findChildViewById(rootView, id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.end_minute;
      EditText endMinute = ViewBindings.findChildViewById(rootView, id);
      if (endMinute == null) {
        break missingId;
      }

      id = R.id.end_month;
      EditText endMonth = ViewBindings.findChildViewById(rootView, id);
      if (endMonth == null) {
        break missingId;
      }

      id = R.id.end_second;
      EditText endSecond = ViewBindings.findChildViewById(rootView, id);
      if (endSecond == null) {
        break missingId;
      }

      id = R.id.end_year;
      EditText endYear = ViewBindings.findChildViewById(rootView, id);
      if (endYear == null) {
        break missingId;
      }

      id = R.id.file_type;
      EditText fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      // load_data_view and nav are the only two children that are neither an EditText nor the
      // Button. Their declared types must match the views in the layout, or the assignment from
      // findChildViewById fails with ClassCastException.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The start_* group mirrors the end_* group: six required EditTexts looked up one by one in
      // the same date, hour, minute, month, second, year order.
      id = R.id.start_date;
      EditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_hour;
      EditText startHour = ViewBindings.findChildViewById(rootView, id);
      if (startHour == null) {
        break missingId;
      }

      id = R.id.start_minute;
      EditText startMinute = ViewBindings.findChildViewById(rootView, id);
      if (startMinute == null) {
        break missingId;
      }

      id = R.id.start_month;
      EditText startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }

      id = R.id.start_second;
      EditText startSecond = ViewBindings.findChildViewById(rootView, id);
      if (startSecond == null) {
        break missingId;
      }

      id = R.id.start_year;
      EditText startYear = ViewBindings.findChildViewById(rootView, id);
      if (startYear == null) {
        break missingId;
      }

      // This is the last check. Once stream_type is found, all thirty children are non-null and
      // construction can proceed.
      id = R.id.stream_type;
      EditText streamType = ViewBindings.findChildViewById(rootView, id);
      if (streamType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a tree whose root is not a
      // ScrollView.
      return new TimeLapseFragmentBinding((ScrollView) rootView, btnNext, durationFromHour,
          durationFromHour1, durationFromMinute, durationFromMinute1, durationFromSecond,
          durationFromSecond1, durationToHour, durationToHour1, durationToMinute, durationToMinute1,
          durationToSecond, durationToSecond1, edInteval, endDate, endHour, endMinute, endMonth,
          endSecond, endYear, fileType, loadDataView, nav, startDate, startHour, startMinute,
          startMonth, startSecond, startYear, streamType);
    }
    // This is reached only by a break, with id holding the first missing child in lookup order.
    // The message ends in the package:type/entry resource name, for example one ending in
    // id/start_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

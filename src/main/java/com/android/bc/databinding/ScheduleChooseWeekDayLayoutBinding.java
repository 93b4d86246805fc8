/*
 * Binds the schedule_choose_week_day_layout, a LinearLayout root with 22 required children. For
 * each of the seven weekdays there is a LinearLayout, a plain View and a TextView, plus one extra
 * bottom View. Views come from either inflate overload into bind, or straight into bind for a view
 * inflated elsewhere. bind looks up all 22 children in alphabetical id order and stops at the
 * first one missing. Only after every lookup succeeds does it pass them, in that same order, to
 * the private constructor.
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

public final class ScheduleChooseWeekDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget type with the bottom_select_view id is accepted without
   * a cast failure.
   */
  @NonNull
  public final View bottomSelectView;

  /**
   * Each day repeats the same three fields: a LinearLayout from the *_layout id, a View from
   * *_select_view and a TextView from *_text.
   */
  @NonNull
  public final LinearLayout fridayLayout;

  /**
   * Like the other select views, typed only as View, so the layout may use any view class for it.
   */
  @NonNull
  public final View fridaySelectView;

  @NonNull
  public final TextView fridayText;

  /**
   * The day fields are declared in alphabetical order of their names, not calendar order: friday,
   * monday, saturday, sunday, thursday, tuesday, wednesday.
   */
  @NonNull
  public final LinearLayout mondayLayout;

  @NonNull
  public final View mondaySelectView;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final LinearLayout saturdayLayout;

  @NonNull
  public final View saturdaySelectView;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final LinearLayout sundayLayout;

  @NonNull
  public final View sundaySelectView;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final LinearLayout thursdayLayout;

  @NonNull
  public final View thursdaySelectView;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final LinearLayout tuesdayLayout;

  @NonNull
  public final View tuesdaySelectView;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final LinearLayout wednesdayLayout;

  @NonNull
  public final View wednesdaySelectView;

  @NonNull
  public final TextView wednesdayText;

  /**
   * Takes 23 views: the root plus 22 children, in the same alphabetical order as the fields. Seven
   * of the select-view parameters and bottomSelectView share the type View, and the text
   * parameters share TextView. A misordered call could therefore compile and still link the wrong
   * views.
   */
  private ScheduleChooseWeekDayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSelectView, @NonNull LinearLayout fridayLayout,
      @NonNull View fridaySelectView, @NonNull TextView fridayText,
      @NonNull LinearLayout mondayLayout, @NonNull View mondaySelectView,
      @NonNull TextView mondayText, @NonNull LinearLayout saturdayLayout,
      @NonNull View saturdaySelectView, @NonNull TextView saturdayText,
      @NonNull LinearLayout sundayLayout, @NonNull View sundaySelectView,
      @NonNull TextView sundayText, @NonNull LinearLayout thursdayLayout,
      @NonNull View thursdaySelectView, @NonNull TextView thursdayText,
      @NonNull LinearLayout tuesdayLayout, @NonNull View tuesdaySelectView,
      @NonNull TextView tuesdayText, @NonNull LinearLayout wednesdayLayout,
      @NonNull View wednesdaySelectView, @NonNull TextView wednesdayText) {
    // Each assignment copies a reference, so the fields refer to the same view objects the root
    // holds.
    this.rootView = rootView;
    this.bottomSelectView = bottomSelectView;
    this.fridayLayout = fridayLayout;
    this.fridaySelectView = fridaySelectView;
    this.fridayText = fridayText;
    this.mondayLayout = mondayLayout;
    this.mondaySelectView = mondaySelectView;
    this.mondayText = mondayText;
    this.saturdayLayout = saturdayLayout;
    this.saturdaySelectView = saturdaySelectView;
    this.saturdayText = saturdayText;
    this.sundayLayout = sundayLayout;
    this.sundaySelectView = sundaySelectView;
    this.sundayText = sundayText;
    this.thursdayLayout = thursdayLayout;
    this.thursdaySelectView = thursdaySelectView;
    this.thursdayText = thursdayText;
    this.tuesdayLayout = tuesdayLayout;
    this.tuesdaySelectView = tuesdaySelectView;
    this.tuesdayText = tuesdayText;
    this.wednesdayLayout = wednesdayLayout;
    this.wednesdaySelectView = wednesdaySelectView;
    this.wednesdayText = wednesdayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleChooseWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleChooseWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root, which is what bind must
    // receive. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.schedule_choose_week_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleChooseWeekDayLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Checked first because bottom_select_view sorts first. If it is missing, none of the 21
      // weekday lookups run.
      id = R.id.bottom_select_view;
      View bottomSelectView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectView == null) {
        break missingId;
      }

      // Friday is checked before Monday because the order is alphabetical. For example, with both
      // friday_text and monday_text missing, the error names friday_text.
      id = R.id.friday_layout;
      LinearLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fridayLayout == null) {
        break missingId;
      }

      // Because the variable is a plain View, this lookup can only fail by returning null, never
      // by a type mismatch.
      id = R.id.friday_select_view;
      View fridaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (fridaySelectView == null) {
        break missingId;
      }

      // A view with this id that is not a TextView passes the null check, but the generic lookup's
      // implicit cast throws ClassCastException first.
      id = R.id.friday_text;
      TextView fridayText = ViewBindings.findChildViewById(rootView, id);
      if (fridayText == null) {
        break missingId;
      }

      // Monday follows Friday in the alphabetical order. Each day checks its layout, then its
      // select view, then its text.
      id = R.id.monday_layout;
      LinearLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mondayLayout == null) {
        break missingId;
      }

      id = R.id.monday_select_view;
      View mondaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (mondaySelectView == null) {
        break missingId;
      }

      id = R.id.monday_text;
      TextView mondayText = ViewBindings.findChildViewById(rootView, id);
      if (mondayText == null) {
        break missingId;
      }

      // Saturday comes next. Its three lookups repeat the layout, select-view and text pattern.
      id = R.id.saturday_layout;
      LinearLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLayout == null) {
        break missingId;
      }

      id = R.id.saturday_select_view;
      View saturdaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (saturdaySelectView == null) {
        break missingId;
      }

      id = R.id.saturday_text;
      TextView saturdayText = ViewBindings.findChildViewById(rootView, id);
      if (saturdayText == null) {
        break missingId;
      }

      // Sunday sorts before Thursday, so this group is checked fourth among the days.
      id = R.id.sunday_layout;
      LinearLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sundayLayout == null) {
        break missingId;
      }

      id = R.id.sunday_select_view;
      View sundaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (sundaySelectView == null) {
        break missingId;
      }

      id = R.id.sunday_text;
      TextView sundayText = ViewBindings.findChildViewById(rootView, id);
      if (sundayText == null) {
        break missingId;
      }

      // Thursday precedes Tuesday alphabetically, which fixes the reported id when both days have
      // missing views.
      id = R.id.thursday_layout;
      LinearLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLayout == null) {
        break missingId;
      }

      id = R.id.thursday_select_view;
      View thursdaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (thursdaySelectView == null) {
        break missingId;
      }

      id = R.id.thursday_text;
      TextView thursdayText = ViewBindings.findChildViewById(rootView, id);
      if (thursdayText == null) {
        break missingId;
      }

      // Tuesday's group comes next in the same three-step pattern.
      id = R.id.tuesday_layout;
      LinearLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLayout == null) {
        break missingId;
      }

      id = R.id.tuesday_select_view;
      View tuesdaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (tuesdaySelectView == null) {
        break missingId;
      }

      id = R.id.tuesday_text;
      TextView tuesdayText = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayText == null) {
        break missingId;
      }

      // Wednesday is checked last. Reaching the constructor requires all three of its views as
      // well.
      id = R.id.wednesday_layout;
      LinearLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLayout == null) {
        break missingId;
      }

      id = R.id.wednesday_select_view;
      View wednesdaySelectView = ViewBindings.findChildViewById(rootView, id);
      if (wednesdaySelectView == null) {
        break missingId;
      }

      // This is the final lookup. If only wednesday_text is missing, the other 21 children are
      // found and the error names wednesday_text.
      id = R.id.wednesday_text;
      TextView wednesdayText = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Argument order mirrors the parameter list, which
      // matters because several parameters share a type.
      return new ScheduleChooseWeekDayLayoutBinding((LinearLayout) rootView, bottomSelectView,
          fridayLayout, fridaySelectView, fridayText, mondayLayout, mondaySelectView, mondayText,
          saturdayLayout, saturdaySelectView, saturdayText, sundayLayout, sundaySelectView,
          sundayText, thursdayLayout, thursdaySelectView, thursdayText, tuesdayLayout,
          tuesdaySelectView, tuesdayText, wednesdayLayout, wednesdaySelectView, wednesdayText);
    }
    // id holds the first failing lookup in the alphabetical sequence, turned into its
    // package:id/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

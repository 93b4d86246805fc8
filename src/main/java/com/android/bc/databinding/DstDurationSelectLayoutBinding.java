/*
 * Binds the duration selection layout under a RelativeLayout root to twenty typed children. These
 * are title, cancel and done texts, a RecyclerView named list, and a group for each of month,
 * week, day, hour and minute, made of a LinearLayout, a TextView and a plain View line. inflate
 * builds the tree and delegates to bind, which resolves every child in a fixed order and either
 * returns a fully populated binding or throws. Callers reach the child views through public final
 * fields that hold references into the view tree the binding came from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DstDurationSelectLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Declared as plain View, so the lookup checks presence only; a view of any class with this id
   * satisfies it.
   */
  @NonNull
  public final View dayDrawerLine;

  @NonNull
  public final LinearLayout daySelectLl;

  @NonNull
  public final TextView daySelectTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final View hourDrawerLine;

  @NonNull
  public final LinearLayout hourSelectLl;

  @NonNull
  public final TextView hourSelectTv;

  /**
   * Typed as RecyclerView; no adapter or layout manager is set here, so both are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View minuteDrawerLine;

  @NonNull
  public final LinearLayout minuteSelectLl;

  @NonNull
  public final TextView minuteSelectTv;

  @NonNull
  public final View monthDrawerLine;

  @NonNull
  public final LinearLayout monthSelectLl;

  @NonNull
  public final TextView monthSelectTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View weekDrawerLine;

  @NonNull
  public final LinearLayout weekSelectLl;

  @NonNull
  public final TextView weekSelectTv;

  /**
   * Takes the twenty views in field order; private so that only bind, after checking each one
   * against the layout, can build an instance.
   */
  private DstDurationSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull View dayDrawerLine, @NonNull LinearLayout daySelectLl,
      @NonNull TextView daySelectTv, @NonNull TextView doneTv, @NonNull View hourDrawerLine,
      @NonNull LinearLayout hourSelectLl, @NonNull TextView hourSelectTv,
      @NonNull RecyclerView list, @NonNull View minuteDrawerLine,
      @NonNull LinearLayout minuteSelectLl, @NonNull TextView minuteSelectTv,
      @NonNull View monthDrawerLine, @NonNull LinearLayout monthSelectLl,
      @NonNull TextView monthSelectTv, @NonNull TextView titleTv, @NonNull View weekDrawerLine,
      @NonNull LinearLayout weekSelectLl, @NonNull TextView weekSelectTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dayDrawerLine = dayDrawerLine;
    this.daySelectLl = daySelectLl;
    this.daySelectTv = daySelectTv;
    this.doneTv = doneTv;
    this.hourDrawerLine = hourDrawerLine;
    this.hourSelectLl = hourSelectLl;
    this.hourSelectTv = hourSelectTv;
    this.list = list;
    this.minuteDrawerLine = minuteDrawerLine;
    this.minuteSelectLl = minuteSelectLl;
    this.minuteSelectTv = minuteSelectTv;
    this.monthDrawerLine = monthDrawerLine;
    this.monthSelectLl = monthSelectLl;
    this.monthSelectTv = monthSelectTv;
    this.titleTv = titleTv;
    this.weekDrawerLine = weekDrawerLine;
    this.weekSelectLl = weekSelectLl;
    this.weekSelectTv = weekSelectTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DstDurationSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DstDurationSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params sized for parent without adding
    // the root; the addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dst_duration_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DstDurationSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are resolved in alphabetical order of their names, cancel_tv first and week_select_tv
      // last, so a layout missing both hour_select_tv and title_tv is reported as missing
      // hour_select_tv.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.day_drawer_line;
      View dayDrawerLine = ViewBindings.findChildViewById(rootView, id);
      if (dayDrawerLine == null) {
        break missingId;
      }

      id = R.id.day_select_ll;
      LinearLayout daySelectLl = ViewBindings.findChildViewById(rootView, id);
      if (daySelectLl == null) {
        break missingId;
      }

      id = R.id.day_select_tv;
      TextView daySelectTv = ViewBindings.findChildViewById(rootView, id);
      if (daySelectTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.hour_drawer_line;
      View hourDrawerLine = ViewBindings.findChildViewById(rootView, id);
      if (hourDrawerLine == null) {
        break missingId;
      }

      // Each time unit repeats the same trio of drawer line, select LinearLayout and select
      // TextView, and a layout that drops any one of the three for any unit fails to bind.
      id = R.id.hour_select_ll;
      LinearLayout hourSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (hourSelectLl == null) {
        break missingId;
      }

      id = R.id.hour_select_tv;
      TextView hourSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (hourSelectTv == null) {
        break missingId;
      }

      // The generic helper returns whatever view has this id, and the assignment casts it, so a
      // view with id list that is not a RecyclerView fails here with ClassCastException instead of
      // the missing-view error.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.minute_drawer_line;
      View minuteDrawerLine = ViewBindings.findChildViewById(rootView, id);
      if (minuteDrawerLine == null) {
        break missingId;
      }

      id = R.id.minute_select_ll;
      LinearLayout minuteSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (minuteSelectLl == null) {
        break missingId;
      }

      id = R.id.minute_select_tv;
      TextView minuteSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteSelectTv == null) {
        break missingId;
      }

      id = R.id.month_drawer_line;
      View monthDrawerLine = ViewBindings.findChildViewById(rootView, id);
      if (monthDrawerLine == null) {
        break missingId;
      }

      id = R.id.month_select_ll;
      LinearLayout monthSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectLl == null) {
        break missingId;
      }

      id = R.id.month_select_tv;
      TextView monthSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.week_drawer_line;
      View weekDrawerLine = ViewBindings.findChildViewById(rootView, id);
      if (weekDrawerLine == null) {
        break missingId;
      }

      id = R.id.week_select_ll;
      LinearLayout weekSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectLl == null) {
        break missingId;
      }

      id = R.id.week_select_tv;
      TextView weekSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast of rootView requires a
      // RelativeLayout root.
      return new DstDurationSelectLayoutBinding((RelativeLayout) rootView, cancelTv, dayDrawerLine,
          daySelectLl, daySelectTv, doneTv, hourDrawerLine, hourSelectLl, hourSelectTv, list,
          minuteDrawerLine, minuteSelectLl, minuteSelectTv, monthDrawerLine, monthSelectLl,
          monthSelectTv, titleTv, weekDrawerLine, weekSelectLl, weekSelectTv);
    }
    // id still holds the last resource tried, which is the one that came back null, so the message
    // names exactly one missing child even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

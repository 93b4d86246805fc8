/*
 * Binds the battery_calendar_tab_layout, a RelativeLayout root with two Buttons and three divider
 * views, to final fields. inflate produces the tree and passes its root to bind. bind resolves the
 * five children by ID and throws on the first one it cannot find. The dividers are held as plain
 * View, so their lookups accept any view class the layout uses for them.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BatteryCalendarTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View minTabDivider;

  @NonNull
  public final Button minuteTab;

  @NonNull
  public final Button percentTab;

  @NonNull
  public final View percentTabDivider;

  private BatteryCalendarTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerLine, @NonNull View minTabDivider, @NonNull Button minuteTab,
      @NonNull Button percentTab, @NonNull View percentTabDivider) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.minTabDivider = minTabDivider;
    this.minuteTab = minuteTab;
    this.percentTab = percentTab;
    this.percentTabDivider = percentTabDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryCalendarTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryCalendarTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation so the returned view is the layout's own root; the
    // parent is used only for sizing here.
    View root = inflater.inflate(R.layout.battery_calendar_tab_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryCalendarTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order, and id is updated before each. A null result exits
    // the block with id naming that view, so, for example, a missing minute_tab is reported even
    // if percent_tab is absent too.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.min_tab_divider;
      View minTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (minTabDivider == null) {
        break missingId;
      }

      id = R.id.minute_tab;
      // For minuteTab, percentTab and the other typed lookups, the declared type fixes the
      // expected view class; the three divider lookups impose no type beyond View.
      Button minuteTab = ViewBindings.findChildViewById(rootView, id);
      if (minuteTab == null) {
        break missingId;
      }

      id = R.id.percent_tab;
      Button percentTab = ViewBindings.findChildViewById(rootView, id);
      if (percentTab == null) {
        break missingId;
      }

      id = R.id.percent_tab_divider;
      View percentTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (percentTabDivider == null) {
        break missingId;
      }

      // All five views are present when this runs. The root must be a RelativeLayout for the cast
      // to succeed.
      return new BatteryCalendarTabLayoutBinding((RelativeLayout) rootView, dividerLine,
          minTabDivider, minuteTab, percentTab, percentTabDivider);
    }
    // The ID left in id by the failed lookup becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

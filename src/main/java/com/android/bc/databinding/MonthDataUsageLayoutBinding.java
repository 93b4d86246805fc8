/*
 * Wraps the month_data_usage_layout tree in typed fields: the LinearLayout root and two TextViews,
 * one for the month and one for the month with its year. inflate builds and optionally attaches
 * the tree, then calls bind. bind reuses the root as monthLayout and looks up the two text views
 * in order. It throws a NullPointerException naming the first one missing.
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

public final class MonthDataUsageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView monthYearText;

  private MonthDataUsageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout monthLayout, @NonNull TextView monthText,
      @NonNull TextView monthYearText) {
    this.rootView = rootView;
    this.monthLayout = monthLayout;
    this.monthText = monthText;
    this.monthYearText = monthYearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthDataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthDataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that root is the new view and not the parent. The manual
    // addView then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.month_data_usage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthDataUsageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // monthLayout is the root itself, cast rather than looked up, so it and rootView are the
      // same object. A non-LinearLayout root throws ClassCastException here.
      LinearLayout monthLayout = (LinearLayout) rootView;

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.month_year_text;
      TextView monthYearText = ViewBindings.findChildViewById(rootView, id);
      if (monthYearText == null) {
        break missingId;
      }

      return new MonthDataUsageLayoutBinding((LinearLayout) rootView, monthLayout, monthText,
          monthYearText);
    }
    // For example, if month_text is found and month_year_text is not, id still holds
    // month_year_text, and the message ends with id/month_year_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

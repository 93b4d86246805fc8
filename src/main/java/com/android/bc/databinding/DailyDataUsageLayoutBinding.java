/*
 * Wraps the root of R.layout.daily_data_usage_layout. The layout exposes no child fields, so this
 * binding only holds its ConstraintLayout root. inflate builds the tree, and bind checks the root
 * and casts it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class DailyDataUsageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DailyDataUsageLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned root is the layout's own view. Attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.daily_data_usage_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDataUsageLayoutBinding bind(@NonNull View rootView) {
    // Guards at runtime, because casting null would succeed and leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout. No child lookups are made.
    return new DailyDataUsageLayoutBinding((ConstraintLayout) rootView);
  }
}

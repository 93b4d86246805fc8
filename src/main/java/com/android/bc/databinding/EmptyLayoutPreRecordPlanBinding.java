/*
 * Wraps the empty_layout_pre_record_plan layout, whose root is a ConstraintLayout with no child
 * views bound, so the binding holds only the root.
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

public final class EmptyLayoutPreRecordPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyLayoutPreRecordPlanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutPreRecordPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutPreRecordPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attachToParent away from the inflater so the returned view is the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.empty_layout_pre_record_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutPreRecordPlanBinding bind(@NonNull View rootView) {
    // No child lookup runs here to touch rootView, so without this explicit check a null view
    // would be stored and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyLayoutPreRecordPlanBinding((ConstraintLayout) rootView);
  }
}

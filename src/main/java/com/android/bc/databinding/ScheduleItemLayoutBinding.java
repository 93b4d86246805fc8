/*
 * Wraps the schedule_item_layout tree: inflate creates the views and defers to bind, which
 * requires one ImageView under a LinearLayout root and returns an immutable holder for both.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ScheduleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scheduleItem;

  private ScheduleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView scheduleItem) {
    this.rootView = rootView;
    this.scheduleItem = scheduleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent shape the root's layout params,
    // while attaching is done by hand below; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemLayoutBinding bind(@NonNull View rootView) {
    ImageView scheduleItem = ViewBindings.findChildViewById(rootView, R.id.schedule_item);
    // The lookup searches the root's descendants for schedule_item; if none is found, the resource
    // name of that id is put into the NullPointerException message.
    if (scheduleItem == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.schedule_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ScheduleItemLayoutBinding((LinearLayout) rootView, scheduleItem);
  }
}

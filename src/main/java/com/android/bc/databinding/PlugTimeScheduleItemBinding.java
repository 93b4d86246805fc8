/*
 * Binds the plug_time_schedule_item layout, whose only required child is one TextView, found by
 * the time_schedule_text id under a LinearLayout root.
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

public final class PlugTimeScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeScheduleText;

  /**
   * Private; bind creates instances only after the text view has been found.
   */
  private PlugTimeScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeScheduleText) {
    this.rootView = rootView;
    this.timeScheduleText = timeScheduleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugTimeScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugTimeScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then attaches by hand when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.plug_time_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugTimeScheduleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // With a single lookup, a break can only come from a missing time_schedule_text, so that is
    // the only name the exception can carry.
    missingId: {
      id = R.id.time_schedule_text;
      TextView timeScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (timeScheduleText == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException, not the missing-view message.
      return new PlugTimeScheduleItemBinding((LinearLayout) rootView, timeScheduleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the schedule_hour_view layout. The inflate overloads build
 * the tree and pass its root to bind, which finds the one required TextView and keeps it with the
 * RelativeLayout root in an immutable instance.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ScheduleHourViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentHour;

  private ScheduleHourViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentHour) {
    this.rootView = rootView;
    this.currentHour = currentHour;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleHourViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleHourViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root. When
    // attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.schedule_hour_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleHourViewBinding bind(@NonNull View rootView) {
    TextView currentHour = ViewBindings.findChildViewById(rootView, R.id.current_hour);
    // A layout without current_hour fails here, with the id's full resource name in the message; a
    // root that is not a RelativeLayout would fail at the cast below instead.
    if (currentHour == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.current_hour);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ScheduleHourViewBinding((RelativeLayout) rootView, currentHour);
  }
}

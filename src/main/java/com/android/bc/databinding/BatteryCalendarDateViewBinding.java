/*
 * Binds the battery_calendar_date_view layout, a RelativeLayout root with two TextViews, to typed
 * fields. The inflate overloads build the tree and delegate to bind, which finds both children by
 * ID and throws naming the first absent one.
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

public final class BatteryCalendarDateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView infoText;

  private BatteryCalendarDateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryCalendarDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryCalendarDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so root is the layout's RelativeLayout rather than the parent; the
    // manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.battery_calendar_date_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryCalendarDateViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the ID just searched. If
    // date_text is missing, info_text is never looked up.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new BatteryCalendarDateViewBinding((RelativeLayout) rootView, dateText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

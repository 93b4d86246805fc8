/*
 * Binds the battery_time_help_layout, a LinearLayout root holding a BCNavigationBar, to typed
 * fields. inflate builds the tree and passes its root to bind, which finds the single child by ID
 * and throws naming it if absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class BatteryTimeHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar batteryTimeNavigator;

  private BatteryTimeHelpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar batteryTimeNavigator) {
    this.rootView = rootView;
    this.batteryTimeNavigator = batteryTimeNavigator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryTimeHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryTimeHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps root as the layout's LinearLayout, which is what bind
    // casts; the parent is used only for sizing.
    View root = inflater.inflate(R.layout.battery_time_help_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryTimeHelpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break from this block can only mean battery_time_navigator was not
    // found, and id names it for the message.
    missingId: {
      id = R.id.battery_time_navigator;
      BCNavigationBar batteryTimeNavigator = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeNavigator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BatteryTimeHelpLayoutBinding((LinearLayout) rootView, batteryTimeNavigator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds keen_battery_wizard_step_four: a LinearLayout root holding an AutoFitImageView chart and a
 * BCNavigationBar. Both inflate overloads end in bind. bind looks up the chart first, then the
 * navigator, and throws with the resource name of the first id that is missing.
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
import com.android.bc.component.AutoFitImageView;
import com.bc.library.component.BCNavigationBar;

public final class KeenBatteryWizardStepFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitImageView batterySensitivityChart;

  @NonNull
  public final BCNavigationBar stepFourNavigator;

  private KeenBatteryWizardStepFourBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitImageView batterySensitivityChart,
      @NonNull BCNavigationBar stepFourNavigator) {
    this.rootView = rootView;
    this.batterySensitivityChart = batterySensitivityChart;
    this.stepFourNavigator = stepFourNavigator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeenBatteryWizardStepFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeenBatteryWizardStepFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so that a non-null parent only supplies layout parameters. addView then
    // attaches the view on request, and so requires a non-null parent.
    View root = inflater.inflate(R.layout.keen_battery_wizard_step_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeenBatteryWizardStepFourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.battery_sensitivity_chart;
      // The generic lookup casts to AutoFitImageView. A view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      AutoFitImageView batterySensitivityChart = ViewBindings.findChildViewById(rootView, id);
      if (batterySensitivityChart == null) {
        break missingId;
      }

      id = R.id.step_four_navigator;
      BCNavigationBar stepFourNavigator = ViewBindings.findChildViewById(rootView, id);
      if (stepFourNavigator == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must still be a LinearLayout or this
      // cast throws.
      return new KeenBatteryWizardStepFourBinding((LinearLayout) rootView, batterySensitivityChart,
          stepFourNavigator);
    }
    // For example, with the chart present but step_four_navigator absent, id equals
    // R.id.step_four_navigator when the block is left, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

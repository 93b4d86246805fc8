/*
 * Binds the argus_battery_wizard_step_four view tree, made of a LinearLayout root holding a tip
 * text, an AutoFitImageView chart and a BCNavigationBar. inflate creates the tree and passes it to
 * bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first one it cannot find.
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
import com.android.bc.component.AutoFitImageView;
import com.bc.library.component.BCNavigationBar;

public final class ArgusBatteryWizardStepFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView argusPirTip;

  @NonNull
  public final AutoFitImageView batterySensitivityChart;

  @NonNull
  public final BCNavigationBar stepFourNavigator;

  private ArgusBatteryWizardStepFourBinding(@NonNull LinearLayout rootView,
      @NonNull TextView argusPirTip, @NonNull AutoFitImageView batterySensitivityChart,
      @NonNull BCNavigationBar stepFourNavigator) {
    this.rootView = rootView;
    this.argusPirTip = argusPirTip;
    this.batterySensitivityChart = batterySensitivityChart;
    this.stepFourNavigator = stepFourNavigator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgusBatteryWizardStepFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgusBatteryWizardStepFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.argus_battery_wizard_step_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgusBatteryWizardStepFourBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leaves id set to the lookup that
    // failed. Example: with argus_pir_tip present but battery_sensitivity_chart absent, the
    // message names battery_sensitivity_chart.
    missingId: {
      id = R.id.argus_pir_tip;
      TextView argusPirTip = ViewBindings.findChildViewById(rootView, id);
      if (argusPirTip == null) {
        break missingId;
      }

      id = R.id.battery_sensitivity_chart;
      AutoFitImageView batterySensitivityChart = ViewBindings.findChildViewById(rootView, id);
      if (batterySensitivityChart == null) {
        break missingId;
      }

      id = R.id.step_four_navigator;
      BCNavigationBar stepFourNavigator = ViewBindings.findChildViewById(rootView, id);
      if (stepFourNavigator == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ArgusBatteryWizardStepFourBinding((LinearLayout) rootView, argusPirTip,
          batterySensitivityChart, stepFourNavigator);
    }
    // Converts the failing numeric ID to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a wizard page with a PIR sensor tip and a sensitivity chart image, framed by a navigation
 * bar. The tip comes from a string resource used as a format pattern, with a fixed name literal as
 * its argument. The bar is shown only when the fragment was added as the top fragment, and then
 * its right button is hidden; otherwise the bar is gone. The bar's left button and the back key
 * both go to the previous page.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class ArgusStepFourFragment extends BCFragment {
    private BCNavigationBar mNavigator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.argus_battery_wizard_step_four, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView argusPirTip = view.findViewById(R.id.argus_pir_tip);
        // The resource's placeholder receives the literal name; if the pattern has no placeholder,
        // String.format ignores the extra argument.
        argusPirTip.setText(String.format(Utility.getResString(R.string.argus_device_battery_setup_wizard_pir_sensor_page_sensor_tip), "Acmecam"));

        mNavigator = view.findViewById(R.id.step_four_navigator);
        AutoFitImageView centerImage = view.findViewById(R.id.battery_sensitivity_chart);
        centerImage.setImageResourceAutoFit(R.drawable.battery_sensitivity_chart);

        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToLastFragment();
            }
        });

        if (mIsAddedAsTopFragment) {
            mNavigator.setVisibility(View.VISIBLE);
            mNavigator.getRightButton().setVisibility(View.GONE);
        } else {
            mNavigator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The previous page is restored first, and then the base class result is returned
        // unchanged.
        backToLastFragment();
        return super.onBackPressed();
    }
}

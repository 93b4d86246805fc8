/*
 * Shows a wizard page with a sensitivity chart image and a navigation bar whose left button, like
 * the back key, goes to the previous page. The bar appears only when the fragment was added as the
 * top fragment, and then its right button is hidden; otherwise the bar is gone.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

public class KeenStepFourFragment extends BCFragment {
    private BCNavigationBar mNavigator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keen_battery_wizard_step_four, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNavigator = view.findViewById(R.id.step_four_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToLastFragment();
            }
        });

        AutoFitImageView centerImage = view.findViewById(R.id.battery_sensitivity_chart);
        centerImage.setImageResourceAutoFit(R.drawable.battery_sensitivity_chart);

        // mIsAddedAsTopFragment is inherited from BCFragment, and it alone decides whether this
        // page draws its own bar.
        if (mIsAddedAsTopFragment) {
            mNavigator.setVisibility(View.VISIBLE);
            mNavigator.getRightButton().setVisibility(View.GONE);
        } else {
            mNavigator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back returns to the previous page first; the reported result is whatever the base class
        // returns.
        backToLastFragment();
        return super.onBackPressed();
    }
}

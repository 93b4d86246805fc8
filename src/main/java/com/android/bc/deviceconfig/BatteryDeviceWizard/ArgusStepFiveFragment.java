/*
 * Shows the battery entry image and a tip formatted with a fixed name, plus a navigation bar whose
 * left button goes back. When mIsAddedAsTopFragment is false the bar is hidden entirely; otherwise
 * it is shown without its right button.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class ArgusStepFiveFragment extends BCFragment
{
    private BCNavigationBar mNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.argus_battery_wizard_step_five, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        AutoFitImageView entryImage = (AutoFitImageView)view.findViewById(R.id.battery_entry_image);
        entryImage.setImageResourceAutoFit(R.drawable.battery_page_entry);

        TextView textView = (TextView) view.findViewById(R.id.argus_step_five_calculate);
        String tip = Utility.getResString(R.string.argus_device_battery_setup_wizard_calculate_battery_page_context_tip);
        // The tip resource takes a single format argument, which is a constant name string.
        tip = String.format(tip, "Acme");
        textView.setText(tip);

        mNavigator = (BCNavigationBar)view.findViewById(R.id.step_five_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                backToLastFragment();
            }
        });

        if (mIsAddedAsTopFragment)
        {
            mNavigator.setVisibility(View.VISIBLE);
            mNavigator.getRightButton().setVisibility(View.GONE);
        }
        else
        {
            mNavigator.setVisibility(View.GONE);
        }

        // The base onViewCreated runs last, after all views are filled.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed()
    {
        // Same exit as the left button: leaves this page, then returns what the base class
        // reports.
        backToLastFragment();
        return super.onBackPressed();
    }
}

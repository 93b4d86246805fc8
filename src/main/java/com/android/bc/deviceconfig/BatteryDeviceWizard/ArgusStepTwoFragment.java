/*
 * Fills the battery page with seven fixed images, five tip rows and a support text whose voltage
 * phrase is coloured. All of this happens once, in findViews called from onViewCreated. The page
 * reads no arguments and keeps no state beyond view references. mIsAddedAsTopFragment is read only
 * once, in findViews, so the host must set it before the view is created.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.util.Utility;

/**
 * Battery page of the Argus setup wizard, shown only for the battery-card Argus. It fills the tip
 * rows, the example images and the supported-voltage text, and shows its own navigation bar only
 * when it is the top fragment.
 */
public class ArgusStepTwoFragment extends BCFragment
{
    private static final String TAG = "ArgusStepTwoFragment";

    private BCNavigationBar mNavigator;

    LeftSpotLayout mStepOneText;

    LeftSpotLayout mStepTwoText;

    LeftSpotLayout mStepThreeText;

    LeftSpotLayout mBatteryLooselyInstall;

    LeftSpotLayout mChargeableNonChargeable;

    TextView mBatterySupportText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.argus_battery_wizard_step_two, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    private void findViews(View view)
    {
        // One local is reused for every image; each layout id receives the drawable of the same
        // name, with the first two taking the non-chargeable and chargeable battery tables.
        AutoFitImageView autoFitImageView = view.findViewById(R.id.non_rechargeable_battery_durability_table);
        autoFitImageView.setImageResourceAutoFit(R.drawable.argus_non_chargeable_battery_table);

        autoFitImageView = view.findViewById(R.id.rechargeable_battery_durability_table);
        autoFitImageView.setImageResourceAutoFit(R.drawable.argus_chargeable_battery_table);

        autoFitImageView = view.findViewById(R.id.battery_diff_brands);
        autoFitImageView.setImageResourceAutoFit(R.drawable.battery_diff_brands);

        autoFitImageView = view.findViewById(R.id.new_old_batteries_together);
        autoFitImageView.setImageResourceAutoFit(R.drawable.new_old_batteries_together);

        autoFitImageView = view.findViewById(R.id.remove_battery);
        autoFitImageView.setImageResourceAutoFit(R.drawable.remove_battery);

        autoFitImageView = view.findViewById(R.id.batteries_loose);
        autoFitImageView.setImageResourceAutoFit(R.drawable.batteries_loose);

        autoFitImageView = view.findViewById(R.id.rechargeable_and_non_rechargeable);
        autoFitImageView.setImageResourceAutoFit(R.drawable.rechargeable_and_non_rechargeable);

        // The three numbered points carry the rules on mixing batteries; the two rows further down
        // carry the loose-battery and mixed-type problems that the last two images show.
        mStepOneText = view.findViewById(R.id.point_one);
        mStepTwoText = view.findViewById(R.id.point_two);
        mStepThreeText = view.findViewById(R.id.point_three);
        mStepOneText.setTextContent(R.string.argus_device_battery_setup_wizard_battery_page_different_models_tip);
        mStepTwoText.setTextContent(R.string.argus_device_battery_setup_wizard_battery_page_old_and_new_tip);
        mStepThreeText.setTextContent(R.string.argus_device_battery_setup_wizard_battery_page_not_use_tip);

        mBatterySupportText = view.findViewById(R.id.battery_support_text);

        mBatteryLooselyInstall = view.findViewById(R.id.battery_install_unstably);
        mBatteryLooselyInstall.setTextContent(R.string.battery_help_battery_unusual_page_battery_loose_problem);
        mChargeableNonChargeable = view.findViewById(R.id.both_chargeable_and_non_chargeable);
        mChargeableNonChargeable.setTextContent(R.string.battery_help_battery_unusual_page_non_rechareable_problem);

        // The arguments fill the support-tip format in order: the product name, then the 3V text.
        String voltageText = Utility.getResString(R.string.argus_device_battery_setup_wizard_battery_page_3v);
        // The product name is a fixed literal here; only the voltage phrase comes from resources.
        String batterySupport = String.format(Utility.getResString(R.string.argus_device_battery_setup_wizard_battery_page_support_tip),
                                              "Acme Argus", voltageText);

        // The same voltageText that was formatted into batterySupport is passed as the part to
        // colour, so the searched text comes from the string itself.
        SpannableStringBuilder spannableStringBuilder = Utility.highlightPartOfTextView(batterySupport, voltageText,
                                                                      R.color.battery_wizard_voltage_text_color);
        // A null result is only logged; the support text keeps whatever the layout set.
        if (spannableStringBuilder == null)
        {
            Log.e(TAG, "(findViews) --- spannableStringBuilder is null");
        }
        else
        {
            // The spannable keeps the colour span, which a plain string would lose.
            mBatterySupportText.setText(spannableStringBuilder);
        }

        mNavigator = view.findViewById(R.id.step_two_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The bar's back button pops directly, while the system back reaches the same call
                // through onBackPressed.
                backToLastFragment();
            }
        });
        // As the top fragment the bar offers only the back button; inside the wizard pager it is
        // hidden.
        if (mIsAddedAsTopFragment)
        {
            mNavigator.setVisibility(View.VISIBLE);
            // As a top page there is no next step, so the right button is hidden.
            mNavigator.getRightButton().setVisibility(View.GONE);
        }
        else
        {
            // Hidden because the hosting pager supplies its own bar.
            mNavigator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops this page, then returns the base class result to the caller.
        backToLastFragment();
        return super.onBackPressed();
    }
}

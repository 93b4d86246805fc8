/*
 * Fills a battery setup help page: it inflates a fixed layout, loads seven illustrations into
 * auto-fitting image views, sets the text of several bulleted tip rows, and builds a support
 * sentence with two voltage phrases shown in colour. onCreateView supplies the layout, and
 * onViewCreated then wires every view, so each lookup depends on that layout's ids. The navigation
 * bar appears only when the fragment was added as the top fragment. Both the bar's left button and
 * the system back key return to the previous fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.util.Utility;

public class KeenStepTwoFragment extends BCFragment
{
    private static final String TAG = "KeenStepTwoFragment";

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
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.keen_battery_wizard_step_two, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // findViews needs the hierarchy returned by onCreateView, so it runs here, after inflation
        // has finished.
        findViews(view);
    }

    private void findViews(View view)
    {

        // One local variable is reused for each illustration, and setImageResourceAutoFit is
        // called on it without a null check, so any id missing from the layout throws a
        // NullPointerException here.
        AutoFitImageView autoFitImageView = view.findViewById(R.id.non_rechargeable_battery_durability_table);
        autoFitImageView.setImageResourceAutoFit(R.drawable.keen_non_chargeable_battery_table);

        autoFitImageView = view.findViewById(R.id.rechargeable_battery_durability_table);
        autoFitImageView.setImageResourceAutoFit(R.drawable.keen_chargeable_battery_table);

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

        mStepOneText = view.findViewById(R.id.point_one);
        mStepTwoText = view.findViewById(R.id.point_two);
        mStepThreeText = view.findViewById(R.id.point_three);
        mStepOneText.setTextContent(R.string.keen_device_battery_setup_wizard_battery_page_different_models_tip);
        mStepTwoText.setTextContent(R.string.keen_device_battery_setup_wizard_battery_page_old_and_new_tip);
        mStepThreeText.setTextContent(R.string.keen_device_battery_setup_wizard_battery_page_not_use_tip);

        mBatterySupportText = view.findViewById(R.id.battery_support_text);

        mBatteryLooselyInstall = view.findViewById(R.id.battery_install_unstably);
        mBatteryLooselyInstall.setTextContent(R.string.battery_help_battery_unusual_page_battery_loose_problem);
        mChargeableNonChargeable = view.findViewById(R.id.both_chargeable_and_non_chargeable);
        mChargeableNonChargeable.setTextContent(R.string.battery_help_battery_unusual_page_non_rechareable_problem);

        // The format string takes three arguments in this order: a fixed model name, the _3v
        // phrase and the _3v_4v phrase, so its placeholders must follow that order.
        String batterySupport = String.format(Utility.getResString(R.string.keen_device_battery_setup_wizard_battery_page_support_tip), "Acme Scout", Utility.getResString(R.string.keen_device_battery_setup_wizard_battery_page_3v),
                                              Utility.getResString(R.string.keen_device_battery_setup_wizard_battery_page_3v_4v));

        // This call creates a builder with the _3v phrase coloured. If it returns null, only an
        // error is logged, and the support text, navigator and back button are all left unset.
        SpannableStringBuilder spannableStringBuilder = Utility.highlightPartOfTextView(batterySupport, Utility.getResString(R.string.keen_device_battery_setup_wizard_battery_page_3v),
                                                                      R.color.battery_wizard_voltage_text_color);
        if (spannableStringBuilder == null)
        {
            Log.e(TAG, "(findViews) --- spannableStringBuilder is null");
        }
        else
        {
            // The second overload colours the _3v_4v phrase. Its return value is not used, so the
            // builder passed in is what gets shown, carrying both highlights.
            Utility.highlightPartOfTextView(spannableStringBuilder, batterySupport, Utility.getResString(R.string.keen_device_battery_setup_wizard_battery_page_3v_4v),
                                            R.color.battery_wizard_voltage_text_color);

            mBatterySupportText.setText(spannableStringBuilder);

            mNavigator = view.findViewById(R.id.step_two_navigator);
            mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    backToLastFragment();
                }
            });
            // mIsAddedAsTopFragment comes from BCFragment. When it is true, the bar is shown with
            // its right button removed, leaving only back. Otherwise the whole bar is hidden.
            if (mIsAddedAsTopFragment)
            {
                mNavigator.setVisibility(View.VISIBLE);
                mNavigator.getRightButton().setVisibility(View.GONE);
            }
            else
            {
                mNavigator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // The fragment goes back before the superclass handler runs, and that handler's result is
        // returned unchanged.
        backToLastFragment();
        return super.onBackPressed();
    }
}

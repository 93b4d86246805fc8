/*
 * Help page for the Keen battery device PIR schedule. It uses its own layout but the same step
 * texts and bolding as the Argus page: each step shows a bold heading followed by its content. The
 * back button in the navigation bar returns to the previous fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

/**
 * Keen battery device PIR schedule help fragment
 *
 */

public class KeenPIRScheduleFragment extends BCFragment {

    private static final String TAG = "ArgusPTRScheduleFragment";
    private BCNavigationBar mNavigator;
    private TextView mStepOneText;
    private TextView mStepTwoText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keen_pir_schedule_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first, because setListener uses mNavigator, which only findViews
        // assigns.
        findViews(view);
        setListener();
    }

    private void setListener() {
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findViews(View view) {
        mStepOneText = view.findViewById(R.id.step_one_text);
        mStepTwoText = view.findViewById(R.id.step_two_text);
        // The heading is the prefix of the combined string, so passing it to boldPartOfTextView
        // bolds just the leading heading.
        String stepOneText = Utility.getResString(R.string.battery_schedule_help_page_setp_1)
                + Utility.getResString(R.string.battery_schedule_help_page_setp_1_content);
        SpannableStringBuilder builderOne = new SpannableStringBuilder(stepOneText);
        Utility.boldPartOfTextView(builderOne, stepOneText,
                Utility.getResString(R.string.battery_schedule_help_page_setp_1));
        mStepOneText.setText(builderOne);

        String stepTwoText = Utility.getResString(R.string.battery_schedule_help_page_setp_2)
                + Utility.getResString(R.string.battery_schedule_help_page_setp_2_content);
        SpannableStringBuilder builderTwo = new SpannableStringBuilder(stepTwoText);
        Utility.boldPartOfTextView(builderTwo, stepTwoText,
                Utility.getResString(R.string.battery_schedule_help_page_setp_2));
        mStepTwoText.setText(builderTwo);
        mNavigator = view.findViewById(R.id.battery_help_navigation_bar);
        // This page has no right-hand action, so that button is hidden.
        mNavigator.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Goes back to the previous fragment before returning the base class result.
        backToLastFragment();
        return super.onBackPressed();
    }
}

/*
 * Help page for the wifi test step. It lists three possible causes as dotted rows of grey text
 * taken from string resources, under a titled navigation bar. onActivityCreated calls findViews to
 * bind and style the rows, then setListener attaches the back and reconfigure handlers. The left
 * navigation button goes through onBackPressed, which calls backToLastFragment once. The
 * reconfigure button hides the keyboard and calls backToLastFragment three times.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.util.Utility;

/**
 * This class is the help page of the wifi test in the wifi setting guide
 */
public class WifiTestHelpFragment extends BCFragment {
    private static final String TAG = "WifiTestHelpFragment";

    protected BCNavigationBar mNavigationBar;
    private ImageView mLeftButton;
    private Button mReConfigButton;
    private LeftSpotLayout mStepTwo;
    private LeftSpotLayout mStepThree;
    private LeftSpotLayout mStepFour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_test_help_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must come first, because setListener dereferences mLeftButton and
        // mReConfigButton, which findViews assigns.
        findViews();
        setListener();
    }

    private void findViews() {
        mNavigationBar = (BCNavigationBar) getView().findViewById(R.id.help_navigation);
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mNavigationBar.setTitle(R.string.smart_config_wifi_test_help_page_titile);
        mLeftButton = mNavigationBar.getLeftButton();
        mReConfigButton = (Button) getView().findViewById(R.id.reconfigure_wifi_setting_button);
        mStepTwo = (LeftSpotLayout)getView().findViewById(R.id.wifi_test_help_step_two);
        mStepTwo.setTextContent(R.string.smart_config_wifi_test_help_page_password_error_tip);
        mStepTwo.setTextSize(16);
        mStepTwo.getLeftSpot().setBackgroundResource(R.drawable.black_circle);
        // The night-mode check runs once at setup, so switching mode while the page is shown does
        // not recolor the rows until the views are rebuilt.
        mStepTwo.getText().setTextColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
        mStepThree = (LeftSpotLayout)getView().findViewById(R.id.wifi_test_help_step_three);
        mStepThree.setTextContent(R.string.smart_config_wifi_test_help_page_too_far_tip);
        mStepThree.setTextSize(16);
        mStepThree.getLeftSpot().setBackgroundResource(R.drawable.black_circle);
        mStepThree.getText().setTextColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
        mStepFour = (LeftSpotLayout)getView().findViewById(R.id.wifi_test_help_step_four);
        mStepFour.setTextContent(R.string.smart_config_wifi_test_help_page_not_support_5g_tip);
        mStepFour.setTextSize(16);
        mStepFour.getLeftSpot().setBackgroundResource(R.drawable.black_circle);
        mStepFour.getText().setTextColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
    }
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void setListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same path as the system back key: onBackPressed calls
                // backToLastFragment once, then returns the base result.
                WifiTestHelpFragment.this.onBackPressed();
            }
        });

        mReConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before navigating, then calls backToLastFragment three
                // times where the back button calls it once, so this leaves the flow further back
                // than a plain back press.
                WifiTestHelpFragment.this.hideSoftInput();
                WifiTestHelpFragment.this.backToLastFragment();
                WifiTestHelpFragment.this.backToLastFragment();
                WifiTestHelpFragment.this.backToLastFragment();
            }
        });

    }

    /**
     * Exposes TAG as the fragment's name string without needing an instance.
     */
    public static String getClassName() {
        return TAG;
    }

}

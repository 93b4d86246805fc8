/*
 * Hosts the Wi-Fi setup wizard by inflating a layout that holds a description progress bar and a
 * fragment container, then placing the first step in that container. Later steps are pushed by the
 * fragments themselves. The back key does nothing in this activity, so steps are left through
 * their own buttons.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.bc.library.component.ProgressBar;

public class SetupWizardActivity extends BaseActivity {
    private static final String TAG = "SetupWizardActivity";

    // Activity Container
    private RelativeLayout mFragmentContainer;

    // Progress bar
    public ProgressBar mDescriptionProgressBar;

    @Override
    protected boolean isAcceptApWizardSetup() {
        return false;
    }

    @Override
    protected boolean shouldShowApWizardDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_wizard_activity_layout);

        findViews();
    }

    private void findViews() {
        // Progress bar
        mDescriptionProgressBar = this.findViewById(R.id.wizard_description_bar);

        // Find container and fragment manager
        mFragmentContainer =  this.findViewById(R.id.setup_wizard_fragment_container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If no manager is available, the method logs and stops after the bar and container are
        // found, so no step is shown.
        if (fragmentManager == null) {
            Log.e(TAG, "(findViews) --- is null");
            return;
        }
        
        // Show the first wizard step
        if (fragmentManager.findFragmentById(R.id.setup_wizard_fragment_container) == null) {
            StepOneFragment stepOne = new StepOneFragment();
            StepOneFragment.addFragmentToContainer(fragmentManager, R.id.setup_wizard_fragment_container, stepOne);
        }
    }

    /**
     * Gives fragments the same bar that the public field holds; it is null until onCreate has run
     * findViews.
     */
    public ProgressBar getDescriptionProgressBar() {
        return mDescriptionProgressBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the wizard is running
    }
}

/*
 * Hosts the Wi-Fi setup wizard: it sets up a fragment container and puts the first step page in
 * it, and the step fragments then move from page to page themselves. The hardware back key does
 * nothing here.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.util.Utility;

public class SetupWizardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setup_wizard_activity_layout);
        // When the activity is recreated, the fragment manager restores the current step itself,
        // so adding step one again would stack a duplicate page.
        if (savedInstanceState == null) {
            findViews();
        }
    }

    @Override
    protected boolean isAcceptApWizardSetup() {
        return false;
    }

    @Override
    protected boolean shouldShowApWizardDialog() {
        return false;
    }

    private void findViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            Utility.showErrorTag();
            return;
        }

        StepOneFragment.addFragmentToContainer(fragmentManager,
                R.id.setup_wizard_fragment_container,
                new StepOneFragment());
    }

    @Override
    public void onBackPressed() {
        //cannot back pressed
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

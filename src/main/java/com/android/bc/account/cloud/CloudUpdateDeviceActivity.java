/*
 * Hosts the device upgrade fragment in R.id.fr_container and lets that fragment handle bottom-page
 * back presses first.
 */
package com.android.bc.account.cloud;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.remoteConfig.upgrade.UploadUpgradeForCloudFragment;

/**
 * Update device from Cloud
 */
public class CloudUpdateDeviceActivity extends BaseActivity {
    private UploadUpgradeForCloudFragment uploadUpgradeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_upgrade_device_activity);
        initFragment();
    }

    /**
     * Init upgrade fragment
     */
    private void initFragment() {
        // After the activity is recreated the fragment manager has already restored the fragment,
        // so it is reused instead of adding a second one on top.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.fr_container);
        if (existing instanceof UploadUpgradeForCloudFragment) {
            uploadUpgradeFragment = (UploadUpgradeForCloudFragment) existing;
            return;
        }
        uploadUpgradeFragment = new UploadUpgradeForCloudFragment();
        BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_container, uploadUpgradeFragment);
    }

    @Override
    public boolean onBottomPageBackPressed() {
        if (uploadUpgradeFragment != null) {
            // The fragment's result is returned as is; the base handling runs only when no
            // fragment is held.
            return uploadUpgradeFragment.onBackPressed();
        }
        return super.onBottomPageBackPressed();
    }

}

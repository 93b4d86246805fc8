/*
 * Hosts an UploadUpgradeForCloudFragment in fr_container and lets that fragment handle back
 * presses first.
 */
package com.android.bc.account.cloud.cloudService;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.remoteConfig.upgrade.UploadUpgradeForCloudFragment;

public class CloudUpdateDeviceActivity extends BaseActivity
{

    private UploadUpgradeForCloudFragment uploadUpgradeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloud_upgrade_device_activity);

        initFragment();
    }

    private void initFragment()
    {
        // After the activity is recreated, the fragment manager may already hold the fragment;
        // reusing it avoids adding a second copy to the container.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.fr_container);
        if (existing instanceof UploadUpgradeForCloudFragment)
        {
            uploadUpgradeFragment = (UploadUpgradeForCloudFragment) existing;
            return;
        }
        uploadUpgradeFragment = new UploadUpgradeForCloudFragment();
        BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_container, uploadUpgradeFragment);
    }

    @Override
    public boolean onBottomPageBackPressed()
    {
        // Returns the fragment's answer, falling back to the base behaviour only when no fragment
        // reference exists.
        if (uploadUpgradeFragment != null)
        {
            return uploadUpgradeFragment.onBackPressed();
        }
        return super.onBottomPageBackPressed();
    }
}

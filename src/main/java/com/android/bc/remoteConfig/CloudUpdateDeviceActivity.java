/*
 * Hosts a single UploadUpgradeForCloudFragment in fr_container and sends bottom-page back presses
 * to it first.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;

public class CloudUpdateDeviceActivity extends BaseActivity {

    private UploadUpgradeForCloudFragment uploadUpgradeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloud_upgrade_device_activity);

        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // Reuses a fragment already in the container, for example one restored by the
        // FragmentManager after recreation, so a second copy is not added.
        if (fm.findFragmentById(R.id.fr_container) instanceof UploadUpgradeForCloudFragment) {
            uploadUpgradeFragment = (UploadUpgradeForCloudFragment) fm.findFragmentById(R.id.fr_container);
            return;
        }
        uploadUpgradeFragment = new UploadUpgradeForCloudFragment();
        BCFragment.addFragmentToContainer(fm, R.id.fr_container, uploadUpgradeFragment);
    }

    @Override
    public boolean onBottomPageBackPressed() {
        if (uploadUpgradeFragment != null) {
            return uploadUpgradeFragment.onBackPressed();
        }
        return super.onBottomPageBackPressed();
    }
}

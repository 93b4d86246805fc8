/*
 * Hosts the cloud setup flow. It reads whether it was opened from remote configuration, sets up a
 * navigation bar with a centred title image and a left button that finishes the activity, then
 * places one starting fragment. From remote configuration, the account state and the current
 * device choose that fragment; otherwise PreCloudRecordFragment is shown.
 */
package com.android.bc;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.account.AccountManager;
import com.android.bc.account.view.CloudBindDeviceFragment;
import com.android.bc.account.view.CloudBindFragment;
import com.android.bc.account.view.CloudConfigUploadFragment;
import com.android.bc.account.cloud.cloudService.CloudShopFragment;
import com.android.bc.account.view.PreUpgradeDeviceFragment;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.PreCloudRecordFragment;
import com.android.bc.util.Utility;

public class SetupCloudActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Boolean intent extra key; when it is absent it defaults to false, which selects
     * PreCloudRecordFragment.
     */
    public static final String FROM_REMOTE_CONFIG = "FROM_REMOTE_CONFIG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setup_cloud_activity);

        mStartFromRemote = getIntent().getBooleanExtra(FROM_REMOTE_CONFIG, false);

        mNavSetupCloud = (BCNavigationBar) findViewById(R.id.nav_setup_cloud);

        initNavigator();
        // initFragment depends on mStartFromRemote, so the extra must be read before it is called.
        initFragment();
    }

    public boolean isFromRemoteConfig() {
        return mStartFromRemote;
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();

        if (mFragmentManager != null) {
            BCFragment bottomFragment;
            // The checks run in order and the first match wins: an unverified email gives
            // CloudBindFragment, cloud not enabled gives CloudShopFragment, an upgradable device
            // gives PreUpgradeDeviceFragment, an unbound cloud account gives
            // CloudBindDeviceFragment, and otherwise CloudConfigUploadFragment; a verified,
            // cloud-enabled account whose device needs no upgrade but is unbound gets
            // CloudBindDeviceFragment.
            if (mStartFromRemote) {

                if (!AccountManager.getInstance().isEmailVerified()) {

                    bottomFragment = new CloudBindFragment();

                } else {

                    if (!AccountManager.getInstance().isCloudEnabled()) {

                        bottomFragment = new CloudShopFragment();

                    } else if (needUpgrade()) {

                        bottomFragment = new PreUpgradeDeviceFragment();

                    } else if (needBind()) {

                        bottomFragment = new CloudBindDeviceFragment();

                    } else {
                        bottomFragment = new CloudConfigUploadFragment();
                    }
                }
            } else {
                bottomFragment = new PreCloudRecordFragment();
            }

            BCFragment.addFragmentToContainer(mFragmentManager, R.id.fr_container_setup_cloud, bottomFragment);
        }
    }

    /**
     * True only when the current device has cloud account info that is not bound; a device without
     * that info counts as not needing a bind.
     */
    private boolean needBind() {
        Device currentGlDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        return currentGlDevice.getCloudAccountInfo() != null && !currentGlDevice.getCloudAccountInfo().isBinded;
    }

    private boolean needUpgrade() {
        return GlobalAppManager.getInstance().getCurrentGlDevice().getIsCanUpdateToSupportCloud();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private void initNavigator() {
        mNavSetupCloud.hideRightTextView();
        mNavSetupCloud.getRightButton().setVisibility(View.INVISIBLE);

        mNavSetupCloud.getLeftButton().setOnClickListener(this);

        ImageView mTitleCenterImg = new ImageView(this);
        mTitleCenterImg.setImageResource(R.drawable.cloud_video_title_image);
        // The title image is 170 by 40 dp, converted to pixels, and centred in the bar's
        // container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) Utility.dip2px(170), (int) Utility.dip2px(40));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mNavSetupCloud.getActualContainer().addView(mTitleCenterImg, params);
    }

    private FragmentManager mFragmentManager;

    private boolean mStartFromRemote;

    private BCNavigationBar mNavSetupCloud;
}

/*
 * Shows the cloud video screen: it sets the activity layout and, only on a fresh start, places a
 * VideoOverviewFragment into the cloud_video_container view.
 */
package com.android.bc;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.android.bc.CloudStorage.VideoOverviewFragment;
import com.android.bc.component.BCFragment;

public class CloudVideoActivity extends BaseActivity {
    private static final String TAG = CloudVideoActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloud_video_activity);

        // Skipped when restoring from saved state, because the fragment manager then re-creates
        // the earlier fragment, and adding another here would stack a second copy.
        if (savedInstanceState == null) {
            initFragments();
        }
    }

    protected void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager != null) {

            VideoOverviewFragment mVideoOverviewFragment = new VideoOverviewFragment();
            // Add fragment to container
            BCFragment.addFragmentToContainer(fragmentManager, R.id.cloud_video_container,
                    mVideoOverviewFragment);
        }
    }

    private boolean hasCloudAbilityDevice() {
        boolean isHaveCloudAbilityDevice = true;

        return isHaveCloudAbilityDevice;
    }
}

/*
 * Hosts a PushLiveFragment in a single container, passing the launching intent's extras to it as
 * arguments. It finishes when there are no extras or when the back-to-device-list event fires. A
 * new push is routed to the fragment only when both the push and the fragment hold exactly one
 * channel and it is the same channel; every other case shows the base snackbar. The listener added
 * in onCreate is removed in onDestroy.
 */
package com.android.bc.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

import java.util.ArrayList;
import java.util.List;

public class PushLiveActivity extends BaseActivity implements BaseActivity.OnBackToDeviceListPageListener {

    private PushLiveFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_fragment_activity);
        initFragment();
        addOnBackToDeviceListPageListener(this);
    }

    private void initFragment() {
        Intent intent = getIntent();
        // Finishes without a fragment, because the fragment's arguments come only from these
        // extras.
        if (intent == null || intent.getExtras() == null || intent.getExtras().size() == 0) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        fragment = new PushLiveFragment();
        if (intent != null && intent.getExtras() != null)
            fragment.setArguments(intent.getExtras());
        BCFragment.addFragmentToContainer(fragmentManager, R.id.fr_container, fragment);
    }

    @Override
    protected void onDestroy() {
        removeOnBackToDeviceListPageListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackToDeviceListPage() {
        finish();
    }

    @Override
    protected void showPushSnackBar(Device device, ArrayList<Channel> channels, String callIdValue) {
        if (fragment == null) {
            super.showPushSnackBar(device, channels, callIdValue);
            return;
        }
        List<Channel> currentChannels = fragment.getChannels();
        // Example: a push for channel A while the fragment shows only A makes sure A is open. A
        // push for A while it shows A and B falls back to the snackbar.
        if (channels != null && channels.size() == 1 && currentChannels != null && currentChannels.size() == 1 && currentChannels.contains(channels.get(0))) {
            fragment.makeSureChannelsOpen();
        } else {
            super.showPushSnackBar(device, channels, callIdValue);
        }

    }

    @Override
    protected boolean shouldFinishAfterHandlePush() {
        // Always true, so the activity finishes once a push has been handled.
        return true;
    }
}

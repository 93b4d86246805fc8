/*
 * A screen for one base station, with a status card on top and the base's bound-camera container
 * below. Each time the screen becomes visible, getData shows the loading state and opens the
 * device asynchronously. On success the card loads its data and reports back through
 * onBaseCardLoadDataResult, which fills the container and then checks for setup and storage
 * problems. Open failures go to the container's error states instead. The fragment serves as the
 * delegate for the card, the camera list and the container, and turns their callbacks into
 * navigation to login, init, storage, binding, settings or playback.
 */
package com.android.bc.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.BaseActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.base.view.RemoteBaseSettingGuideFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.router.RouterLaunch;

public class BaseGuideFragment extends BCFragment implements BaseCard.BaseCardDelegate, BaseCameraListRecyclerAdapter.BaseCameraListDelegate, BaseGuideContainItem.BaseGuideRefreshDelegate {

    private BaseCard mBaseCard;
    private BaseGuideContainItem mBaseGuideContainItem;
    private Device mSelDevice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_guide_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The data is reloaded every time the screen becomes visible, including on return from a
        // sub-screen.
        getData();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stops the card's pending callbacks while the screen is hidden.
        mBaseCard.removeCallback();
    }

    private void initView(View view) {
        // The device is the global edit device at view creation. Only the title guards against
        // null; later calls dereference it directly.
        mSelDevice = GlobalAppManager.getInstance().getEditDevice();
        mBaseCard = view.findViewById(R.id.base_card);
        mBaseGuideContainItem = view.findViewById(R.id.device_list_container);

        BCNavigationBar mNavBar = view.findViewById(R.id.nav);

        if (null != mSelDevice) {
            mNavBar.setTitle(mSelDevice.getName());
        }
        mNavBar.setLeftClickListener(v -> onBackPressed());

        mBaseCard.setDevice(mSelDevice, this);
        // The fragment is passed both as the navigation delegate and as the camera-list delegate.
        mBaseGuideContainItem.setDevice(mSelDevice, this, this);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void showLoadingUI() {
        // Posted to the UI thread so it can be called from callbacks on other threads.
        runOnUiThread(() -> {
            mBaseCard.refreshBaseCard();
            mBaseGuideContainItem.onLoading();
        });
    }

    private void getData() {

        showLoadingUI();
        
        // The error paths hop to the UI thread before touching views. Success goes straight to the
        // card's loader, which later calls onBaseCardLoadDataResult or loadFailed.
        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {

                mBaseCard.getData();
            }

            @Override
            public void onError(int resultErrorId) {
                // The raw error id is passed on, and only a password state gets a specific tip.
                runOnUiThread(() -> mBaseGuideContainItem.setByErrorIndex(resultErrorId));
            }

            @Override
            public void onWrongPassword() {
                runOnUiThread(() -> mBaseGuideContainItem.showErrorUI(BaseGuideContainItem.PASSWORD_ERROR));
            }
        });
    }

    private void detectError() {
        // Checks run in order: the setup wizard first, then an empty storage list, then storage
        // state 2, each showing one error and hiding the list. A null storage list skips the
        // storage checks.
        if (mSelDevice.getIsShowSetupWizard()) {
            mBaseGuideContainItem.showErrorUI(BaseGuideContainItem.UNINITIALIZED);
            mBaseGuideContainItem.setRecyclerViewVisibility(false);
            Log.d(this.getClass().getName(), "uninitialized");
        } else if (mSelDevice.getHDDList() != null) {
            if (mSelDevice.getHDDList().size() == 0) {
                mBaseGuideContainItem.showErrorUI(BaseGuideContainItem.NO_SD_CARD);
                mBaseGuideContainItem.setRecyclerViewVisibility(false);
                Log.d(this.getClass().getName(), "no sd card");
            } else if (mSelDevice.getPlaybackHddState() == 2) {
                mBaseGuideContainItem.showErrorUI(BaseGuideContainItem.SD_CARD_NEED_FORMAT);
                mBaseGuideContainItem.setRecyclerViewVisibility(false);
                Log.d(this.getClass().getName(), "sd card need to format");
            }
        }
    }

    private void loadFailed(LoadDataView loadDataView) {
        runOnUiThread(() -> {
            // The retry reruns the full getData sequence, starting again from the loading state.
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            loadDataView.setRetryListener(v -> getData());
        });
    }

    @Override
    public void onBaseCardLoadDataResult(boolean result) {
        // The result flag is not read. The container refreshes either way, and detectError may
        // then cover it with an error.
        mBaseGuideContainItem.refreshContainItem();
        detectError();

    }

    @Override
    public void goToBaseSettingFragment() {
        Log.d(this.getClass().toString(), "goToBaseSettingFragment: ");
        // The device is published as the global edit device before the settings screen opens.
        GlobalAppManager.getInstance().setEditDevice(mSelDevice);
        goToSubFragment(new RemoteBaseSettingGuideFragment());
    }

    @Override
    public void loadFailed() {
        loadFailed(mBaseGuideContainItem.getLoadDataView());
    }

    @Override
    public void openDeviceAgain() {
        getData();
    }

    @Override
    public void gotoLoginFragment() {
        ReLoginActivity.open(getContext(), mSelDevice.getDeviceUUid(), false);
    }

    @Override
    public void gotoDeviceInitFragment(Device mSelDevice) {
        RouterLaunch.gotoInitDevice(getContext(), mSelDevice.getDeviceUUid());
    }

    @Override
    public void gotoHddFragment() {
        goToSubFragment(new HddFragment());
    }

    @Override
    public void gotoAddDeviceFragment() {
        GlobalAppManager.getInstance().setEditDevice(mSelDevice);
        RouterLaunch.gotoBindBase(getContext(), false);
    }

    @Override
    public void gotoDeviceDetail(int index) {

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity == null) {
            return;
        }

        // Returns silently when the index is out of range; for example, with 3 channels an index
        // of 3 or more is ignored.
        if (mSelDevice.getChannelCount() == 0 || mSelDevice.getChannelCount() <= index) {
            return;
        }

        // The channel is looked up by raw position, not sorted order. A null result shows the
        // error tag and does nothing more.
        Channel channel = mSelDevice.getChannelAtIndexUnsorted(index);
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        // Opens the player in base playback mode, identified by the channel's device id and
        // channel id.
        Intent intent = new Intent(baseActivity, PlayerActivity.class);
        intent.putExtra("PLAYBACK_BASE", true);
        intent.putExtra("ACTION", 3);
        intent.putExtra("DEVICE_ID", channel.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId());

        baseActivity.startActivity(intent);

    }


}

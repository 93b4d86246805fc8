/*
 * Shows and changes a device's auto-upgrade switch and links to the manual upgrade page. On
 * entering, it opens the edit device, then on the device's thread subscribes a reply handler and
 * sends the get request. The reply fills in the switch and may hide the manual item. Toggling the
 * switch stores the new state and sends a set request, and the switch reverts if the reply reports
 * an error. Both handlers are kept in fields so removeCallbacksOnDestroy can unsubscribe them by
 * their keys.
 */
package com.android.bc.remoteConfig.upgrade;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.device.BC_AUTO_UPDATE_BEAN;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class NasAutoUpgradeFragment extends TempBaseLoadingFragment {
    private static final String TAG = "NasAutoUpgradeFragment";

    /**
     * Check-mode row whose toggle mirrors mIsSel.
     */
    private RemoteItemLayout mAutoUpgradeItem;
    /**
     * Current switch state, read by the set request and written only through setIsSel, on the UI
     * thread.
     */
    private boolean mIsSel;
    /**
     * Reply handler for the get request. It is built once and reused on later entries, so
     * subscribe and unsubscribe see the same object.
     */
    private ICallbackDelegate mGetCallback;
    private ICallbackDelegate mSetAutoUpdateCallback;
    private RemoteItemLayout mManualUpgradeItem;
    private Device mSelDevice;
    private Channel mSelChannel;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.nas_auto_upgrade_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.common_view_upgrade_button;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void findContainerChildViews() {
        mAutoUpgradeItem = getView().findViewById(R.id.auto_upgrade_item);
        mManualUpgradeItem = getView().findViewById(R.id.manual_upgrade_item);
        mAutoUpgradeItem.setCheckModeWithParams(Utility.getResString(com.mcu.bralerex.R.string.remoteConfig_Maintenance_autoUpgrade), false);
        mManualUpgradeItem.setHasSubModeWithParams(Utility.getResString(com.mcu.bralerex.R.string.update_config_page_manual_update_tip), null);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The switch state is stored first, then the set request sends mIsSel; the reply handler
        // flips it back on failure.
        mAutoUpgradeItem.setOnToggleItemClickListener((v, isOn) -> {
            setIsSel(isOn);
            setAutoUpgrade();
        });
        mManualUpgradeItem.setOnClickListener(view -> {
            goToSubFragment(new NewUpgradeFragment());
        });
    }

    private void setAutoUpgrade() {
        getProgressBar().show(com.mcu.bralerex.R.string.common_setting_info);
        // 2164 is the key the set reply is delivered under. Storing the handler in a field lets
        // removeCallbacksOnDestroy unsubscribe it.
        mSelDevice.postAsync(() -> {
            return mSelDevice.remoteSetAutoUpdateState(mIsSel, mCmdChannelId);
        }, 2164, mSetAutoUpdateCallback = (delegate, messageID, data) -> {
            getProgressBar().dismiss();
            // Any non-zero messageID is a failure: a failure notice is shown and the switch
            // returns to its previous state.
            if (messageID != 0) {
                showFailed();
                setIsSel(!mIsSel);
                BCLog.e(TAG, "setAutoUpgrade error: " + messageID);
            } else {
                Log.d(TAG, "setAutoUpgrade: success");
            }
        });
    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);
        mSelDevice = GlobalAppManager.getInstance().getEditDevice();
        mSelChannel = GlobalAppManager.getInstance().getEditChannel();
        // Connection errors and wrong passwords both end in the load-failed state.
        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // 等待设备准备建立连接完成才能开始监听远程配置的命令
                mSelDevice.post(() -> {
                    if (null == mGetCallback) {
                        mGetCallback = ((delegate, messageID, data) -> {
                            // Replies whose delegate is not the selected device are ignored.
                            if (mSelDevice != delegate) {
                                return;
                            }
                            if (0 != messageID) {
                                onGetError();
                                return;
                            }
                            setLoadMode(LOAD_SUCCESS_MODE);

                            BC_AUTO_UPDATE_BEAN bean = mSelDevice.getCommonBean().getAutoUpdateInfo(mCmdChannelId);
                            setIsSel(bean.iEnable());

                            String uid;
                            // A home-base IPC uses the channel's own uid, and any other device
                            // uses the device uid. An empty uid hides the manual upgrade row.
                            if (null != mSelChannel && getIsHomeBaseIpc()) {
                                uid = mSelChannel.getUidFromSDK();
                            } else {
                                uid = mSelDevice.getDeviceUid();
                            }

                            if (uid.isEmpty()) {
                                mManualUpgradeItem.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Subscribed before the request is sent on this thread, so its reply is not
                    // lost.
                    CmdSubscriptionCenter.subscribe(2163, mSelDevice, mGetCallback);
                    int getIndex = mSelDevice.remoteGetAutoUpdateState(mCmdChannelId);
                    // A failed send means no reply will come, so the subscription is dropped and
                    // the error shown at once.
                    if (BC_RSP_CODE.FAILED(getIndex)) {
                        CmdSubscriptionCenter.unsubscribe(mSelDevice, mGetCallback);
                        runOnUiThread(() -> onGetError());
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                onGetError();
            }

            @Override
            public void onWrongPassword() {
                onGetError();
            }
        });
    }

    /**
     * The field and the toggle change inside one UI-thread task, which keeps them in step.
     */
    private void setIsSel(boolean isSel) {
        runOnUiThread(() -> {
            mIsSel = isSel;
            mAutoUpgradeItem.setIsToggleOn(isSel);
        });
    }

    /**
     * Shared by every failure path of the get flow: open errors, a wrong password, error replies
     * and failed sends.
     */
    private void onGetError() {
        setLoadMode(LOAD_FAIL_MODE);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removes both handlers by key, so no reply reaches this fragment after it is destroyed.
        CmdSubscriptionCenter.unsubscribe(2163, mGetCallback);
        CmdSubscriptionCenter.unsubscribe(2164, mSetAutoUpdateCallback);
    }

    @Override
    protected void onTitleRightButtonClick() {

    }
}

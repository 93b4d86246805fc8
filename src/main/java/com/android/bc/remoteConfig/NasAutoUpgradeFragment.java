/*
 * Shows and sets a device's automatic upgrade switch and links to the manual upgrade page. On
 * entering the page, the device being edited is opened asynchronously, its auto-update state is
 * requested on the device's thread, and a callback subscribed under 2163 applies the stored state
 * to the toggle. Flipping the toggle records the choice, then sends it on the device thread and
 * listens under 2164. A failure at any step flips the toggle back. Both callbacks are created
 * once, reused on later calls, and removed from the subscription center when the fragment is
 * destroyed.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_AUTO_UPDATE_BEAN;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

import java.io.File;

public class NasAutoUpgradeFragment extends TempBaseLoadingFragment {

    private RemoteItemLayout autoUpgradeItem;
    private RemoteItemLayout manualUpgradeItem;

    /**
     * Mirrors the toggle's state. setIsSel updates both together on the UI thread, and the failure
     * paths use it to undo a change.
     */
    private boolean mIsSel;
    private Device  mSelDevice;

    private ICallbackDelegate mGetCallback;
    private ICallbackDelegate mSetAutoUpdateCallback;

    @Override
    protected void findContainerChildViews() {
        autoUpgradeItem = (RemoteItemLayout) getView().findViewById(R.id.auto_upgrade_item);
        manualUpgradeItem = (RemoteItemLayout) getView().findViewById(R.id.manual_upgrade_item);

        autoUpgradeItem.setCheckModeWithParams(Utility.getResString(R.string.remoteConfig_Maintenance_autoUpgrade), false);
        manualUpgradeItem.setHasSubModeWithParams(Utility.getResString(R.string.update_config_page_manual_update_tip), null);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The chosen state is recorded before the request is sent, because setAutoUpgrade reads
        // mIsSel to decide what to write.
        autoUpgradeItem.setOnToggleItemClickListener((v, isSel)-> {
            setIsSel(isSel);
            setAutoUpgrade();
        });
        manualUpgradeItem.setOnClickListener((v)-> {
            NewUpgradeFragment newUpgradeFragment = new NewUpgradeFragment();
            // The urgent flag is passed only when an urgent upload path and a target version are
            // both set and the file at that path exists. Otherwise the upgrade page opens without
            // arguments.
            if (!TextUtils.isEmpty(mSelDevice.getUrgentUploadUpdateFilePath())) {
                if (!TextUtils.isEmpty(mSelDevice.urgentUpdateTargetVersion)) {
                    String path = mSelDevice.getUrgentUploadUpdateFilePath();
                    File file = new File(path);
                    if (file.exists()) {
                        Bundle params = new Bundle();
                        params.putBoolean("URGENT", true);
                        newUpgradeFragment.setArguments(params);
                    }
                }

            }
            goToSubFragment(newUpgradeFragment);
        });
    }

    private void setAutoUpgrade() {
        // The progress bar shown here is dismissed only by the success callback. The failure paths
        // call showFailed instead.
        getProgressBar().show(R.string.common_setting_info);
        mSelDevice.post(()-> {
            // The device is opened again on its own thread before writing. If that fails, the
            // toggle goes back to the previous state.
            if (!mSelDevice.openDevice()) {
                showFailed(R.string.common_connectionFailed);
                setIsSel(!mIsSel);
                return;
            }
            if (BC_RSP_CODE.FAILED(mSelDevice.remoteSetAutoUpdateState(mIsSel, -1))) {
                showFailed();
                setIsSel(!mIsSel);
                return;
            }
            // The callback is created only the first time, so repeated toggles reuse one
            // subscriber object.
            if (mSetAutoUpdateCallback == null) {
                mSetAutoUpdateCallback = (obj, result, bundle)-> {
                    // Replies from other devices under the same code are ignored.
                    if (obj != mSelDevice) {
                        return;
                    }
                    if (result != 0) {
                        showFailed();
                        setIsSel(!mIsSel);
                        return;
                    }
                    getProgressBar().dismiss();
                };
            }
            CmdSubscriptionCenter.subscribe(2164, mSelDevice, mSetAutoUpdateCallback);
        });
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // The page starts in loading mode and switches to success mode only when the get callback
        // receives a zero result.
        setLoadMode(LOADING_MODE);
        mSelDevice = GlobalAppManager.getInstance().getEditDevice();
        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                mSelDevice.post(()-> {
                    if (BC_RSP_CODE.FAILED(mSelDevice.remoteGetAutoUpdateState(-1))) {
                        runOnUiThread(()-> {
                            onGetError();
                        });
                        return;
                    }
                    if (mGetCallback == null) {
                        // Built lazily like the set callback. On success it reads the stored
                        // auto-update info and mirrors its enable flag onto the toggle.
                        mGetCallback = (obj, result, bundle)-> {
                            if (mSelDevice != obj) {
                                return;
                            }
                            if (result != 0) {
                                onGetError();
                                return;
                            }
                            setLoadMode(LOAD_SUCCESS_MODE);
                            //刷新页面
                            BC_AUTO_UPDATE_BEAN autoUpdateInfo = mSelDevice.getCommonBean().getAutoUpdateInfo(-1);
                            setIsSel(autoUpdateInfo.iEnable());
                        };
                    }
                    CmdSubscriptionCenter.subscribe(2163, mSelDevice, mGetCallback);
                });
            }

            @Override
            public void onError(int rspCode) {
                onGetError();
            }

            @Override
            public void onWrongPassword() {
                onGetError();
            }
        });
    }

    private void setIsSel(boolean isSel) {
        // Both the field and the toggle change on the UI thread, so this can be called from the
        // device thread or from callbacks.
        runOnUiThread(()-> {
            mIsSel = isSel;
            autoUpgradeItem.setIsToggleOn(isSel);
        });
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removes both subscribers so the subscription center no longer calls into this fragment
        // after it is destroyed.
        CmdSubscriptionCenter.unsubscribe(2163, mGetCallback);
        CmdSubscriptionCenter.unsubscribe(2164, mSetAutoUpdateCallback);
    }

    private void onGetError() {
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.nas_auto_upgrade_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_upgrade_button;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHide) {
        return;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }
}

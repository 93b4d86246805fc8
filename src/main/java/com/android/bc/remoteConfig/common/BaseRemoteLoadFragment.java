/*
 * Base for remote-configuration pages that, during initData, stores the device and channel being
 * edited and provides a shared save-changes confirmation dialog. It registers as an alarm-live
 * listener in setListener and unregisters in onDestroy. While registered, a jump to the alarm
 * player dismisses any dialog that is showing.
 */
package com.android.bc.remoteConfig.common;

import android.app.AlertDialog;

import com.android.bc.BaseActivity;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.bc.library.component.BCDialogBuilder;
import com.mcu.bralerex.R;

public abstract class BaseRemoteLoadFragment extends TempBaseLoadingFragment implements BaseActivity.GoToAlarmLiveListener {

    protected Device mDevice;
    protected Channel mChannel;
    protected AlertDialog mSafeInfoDialog;

    @Override
    protected void initData() {
        super.initData();
        // 获取要设置的设备的信息
        mDevice = getEditDevice();
        mChannel = getEditChannel();
    }

    @Override
    protected void setListener() {
        super.setListener();
        BaseActivity.addGoToAlarmLiveListener(this);
    }

    @Override
    public void onDestroy() {
        BaseActivity.removeGoToAlarmLiveListener(this);
        super.onDestroy();
    }

    // 公共的信息改变弹窗
    protected void showInfoChangeDialog(final Runnable yesRunnable, final Runnable noRunnable) {
        // Both button actions are posted to mUIHandler instead of running inline, so they execute
        // after the dialog click handling returns. The dialog is kept in mSafeInfoDialog so that
        // onWillGoToPlayerForAlarmLive can close it.
        mSafeInfoDialog = new BCDialogBuilder(getActivity()).setTitle(getTitleTextRes())
                .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> {
                    // Save command
                    mUIHandler.post(yesRunnable);
                })
                .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> {
                    mUIHandler.post(noRunnable);
                }).create();
        mSafeInfoDialog.show();
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        if (mSafeInfoDialog != null && mSafeInfoDialog.isShowing()) {
            mSafeInfoDialog.dismiss();
        }
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }
}

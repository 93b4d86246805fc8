/*
 * Lets the user choose between the two video standards for the device being edited. On entry it
 * fetches the general system config and marks the item that matches its eTS value. Tapping the
 * item already selected just goes back. Tapping the other writes the new value, directly for an
 * NVR and only after OK in a warning dialog for other device types. Both requests go through
 * postAsync, and mCallback handles the write reply: it leaves the page on success and shows a
 * failure toast otherwise.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_DEVICE_TYPE_E;
import com.android.bc.util.Utility;

public class VideoStandardFragment extends BaseRemoteLoadFragment {
    private static final String TAG = VideoStandardFragment.class.getSimpleName();

    private RemoteItemLayout mNTSCItem;

    private RemoteItemLayout mPalItem;

    /**
     * Value most recently passed to setToBoard.
     */
    private int mSettingValue;

    @Override
    protected boolean onFragmentHiddenChanged(boolean isHide) {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void findContainerChildViews() {
        mNTSCItem = (RemoteItemLayout) getView().findViewById(R.id.ntsc_item);
        mPalItem = (RemoteItemLayout) getView().findViewById(R.id.pal_item);
        mNTSCItem.setDiverMode(0);
        mPalItem.setDiverMode(2);
        reportEvent("RemoteConfig    ", "enterVideoStandardPage");
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Success mode is set before the null check, so a missing device leaves the page shown
        // with an error tag and no fetch; otherwise configVideoStandard switches to loading
        // straight away.
        setLoadMode(LOAD_SUCCESS_MODE);
        if(mDevice == null){
            Utility.showErrorTag();
            return;
        }
        configVideoStandard();
    }

    @Override
    protected void refreshDataAndItems() {
        if(mDevice == null){
            Utility.showErrorTag();
            return;
        }
        // Casts the cached config's origin to BC_SYS_GENERAL_CFG to read eTS; each item is
        // selected only when eTS equals its own value, so any other value leaves both unselected.
        BC_SYS_GENERAL_CFG_BEAN bean = mDevice.getCommonBean().getSystemGeneralConfig(-1);
        // 1 = NTSC, 0 = PAL
        mNTSCItem.setSelModeWithParams(BC_SYS_GENERAL_CFG_BEAN.getVideoStandardString(1), ((BC_SYS_GENERAL_CFG) bean.origin).eTS == 1);
        mPalItem.setSelModeWithParams(BC_SYS_GENERAL_CFG_BEAN.getVideoStandardString(0), ((BC_SYS_GENERAL_CFG) bean.origin).eTS == 0);
    }

    private void configVideoStandard() {
        setLoadMode(LOADING_MODE);
        // Both an onFail from the device command and a nonzero cmd in the reply under code 2021
        // lead to fail mode; a zero reply redraws the items before success mode.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteGetSysGeneralCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errCode, int errorInt) {
                setLoadMode(LOAD_FAIL_MODE);
            }
        }, 2021, (sender, cmd, bundle) -> {
            if (cmd != 0) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            refreshDataAndItems();
            setLoadMode(LOAD_SUCCESS_MODE);
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mNTSCItem.setOnClickListener(v -> {
            reportEvent("RemoteConfig    ", "remoteStandardNTSC");
            // Checks the cached eTS at click time, so a tap on the active standard only navigates
            // back and sends nothing.
            if (((BC_SYS_GENERAL_CFG) mDevice.getCommonBean().getSystemGeneralConfig(-1).origin).eTS == 1) {
                backToLastFragment();
            } else {
                // NVR devices are written without confirmation; for other types only OK in the
                // warning dialog calls setToBoard, and Cancel just closes the dialog.
                if (mDevice.getDeviceTypeFromDB() == BC_DEVICE_TYPE_E.BC_DEVICE_TYPE_NVR.getValue()) {
                    setToBoard(1);
                } else {
                    String tip = Utility.getResString(R.string.video_standard_page_warning);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.config_views_no_available_devices_dialog_title);
                    builder.setMessage(tip);
                    builder.setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setToBoard(1);
                        }
                    });
                    builder.setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        mPalItem.setOnClickListener(v -> {
            reportEvent("RemoteConfig    ", "remoteStandardPAL");
            // Mirrors the NTSC handler with value 0.
            if (((BC_SYS_GENERAL_CFG) mDevice.getCommonBean().getSystemGeneralConfig(-1).origin).eTS == 0) {
                backToLastFragment();
            } else {
                if (mDevice.getDeviceTypeFromDB() == BC_DEVICE_TYPE_E.BC_DEVICE_TYPE_NVR.getValue()) {
                    setToBoard(0);
                } else {
                    String tip = Utility.getResString(R.string.video_standard_page_warning);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.config_views_no_available_devices_dialog_title);
                    builder.setMessage(tip);
                    builder.setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setToBoard(0);
                        }
                    });
                    builder.setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shows progress in the navigation bar and sends remoteSetStandard(value) under code 2022; a
     * send failure (onFail) and a nonzero reply both end in setFailed, which stops the progress
     * and keeps the user on this page.
     */
    final void setToBoard(final int value) {
        mSettingValue = value;
        mBCNavigationBar.showProgress();
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteSetStandard(value);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errCode, int errorInt) {
                setFailed();
            }
        }, 2022, mCallback);
    }

    private void setFailed() {
        mBCNavigationBar.stopProgress();
        Utility.showToast(R.string.common_setting_info_failed);
    }

    /**
     * Reply handler for writes, kept in a field so removeCallbacksOnDestroy can unsubscribe the
     * same instance.
     */
    ICallbackDelegate mCallback = new ICallbackDelegate() {

        @Override
        public void resultCallback(Object sender, int cmd, Bundle bundle) {
            if (cmd != 0) {
                setFailed();
                return;
            }
            mBCNavigationBar.stopProgress();
            backToLastFragment();
        }
    };

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mDevice, mCallback);
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_system_section_video_standard_item_label;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.video_standard_layout;
    }
}

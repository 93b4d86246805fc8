/*
 * Runs a firmware upgrade that the user starts, taking the package URL from the fragment arguments
 * and downloading it into the temp folder. The base upload flow is driven through the overridden
 * hooks. initData saves the current AI and firmware versions. Success is judged by comparing those
 * saved versions with the live ones once the device has reopened. After the upload succeeds, the
 * activity's failed-upgrade prompt is switched off, and onDestroy switches it back on.
 */
package com.android.bc.remoteConfig.upgrade;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.LocalFilesManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UserUploadUpgradeFragment extends UploadUpgradeFragment {

    public static final String TARGET_VER_KEY = "TARGET_VER";
    public static final String DOWNLOAD_PKG_URL_KEY = "DOWNLOAD_PKG_URL";

    /**
     * Version snapshot taken in initData; both stay empty until then, so the change check only
     * means something after initData has run.
     */
    private String oldAiVer = "";
    private String oldFirmVer = "";


    @Override
    protected void initData() {
        super.initData();
        oldAiVer = getAIVersion();
        oldFirmVer = getFirmwareVersion();
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }

    @Override
    protected String getFileDir(Device device) {
        return LocalFilesManager.getInstance().getTempFolder();
    }

    @Override
    protected String getFileNameOnly(Device device) {
        String url = getUrlToDownload(device);
        // The file name is the text after the last slash: "a/b/fw.bin" gives "fw.bin". A URL with
        // no slash yields the whole string, since -1 + 1 is 0, and an empty URL yields an empty
        // name.
        return url.substring(url.lastIndexOf("/")+1);
    }

    @Override
    protected String getUrlToDownload(Device device) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            return bundle.getString(DOWNLOAD_PKG_URL_KEY, "");
        }
        return "";
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        // Both conditions must hold: the device must be open again, and at least one version must
        // differ from the snapshot. A device that reopens still on its old versions counts as not
        // upgraded.
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && getIsFirmwareVersionChange();
    }

    private boolean getIsFirmwareVersionChange() {
        return !oldAiVer.equals(getAIVersion()) || !oldFirmVer.equals(getFirmwareVersion());
    }

    // A home base IPC reports its versions through the channel, other devices through the device itself
    private String getAIVersion() {
        // The home-base choice is made on every call, so the snapshot and the later comparison
        // read from the same source.
        if(getIsHomeBaseIpc()) {
            return mChannel.getAiVersion();
        }
        return mDevice.getAiVersion();
    }

    private String getFirmwareVersion() {
        if(getIsHomeBaseIpc()) {
            return mChannel.getFirmwareVersion();
        }
        return mDevice.getFirmwareVer();
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        // Suppresses the activity's upgrade-failure prompt once the package is uploaded; onDestroy
        // restores it.
        setIsAllowShowUpgradeFailedDialog(false);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        if(isSuccess) {
            backToLastFragment();
        } else {
            if(getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    protected void onExitPage(Device device) {
        // Called twice, so exiting goes back two steps instead of one.
        backToLastFragment();
        backToLastFragment();
    }

    /**
     * Whether to pop up the dialog prompt of upgrade failure
     */
    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setIsAllowShowUpgradeFailedDialog(true);
    }
}

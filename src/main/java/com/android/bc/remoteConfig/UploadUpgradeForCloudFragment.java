/*
 * Firmware upload page variant for cloud firmware. It takes its download URL from the device's
 * cloud firmware URL and saves the file in the temp folder under the URL's last path segment.
 * Success requires the device to be open and to report cloud support. After a successful upload
 * the URL is cleared and the device is saved to the database, and the host activity's
 * upgrade-result dialog stays off until onDestroy. Ending the task, whatever its result, finishes
 * the whole activity instead of popping a fragment.
 */
package com.android.bc.remoteConfig;

import com.android.bc.BaseActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UploadUpgradeForCloudFragment extends UploadUpgradeFragment {

    @Override
    protected String getUrlToDownload(Device device) {
        return device.getSupportCloudNewFirmwareUrl();
    }

    @Override
    protected String getFileDir(Device device) {
        return LocalFilesManager.getInstance().getTempFolder();
    }

    @Override
    protected String getFileNameOnly(Device device) {
        String url = device.getSupportCloudNewFirmwareUrl();
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        boolean isSuccess = device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && device.getIsSupportCloud();
        return isSuccess;
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        device.setSupportCloudNewFirmwareUrl("");
        // Saving right after clearing keeps the empty URL in the stored device record as well.
        GlobalAppManager.getInstance().updateDeviceInDB(device);
        setIsAllowShowUpgradeFailedDialog(false);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        onExitPage(null);
    }

    @Override
    protected void onExitPage(Device device) {
        getActivity().finish();
    }

    @Override
    protected void findContainerChildViews() {
        super.findContainerChildViews();
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }

    @Override
    public void onDestroy() {
        setIsAllowShowUpgradeFailedDialog(true);
        super.onDestroy();
    }

    /**
     * Has effect only when the host is a BaseActivity; any other activity is left alone.
     */
    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }
}

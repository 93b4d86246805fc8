/*
 * Supplies the cloud-firmware hooks for UploadUpgradeFragment. The package comes from the device's
 * cloud firmware URL and is kept in the temp folder under the URL's last path segment. Success
 * means the device is open again and reports cloud support. On a successful upload the URL is
 * cleared, the device is saved to the database, and the activity's upgrade-failed dialog is turned
 * off until this fragment is destroyed. Finishing or exiting closes the whole activity.
 */
package com.android.bc.remoteConfig.upgrade;

import com.android.bc.BaseActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UploadUpgradeForCloudFragment extends UploadUpgradeFragment{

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
        // Takes the text after the last slash, so "a/b/fw.pak" gives "fw.pak"; a URL with no slash
        // is returned whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED &&
                device.getIsSupportCloud();
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        device.setSupportCloudNewFirmwareUrl("");
        // The cleared URL is written to the database along with the rest of the device.
        GlobalAppManager.getInstance().updateDeviceInDB(device);
        setIsAllowShowUpgradeFailedDialog(false);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        onExitPage(null);
    }

    @Override
    protected void onExitPage(Device device) {
        UploadUpgradeForCloudFragment.this.getActivity().finish();
    }

    @Override
    protected void findContainerChildViews() {
        super.findContainerChildViews();
    }

    @Override
    public void onDestroy() {
        // Re-enables the dialog that updateDataOnUploadSuccess turned off, before the base
        // teardown runs.
        setIsAllowShowUpgradeFailedDialog(true);
        super.onDestroy();
    }

    private void setIsAllowShowUpgradeFailedDialog (boolean isAllow){
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }
}

/*
 * Supplies the base-firmware hooks for UploadUpgradeFragment. The package comes from the device's
 * base firmware URL and is stored in the temp folder under the URL's last path segment. The
 * upgrade counts as done when the device is open again and supports NAS binding. After a
 * successful upload the URL is cleared and the activity's upgrade-failed dialog is turned off
 * until this fragment is destroyed. Finishing or exiting returns to the previous fragment.
 */
package com.android.bc.remoteConfig.upgrade;

import com.android.bc.BaseActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.LocalFilesManager;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UploadUpgradeForBaseFragment extends UploadUpgradeFragment{


    @Override
    protected String getUrlToDownload(Device device) {
        return device.getSupportBaseNewFirmwareUrl();
    }

    @Override
    protected String getFileDir(Device device) {
        return LocalFilesManager.getInstance().getTempFolder();
    }

    @Override
    protected String getFileNameOnly(Device device) {
        String url = device.getSupportBaseNewFirmwareUrl();
        // Takes the text after the last slash, so "a/b/fw.pak" gives "fw.pak". With no slash the
        // index is -1 + 1 = 0, and the whole URL is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && device.isSupportNasBind();
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        device.setSupportBaseNewFirmwareUrl("");
        setIsAllowShowUpgradeFailedDialog(false);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        onExitPage(null);
    }

    @Override
    protected void onExitPage(Device device) {
        backToLastFragment();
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
        return R.string.common_view_upgrade_button;
    }
}

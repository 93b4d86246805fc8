/*
 * Firmware upload page variant for base firmware. The download URL is the device's base firmware
 * URL, and the file is saved in the shared temp folder under the URL's last path segment. An
 * upgrade counts as successful once the device is open and reports NAS bind support. A successful
 * upload clears the stored URL and turns off the host activity's upgrade-result dialog, which
 * onDestroy turns back on; finishing the task or exiting returns to the previous fragment.
 */
package com.android.bc.remoteConfig;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.LocalFilesManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UploadUpgradeForBaseFragment extends UploadUpgradeFragment {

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
        // Takes the text after the last slash, so a/b/fw.pak gives fw.pak. With no slash,
        // lastIndexOf is -1 and the whole URL is used.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        boolean isSuccess = device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && device.isSupportNasBind();
        return isSuccess;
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
    protected int getTitleTextRes() {
        return R.string.common_view_upgrade_button;
    }

    @Override
    public void onDestroy() {
        setIsAllowShowUpgradeFailedDialog(true);
        super.onDestroy();
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }
}

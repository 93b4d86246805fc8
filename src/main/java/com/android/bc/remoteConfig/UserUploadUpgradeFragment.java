/*
 * Runs an upgrade from a package whose URL and target version come from the fragment arguments,
 * downloading it into the temp folder under the URL's last path segment. The firmware version read
 * in initData is the baseline: the upgrade counts as successful when the device is open again and
 * reports a different version. Once the upload succeeds, the activity's upgrade-result dialog is
 * switched off, and onDestroy switches it back on.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.LocalFilesManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UserUploadUpgradeFragment extends UploadUpgradeFragment {
    public static final String DOWNLOAD_PKG_URL_KEY = "DOWNLOAD_PKG_URL";
    public static final String TARGET_VER_KEY = "TARGET_VER";
    private String oldVer = "";
    private String newVer = "";
    private int requestTime = 0;

    @Override
    protected void initData() {
        super.initData();
        oldVer = mDevice.getFirmwareVer();
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }

    @Override
    protected String getUrlToDownload(Device device) {
        // Reads the arguments on each call and also stores the target version in newVer; with no
        // arguments the URL returned is empty.
        String url = "";

        Bundle bundle = getArguments();

        if (bundle != null) {
            url = bundle.getString(DOWNLOAD_PKG_URL_KEY, "");
            newVer = bundle.getString(TARGET_VER_KEY, "");
        }

        return url;
    }

    @Override
    protected String getFileDir(Device device) {
        return LocalFilesManager.getInstance().getTempFolder();
    }

    @Override
    protected String getFileNameOnly(Device device) {
        // Takes everything after the last slash, e.g. "fw/v2/pkg.bin" gives "pkg.bin"; a URL with
        // no slash comes back whole, since lastIndexOf gives -1.
        String urlToDownLoad = getUrlToDownload(device);
        return urlToDownLoad.substring(urlToDownLoad.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && !oldVer.equals(device.getFirmwareVer());
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        setIsAllowShowUpgradeFailedDialog(false);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        // Success returns to the previous page, while failure closes the whole activity.
        if (isSuccess) {
            backToLastFragment();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected void onExitPage(Device device) {
        // Pops two fragments, leaving both this page and the one beneath it.
        backToLastFragment();
        backToLastFragment();
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllowShow) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllowShow);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        setIsAllowShowUpgradeFailedDialog(true);
    }
}

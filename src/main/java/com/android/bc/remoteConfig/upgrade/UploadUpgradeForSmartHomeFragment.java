/*
 * Runs a firmware package upload for a smart-home device, taking the package URL and target
 * version from the fragment arguments rather than from the device. The base upgrade fragment calls
 * these overrides to get the download location, the file name and the success test. After a
 * successful upload, the fragment subscribes to message -4015 to report the final result. The
 * activity's own result dialog stays suppressed until onDestroy, which also drops the
 * subscription.
 */
package com.android.bc.remoteConfig.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.bc.BaseActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class UploadUpgradeForSmartHomeFragment extends UploadUpgradeFragment
{
    public static final String DOWNLOAD_PKG_URL_KEY = "DOWNLOAD_PKG_URL";
    public static final String TARGET_VER_KEY = "TARGET_VER";

    /**
     * Both versions stay empty when the arguments lack them.
     */
    private String oldVer = "";
    private String newVer = "";

    /**
     * Created once and reused, so onDestroy unsubscribes the same instance that was subscribed.
     */
    private ICallbackDelegate mNotifyUpgradeFailedCallback;

    @Override
    protected void findContainerChildViews() {
        super.findContainerChildViews();

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Replaces the base device with the one passed under DEVICE_OBJ.
            mDevice = bundle.getParcelable("DEVICE_OBJ");
            if (mDevice != null) {
                oldVer = mDevice.getFirmwareVer();
            }
        }
    }

    @Override
    protected String getUrlToDownload(Device device) {
        String url = "";
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing key yields an empty string, not null. Every call also refreshes newVer,
            // including the call made from getFileNameOnly.
            url = bundle.getString(DOWNLOAD_PKG_URL_KEY, "");
            newVer = bundle.getString(TARGET_VER_KEY, "");
            Log.d(getClass().getName(), "test (getUrlToDownload) --- " +
                    newVer + "; " + url);
        }
        return url;
    }

    @Override
    protected String getFileDir(Device device) {
        return LocalFilesManager.getInstance().getTempFolder();
    }

    @Override
    protected String getFileNameOnly(Device device) {
        String url = getUrlToDownload(device);
        // Keeps the text after the last slash, so .../fw/pkg.bin gives pkg.bin. With no slash,
        // lastIndexOf returns -1 and the whole URL is kept; an empty URL gives an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        // Both a successful open and smart-home support are required; either one alone counts as
        // not upgraded.
        boolean isSuccess = (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && device.getIsSupportSmartHome());

        Log.d(getClass().getName(), "test (isDeviceUpgradeSuccess) --- isSuccess =" + isSuccess);

        return isSuccess;
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        // Stops the activity's own upgrade-result dialog, since this callback reports the result
        // instead.
        setIsAllowShowUpgradeFailedDialog(false);

        GlobalAppManager.getInstance().updateDeviceInDB(device);

        if (null == mNotifyUpgradeFailedCallback) {
            mNotifyUpgradeFailedCallback = ((object, msgId, param) -> {
                // Id 5 is ignored, any other non-zero id shows a success dialog, and zero means
                // failure.
                if (5 == msgId) {
                    return;
                }

                String name = "";
                if (object instanceof Device) {
                    name = ((Device)object).getDeviceName();
                } else if (object instanceof Channel) {
                    name = ((Channel)object).getChannelName();
                }

                if (msgId != 0) {
                    // The device or channel name fills the placeholder; any other object type
                    // leaves it empty.
                    name = String.format(Utility.getResString(R.string.common_view_upgrade_succeed_with_obj), name);
                    BCDialogBuilder builder = new BCDialogBuilder(getContext());
                    builder.setTitle(name).show();
                    return;
                } else {
                    onUpgradeFailed();
                    // Only this client type gets the help link added to the state text.
                    if (!AppClient.getIsBralerexClient()) {
                        return;
                    }

                    final String key = Utility.getResString(R.string.update_config_page_upgrade_failed_detail);
                    String text = String.format(Utility.getResString(R.string.update_config_page_upgrade_failed_check_detail), key);
                    Utility.buildLinkTextView(mStateTv, text, key, R.color.b_6, v -> {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("WebViewActivity_URL_KEY", "https://support.example/hc/en-us/articles/360024986193");
                        intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help));
                        startActivity(intent);
                    });
                }
            });
        }
        // Runs on every upload success.
        CmdSubscriptionCenter.subscribe(-4015, mNotifyUpgradeFailedCallback);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        // On success, onExitPage returns to the previous fragment; on failure, the bottom fragment
        // is shown.
        if(isSuccess) {
            onExitPage(null);
        } else {
            backToBottomFragment();
        }
    }

    @Override
    protected void onExitPage(Device device) {
        backToLastFragment();
    }

    @Override
    public void onDestroy() {
        setIsAllowShowUpgradeFailedDialog(true);
        CmdSubscriptionCenter.unsubscribe(Integer.valueOf(-4015), mNotifyUpgradeFailedCallback);
        super.onDestroy();
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow) {
        // Does nothing when the host isn't a BaseActivity, including when getActivity returns
        // null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_upgrade_button;
    }
}

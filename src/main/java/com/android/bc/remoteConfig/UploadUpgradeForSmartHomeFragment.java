/*
 * Firmware upload page variant for smart home devices, driven by fragment arguments: the device
 * comes from DEVICE_OBJ, and the package URL and target version from DOWNLOAD_PKG_URL and
 * TARGET_VER. The firmware version read when views are found and the target version read with the
 * URL are sent in a success report after upload. Upload success also saves the device, turns off
 * the activity's upgrade-result dialog and subscribes a callback for command -4015 that reports
 * the upgrade outcome. onDestroy undoes the subscription and the dialog flag. A failed task goes
 * back to the bottom fragment, and a successful one goes to the previous fragment.
 */
package com.android.bc.remoteConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.CommonRespondBean;
import com.android.bc.URLRequest.EmergencyUpdateBoard.ReportSmartUpgradeSuccessRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.Calendar;

public class UploadUpgradeForSmartHomeFragment extends UploadUpgradeFragment{
    private ICallbackDelegate mNotifyUpgradeFailedCallback;
    public static final String DOWNLOAD_PKG_URL_KEY = "DOWNLOAD_PKG_URL";
    public static final String TARGET_VER_KEY = "TARGET_VER";
    private String oldVer = "";
    private String newVer = "";
    /**
     * Counts report attempts. It is raised before each send and limits retries in onReject to
     * three sends in total.
     */
    private int requestTime = 0;

    @Override
    protected void findContainerChildViews() {
        super.findContainerChildViews();
        Bundle bundle = getArguments();
        if (bundle != null){
            // Replaces the base class's mDevice with the argument. oldVer stays empty when no
            // device is passed.
            mDevice = bundle.getParcelable("DEVICE_OBJ");
            if (mDevice != null)
                oldVer = mDevice.getFirmwareVer();
        }
    }

    @Override
    protected String getUrlToDownload(Device device) {
        Bundle bundle = getArguments();
        String url = "";
        if (bundle != null){
            url = bundle.getString(DOWNLOAD_PKG_URL_KEY,"");
            // newVer is set only as a side effect, so it is filled only once the URL has been
            // asked for; without arguments, both stay empty.
            newVer = bundle.getString(TARGET_VER_KEY,"");
            Log.d(getClass().getName(),"test (getUrlToDownload) --- " + newVer + "; " + url);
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
        // Same last-slash split as the other variants; with no arguments the URL is empty, and so
        // is the name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    protected boolean isDeviceUpgradeSuccess(Device device) {
        boolean isSuccess = device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && device.getIsSupportSmartHome();
        Log.d(getClass().getName(),"test (isDeviceUpgradeSuccess) --- isSuccess =" + isSuccess);
        return isSuccess;
    }

    @Override
    protected void updateDataOnUploadSuccess(Device device) {
        setIsAllowShowUpgradeFailedDialog(false);
        GlobalAppManager.getInstance().updateDeviceInDB(device);
        reportToServer(device);
        if (mNotifyUpgradeFailedCallback == null){
            // Created once and then reused, so later successes subscribe this same instance again.
            mNotifyUpgradeFailedCallback = ((obj, handle, data) -> {
                // A handle of 5 is ignored. Any other non-zero handle shows a success dialog with
                // the device's name, and zero is treated as failure.
                if (5 == handle){
                    return;
                }
                if (handle != 0){
                    Device device1 = (Device) obj;
                    String success = String.format(Utility.getResString(R.string.common_view_upgrade_succeed_with_obj), device1.getDeviceName());
                    new BCDialogBuilder(getContext()).setTitle(success).show();
                }else {
                    // Failure is handled only when obj is a Device; otherwise nothing happens.
                    if (!(obj instanceof Device))
                        return;
                    onUpgradeFailed();
                    // Only when this AppClient check passes does the state text get a tappable
                    // phrase that opens a WebViewActivity help page.
                    if (!AppClient.getIsBralerexClient())
                        return;
                    String head = Utility.getResString(R.string.update_config_page_upgrade_failed_detail);
                    String content = String.format(Utility.getResString(R.string.update_config_page_upgrade_failed_check_detail),head);
                    Utility.buildLinkTextView(mStateTv,content,head,R.color.common_blue_text,v -> {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("WebViewActivity_URL_KEY","https://help.example/hc/en-us/articles/360024986193");
                        intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help));
                        startActivity(intent);
                    });
                }
            });
        }
        CmdSubscriptionCenter.subscribe(-4015,mNotifyUpgradeFailedCallback);
    }

    @Override
    protected void onTaskFinish(boolean isSuccess) {
        if (isSuccess){
            onExitPage(null);
        }else {
            backToBottomFragment();
        }
    }

    private void reportToServer(Device device){
        ReportSmartUpgradeSuccessRequest request = new ReportSmartUpgradeSuccessRequest(device.getDeviceUid(), oldVer, newVer, Calendar.getInstance().getTimeInMillis(), true, "smarthome", new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String s) {
                CommonRespondBean commonRespondBean  = Utility.jsonToBean(s, CommonRespondBean.class);
                // A zero status code counts as accepted. Any other response is passed to onReject
                // and so retried.
                if (commonRespondBean.getStatus() != null && commonRespondBean.getStatus().getCode() == 0){
                    Log.d(getClass().getName(),"test (onConfirm) --- success");
                }else {
                    onReject(-1,"failed");
                }
                Log.d(getClass().getName(),"test (onConfirm) --- s = " + s);
            }

            @Override
            public void onReject(int i, String s) {
                Log.d(getClass().getName(),"test (onReject) --- " + i + s);
                // requestTime was already raised for the failed send, so after sends one and two
                // it reads 1 and 2 and a retry follows. After the third send it reads 3 and
                // retrying stops.
                if (requestTime <= 2){
                    reportToServer(device);
                }

            }
        });
        requestTime ++;
        request.sendRequestAsync();
    }

    @Override
    protected void onExitPage(Device device) {
        backToLastFragment();
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_upgrade_button;
    }

    @Override
    public void onDestroy() {
        setIsAllowShowUpgradeFailedDialog(true);
        CmdSubscriptionCenter.unsubscribe(-4015,mNotifyUpgradeFailedCallback);
        super.onDestroy();
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }
}

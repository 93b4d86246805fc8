/*
 * Drives a settings screen for the device being edited. It logs in to that device, queues remote
 * reads of power state and Wi-Fi settings, and reports each outcome through the listener. Reboot,
 * factory restore and delete run as asynchronous device calls, and their results also come back
 * through the listener. Deleting a device that is bound to a logged-in cloud account first asks
 * the cloud to unbind it. Only then are the local records, any pending urgent firmware file and
 * the per-channel mode entries removed.
 */
package com.android.bc.iot;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.account.DeleteDeviceRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.MultiTaskUIHandler;

import java.util.Iterator;
import java.util.List;

public class IotSettingPresenter {
    private static final String TAG = "IotSettingPresenter";
    private final IotSettingListener listener;
    private final Device device;

    /**
     * Replaced on every loadData call. getPowerState and getWifiInfo add tasks to it, so they must
     * only run after loadData has created it.
     */
    private MultiTaskUIHandler multiTaskUIHandler;

    public IotSettingPresenter(IotSettingListener listenter) {
        this.listener = listenter;
        // The device is captured once here. If the global edit device changes later, this
        // presenter keeps using the one it started with.
        device = GlobalAppManager.getInstance().getEditDevice();
    }

    /**
     * Data loading only starts after a successful login. The flag passed to loginDeviceFailed is
     * true only for a wrong password and false for any other error code.
     */
    public void loginDeviceAndLoadData(){

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                loadData();
            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG, "onError: login device error "+errorCode);
                listener.loginDeviceFailed(false);
            }

            @Override
            public void onWrongPassword() {
                Log.e(TAG, "onError: login device password error ");
                listener.loginDeviceFailed(true);
            }
        });
    }

    private void loadData() {
        // A device that still needs its setup wizard skips all remote reads and reports completion
        // at once with true.
        if (device.getIsShowSetupWizard()) {
            Log.d(TAG, "this device uninitialized");
            listener.loadDataAllFinish(true);
            return;
        }
        multiTaskUIHandler = new MultiTaskUIHandler();

        getPowerState();
        getWifiInfo();

        // The handler is started through device.post only after both queueing calls have run, so
        // every queued task is registered before any of them executes.
        device.post(() -> multiTaskUIHandler.start(taskIds -> {
            Log.d(TAG, "loadData: all success");
            listener.loadDataAllFinish(false);
        }));

    }

    private void getPowerState(){
        if (!device.isRepeaterDevice()) {
            // Repeater devices skip this read, so for a repeater only the Wi-Fi task from
            // getWifiInfo can be queued.
            multiTaskUIHandler.addTask(2318, device, () -> {
                return BC_RSP_CODE.SUCCEED(device.remoteGetSmartPlugPowerOnState());
            }, (taskId, result) -> {
                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                    Log.e(TAG, "getPowerState: error " + result);
                    listener.getPowerStateResult(false);
                    return;
                }
                Log.d(TAG, "getPowerState: success");
                listener.getPowerStateResult(true);
            });
        }
    }

    private void getWifiInfo() {
        if (!device.isRepeaterDevice()) {
            multiTaskUIHandler.addTask(2073, device, () -> {
                return BC_RSP_CODE.SUCCEED(device.remoteGetWifiInfo(false, -1));
            }, (taskId, result) -> {
                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                    Log.e(TAG, "getWifiInfo: error " + result);
                    listener.loadWifiInfoResult(false);
                    return;
                }
                Log.d(TAG, "getWifiInfo: success");
                listener.loadWifiInfoResult(true);
            });
        }
        // Repeaters read their Wi-Fi settings from the channel at unsorted index 0 instead of from
        // the device. If that channel is null, no Wi-Fi task is queued at all.
        Channel channel = device.getChannelAtIndexUnsorted(0);
        if (device.isRepeaterDevice() && channel != null) {
            multiTaskUIHandler.addTask(2483, channel, () -> {
                return BC_RSP_CODE.SUCCEED(channel.remoteGetExpandWifiCfg());
            }, (taskId, result) -> {
                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                    Log.e(TAG, "getWifiInfo: error " + result);
                    listener.loadWifiInfoResult(false);
                    return;
                }
                Log.d(TAG, "getWifiInfo: success");
                listener.loadWifiInfoResult(true);
            });
        }
    }

    public void rebootDevice(){
        // Any result that BC_RSP_CODE.FAILED flags reports false. Every other result reports true.
        device.postAsync(device::remoteRebootDevice, 2101, (response, result, bundle) -> {
            if (BC_RSP_CODE.FAILED(result)) {
                listener.rebootDeviceResult(false);
                return;
            }
            Log.d(TAG, "rebootDevice: "+result);
            listener.rebootDeviceResult(true);
        });
    }

    public void restoreDevice(){
        device.postAsync(device::remoteRestoreDevice, 2103, (response, result, bundle) -> {
            // Results 0 and 5 are both accepted as success. Any other result reports false
            // immediately.
            if (result == 0 || 5 == result) {
                // After a 4000 ms delay the connection is closed and the credentials are reset to
                // "admin" with the device default password. They are saved to the database and the
                // SDK before success is reported.
                device.postDelayed(()->{
                    device.closeDevice();
                    device.setUserName("admin");
                    device.setPassword(device.getDefaultPassword());
                    GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device);
                    listener.restoreDeviceResult(true);
                },4000L);
                return;
            }
            listener.restoreDeviceResult(false);
        });
    }

    public void deleteDevice(){
        // The cloud unbind happens only when an account is logged in and the device is bound to
        // it. Otherwise the device is removed locally straight away.
        if (AccountManager.getInstance().isLogin() && device.getIsBindCloudAccount()) {
            unBindDevice();
            Log.d(TAG, "unbind device");
        } else {
            realDeleteDevice();
        }
    }

    private void unBindDevice() {
        LoadingDialog loadingDialog;
        loadingDialog = new LoadingDialog(GlobalApplication.getInstance().getCurrentActivity(), true);
        loadingDialog.show();
        DeleteDeviceRequest request = new DeleteDeviceRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                // The local binding flag is cleared before the local delete, so the stored record
                // no longer shows the account binding.
                device.setIsBindToAccountDb(false);
                realDeleteDevice();
                loadingDialog.dismiss();
            }

            @Override
            public void onReject(int error, String msg) {
                loadingDialog.dismiss();
                // Error 28674 or the message "wrong_association_status" is routed through
                // onConfirm, so the local delete still runs. Any other rejection leaves the device
                // in place and reports false.
                if (error == 28674
                        || "wrong_association_status".equals(msg)) {
                    //找不到设备通知取消绑定
                    onConfirm("");
                } else {
                    listener.deleteDeviceResult(false);
                }
            }
        }, device.getDeviceUid());
        request.sendRequestAsync();
    }

    private void realDeleteDevice(){
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        // The global edit device is cleared only when it is this same device, compared by UID
        // ignoring case.
        if (editDevice != null && device.getDeviceUid().equalsIgnoreCase(editDevice.getDeviceUid())){
            GlobalAppManager.getInstance().setEditDevice(null);
        }
        // delete urgent temp fw binary data
        String filePath = device.getUrgentUploadUpdateFilePath();
        // When an urgent firmware path is stored, the flag and the saved path are cleared. The
        // file itself is handed to the upgrade manager, which deletes it only if nothing else
        // still needs it.
        if (!TextUtils.isEmpty(filePath)) {
            device.isUrgentUpdateAvailable = false;
            device.saveUrgentUploadUpdateFilePath("", false);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(filePath);
        }
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(device.getDeviceUUid());

        clearModeInfo();

        listener.deleteDeviceResult(true);
    }

    /**
     * Removes every mode entry that belongs to this device across all stored modes. For example,
     * if two modes each hold entries for device IDs 3 and 7, deleting device 3 leaves only the
     * device 7 entries.
     */
    private void clearModeInfo(){
        ModeInfoList modeInfoList = ModeInfoList.getModeInfoListFromSp();
        if (modeInfoList != null
                && modeInfoList.getModeInfoList() != null
                && modeInfoList.getModeInfoList().size() != 0){

            List<ModeInfo> modeInfos = modeInfoList.getModeInfoList();
            for (ModeInfo modeInfo : modeInfos){
                // The iterator's remove is used so that entries can be dropped while looping
                // without a ConcurrentModificationException.
                Iterator<ChannelModeInfo> channelModeInfoIterator = modeInfo.getChannelModeInfoList().iterator();
                while (channelModeInfoIterator.hasNext()){
                    ChannelModeInfo channelModeInfo = channelModeInfoIterator.next();
                    if (device.getDeviceId() == channelModeInfo.getDeviceID()){
                        channelModeInfoIterator.remove();
                    }
                }
            }

            // The list is written back only when it was non-null and non-empty. Otherwise nothing
            // is saved.
            modeInfoList.saveObjectToSp();
        }
    }
}

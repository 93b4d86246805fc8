/*
 * Loads and changes a device's push-notification settings for the device and channel currently
 * selected for editing in GlobalAppManager. getData opens the device, queues the remote reads that
 * the device's abilities and the user's admin permission allow, and runs them together. After
 * that, on push version 2 it also fetches the device push config from the push service, and then
 * it may check cloud subscription and plan data to decide whether rich notifications can be
 * offered. Every result is reported through an ICallbackDelegate. The open, enable, disable, test
 * and config writes go to a PushCmdManager or straight to the Device, and the many boolean getters
 * read ability and state flags from the same device and channel.
 */
package com.android.bc.remoteConfig.push;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.cloudService.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.cmdmanager.PushCmdManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.PushCloseReason;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.google.gson.Gson;
import com.bralerex.push.PushInterfaceService;
import com.bralerex.push.beanx.PushConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHomeModel implements PushHomeContract.Model {
    private static final String TAG = "RemoteNewPushHomeModel";
    /**
     * Channel index passed to every per-channel ability and push-config query; it is fixed by the
     * constructor and also given to PushCmdManager.
     */
    private int cmdChannelIndex;
    /**
     * Written only by the getServiceAllowRichNotification callbacks in the two cloud lookups
     * below; getIsShowRichNotification reads it. It starts false and keeps its last value between
     * lookups.
     */
    boolean isShowRichNotificationPlan = false;

    /**
     * Set from the plan style in getPlanInfoById and returned by getIsBindRichNotification; if no
     * associated plan is found or the plan JSON fails to parse, it keeps its previous value.
     */
    boolean isRichNotificationPlan = false;
    private final Device mDevice;
    /**
     * Not final because getData replaces it with the global edit channel, which may have been
     * unset at construction time.
     */
    private Channel mChannel;
    /**
     * Built once in the constructor from the device and channel of that moment, so a channel later
     * picked by getData is not passed to it.
     */
    private final PushCmdManager pushCmdManager;

    @Override
    public void getData(final ICallbackDelegate callback) {
        // Every outcome is reported through the callback, so without one there is nothing to do.
        if (callback == null){
            Utility.showErrorTag();
            return;
        }

        if (mDevice == null) {
            BCLog.e(TAG, "getData: device  is null!");
            callback.resultCallback(null, 5, null);
            return;
        }

        // 避免 channel 为空，需要确保有值，前提是 device 不为 null
        // 通道列表为0，则ch为空
        if(GlobalAppManager.getInstance().getEditChannel() == null && mDevice.getChannelCount() > 0) {
            GlobalAppManager.getInstance().setEditChannel(mDevice.getChannelAtIndexSorted(0));
        }

        mChannel = GlobalAppManager.getInstance().getEditChannel();
        if(mChannel == null) {
            BCLog.e(TAG, "getData: channel is null!");
            callback.resultCallback(null, 5, null);
            return;
        }

        BCLog.d(TAG, "getData  openDeviceAsync !");
        // All remote reads happen only after the device opens; an open error or a wrong password
        // reports code 5 and queues nothing.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Tasks are only queued here; none of them runs until start is called further
                // down.
                MultiTaskUIHandler multiTaskUIHandler = new MultiTaskUIHandler();
                // The client id is read from the device only on push version 2, and only when no
                // client id is stored locally in MMKV yet.
                if (getDevice().isPushVersionV2() &&
                    TextUtils.isEmpty(MMKVManager.INSTANCE.getClientId())) {
                    multiTaskUIHandler.addTask(2428, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.getClientIdPushV2()));
                }

                // A single push-config read serves four features: push config, push delay, rich
                // notification and the privacy-policy consent.
                if (isSupportPushCfg() || isSupportPushDelay() || isSupportRichNotification() || isPushPrivacyPolicy()) {
                    multiTaskUIHandler.addTask(2298, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetPushCfg(cmdChannelIndex)));
                }

                // Push-enable and push-task reads are queued only for users with admin permission.
                if (getDevice().getHasAdminPermission()) {
                    if (isSupportPushEnable()) {
                        multiTaskUIHandler.addTask(2255, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetPushEnableInfo()));
                    }
                    if (isSupportPushTask()) {
                        multiTaskUIHandler.addTask(2170, mChannel, () ->  BC_RSP_CODE.SUCCEED(mChannel.remoteGetPushTaskInfo()));
                    }

                    // When no read was queued, code 0 is reported at once and start is skipped.
                    // Example: an admin on a version-2 device that supports none of the six
                    // features and already has a stored client id gets code 0 here. This check
                    // runs only inside the admin branch, so a non-admin with nothing queued still
                    // reaches start.
                    if (!isSupportPushEnable() && !isSupportPushTask() && !isSupportPushCfg() && !isSupportPushDelay() && !isSupportRichNotification() && !isPushPrivacyPolicy()
                        && (!getDevice().isPushVersionV2() || !TextUtils.isEmpty(MMKVManager.INSTANCE.getClientId()))){
                        callback.resultCallback(null, 0, null);
                        return;
                    }
                }

                multiTaskUIHandler.start(isSuccess -> {
                    if (isSuccess) {
                        // On push version 2 the device's push client state is queried first. Both
                        // branches then fetch the device push config from the push service, so the
                        // order of work is the same whatever that query returns.
                        if(getPushVersionV2()) {
                            getDevice().postAsync(()-> {
                                return getDevice().getPushClientState();
                            },2436,
                                (code, isSucc, bundle) -> {
                                    if (isSucc == 0) {
                                        PushInterfaceService.INSTANCE.getDevicePushConfig(getDevice().getDeviceUid(), (json) -> {
                                                // The parsed config is stored on the shared Device
                                                // object, where other code reading pushDeviceConfig
                                                // will see it.
                                                getDevice().pushDeviceConfig = new Gson().fromJson(json, PushConfig.class);
                                                // The cloud rich-notification lookup runs only for
                                                // admins on devices that support rich notifications;
                                                // otherwise code 0 ends the load. The service's
                                                // failure callback below follows the same rule, so a
                                                // failed config fetch still completes the load.
                                                if (getDevice().getHasAdminPermission() && isSupportRichNotification()) {
                                                    getAllowRichNotification(callback);
                                                } else {
                                                    callback.resultCallback(null, 0, null);
                                                }
                                                return null;
                                            },
                                            () -> {
                                                if (getDevice().getHasAdminPermission() && isSupportRichNotification()) {
                                                    getAllowRichNotification(callback);
                                                } else {
                                                    callback.resultCallback(null, 0, null);
                                                }
                                                return null;
                                            });
                                    } else {
                                        PushInterfaceService.INSTANCE.getDevicePushConfig(getDevice().getDeviceUid(), (json) -> {
                                                getDevice().pushDeviceConfig = new Gson().fromJson(json, PushConfig.class);
                                                if (getDevice().getHasAdminPermission() && isSupportRichNotification()) {
                                                    getAllowRichNotification(callback);
                                                } else {
                                                    callback.resultCallback(null, 0, null);
                                                }
                                                return null;
                                            },
                                            () -> {
                                                if (getDevice().getHasAdminPermission() && isSupportRichNotification()) {
                                                    getAllowRichNotification(callback);
                                                } else {
                                                    callback.resultCallback(null, 0, null);
                                                }
                                                return null;
                                            });

                                    }
                            });
                        }else {
                            // Unlike the version-2 path, this path does not check admin permission
                            // before starting the rich-notification lookup.
                            if (isSupportRichNotification()) {
                                getAllowRichNotification(callback);
                            } else {
                                callback.resultCallback(null, 0, null);
                            }
                        }
                    } else {
                        // If any queued task fails, code 19 is reported and the rich-notification
                        // lookup is skipped.
                        callback.resultCallback(null, 19, null);
                    }
                });
            }

            @Override
            public void onError(int err) {
                callback.resultCallback(null, 5, null);
            }

            @Override
            public void onWrongPassword() {
                callback.resultCallback(null, 5, null);
            }
        });

    }

    //发送测试push
    @Override
    public void sendRemotePushTest(ICallbackDelegate reason) {
        pushCmdManager.sendRemotePushTest(reason);
    }

    /* 打开设备 Push */
    @Override
    public void openPush(ICallbackDelegate callback) {
        if (pushCmdManager == null){
            Utility.showErrorTag();
            if (callback != null)
                callback.resultCallback(null, 5, null);
            return;
        }
        // An add-push request is sent only when the device reports push support; otherwise code 5
        // is reported if a callback exists.
        if(!mDevice.getIsSupportPush()){
            Utility.showErrorTag();
            if (callback != null)
                callback.resultCallback(null, 5, null);
            return;
        }
        pushCmdManager.remoteAddPushToServer(callback);

    }

    /* 设置 Push ON/OFF */
    @Override
    public void setPushTaskEnable(ICallbackDelegate ICallbackDelegate, boolean enable) {
        if (pushCmdManager == null){
            Utility.showErrorTag();
            if (ICallbackDelegate != null)
                ICallbackDelegate.resultCallback(null, 5, null);
            return;
        }

        pushCmdManager.remoteSetPushTaskEnable(ICallbackDelegate, enable);
    }

    /* 关闭设备 Push */
    @Override
    public void closePush(ICallbackDelegate callback, PushCloseReason reason) {
        BCLog.d(getClass().toString(), "(setPushOn) --- disable push");

        // Push type 0 removes the UDP registration, but only when a push UID, a handle other than
        // -1 and a UID key are all present. HTTP-type devices remove their token using the channel
        // index and close reason, and any other type is only logged.
        if (mDevice.getPushType() == 0) {

            if (mDevice.getPushUID() != null && !mDevice.getPushUID().isEmpty()) {
                if ((mDevice.getPushHandle() != -1 && mDevice.getPushUIDKey() != null && !mDevice.getPushUIDKey().isEmpty())) {
                    mDevice.post(() -> {
                        mDevice.UDPRemovePushFromServer(false);
                    });
                }
            }

        } else if (mDevice.getIsHttpPushType()) {
            mDevice.post(() -> {
                mDevice.HTTPRemovePushTokenFromServer(false, cmdChannelIndex, reason);
            });
        } else {
            BCLog.d(getClass().toString(), "(setPushOn) --- error device push type");
        }

        // This posted check reads the device's push-on state for the channel. If push is still on,
        // code 5 is reported; otherwise the device is saved to the database and code 0 is
        // reported.
        mDevice.post(() -> {
            if (mDevice.getIsPushOn(cmdChannelIndex)) {
                callback.resultCallback(null, 5, null);
            } else {
                GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                callback.resultCallback(null, 0, null);
            }
        });
    }

    @Override
    public void removeAllCallback() {
    }

    @Override
    public boolean isNewScheduleVersion() {
        // Returns false instead of failing when no channel is loaded yet.
        if (mChannel == null) {
            return false;
        } else {
            return mChannel.getChannelBean().getPushTask().isNewVersion();
        }
    }


    @Override
    public boolean isSupportPushEnable() {
        return mDevice.isSupportPushEnable();
    }

    @Override
    public boolean isSupportPush() {
        return mDevice.getIsSupportPush();
    }

    @Override
    public boolean isPushOn() {
        return mDevice.getIsPushOn(cmdChannelIndex);
    }

    @Override
    public boolean isPushEnable() {
        return mDevice.getDeviceBean().getPushAlarmOutEnable().iEnable();
    }
    @Override
    public boolean isShareDevice() {
        return mDevice.getIsShareDevice();
    }

    @Override
    public boolean isPushPrivacyPolicy() {
        return mDevice.getIsSupportPushConsentAgreement(cmdChannelIndex);
    }

    @Override
    public boolean isPushTaskEnable() {
        // Assumes mChannel is non-null, which holds after getData got past its channel check.
        return mChannel.getChannelBean().getPushTask().getIsEnable();
    }

    @Override
    public boolean isSupportPushTask() {
        return mDevice.isSupportPushTask();
    }

    @Override
    public boolean isSupportLinkageIPC() {
        return mDevice.getDBAbilityInfo().getIsSupportLinkageIPC();
    }

    @Override
    public boolean isSupportPushCfg() {
        return mDevice.getIsDeviceSupportPushCfg(cmdChannelIndex);
    }

    @Override
    public boolean isSupportPushDelay() {
        return mDevice.getIsSupportPushDelay(cmdChannelIndex);
    }

    @Override
    public boolean isSupportAi() {
        // Like isPushTaskEnable, this needs a non-null mChannel.
        return mChannel.getIsSupportAi();
    }

    @Override
    public boolean getPushVersionV2() {
        return mDevice.isPushVersionV2();
    }
    @Override
    public boolean isSupportPushTest() {
        return mDevice.getIsSupportPushTestFromSDK();
    }

    /**
     * True for a battery device, or for a home-base device whose current channel is a battery
     * camera. Because the second operand only runs for home-base devices, mChannel is read only in
     * that case.
     */
    @Override
    public boolean isBatteryDevice() {
        return mDevice.isBatteryDevice()
                || (mDevice.getIsHomeBaseDevice()
                && mChannel.isBatteryCamera());
    }

    @Override
    public boolean isSupportRichNotification() {
        return  mDevice.getIsSupportRichNotification(cmdChannelIndex);
    }

    @Override
    public boolean getIsShowRichNotification() {
        // Rich notifications show when either the cloud or service flag or the device push config
        // (value 1) allows them, and never on home-base devices. Example: flag true, config 0 and
        // not a home base gives true; the same values on a home base give false.
        boolean isInDeviceAbilities = getDevice().getCommonBean().getPushCfg(cmdChannelIndex).getRichNotificationEnable() == 1;
        return (isShowRichNotificationPlan || isInDeviceAbilities )  && !mDevice.getIsHomeBaseDevice() ;
    }
    @Override
    public boolean isNVR() {
        return mDevice.getIsNVRDevice();
    }

    @Override
    public boolean getIsSupportBatteryDevice() {
        return mDevice.getDBAbilityInfo().getIsSupportBatteryDevice();
    }

    @Override
    public boolean isNewNvr() {
        return mDevice.isNewNvr();
    }

    @Override
    public String getDeviceName() {
        return mDevice.getDeviceName();
    }

    @Override
    public String getChannelName() {
        // Needs a non-null mChannel, as do the other channel getters.
        return mChannel.getChannelName();
    }

    @Override
    public void remoteSetPushCfg(ICallbackDelegate cb, BC_PUSH_CONFIG_BEAN configBean) {
        pushCmdManager.remoteSetPushCfg(cb,configBean);
    }

    /**
     * Resets the account's subscribed-rich-push flag to false before the request, so any path that
     * never reaches a plan lookup leaves it false. The subscribed-devices response decides the
     * route: an associated entry for this device leads to getPlanInfoById. An empty list, no match
     * or a rejected request all lead to the service-side check, which gets the callback and device
     * model and stores its answer in isShowRichNotificationPlan.
     */
    private void getAllowRichNotification(ICallbackDelegate callback) {
        BCLog.d(TAG, "getAllowRichNotification");

        RichPushViewHelper richPushViewHelper = new RichPushViewHelper();
        AccountManager.getInstance().setSubscribedCloudRichPush(false);

        new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                Log.d(TAG, "getUserDevices onConfirm");

                CloudAssociatedDevice cloudAssociatedDevices = new Gson().fromJson(response, CloudAssociatedDevice.class);
                // A null or empty item list means no device is tied to a subscription, so only the
                // service-side check is left.
                if(cloudAssociatedDevices.getItems() == null || cloudAssociatedDevices.getItems().isEmpty()){
                    BCLog.i(TAG, "getUserDevices onConfirm device is not exist");

                    new RichPushViewHelper().getServiceAllowRichNotification(b -> {
                        isShowRichNotificationPlan = b;
                        BCLog.d(TAG, "getServiceAllowRichNotification 1 " + b);
                        return null;
                    }, callback, getDevice().getModel());
                    return;
                }

                // Entries are matched by device UID, and the first match with status "associated"
                // ends the method via the plan lookup. A matching entry with any other status does
                // not stop the scan.
                for (CloudAssociatedDevice.Device deviceInfo : cloudAssociatedDevices.getItems()) {
                    if (deviceInfo.getUid().equals(mDevice.getDeviceUid())){
                        if( deviceInfo.getStatus().equals("associated")){
                            getPlanInfoById(deviceInfo.getPlan(), callback);
                            return;
                        }
                    }
                }
                BCLog.d(TAG, "getUserDevices onConfirm:" + cloudAssociatedDevices.getItems().size());
                richPushViewHelper.getServiceAllowRichNotification(b -> {
                    isShowRichNotificationPlan = b;
                    return null;
                }, callback, getDevice().getModel());
            }

            @Override
            public void onReject(int code, String msg) {
                BCLog.e(TAG, "getUserDevices onReject code: " + code + " msg:" + msg);

                // Reports code 5 right away and then still runs the service-side check with the
                // same callback.
                callback.resultCallback(null, 5,null);
                richPushViewHelper.getServiceAllowRichNotification(b -> {
                    isShowRichNotificationPlan = b;
                    return null;
                }, callback, getDevice().getModel());
            }
        }).sendRequestAsync();
    }

    /**
     * Fetches the plan by id and takes the rich-notification permission from its style. That value
     * goes both to isRichNotificationPlan and to the account's subscribed flag. Whether the
     * request succeeds, fails or the JSON cannot be parsed, it then runs the same service-side
     * check as getAllowRichNotification.
     */
    public void getPlanInfoById(String planId, ICallbackDelegate callback){
        BCLog.d(TAG, "getPlanInfoById ！");
        RichPushViewHelper richPushViewHelper = new RichPushViewHelper();
        new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "getPlanInfoById onConfirm");
                try {
                    JSONObject object = new JSONObject(response);
                    Gson gson = new Gson();
                    // A response without a "plan" key makes JSONObject.get throw JSONException.
                    // The catch below logs it, so both flags keep their earlier values and the
                    // flow goes on to the service check.
                    CloudPlanInfo cloudPlanInfo = gson.fromJson(object.get("plan").toString(), CloudPlanInfo.class);
                    isRichNotificationPlan = cloudPlanInfo.getStyle().isAllowRichNotification();
                    BCLog.d(TAG, "getPlanInfoById onConfirm" + isRichNotificationPlan);
                    AccountManager.getInstance().setSubscribedCloudRichPush(isRichNotificationPlan);
                } catch (JSONException e) {
                    BCLog.e(TAG, "getPlanInfoById json error: " + e.getMessage());
                    e.printStackTrace();
                }
                richPushViewHelper.getServiceAllowRichNotification(b -> {
                    isShowRichNotificationPlan = b;
                    return null;
                }, callback, getDevice().getModel());
            }

            @Override
            public void onReject(int i, String s) {
                BCLog.e(TAG, "getPlanInfoById onReject code: " + i + " msg:" + s);
                richPushViewHelper.getServiceAllowRichNotification(b -> {
                    isShowRichNotificationPlan = b;
                    return null;
                }, callback, getDevice().getModel());
            }
        }, planId).sendRequestAsync();
    }


    /**
     * Takes the device and channel from the global edit selection at construction time. The
     * channel may still be null here; getData fills it in later, but the PushCmdManager keeps the
     * values given now.
     */
    public PushHomeModel(int cmdChannelIndex) {
        this.cmdChannelIndex = cmdChannelIndex;
        this.mDevice = GlobalAppManager.getInstance().getEditDevice();
        this.mChannel = GlobalAppManager.getInstance().getEditChannel();
        this.pushCmdManager = new PushCmdManager(mDevice, mChannel, cmdChannelIndex);
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public boolean getIsBindRichNotification() {
        return isRichNotificationPlan;
    }

    @Override
    public boolean isChannelEmpty() {
        // Reflects the current mChannel, so the answer can change from true to false after getData
        // selects a channel.
        return mChannel == null;
    }

    @Override
    public boolean isDeviceEmpty() {
        return mDevice == null;
    }
}

/*
 * Connects the push settings screen to its model: each action asks the model for device state,
 * sends a remote command and maps the callback's result code to one view call. The channel index
 * given at construction chooses between one channel (index other than -1) and the whole device
 * (-1), and the name, UID and home-base lookups switch on it. Push v2 settings live in a
 * PushConfig held on the device object; on a successful upload that object is replaced by the
 * server reply. Turning push on chains three steps: open, an optional push-task enable, then
 * checkSuccessAndAutoOpen.
 */
package com.android.bc.remoteConfig.push;

import android.util.Log;

import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.global.PushCloseReason;
import com.android.bc.jna.BC_PUSH_CONFIG;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.EncryptUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.push.NotificationChannelUtils;
import com.bralerex.push.PushInterfaceService;
import com.bralerex.push.beanx.ConfigX;
import com.bralerex.push.beanx.Default;
import com.bralerex.push.beanx.PushConfig;
import com.bralerex.push.bean.Visitor;

public class PushHomePresenter implements PushHomeContract.Presenter {
    private static final String TAG = "PushHomePresenter";

    private final PushHomeFragment mView;
    private final PushHomeModel mModel;
    /**
     * -1 means the settings apply to the whole device; any other value is an unsorted channel
     * index used for the push config bean and the channel UID.
     */
    private int cmdChannelIndex = -1;

    /**
     * Only used by the enable branch of setRichNotificationEnable to run the checks that come
     * before rich notifications are turned on.
     */
    private final RichPushViewHelper helper = new RichPushViewHelper();

    public PushHomePresenter(PushHomeFragment view, int channel) {
        this.mView = view;
        this.mModel = new PushHomeModel(channel);
        this.cmdChannelIndex = channel;
    }

    @Override
    public void getPushTestCallback() {
        if (!mModel.isDeviceEmpty() && !mModel.isChannelEmpty()) {
            mView.showLoadingDialog();
            mModel.sendRemotePushTest((cmd, setResult, pushTestBundle) -> {
                mView.hideLoadingDialog();
                if (setResult != 0)
                {
                    mView.showAlterDialog(setResult);
                } else {
                    if (pushTestBundle != null && pushTestBundle.containsKey("PUSH_TEST_RESPONSE_KEY")) {
                        int response_code = pushTestBundle.getInt("PUSH_TEST_RESPONSE_KEY");
                        // The device reports success as 0 but the dialog takes 200 for success.
                        // For example, response 0 leads to showAlterDialog(200), and response 404
                        // passes through as 404.
                        if (response_code == 0) {
                            mView.showAlterDialog(200);
                        } else {
                            mView.showAlterDialog(response_code);
                        }

                    } else {
                        Utility.showErrorTag();
                        mView.showAlterDialog(0);
                    }
                }
            });
        }
    }

    @Override
    public void setPushState(boolean isOn, PushCloseReason closeReason) {
        if (!mModel.isDeviceEmpty() && !mModel.isChannelEmpty()) {
            if (isOn) {
                mModel.openPush((cmd, setResult, pushBundle) -> {
                    if (setResult != 0) {
                        Utility.showErrorTag("code = " + setResult);
                        mView.setPushOnFailed(0);
                    } else {
                        BCLog.d(TAG, "successful getPushStateChangeCallback");
                        if (pushBundle != null && pushBundle.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                            int response_code = pushBundle.getInt("PUSH_ADD_RESPONSE_KEY");
                            if (response_code != 200) {
                                mView.setPushOnFailed(response_code);
                            } else {
                                // The push task is enabled only when the device supports it and
                                // the user has admin rights. Otherwise success goes straight to
                                // checkSuccessAndAutoOpen.
                                if (mModel.getDevice().isSupportPushTask() && getIsAdmin()) {
                                    mModel.setPushTaskEnable((cmd1, setResult1, pushBundle1) -> {
                                        if (setResult1 != 0) {
                                            mView.setPushOnFailed(response_code);
                                        } else {
                                            checkSuccessAndAutoOpen();
                                        }
                                    }, true);
                                } else {
                                    checkSuccessAndAutoOpen();
                                }
                            }
                        } else {
                            Utility.showErrorTag();
                            mView.setPushOnFailed(0);
                        }
                    }
                });
            } else {
                mModel.closePush((cmd, setResult, pushBundle) -> {
                    if (setResult != 0) {
                        mView.setPushOffFailed();
                    } else {
                        mView.setPushOffSuccess();
                    }
                }, closeReason);
            }
        }
    }

    /**
     * Every branch ends in exactly one setPushOnSuccess call. This includes the callback for a
     * failed config upload, so push is reported as on even when the automatic doorbell setup could
     * not be saved.
     */
    public void checkSuccessAndAutoOpen() {
        if (Utility.getCountryIsOM()) {
            mView.setPushOnSuccess();
        } else {
            // Doorbells on push v2 without an existing config get push and visitor sound enabled automatically.
            BCLog.d(TAG, "checkSuccessAndAutoOpen() called");
            // Auto-open needs both push v2 and a doorbell, whether the doorbell is the device or
            // the channel; any other device reports success at once.
            if (getPushVersionV2() && getIsDoorbell()) {
                BCLog.d(TAG, "checkSuccessAndAutoOpen: check auto open.");
                PushConfig config = mModel.getDevice().pushDeviceConfig;
                // A null config falls to the else branch and is treated like an existing config.
                // Only an existing config with no entry for this device and channel pair gets the
                // defaults written.
                if (config != null && !config.hasConfig(getDeviceUid(), getPushChannelUid())) {
                    BCLog.d(TAG, "checkSuccessAndAutoOpen: auto open.");
                    getPushDeviceConfigV2().setStatus("enabled");
                    // The default sound takes the first entry of each list in
                    // NotificationChannelUtils, so both lists must have at least one element.
                    getPushDeviceConfigV2().getSound().setDefault(new Default(NotificationChannelUtils.INSTANCE.getPushChannelId().get(0), NotificationChannelUtils.INSTANCE.getPushChannelName().get(0)));
                    getPushDeviceConfigV2().setDoorphone("enabled");
                    // The visitor sound ID is "doorphone-" followed by the MD5 hex of the channel
                    // UID, which gives each channel its own sound ID.
                    getPushDeviceConfigV2().getSound().setVisitor(new Visitor("doorphone-" + EncryptUtils.encryptMD5ToString(getPushChannelUid()), getPushChannelName()));
                    PushInterfaceService.INSTANCE.updateDevicePushConfig(getDeviceUid(), getPushChannelUid(), getPushDeviceConfigV2(), (success) -> {
                        BCLog.d(TAG, "checkSuccessAndAutoOpen: update config success.");
                        // The server reply is parsed as a whole PushConfig and replaces the
                        // device's config. Later getPushDeviceConfigV2 calls then read the new
                        // object, not the one just edited.
                        mModel.getDevice().pushDeviceConfig = new Gson().fromJson(success, PushConfig.class);
                        mView.setPushOnSuccess();
                        return null;
                    }, () -> {
                        BCLog.d(TAG, "checkSuccessAndAutoOpen: update config failed.");
                        mView.setPushOnSuccess();
                        return null;
                    });
                } else {
                    BCLog.d(TAG, "checkSuccessAndAutoOpen: has config push, not need auto open.");
                    mView.setPushOnSuccess();
                }
            } else {
                BCLog.d(TAG, "checkSuccessAndAutoOpen: not need auto open.");
                mView.setPushOnSuccess();
            }
        }
    }

    @Override
    public void getData() {
        if (getIsSupportPush()) {
            BCLog.d(TAG, "PushHomeFragment  getData !");
            mModel.getData((cmd, setResult, getDataBundle) -> {
                if (setResult != 0) {
                    BCLog.e(TAG, "getData: get ipc push data fail " + setResult);
                    mView.getPushOnInfoFailed(setResult);
                } else {
                    BCLog.d(TAG, "PushHomeFragment getData getPushOnInfoSuccess");
                    mView.getPushOnInfoSuccess(getIsPushOn());

                }
            });
        } else {
            BCLog.d(TAG, "getData: ipc not support push");
            mView.loadFailed();
        }
    }

    @Override
    public void setPushIntervalCfg(BC_PUSH_CONFIG_BEAN cfgBean) {
        mModel.remoteSetPushCfg((cmd, setResult, setDataBundle) -> {
            if (setResult != 0) {
                mView.setPushIntervalCfgFailed(((BC_PUSH_CONFIG) mModel.getDevice().getCommonBean().getPushCfg(cmdChannelIndex).origin).interval);
            }

        }, cfgBean);
    }

    @Override
    public BC_PUSH_CONFIG_BEAN getPushCfgBean() {
        return mModel.getDevice().getCommonBean().getPushCfg(cmdChannelIndex);
    }

    @Override
    public boolean getIsSupportPushTask() {
        return mModel.isSupportPushTask();
    }

    @Override
    public boolean getIsSupportLinkageIPC() {
        return mModel.isSupportLinkageIPC();
    }

    @Override
    public boolean getIsSupportPushCfg() {
        return mModel.isSupportPushCfg();
    }

    @Override
    public boolean getIsSupportAi() {
        return mModel.isSupportAi();
    }

    @Override
    public boolean getPushVersionV2() {
        return mModel.getPushVersionV2();
    }

    @Override
    public boolean getIsSupportPush() {
        return mModel.isSupportPush();
    }

    @Override
    public boolean getIsSupportEnable() {
        return mModel.isSupportPushEnable();
    }

    @Override
    public boolean getIsPushOn() {
        return mModel.isPushOn();
    }

    @Override
    public boolean getIsVisitorOn() {
        // Only the exact string "enabled" counts as on; any other value reads as off.
        return getPushDeviceConfigV2().getDoorphone().equals("enabled");
    }

    @Override
    public boolean getIsV2Open() {
        return getPushDeviceConfigV2().getStatus().equals("enabled");
    }

    @Override
    public boolean getIsSupportPushTest() {
        // The push test is hidden for a home base at device level even if the model reports
        // support.
        return (mModel.isSupportPushTest() && !getIsHomeBase());
    }

    @Override
    public boolean getIsBatteryDevice() {
        return mModel.isBatteryDevice();
    }

    @Override
    public boolean isSupportRichNotification() {
        return mModel.isSupportRichNotification();
    }

    @Override
    public boolean getIsShowRichNotification() {
        return mModel.getIsShowRichNotification();
    }

    @Override
    public boolean getIsNVR() {
        return mModel.isNVR();
    }

    @Override
    public boolean getIsSupportBatteryDevice() {
        return mModel.getIsSupportBatteryDevice();
    }

    @Override
    public String getPushChannelName() {
        // Uses the same -1 switch as getPushChannelUid, so the name and the UID always refer to
        // the same target.
        if (cmdChannelIndex != -1) {
            return mModel.getChannelName();
        } else {
            return mModel.getDeviceName();
        }
    }

    @Override
    public String getDeviceUid() {
        return mModel.getDevice().getDeviceUid();
    }

    @Override
    public String getDeviceUuid() {
        return mModel.getDevice().getDeviceUUid();
    }

    @Override
    public String getPushChannelUid() {
        if (cmdChannelIndex != -1) {
            // The index is looked up with getChannelAtIndexUnsorted, so cmdChannelIndex follows
            // the device's raw channel order.
            return mModel.getDevice().getChannelAtIndexUnsorted(cmdChannelIndex).getUidFromSDK();
        } else {
            return getDeviceUid();
        }
    }

    @Override
    public ConfigX getPushDeviceConfigV2() {
        // At device level both arguments are the device UID, because getPushChannelUid falls back
        // to it.
        return mModel.getDevice().getPushDeviceConfig().getItemConfig(getDeviceUid(), getPushChannelUid());
    }

    @Override
    public boolean getIsAdmin() {
        return mModel.getDevice().getHasAdminPermission();
    }

    @Override
    public boolean getIsShareDevice() {
        return mModel.isShareDevice();
    }

    @Override
    public boolean getIsHomeBase() {
        // A home base counts only at device level; the presenter for one of its channels returns
        // false.
        return mModel.getDevice().getIsHomeBaseDevice() && cmdChannelIndex == -1;
    }

    @Override
    public boolean getIsDoorbell() {
        // True if either the device or the selected channel is a doorbell.
        return mModel.getDevice().isDoorbellDevice() || mModel.getChannel().isDoorbell();
    }

    @Override
    public boolean getIsPushConsentAgreement() {
        return mModel.isPushPrivacyPolicy();
    }

    @Override
    public String getChannelName() {
        return mModel.getChannelName();
    }

    @Override
    public boolean getIsNewScheduleVersion() {
        return mModel.isNewScheduleVersion();
    }

    @Override
    public boolean isSupportPushDelay() {
        return mModel.isSupportPushDelay();
    }

    @Override
    public void setPushDelayEnable(BC_PUSH_CONFIG_BEAN cfgBean) {
        mModel.remoteSetPushCfg((jnaResponse, errorCode, resId) -> {
            boolean isSet = true;
            if (errorCode != 0) {
                BCLog.e(TAG, "setPushDelay fail: " + errorCode);
                isSet = false;
            }
            mView.setPushDelayEnableResult(isSet);
        }, cfgBean);
    }

    @Override
    public void setPushDelayTime(BC_PUSH_CONFIG_BEAN cfgBean) {
        mModel.remoteSetPushCfg((jnaResponse, errorCode, resId) -> {
            boolean isSet = true;
            if (errorCode != 0) {
                BCLog.e(TAG, "setPushDelayTime fail: " + errorCode);
                isSet = false;
            }
            mView.setPushDelayTimeResult(isSet);
        }, cfgBean);
    }

    @Override
    public void setVisitorNotification(Boolean onOff) {
        PushInterfaceService.INSTANCE.updateDevicePushConfig(getDeviceUid(), getPushChannelUid(), getPushDeviceConfigV2(), (success) -> {
            mModel.getDevice().pushDeviceConfig = new Gson().fromJson(success, PushConfig.class);
            UIHandler.post(() -> mView.setPushV2NotificationConfigResult(true, true));
            return null;
        }, () -> {
            // Restore the previous visitor setting on failure.
            getPushDeviceConfigV2().setDoorphone(!onOff ? "enabled" : "disabled");
            if (!onOff) {
                getPushDeviceConfigV2().getSound().setVisitor(new Visitor(EncryptUtils.encryptMD5ToString(getPushChannelUid()), getPushChannelName()));
            } else {
                getPushDeviceConfigV2().getSound().setVisitor(new Visitor("push.wav", getPushChannelName()));
            }
            UIHandler.post(() -> mView.setPushV2NotificationConfigResult(false, true));
            return null;
        });
    }

    @Override
    public void setPushV2(Boolean onOff) {
        PushInterfaceService.INSTANCE.updateDevicePushConfig(getDeviceUid(), getPushChannelUid(), getPushDeviceConfigV2(), (success) -> {
            mModel.getDevice().pushDeviceConfig = new Gson().fromJson(success, PushConfig.class);
            UIHandler.post(() -> mView.setPushV2NotificationConfigResult(true, false));
            return null;
        }, () -> {
            // Restore the previous status on failure.
            getPushDeviceConfigV2().setStatus(!onOff ? "enabled" : "disabled");
            UIHandler.post(() -> mView.setPushV2NotificationConfigResult(false, false));
            return null;
        });
    }

    @Override
    public void setRichNotificationEnable(boolean isCheckedSetting) {
        if (isCheckedSetting) {
            helper.openRichNotificationEnable(mModel.getDevice(), aBoolean -> {
                if (aBoolean) {
                    mView.showBindDialog();
                    return null;
                }
                BC_PUSH_CONFIG_BEAN pushConfig = getPushCfgBean();
                // The bean returned by getPushCfgBean is modified in place before it is sent.
                pushConfig.setRichNotificationEnable(1);
                mModel.remoteSetPushCfg((jnaResponse, errorCode, resId) -> {
                    boolean isSet = true;
                    if (errorCode != 0) {
                        BCLog.e(TAG, "setRichNotificationEnable fail: " + errorCode);
                        isSet = false;
                    }
                    mView.setRichNotificationResult(isSet);
                }, pushConfig);
                BCLog.d(TAG, "setRichNotificationEnable" + isCheckedSetting);
                return null;
            }, string -> {
                if (string.equals("emailUnverified")) {
                    mView.goToSubFragment(new VerifyEmailFragment());
                    mView.setRichNotificationResult(true);
                    return null;
                }
                mView.setRichNotificationResult(true);
                if (string.equals(Utility.getResString(R.string.rich_notification_open_branch5))) {
                    Utility.showToast(string);
                    return null;
                }
                // The dialog needs a Context, so the message is dropped if the view no longer has
                // one.
                if (mView.getContext() == null) {
                    return null;
                }
                BCDialog dialog = new BCDialog.Builder(mView.getContext(), null)
                        .setContent(string)
                        .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_i_got_it_button), false, Utility.getResColor(R.color.b_6), dialog1 -> {
                            dialog1.dismiss();
                            return null;
                        })).build();
                dialog.show();
                return null;
            });
        } else {
            BC_PUSH_CONFIG_BEAN pushConfig = getPushCfgBean();
            pushConfig.setRichNotificationEnable(0);
            mModel.remoteSetPushCfg((jnaResponse, errorCode, resId) -> {
                boolean isSet = true;
                if (errorCode != 0) {
                    BCLog.e(TAG, "setRichNotificationEnable fail: " + errorCode);
                    isSet = false;
                }
                mView.setRichNotificationResult(isSet);
            }, pushConfig);
            BCLog.d(TAG, "setRichNotificationEnable" + isCheckedSetting);
        }
    }

    @Override
    public void setRemoteSetPushCfg(boolean isCheckedSetting) {
        BC_PUSH_CONFIG_BEAN pushConfig = getPushCfgBean();
        pushConfig.setRichNotificationEnable(isCheckedSetting ? 1 : 0);
        mModel.remoteSetPushCfg((jnaResponse, errorCode, resId) -> {
            boolean isSet = true;
            if (errorCode != 0) {
                BCLog.e(TAG, "setRichNotificationEnable fail: " + errorCode);
                isSet = false;
            }
            mView.setRichNotificationResult(isSet);
        }, pushConfig);
    }

    @Override
    public void setPushConsentAgreement(BC_PUSH_CONFIG_BEAN pushConfig) {
        mModel.remoteSetPushCfg((jnaResponse, errorCode, resId) -> {
            boolean isSet = true;
            if (errorCode != 0) {
                BCLog.e(TAG, "setRichNotificationEnable fail: " + errorCode);
                isSet = false;
            }
            Log.d(TAG, "setPushConsentAgreement: " + pushConfig.getConsentAgreement());
            mView.setPushConsentAgreementResult(isSet);
        }, pushConfig);
    }
}

/*
 * Presenter for the remote email settings screen. It opens the selected device, reads the email
 * configuration together with whichever setting holds the email on/off switch, and reports the
 * combined result to the view once a MultiTaskStateMonitor has collected every request's outcome.
 * It also writes the switch, saves attachment and interval changes, and sends a test email.
 * getEmailData must succeed before the switch methods are used, because it sets mDeviceType and
 * the email snapshots that those methods read. removeCallback detaches every delegate and
 * subscription the other methods register.
 */
package com.android.bc.remoteConfig.Presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.BaseSaveCallback;
import com.android.bc.remoteConfig.Contract.RemoteEmailHomeContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Device and channel are captured once in the constructor, so every later request targets them
 * even if the global selection changes afterwards.
 */
public class RemoteEmailHomePresenterImpl implements RemoteEmailHomeContract.presenter {
    private static final String TAG = "RemoteEmailHomePresenterImpl";
    RemoteEmailHomeContract.view mView;
    Device mSelGlobalDevice;
    Channel mSelGlobalChannel;
    private BaseSaveCallback mSaveEmailInfoCallback;
    private BaseSaveCallback mEmailTestCallback;
    /**
     * Values stored in mDeviceType name the setting that carries the email switch: RF config for
     * pirDevice, motion detection for mdDevice, the email task or email-enable command for
     * outputDevice; otherDevice means no switch source.
     */
    private static final int pirDevice = 0;
    private static final int mdDevice = 1;
    private static final int outputDevice = 2;
    private static final int otherDevice = -1;
    /**
     * Java initialises this to 0, which equals pirDevice, so until getEmailData's onSuccess runs,
     * getIsPirDevice returns true and setEmailSwitch takes the PIR path.
     */
    private int mDeviceType;
    /**
     * Both stay null until a load succeeds with email info present. mGlobalEmailInfo is read from
     * the device manager; mOriginalEmailInfo is a clone taken at that moment and is the baseline
     * for isDataChanged.
     */
    private EmailInfo mGlobalEmailInfo;
    private EmailInfo mOriginalEmailInfo;
    private ICallbackDelegate mGetEmailInfoCallback;
    private ICallbackDelegate mGetEmailTaskCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mGetRfDataCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mGetMotionCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mGetEmailEnableCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mSetEmailEnableInfoCallback;
    private BaseSaveCallback mSetRfCallback;
    private ICallbackDelegate mSetMotionCallback;
    private ICallbackDelegate mSetEmailTaskCallback;
    /**
     * Collects per-command outcomes keyed by BC_CMD_E values, then fires a single listener once
     * all listed commands have reported.
     */
    MultiTaskStateMonitor mMultiTaskStateMonitor;

    /**
     * Device and channel come from GlobalAppManager here, before any view is set; the monitor
     * starts empty.
     */
    public RemoteEmailHomePresenterImpl() {
        initDeviceAndChannel();
        mMultiTaskStateMonitor = new MultiTaskStateMonitor();
    }

    private void initDeviceAndChannel() {
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    @Override
    public void setView(RemoteEmailHomeContract.view view) {
        mView = view;
    }

    /**
     * Nothing is requested until the device opens. An open error or wrong password goes straight
     * to loadDataFailed without touching the monitor.
     */
    @Override
    public void getEmailData() {
        mSelGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The device type is worked out only after the open succeeds, and every later
                // switch method relies on it.
                mDeviceType = getDeviceType();
                // Each command added here is later reported by its request method through
                // taskSucceeded, taskFailed or taskTimeout. For example, an output device that
                // supports email enable monitors GET_EMAIL, GET_EMAIL_TASK and GET_EMAIL_ENABLE.
                ArrayList<Integer> monitorCmds = new ArrayList();
                monitorCmds.add(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
                getEmailInfo();
                // An otherDevice requests only the email config, so its list holds just GET_EMAIL.
                if (mDeviceType == pirDevice) {
                    monitorCmds.add(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
                    getPirEmailButtonInfo();
                } else if (mDeviceType == mdDevice) {
                    monitorCmds.add(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
                    getMdEmailButtonInfo();
                } else if (mDeviceType == outputDevice) {
                    monitorCmds.add(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
                    getEmailTaskInfo();
                    if (mSelGlobalDevice.isSupportEmailEnable()) {
                        monitorCmds.add(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
                        getEmailEnableInfo();
                    }
                }
                mMultiTaskStateMonitor.setMonitorMulTasks(monitorCmds, new MultiTaskStateMonitor.MultiTaskFinishListener() {
                    @Override
                    public void onMultiTasksAllFinish(boolean isSuccessful, HashMap<Integer, Boolean> taskFinishInfo) {
                        if (isSuccessful) {
                            // isSupport is false only for otherDevice. The view uses it to tell
                            // whether any email switch exists.
                            boolean isSupport = otherDevice != mDeviceType;
                            boolean isOutput = outputDevice == mDeviceType;
                            boolean isIsSendEmail = false;
                            // The switch state is read from the cache filled by the request that
                            // matched the type: the RF detector on the device, or the motion
                            // detector or email task on the channel.
                            if (mDeviceType == pirDevice) {
                                isIsSendEmail = mSelGlobalDevice.getRFDetector().getIsSendEmail();
                            } else if (mDeviceType == mdDevice) {
                                isIsSendEmail = mSelGlobalChannel.getChannelRemoteManager().getMDDetector().getIsSendEmail();
                            } else if (mDeviceType == outputDevice) {
                                isIsSendEmail = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo().getIsEnable();
                            }
                            boolean isEmailIntervalSupport = mSelGlobalDevice.getIsSupportEmailInterval();
                            String intervalString = null;
                            mGlobalEmailInfo = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
                            // A null email info leaves the interval string and the content string
                            // null, and no snapshot is taken, so isDataChanged stays false.
                            if (mGlobalEmailInfo != null) {
                                intervalString = DeviceRemoteManager.getEmailIntervalString(mGlobalEmailInfo.getInterval());
                                mOriginalEmailInfo = (EmailInfo) mGlobalEmailInfo.clone();
                            }
                            mView.loadDataSuccessfully(isSupport,
                                    isIsSendEmail,
                                    isOutput,
                                    getEmailContentString(mGlobalEmailInfo),
                                    isEmailIntervalSupport,
                                    intervalString,
                                    mSelGlobalDevice.getIsIPCDevice());
                        } else {
                            mView.loadDataFailed();
                        }
                    }
                });
            }

            @Override
            public void onError(int result) {
                mView.loadDataFailed();
            }

            @Override
            public void onWrongPassword() {
                mView.loadDataFailed();
            }
        });
    }

    /**
     * The subscription callback receives the response code as an enum. A timeout is reported
     * separately from other failures, and a synchronous send failure in onFail also fails the
     * task, so the monitor always gets an outcome.
     */
    private void getEmailEnableInfo() {
        mGetEmailEnableCallback = (res, rspCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == rspCode) {
                mMultiTaskStateMonitor.taskTimeout(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
            } else if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
            } else {
                mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
            }
        };
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetEmailEnableInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int result) {
                mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE, mGetEmailEnableCallback);
    }

    /**
     * The switch goes to the same setting it was read from. On an otherDevice nothing is sent and
     * the view is not called. Every failure reports !switchValue so the view can put the toggle
     * back.
     */
    @Override
    public void setEmailSwitch(boolean switchValue) {
        mSelGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                if (mDeviceType == pirDevice) {
                    setIsSendPirEmail(switchValue);
                } else if (mDeviceType == mdDevice) {
                    setIsSendMdEmail(switchValue);
                } else if (mDeviceType == outputDevice) {
                    // Devices that support the email-enable command use it; other output devices
                    // toggle the email task instead.
                    if (mSelGlobalDevice.isSupportEmailEnable()) {
                        setEmailEnableInfo(switchValue);
                    } else {
                        setEmailTaskInfo(switchValue);
                    }
                }
            }

            @Override
            public void onError(int result) {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            }

            @Override
            public void onWrongPassword() {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            }
        });
    }

    /**
     * The subscription callback is replaced on every call. removeCallback unsubscribes whichever
     * instance was stored last.
     */
    private void setEmailEnableInfo(boolean switchValue) {
        mSetEmailEnableInfoCallback = (res, rspCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            } else {
                // On a new NVR, getIsEmailSwitchOpen reads this cached flag. It is written only
                // after the device answers OK, and the failure paths only revert the view.
                mSelGlobalDevice.setIsEmailEnable(switchValue);
                mView.setUiAfterSetEmailSwitch(switchValue, true);
            }
        };
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteSetEmailEnableInfoJni(switchValue);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int result) {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_EMAIL_ENABLE, mSetEmailEnableInfoCallback);
    }

    /**
     * With no channel, only the error tag is shown and the view is not called. With no cached
     * task, the toggle is reverted as well.
     */
    private void setEmailTaskInfo(boolean switchValue) {
        if (mSelGlobalChannel == null) {
            Utility.showErrorTag();
            return;
        }
        EmailTaskInfo emailTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo();
        if (emailTaskInfo == null) {
            mView.setUiAfterSetEmailSwitch(!switchValue, false);
            Utility.showErrorTag();
            return;
        }
        mSelGlobalDevice.post(() -> {
            // The cached time table is sent back with the new enable flag so the schedule is kept.
            // A failed send is caught here, and no response delegate is registered.
            int res = mSelGlobalChannel.remoteSetEmailTaskInfoJni(switchValue, emailTaskInfo.getTimeTable());
            if (BC_RSP_CODE.isFailedNoCallback(res)) {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
                return;
            }
            // The delegate from an earlier toggle is dropped first, so only one delegate, bound to
            // the latest switchValue, listens for SET_EMAIL_TASK on this channel.
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEmailTaskCallback);
            mSetEmailTaskCallback = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object sender, int ccode, Bundle bundle) {
                    BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                    if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                        mView.setUiAfterSetEmailSwitch(!switchValue, false);
                    } else {
                        // The cached task is updated only after the device confirms, which keeps
                        // getIsEmailSwitchOpen in step with the device.
                        mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo().setIsEnable(switchValue);
                        mView.setUiAfterSetEmailSwitch(switchValue, true);
                    }
                }
            };
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK, mSelGlobalChannel, mSetEmailTaskCallback);
        });
    }

    /**
     * The whole RF alarm config is rewritten. Every field comes from the cached RFDetector except
     * the email flag, which is replaced by switchValue.
     */
    private void setIsSendPirEmail(boolean switchValue) {
        mSelGlobalDevice.post(() -> {
            final RFDetector sensorBean = mSelGlobalDevice.getRFDetector();
            int res2 = mSelGlobalDevice.remoteSetRfAlarmCfgJni(sensorBean.isCopyTo(), sensorBean.getRfId(), sensorBean.getIsEnable(), sensorBean.getInvalid(), sensorBean.getIsAudioWarning(), sensorBean.getIsSendPush(), switchValue, sensorBean.getIsRecord(), sensorBean.getTimeTable(), sensorBean.getSensitivityMode(), sensorBean.getSensitivityValue(), sensorBean.isReduceFalseAlarm());
            if (BC_RSP_CODE.isFailedNoCallback(res2)) {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            } else {
                // The earlier delegate is removed before the new one is registered on the device
                // for SET_RF_CFG.
                UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetRfCallback);
                mSetRfCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object sender, int ccode, Bundle bundle) {
                        BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                        if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                            mView.setUiAfterSetEmailSwitch(!switchValue, false);
                        } else {
                            mSelGlobalDevice.getRFDetector().setIsSendEmail(switchValue);
                            // After a confirmed change the updated device is also written to the
                            // local database, which the motion and email-task paths do not do.
                            GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                            mView.setUiAfterSetEmailSwitch(switchValue, true);
                        }
                    }
                };
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_RF_CFG, mSelGlobalDevice, mSetRfCallback);
            }
        });
    }

    /**
     * The motion config is resent in full with only the email flag changed. If there is no
     * detector or no sensitivity list, it returns without calling the view.
     */
    private void setIsSendMdEmail(boolean switchValue) {
        mSelGlobalDevice.post(() -> {
            final MDetector sensorBean = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
            if (sensorBean == null || sensorBean.getSensitivities() == null) {
                return;
            }
            // The parallel arrays are sized 4. Entries beyond the list size stay 0; for example,
            // two sensitivity periods fill indexes 0 and 1 only.
            int[] st_hours = new int[4];
            int[] st_mins = new int[4];
            int[] end_hours = new int[4];
            int[] end_mins = new int[4];
            int[] sensities = new int[4];
            // Each Sensitivity supplies the start time, end time and level at the same index in
            // the five arrays.
            for (int i = 0; i < sensorBean.getSensitivities().size(); i++) {
                st_hours[i] = ((Sensitivity) sensorBean.getSensitivities().get(i)).getStartHour();
                st_mins[i] = ((Sensitivity) sensorBean.getSensitivities().get(i)).getStartMin();
                end_hours[i] = ((Sensitivity) sensorBean.getSensitivities().get(i)).getEndHour();
                end_mins[i] = ((Sensitivity) sensorBean.getSensitivities().get(i)).getEndMin();
                sensities[i] = ((Sensitivity) sensorBean.getSensitivities().get(i)).getSensitivity();
            }
            // switchValue is passed in the email slot; the enable flag, schedule, record channels,
            // audio, push and PIR flags are taken from the cached detector.
            int res2 = mSelGlobalChannel.remoteSetMotionJni(sensorBean.getIsEnable(), st_hours, st_mins, end_hours, end_mins, sensities, sensorBean.getTimeTable(), sensorBean.getRecordChannels(), switchValue, sensorBean.getIsAudioWarning(), sensorBean.getIsSendPush(), sensorBean.getUsePIR());
            Log.d(getClass().toString(), "run:state = " + switchValue);
            if (BC_RSP_CODE.isFailedNoCallback(res2)) {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            } else {
                // The prior motion delegate is removed so only one response handler per channel
                // stays registered for SET_MOTION.
                UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetMotionCallback);
                mSetMotionCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object sender, int ccode, Bundle bundle) {
                        BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                        if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                            mView.setUiAfterSetEmailSwitch(!switchValue, false);
                        } else {
                            mSelGlobalChannel.getChannelRemoteManager().getMDDetector().setIsSendEmail(switchValue);
                            mView.setUiAfterSetEmailSwitch(switchValue, true);
                        }
                    }
                };
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_MOTION, mSelGlobalChannel, mSetMotionCallback);
            }
        });
    }

    /**
     * Returns true when there is no email info, or when the sender and all three recipients are
     * empty. For example, an empty sender with RecAdd1 set gives false. The info is read fresh
     * from the device manager rather than from mGlobalEmailInfo.
     */
    @Override
    public boolean isSenderAndRecipientNull() {
        EmailInfo emailInfoBean = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
        if (emailInfoBean == null) {
            return true;
        }
        EmailInfo tempEmailInfo = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
        return TextUtils.isEmpty(tempEmailInfo.getSenderAddress()) && TextUtils.isEmpty(tempEmailInfo.getRecAdd1()) && TextUtils.isEmpty(tempEmailInfo.getRecAdd2()) && TextUtils.isEmpty(tempEmailInfo.getRecAdd3());
    }

    /**
     * isNewNvr devices decide by capability alone; others show the switch whenever a switch source
     * was found.
     */
    @Override
    public boolean getIsShowEmailSwitch() {
        if (mSelGlobalDevice.isNewNvr()) {
            return mSelGlobalDevice.isSupportEmailEnable();
        }
        return otherDevice != mDeviceType;
    }

    /**
     * isNewNvr devices decide by email task support; others show the schedule only for
     * outputDevice.
     */
    @Override
    public boolean getIsShowEmailSchedule() {
        if (mSelGlobalDevice.isNewNvr()) {
            return mSelGlobalDevice.isSupportEmailTask();
        }
        return outputDevice == mDeviceType;
    }

    @Override
    public boolean isShowEmailInterval() {
        return mSelGlobalDevice.getIsSupportEmailInterval();
    }

    @Override
    public EmailInfo getEmailBean() {
        return mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
    }

    /**
     * Maps attach type to a label: 0 means no attachment, 2 means video, 1 means picture. For
     * example, attach type 1 with picture type 0 gives the picture label, and any non-zero picture
     * type gives picture and text. Unknown types keep the no-attachment label set at the start.
     */
    @Override
    public String getEmailContentString(EmailInfo bean) {
        if (bean == null) {
            return null;
        }
        int content = bean.getAttachType();
        int string_id = R.string.email_attach_page_no_attach_item;
        if (content == 0) {
            string_id = R.string.email_attach_page_no_attach_item;
        } else if (2 == content) {
            string_id = R.string.email_attach_page_attach_video_item;
        } else if (1 == content) {
            if (bean.getPictureAttachType() == 0) {
                string_id = R.string.email_attach_page_attach_picture_item;
            } else {
                string_id = R.string.email_attach_page_attach_picture_and_text_item;
            }
        }
        return Utility.getResString(string_id);
    }

    @Override
    public Device getSelDevice() {
        return mSelGlobalDevice;
    }

    /**
     * An SMTP port that does not parse, such as an empty string, fails the save at once and
     * nothing is sent. "25" parses to 25.
     */
    @Override
    public void setEmailInfo(EmailInfo tempEmailInfo) {
        int port = 0;
        try {
            port = Integer.parseInt(tempEmailInfo.getSMTPPort());
        } catch (Exception e) {
            e.printStackTrace();
            mView.saveEmailInfoFailed();
            return;
        }
        final int smptPort = port;
        // The previous save delegate is removed before a new one is bound to this tempEmailInfo.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSaveEmailInfoCallback);
        mSaveEmailInfoCallback = new BaseSaveCallback() {
            @Override
            public void resultCallback(Object sender, int ccode, Bundle bundle) {
                BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                    mView.saveEmailInfoFailed();
                    return;
                }
                Log.d(getClass().toString(), "(successCallback) --- setEmailInfo");
                // Only attach type, picture attach type and interval are copied into the cached
                // bean on success; the server, credentials and recipients in the cache are left as
                // they were.
                getEmailBean().setAttachType(tempEmailInfo.getAttachType());
                getEmailBean().setPictureAttachType(tempEmailInfo.getPictureAttachType());
                getEmailBean().setInterval(tempEmailInfo.getInterval());
                mView.saveEmailInfoSuccessfully();
            }
        };
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The same set call is used as in sendEmailTest, but here the flag after the
                // interval is false and the command is SET_EMAIL.
                return mSelGlobalDevice.remoteSetEmailCfgJni(tempEmailInfo.getIsEnableSSl(), tempEmailInfo.getSMTPServer(), smptPort, tempEmailInfo.getSenderAddress(), tempEmailInfo.getPassword(), tempEmailInfo.getRecAdd1(), tempEmailInfo.getRecAdd2(), tempEmailInfo.getRecAdd3(), tempEmailInfo.getAttachType(), tempEmailInfo.getInterval(), false, tempEmailInfo.getPictureAttachType(), tempEmailInfo.getSenderNickname());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int result) {
                mView.saveEmailInfoFailed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_EMAIL, mSaveEmailInfoCallback);

    }

    /**
     * isNewNvr devices read the cached enable flag whatever mDeviceType is. Others read the cache
     * of the matching setting, and otherDevice gives false.
     */
    @Override
    public boolean getIsEmailSwitchOpen() {
        if (mSelGlobalDevice.isNewNvr()) {
            return mSelGlobalDevice.isEmailEnable();
        } else if (mDeviceType == pirDevice) {
            return mSelGlobalDevice.getRFDetector().getIsSendEmail();
        } else if (mDeviceType == mdDevice) {
            return mSelGlobalChannel.getChannelRemoteManager().getMDDetector().getIsSendEmail();
        } else if (mDeviceType == outputDevice) {
            return mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo().getIsEnable();
        }
        return false;
    }

    @Override
    public boolean getIsPirDevice() {
        return pirDevice == mDeviceType;
    }

    /**
     * The monitor is reset first so a late result cannot complete a stale load. Delegates and
     * subscriptions are removed from the device or channel they were registered on.
     */
    @Override
    public void removeCallback() {
        mMultiTaskStateMonitor.init();
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetEmailInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetRfDataCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetMotionCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetEmailTaskCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetRfCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetMotionCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEmailTaskCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSaveEmailInfoCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mEmailTestCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetEmailEnableCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mSetEmailEnableInfoCallback);
    }

    /**
     * The eight fields that isDataChanged compares are copied into the snapshot first, so after a
     * test isDataChanged returns false until those fields are edited again.
     */
    @Override
    public void sendEmailTest() {
        if (mGlobalEmailInfo != null && mOriginalEmailInfo != null) {
            mOriginalEmailInfo.setSenderAddress(mGlobalEmailInfo.getSenderAddress());
            mOriginalEmailInfo.setPassword(mGlobalEmailInfo.getPassword());
            mOriginalEmailInfo.setIsEnableSSl(mGlobalEmailInfo.getIsEnableSSl());
            mOriginalEmailInfo.setSMTPPort(mGlobalEmailInfo.getSMTPPort());
            mOriginalEmailInfo.setSMTPServer(mGlobalEmailInfo.getSMTPServer());
            mOriginalEmailInfo.setRecAdd1(mGlobalEmailInfo.getRecAdd1());
            mOriginalEmailInfo.setRecAdd2(mGlobalEmailInfo.getRecAdd2());
            mOriginalEmailInfo.setRecAdd3(mGlobalEmailInfo.getRecAdd3());
        }
        // The test uses the current bean from the device manager. A port that does not parse
        // reports failure with code 0 and sends nothing.
        EmailInfo info = getEmailBean();
        int port = 0;
        try {
            port = Integer.parseInt(info.getSMTPPort());
        } catch (Exception e) {
            e.printStackTrace();
            mView.onEmailTestCallback(false, 0);
            Log.d(TAG, "smptPort error: sendEmailTest");
            return;
        }
        final int smptPort = port;
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mEmailTestCallback);
        mEmailTestCallback = new BaseSaveCallback() {
            @Override
            public void resultCallback(Object sender, int ccode, Bundle bundle) {
                BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                // Without a bundle the code defaults to 400, which counts as failure. Success is
                // reported only when the bundle's EMAIL_TEST_RESPONSE_KEY equals 200.
                int errorCode = 400;
                if (bundle != null) {
                    errorCode = bundle.getInt("EMAIL_TEST_RESPONSE_KEY");
                }
                mView.onEmailTestCallback(200 == errorCode, errorCode);
                Log.d(TAG, "successCallback: sendEmailTest");
            }
        };
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Sends the full current config with the flag after the interval set to true,
                // under the EMAILTEST command.
                return mSelGlobalDevice.remoteSetEmailCfgJni(info.getIsEnableSSl(), info.getSMTPServer(), smptPort, info.getSenderAddress(), info.getPassword(), info.getRecAdd1(), info.getRecAdd2(), info.getRecAdd3(), info.getAttachType(), info.getInterval(), true, info.getPictureAttachType(), info.getSenderNickname());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int result) {
                // A send failure passes the device result as the error code, so it is not 200
                // unless the result happens to be 200.
                mView.onEmailTestCallback(false, result);
            }
        }, BC_CMD_E.E_BC_CMD_EMAILTEST, mEmailTestCallback, 30);
    }

    /**
     * The four empty checks read the device manager's current bean rather than the snapshot, using
     * TextUtils so null and "" both count as empty.
     */
    @Override
    public boolean isSenderEmpty() {
        return TextUtils.isEmpty(getEmailBean().getSenderAddress());
    }

    @Override
    public boolean isServerEmpty() {
        return TextUtils.isEmpty(getEmailBean().getSMTPServer());
    }

    @Override
    public boolean isPortEmpty() {
        return TextUtils.isEmpty(getEmailBean().getSMTPPort());
    }

    @Override
    public boolean isRecipientEmpty() {
        return TextUtils.isEmpty(getEmailBean().getRecAdd1()) && TextUtils.isEmpty(getEmailBean().getRecAdd2()) && TextUtils.isEmpty(getEmailBean().getRecAdd3());
    }

    @Override
    public boolean isEmailInfoNull() {
        // Reports whether the last load found email info; the two checks below read
        // mGlobalEmailInfo directly.
        return mGlobalEmailInfo == null;
    }

    /**
     * Needs a non-empty sender and at least one recipient. For example, a sender with only RecAdd3
     * set gives true.
     */
    @Override
    public boolean haveSenderAndRecipient() {
        return !TextUtils.isEmpty(mGlobalEmailInfo.getSenderAddress()) && (!TextUtils.isEmpty(mGlobalEmailInfo.getRecAdd1()) || !TextUtils.isEmpty(mGlobalEmailInfo.getRecAdd2()) || !TextUtils.isEmpty(mGlobalEmailInfo.getRecAdd3()));
    }

    /**
     * Only null counts as missing here; an empty server or port string passes this check.
     */
    @Override
    public boolean isEmailServerNull() {
        return mGlobalEmailInfo.getIsEnableSSl() == null || mGlobalEmailInfo.getSMTPServer() == null || mGlobalEmailInfo.getSMTPPort() == null;
    }

    /**
     * False when either snapshot is absent. Otherwise it compares sender, three recipients,
     * server, port, SSL flag and password; attachment, interval and nickname changes are not
     * counted.
     */
    @Override
    public boolean isDataChanged() {
        return mOriginalEmailInfo != null && mGlobalEmailInfo != null && (!mOriginalEmailInfo.getSenderAddress().equals(mGlobalEmailInfo.getSenderAddress()) || !mOriginalEmailInfo.getRecAdd1().equals(mGlobalEmailInfo.getRecAdd1()) || !mOriginalEmailInfo.getRecAdd2().equals(mGlobalEmailInfo.getRecAdd2()) || !mOriginalEmailInfo.getRecAdd3().equals(mGlobalEmailInfo.getRecAdd3()) || !mOriginalEmailInfo.getSMTPServer().equals(mGlobalEmailInfo.getSMTPServer()) || !mOriginalEmailInfo.getSMTPPort().equals(mGlobalEmailInfo.getSMTPPort()) || !mOriginalEmailInfo.getIsEnableSSl().equals(mGlobalEmailInfo.getIsEnableSSl()) || !mOriginalEmailInfo.getPassword().equals(mGlobalEmailInfo.getPassword()));
    }

    @Override
    public boolean getIsNewScheduleVersion() {
        // A non-zero XML version on the cached email task marks the newer schedule format. A
        // missing channel or task gives false.
        return mSelGlobalChannel != null && mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo() != null && mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo().getXmlVer() != 0;
    }

    @Override
    public boolean isSupportAi() {
        return mSelGlobalChannel != null && mSelGlobalChannel.getIsSupportAi();
    }

    @Override
    public boolean isnNewNvr() {
        return mSelGlobalDevice.isNewNvr();
    }

    @Override
    public String getChannelName() {
        return mSelGlobalChannel.getChannelName();
    }

    /**
     * A synchronous send failure fails the monitored task at once. Otherwise the delegate, created
     * once and reused on later loads, is registered to report the response.
     */
    private void getEmailTaskInfo() {
        mSelGlobalDevice.post(() -> {
            int res = mSelGlobalChannel.remoteGetEmailTaskInfoJni();
            if (BC_RSP_CODE.isFailedNoCallback(res)) {
                mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
                return;
            }
            if (mGetEmailTaskCallback == null) {
                mGetEmailTaskCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object sender, int ccode, Bundle bundle) {
                        BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                        if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                            Log.d(getClass().toString(), "getEmailTaskInfo failCallback: ");
                            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
                            return;
                        }
                        Log.d(getClass().toString(), "getEmailTaskInfo successCallback: ");
                        mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
                    }
                };
            }
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK, mSelGlobalChannel, mGetEmailTaskCallback);
        });
    }

    /**
     * The same pattern for motion, using a subscription whose callback receives the response code
     * as an enum.
     */
    private void getMdEmailButtonInfo() {
        mSelGlobalDevice.post(() -> {
            int res = mSelGlobalChannel.remoteGetMotionJni();
            if (BC_RSP_CODE.isFailedNoCallback(res)) {
                mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
                return;
            }
            if (mGetMotionCallback == null) {
                mGetMotionCallback = (res2, rspCode, bundle) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                        mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
                    } else {
                        mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
                    }
                };
            }
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_MOTION, mSelGlobalChannel, mGetMotionCallback);
        });
    }

    /**
     * The same pattern for the RF alarm config, subscribed on the device rather than the channel.
     */
    private void getPirEmailButtonInfo() {
        mSelGlobalDevice.post(() -> {
            int res = mSelGlobalDevice.remoteGetRfAlarmCfgJni(0);
            if (BC_RSP_CODE.isFailedNoCallback(res)) {
                mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
                return;
            }
            if (mGetRfDataCallback == null) {
                mGetRfDataCallback = (o, rspCode, bundle) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                        mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
                    } else {
                        mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
                    }
                };
            }
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_RF_CFG, mSelGlobalDevice, mGetRfDataCallback);
        });
    }

    /**
     * The email config request is monitored on every load, whatever the device type.
     */
    private void getEmailInfo() {
        mSelGlobalDevice.post(() -> {
            int res = mSelGlobalDevice.remoteGetEmailCfgJni();
            if (BC_RSP_CODE.isFailedNoCallback(res)) {
                mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
                return;
            }
            if (mGetEmailInfoCallback == null) {
                mGetEmailInfoCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object sender, int ccode, Bundle bundle) {
                        BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                        if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                            Log.d(getClass().toString(), "getEmailInfo failCallback: ");
                            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
                            return;
                        }
                        Log.d(getClass().toString(), "getEmailInfo successCallback: ");
                        mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
                    }
                };
            }
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_EMAIL, mSelGlobalDevice, mGetEmailInfoCallback);
        });
    }

    // Decides which setting carries the email switch: PIR config, motion detection or the email task.
    private int getDeviceType() {
        // RF support is checked first, so a device that has it counts as pirDevice even if it also
        // supports motion or email tasks.
        if (mSelGlobalDevice.getIsSupportRFAlarmCfg()) {
            return pirDevice;
        }
        if (isMdDevice()) {
            return mdDevice;
        }
        // An IPC that supports motion but no email task became mdDevice above; one with motion and
        // email task support lands here as outputDevice.
        if (mSelGlobalDevice.isSupportEmailTask() && (mSelGlobalDevice.getIsIPCDevice() || mSelGlobalDevice.isNewNvr())) {
            return outputDevice;
        }
        return otherDevice;
    }

    /**
     * Motion is used for an IPC only when it lacks email tasks, and for other devices only when
     * they are not isNewNvr. For example, an older non-IPC device with motion gives true, and an
     * isNewNvr device with motion gives false.
     */
    private boolean isMdDevice() {
        if (!mSelGlobalChannel.getIsSupportMotion()) {
            return false;
        }
        if (mSelGlobalDevice.getIsIPCDevice()) {
            return !mSelGlobalDevice.isSupportEmailTask();
        }
        return !mSelGlobalDevice.isNewNvr();
    }

}

/*
 * Presenter behind the remote email home screen. It opens the device, loads the email
 * configuration and, depending on the channel's type, the one setting that holds the email on/off
 * switch. These fetches run in parallel, and a MultiTaskStateMonitor reports to the view once
 * every listed key has settled. getEmailData must run first: it sets mDeviceType and fills the
 * cached beans that the switch, visibility and state getters read. The view from setView receives
 * every outcome, and removeCallback unsubscribes every stored delegate.
 */
package com.android.bc.remoteConfig.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.bean.channel.BC_EMAIL_TASK_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskStateMonitor;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;

public class RemoteEmailHomePresenterImpl implements RemoteEmailHomeContract.presenter
{
    private static final String TAG = RemoteEmailHomePresenterImpl.class.getSimpleName();

    /**
     * Set only by setView. Every result path calls into it, so setView must come before
     * getEmailData or any setter.
     */
    private RemoteEmailHomeContract.view mView;

    private Device                 mDevice;
    private Channel                mChannel;
    /**
     * Channel-level email config for mCmdChannelIndex. It is replaced by the device common bean's
     * copy after a successful fetch and on every getEmailTempBean or getEmailTempSettingsBean
     * call.
     */
    private BC_EMAIL_CFG_BEAN       emailTempCfg = new BC_EMAIL_CFG_BEAN();
    /**
     * Device-wide email config, read with index -1. getEmailSettingsConfig uses it only when the
     * device is a home base and isDeviceInHomeBase is set.
     */
    private BC_EMAIL_CFG_BEAN       deviceEmailCfg = new BC_EMAIL_CFG_BEAN();
    /**
     * Index passed to the device-level calls: email config, RF alarm config and interval support.
     * The constructor always overwrites the -1 default.
     */
    private int                    mCmdChannelIndex = -1;
    /**
     * Filled from the constructor's isDeviceNVR argument. When it is set, the device-wide email
     * config is fetched as well, and isHomeBaseDevice() returns false.
     */
    private boolean                isDeviceInHomeBase = false;

    /**
     * Results of getDeviceType, each naming where the email switch lives: pirDevice in the RF
     * alarm config, mdDevice in the motion config, outputDevice in the email task (plus the
     * optional enable switch), otherDevice nowhere.
     */
    private static final int pirDevice = 0;
    private static final int mdDevice = 1;
    private static final int outputDevice = 2;
    private static final int otherDevice = -1;
    /**
     * Assigned only in getEmailData's open-success path. Until then it holds 0, which equals
     * pirDevice.
     */
    private int mDeviceType;

    /**
     * Used only as a monitor key and never sent to the device. Both email config replies arrive on
     * command 2017, so this key keeps the device-wide fetch apart from the channel-level one.
     */
    private static final int KEY_DEVICE_GET_MAIL_CFG = 10086;

    /**
     * Delegates are kept in fields so they can be unsubscribed before being replaced and again in
     * removeCallback. Read delegates are built once and reused; write delegates are rebuilt on
     * each call so they capture the requested state.
     */
    private ICallbackDelegate mGetDeviceEmailInfoCallback;
    private ICallbackDelegate mGetEmailInfoCallback;
    private ICallbackDelegate mGetRfDataCallback;
    private ICallbackDelegate mGetMotionCallback;
    private ICallbackDelegate mGetEmailTaskCallback;
    private ICallbackDelegate mGetEmailEnableCallback;
    private ICallbackDelegate mSetRfCallback;
    private ICallbackDelegate mSetMotionCallback;
    private ICallbackDelegate mSetEmailEnableInfoCallback;
    private ICallbackDelegate mSetEmailTaskCallback;
    private ICallbackDelegate mSaveEmailInfoCallback;
    private ICallbackDelegate mEmailTestCallback;

    public RemoteEmailHomePresenterImpl(boolean isDeviceNVR,
                                        boolean isIpcChannel,
                                        int cmdChannelIndex)
    {
        // For an IPC channel the channel used is the device's first unsorted channel, not the
        // globally edited one.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (isIpcChannel && null != mDevice)
        {
            mChannel = mDevice.getChannelAtIndexUnsorted(0);
        }
        else
        {
            mChannel = GlobalAppManager.getInstance().getEditChannel();
        }
        mMultiTaskStateMonitor = new MultiTaskStateMonitor();
        mCmdChannelIndex = cmdChannelIndex;
        isDeviceInHomeBase = isDeviceNVR;
    }

    /**
     * Collects the outcomes of getEmailData's parallel fetches. Its keys are command ids plus
     * KEY_DEVICE_GET_MAIL_CFG.
     */
    private MultiTaskStateMonitor mMultiTaskStateMonitor;

    @Override
    public void getEmailData()
    {
        // All requests wait for the device to open. An open error or a wrong password reports
        // loadDataFailed without sending anything.
        mDevice.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                // Computed here only; setEmailSwitch, getIsEmailSwitchOpen and the show-switch
                // getters depend on this value.
                mDeviceType = getDeviceType();
                ArrayList<Integer> cmdIds = new ArrayList<>();
                // The device-level key is only listed here. Its fetch is started by getEmailInfo's
                // success delegate, so the monitor also waits for that chained request.
                if (isDeviceInHomeBase)
                {
                    cmdIds.add(KEY_DEVICE_GET_MAIL_CFG);
                }
                // The channel-level email config (command 2017) is requested for every device
                // type.
                cmdIds.add(2017);
                getEmailInfo();
                // Each branch adds the command whose reply carries that type's email switch.
                // otherDevice adds none, so only the email config is awaited.
                if (mDeviceType == pirDevice)
                {
                    cmdIds.add(2172);
                    getPirEmailButtonInfo();
                }
                else if (mDeviceType == mdDevice)
                {
                    cmdIds.add(2007);
                    getMdEmailButtonInfo();
                }
                else if (mDeviceType == outputDevice)
                {
                    cmdIds.add(2168);
                    getEmailTaskInfo();
                    // When the email is supported to turn on: to obtain the main switch
                    if (mDevice.isSupportEmailEnable())
                    {
                        // Command 2253 is awaited only on devices that report email-enable
                        // support.
                        cmdIds.add(2253);
                        getEmailEnableInfo();
                    }
                }

                // Runs once all listed keys have settled. Any failed or timed-out key leads to
                // loadDataFailed.
                mMultiTaskStateMonitor.setMonitorMulTasks(cmdIds, (allTasksSuccess, taskInfos) ->
                {
                    if (allTasksSuccess)
                    {
                        // Whether the email switch is displayed
                        boolean isShowEmailSwitchBool =!isHomeBaseDevice() && -1 != mDeviceType ;
                        // Whether the schedule button is displayed
                        boolean isShowEmailScheduleBool =!isHomeBaseDevice() && outputDevice == mDeviceType ;
                        // The switch state comes from the bean that the matching fetch just
                        // refreshed. For otherDevice it stays false.
                        boolean isEmailSwitchOpenBool = false;
                        if (pirDevice == mDeviceType)
                        {
                            isEmailSwitchOpenBool = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelIndex).getIsSendEmail();
                        }
                        else if (mdDevice == mDeviceType)
                        {
                            BC_MOTION_CFG_BEAN motionConfig = mChannel.getChannelBean().getMotionConfig();
                            isEmailSwitchOpenBool = motionConfig.getIsSendEmail();
                        }
                        else if (outputDevice == mDeviceType)
                        {
                            BC_EMAIL_TASK_BEAN emailTask = mChannel.getChannelBean().getEmailTask();
                            isEmailSwitchOpenBool = emailTask.getIsEnable();
                        }

                        // Whether the send interval is displayed
                        boolean isShowEmailSendIntervalBool = !isHomeBaseDevice() || isDeviceInHomeBase
                                ?mDevice.getIsSupportEmailInterval(mCmdChannelIndex):false;
                        boolean isShowEmailContentBool = !isHomeBaseDevice();
                        // emailTime stays null only if emailTempCfg is null; after a successful
                        // 2017 reply it holds the refreshed channel config.
                        String emailTime = null;
                        if(null!=emailTempCfg)
                        {
                            emailTime = emailTempCfg.getIntervalString();
                        }

                        mView.loadDataSuccessfully(isShowEmailContentBool,isShowEmailSwitchBool, isEmailSwitchOpenBool, isShowEmailScheduleBool,getEmailContentString(emailTempCfg),isShowEmailSendIntervalBool,emailTime,mDevice.getIsNVRDevice());
                    }
                    else
                    {
                        mView.loadDataFailed();
                    }
                });
            }

            @Override
            public void onError(int error)
            {
                mView.loadDataFailed();
            }

            @Override
            public void onWrongPassword()
            {
                mView.loadDataFailed();
            }
        });
    }
    /**
     * All three outcomes settle key 2253, so the monitor can finish. Result 5 is reported as a
     * timeout, and any other non-zero result as a failure.
     */
    private void getEmailEnableInfo()
    {
        mGetEmailEnableCallback = (subscriber, result, extraInfo) ->
        {
            if (5 == result)
            {
                Log.d(TAG, "getEmailEnableInfo timeout: " + result);
                mMultiTaskStateMonitor.taskTimeout(2253);
            }
            else if (0 != result)
            {
                Log.d(TAG, "getEmailEnableInfo fail: " + result);
                mMultiTaskStateMonitor.taskFailed(2253);
            }
            else
            {
                Log.d(TAG, "getEmailEnableInfo success");
                mMultiTaskStateMonitor.taskSucceeded(2253);
            }
        };
        mDevice.postAsync(() -> {
            return mDevice.remoteGetEmailEnableInfo();
        }, 2253, mGetEmailEnableCallback);
    }

    /**
     * The view is expected to show the new value already, so each failure calls
     * setUiAfterSetEmailSwitch with !switchValue to roll it back. For otherDevice no request is
     * sent and the view gets no callback.
     */
    @Override
    public void setEmailSwitch(boolean switchValue)
    {
        mDevice.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                if (mDeviceType == pirDevice)
                {
                    setIsSendPirEmail(switchValue);
                }
                else if (mDeviceType == mdDevice)
                {
                    setIsSendMdEmail(switchValue);
                }
                else if (mDeviceType == outputDevice)
                {
                    // When the email is supported to turn on: to set the main switch
                    if (mDevice.isSupportEmailEnable() && ! mDevice.getIsHomeBaseDevice())
                    {
                        // Devices with enable support that are not home bases toggle through
                        // command 2254. All other output devices write the email task instead.
                        setEmailEnableInfo(switchValue);
                    }
                    else
                    {
                        setEmailTaskInfo(switchValue);
                        // Switching on a channel inside a home base also forces the device main
                        // switch on, and that reply is ignored. Switching off leaves the main
                        // switch unchanged.
                        if(switchValue && mDevice.isSupportEmailEnable() && isDeviceInHomeBase){
                            setEmailMainSwitch(true);
                        }
                    }
                }
            }

            @Override
            public void onError(int error)
            {
                mView.setUiAfterSetEmailSwitch(!switchValue, false);
            }

            @Override
            public void onWrongPassword()
            {
                mView.setUiAfterSetEmailSwitch(!switchValue,false);
            }
        });
    }
    /**
     * The reply delegate is empty, so the view never learns the outcome. The bean is marked with
     * setValidParam(false, true) before only the main switch is set.
     */
    private void setEmailMainSwitch(boolean switchValue){
        mDevice.postAsync(() -> {
            BC_ALARM_OUT_ENABLE_CFG_BEAN outputEnableCfgBean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            outputEnableCfgBean.setValidParam(false, true);
            outputEnableCfgBean.iMainSwitch(switchValue);
            return mDevice.remoteSetEmailEnableInfo(outputEnableCfgBean);
        }, 2254, (subscriber, result, extraInfo) -> { });
    }
    /**
     * Switching off sends only enable=false and leaves the main switch as it is. Switching on
     * sends iEnable(true) together with iMainSwitch(true).
     */
    private void setEmailEnableInfo(boolean state)
    {
        mDevice.postAsync(() -> {
            BC_ALARM_OUT_ENABLE_CFG_BEAN outputEnableCfgBean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            outputEnableCfgBean.iEnable(state);
            // If you turn on the switch, you need to set up the main switch
            if (state)
            {
                outputEnableCfgBean.iMainSwitch(true);
            }
            return mDevice.remoteSetEmailEnableInfo(outputEnableCfgBean);
        }, 2254, mSetEmailEnableInfoCallback = (subscriber, result, extraInfo) ->
        {
            // Result 0 confirms the requested state; any other result rolls the UI back to !state.
            if (0 != result)
            {
                // turn on failed !!!
                mView.setUiAfterSetEmailSwitch(!state, false);
            }
            else
            {
                // turn on succeed !!!
                mView.setUiAfterSetEmailSwitch(state, true);
            }
        });
    }
    /**
     * Edits the channel's cached email task bean, so getEmailTaskInfo must have filled it. A null
     * channel only shows the error tag, with no view callback; a null task also rolls back the UI.
     */
    private void setEmailTaskInfo(boolean state)
    {
        if (null == mChannel)
        {
            Utility.showErrorTag();
            return;
        }

        BC_EMAIL_TASK_BEAN emailTaskCfg = mChannel.getChannelBean().getEmailTask();
        if (null == emailTaskCfg)
        {
            mView.setUiAfterSetEmailSwitch(!state, false);
            Utility.showErrorTag();
            return;
        }

        // The flag is written into the cached bean and sent synchronously inside post. An
        // immediate failure rolls back the UI; otherwise the final outcome arrives on command
        // 2169.
        mDevice.post(()->{
            emailTaskCfg.setIsEnable(state);
            if (BC_RSP_CODE.FAILED(mChannel.remoteSetEmailTask(emailTaskCfg)))
            {
                mView.setUiAfterSetEmailSwitch(!state, false);
            }
            else
            {
                // The previous delegate is dropped first, so after repeated toggles only the
                // latest state reports to the view.
                CmdSubscriptionCenter.unsubscribe(mChannel, mSetEmailTaskCallback);
                mSetEmailTaskCallback = (subscriber, result,extraInfo)-> {
                    if (0 != result)
                    {
                        // turn on failed !!!
                        mView.setUiAfterSetEmailSwitch(!state, false);
                    }
                    else
                    {
                        // turn on succeed !!!
                        mView.setUiAfterSetEmailSwitch(state, true);
                    }
                };
                CmdSubscriptionCenter.subscribe(2169, mChannel,  mSetEmailTaskCallback);
            }
        });
    }
    /**
     * Sends the RF alarm bean cached for mCmdChannelIndex with the new send-email flag. The reply
     * on 2173 either confirms or rolls back. The same delegate is subscribed and also passed to
     * postAsync for that command.
     */
    private void setIsSendPirEmail(boolean state)
    {
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetRfCallback);
        mSetRfCallback = (subscriber, result, extraInfo) ->
        {
            if (0 != result)
            {
                Log.d(TAG, "setIsSendPirEmail fail: " + result);
                mView.setUiAfterSetEmailSwitch(!state, false);
            }
            else
            {
                mView.setUiAfterSetEmailSwitch(state, true);
            }
        };
        CmdSubscriptionCenter.subscribe(2173, mDevice, mSetRfCallback);
        mDevice.postAsync(() -> {
            BC_RF_ALARM_CFG_BEAN rfAlarmCfgBean = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelIndex);
            rfAlarmCfgBean.setIsSendEmail(state);
            return mDevice.remoteSetRfAlarmConfig(rfAlarmCfgBean, mCmdChannelIndex);
        }, 2173, mSetRfCallback);
    }

    /**
     * If the motion config or its sensitivities are missing, the method ends quietly with no
     * request and no view callback. An immediate send failure rolls back the UI; otherwise the
     * reply on 2008 decides.
     */
    private void setIsSendMdEmail(boolean state)
    {
        mDevice.post(()->{
            BC_MOTION_CFG_BEAN mdCfgBean = mChannel.getChannelBean().getMotionConfig();
            if (null == mdCfgBean || null == mdCfgBean.getSensitivities())
            {
                return;
            }

            mdCfgBean.setIsSendEmail(state);
            int mdResult = mChannel.remoteSetMotionConfig(mdCfgBean);
            Log.d(getClass().toString(), "run:state = " + state);
            if (BC_RSP_CODE.FAILED(mdResult))
            {
                mView.setUiAfterSetEmailSwitch(!state, false);
            }
            else
            {
                // As in setEmailTaskInfo, the old delegate is unsubscribed before the new one is
                // registered on the channel.
                CmdSubscriptionCenter.unsubscribe(mChannel, mSetMotionCallback);
                mSetMotionCallback = (subscriber, result, extraInfo)-> {
                    if (0 != result)
                    {
                        // turn on failed !!!
                        mView.setUiAfterSetEmailSwitch(!state, false);
                    }
                    else
                    {
                        // turn on succeed !!!
                        mView.setUiAfterSetEmailSwitch(state, true);
                    }
                };
                CmdSubscriptionCenter.subscribe(2008, mChannel, mSetMotionCallback);
            }
        });
    }

    /**
     * Returns true only when the sender account and all three receiver addresses (indexes 0 to 2)
     * are empty; one filled field makes it false. It reads getEmailSettingsConfig, so a home-base
     * channel checks the device-wide config.
     */
    @Override
    public boolean isSenderAndRecipientNull()
    {
        BC_EMAIL_CFG_BEAN emailCfgBean = this.getEmailSettingsConfig();
        if(TextUtils.isEmpty(emailCfgBean.getSender().byAccount())
                && TextUtils.isEmpty(emailCfgBean.getReceiver(0).byAddress())
                && TextUtils.isEmpty(emailCfgBean.getReceiver(1).byAddress())
                && TextUtils.isEmpty(emailCfgBean.getReceiver(2).byAddress())){
            return true;
        }
        return false;
    }
    /**
     * New NVRs decide by capability alone. Other devices hide the switch for the home base itself
     * and for otherDevice.
     */
    @Override
    public boolean getIsShowEmailSwitch()
    {
        // Whether to include the main switch button
        return mDevice.isNewNvr()? mDevice.isSupportEmailEnable() : !isHomeBaseDevice() && -1 != mDeviceType;
    }

    /**
     * 2 equals outputDevice. For example, an IPC that supports email tasks has type 2, so it shows
     * the schedule unless it is itself a home base.
     */
    @Override
    public boolean getIsShowEmailSchedule()
    {
        // Whether the schedule button is shown
        return mDevice.isNewNvr()? mDevice.isSupportEmailTask() : !isHomeBaseDevice() && 2 == mDeviceType;
    }

    @Override
    public boolean isShowEmailContent()
    {
        // Whether the email content item is shown
        return !isHomeBaseDevice();
    }

    /**
     * Gives the same value as the interval flag built in getEmailData's success path.
     */
    @Override
    public boolean isShowEmailInterval()
    {
        // Whether the transmission interval button is included
        return !isHomeBaseDevice() && mDevice.getIsSupportEmailInterval(mCmdChannelIndex);
    }

    /**
     * Re-reads both cached beans from the device common bean, so they reflect the latest replies.
     * With a null mDevice it returns the last cached channel bean.
     */
    @Override
    public BC_EMAIL_CFG_BEAN getEmailTempBean()
    {
        if (null != mDevice)
        {
            emailTempCfg = mDevice.getCommonBean().getEmailConfig(mCmdChannelIndex);
            deviceEmailCfg = mDevice.getCommonBean().getEmailConfig(-1);
            Log.d(TAG, "refreshRecyclerView");
        }
        return emailTempCfg;
    }

    /**
     * Refreshes the same way, then returns whichever bean getEmailSettingsConfig picks.
     */
    @Override
    public BC_EMAIL_CFG_BEAN getEmailTempSettingsBean()
    {
        if (null != mDevice)
        {
            emailTempCfg = mDevice.getCommonBean().getEmailConfig(mCmdChannelIndex);
            deviceEmailCfg = mDevice.getCommonBean().getEmailConfig(-1);
            Log.d(TAG, "refreshRecyclerView");
        }
        return getEmailSettingsConfig();
    }

    /**
     * Maps iAttachment from the underlying BC_EMAIL_CFG to a label: 0 no attachment, 1 picture, 2
     * video. Any other value keeps the no-attachment default.
     */
    @Override
    public String getEmailContentString(BC_EMAIL_CFG_BEAN emailCfgBean)
    {
        if(null==emailCfgBean){
            return "";
        }

        int iAttachment = ((BC_EMAIL_CFG) emailCfgBean.origin).iAttachment;

        String emailContent = Utility.getResString(R.string.email_attach_page_no_attach_item);
        switch (iAttachment)
        {
            case 0:
            {
                emailContent = Utility.getResString(R.string.email_attach_page_no_attach_item);
            }break;
            case 1:     // picture
            {
                // The picture-only label needs both iWithText 0 and text-type support. For
                // example, iWithText 0 without text-type support still yields picture and text.
                if (0 == ((BC_EMAIL_CFG) emailCfgBean.origin).iWithText && emailCfgBean.bSupportTextType())
                {
                    emailContent = Utility.getResString(R.string.email_attach_page_attach_picture_item);
                }
                else
                {
                    emailContent = Utility.getResString(R.string.email_attach_page_attach_picture_and_text_item);
                }
            }break;
            case 2:     // video
            {
                emailContent = Utility.getResString(R.string.email_attach_page_attach_video_item);
            }break;
        }
        return emailContent;
    }

    /**
     * iPicStreamType 0, 1 and 2 map to clear, fluent and balanced. Any other value, like a null
     * bean, gives an empty string.
     */
    @Override
    public String getImageResolutionString(BC_EMAIL_CFG_BEAN emailCfgBean){
        if(null==emailCfgBean){
            return "";
        }
        int iPicStreamType = ((BC_EMAIL_CFG) emailCfgBean.origin).iPicStreamType;

        String imageStream = "";
        if (0 == iPicStreamType)    // clear stream
        {
            imageStream = Utility.getResString(R.string.common_clarity_stream_clear);
        }
        else if (1 == iPicStreamType)  // fluent stream
        {
            imageStream = Utility.getResString(R.string.common_clarity_stream_fluent);
        }
        else if (2 == iPicStreamType)   //  balanced stream
        {
            imageStream = Utility.getResString(R.string.common_clarity_stream_balanced);
        }
        return imageStream;
    }

    /**
     * Uses the same mapping for iVideoStreamType, with 2 as balanced.
     */
    @Override
    public String getVideoResolutionString(BC_EMAIL_CFG_BEAN emailCfgBean)
    {
        if(null==emailCfgBean){
            return "";
        }
        int iVideoStreamType = ((BC_EMAIL_CFG) emailCfgBean.origin).iVideoStreamType;
        String videoResolution = "";
        if (0 == iVideoStreamType)  // clear stream
        {
            videoResolution = Utility.getResString(R.string.common_clarity_stream_clear);
        }
        else if (1 == iVideoStreamType) // fluent stream
        {
            videoResolution = Utility.getResString(R.string.common_clarity_stream_fluent);
        }
        else if (2 == iVideoStreamType)
        {
            videoResolution = Utility.getResString(R.string.common_clarity_stream_balanced);
        }
        return videoResolution;
    }
    /**
     * Writes the given config for mCmdChannelIndex on command 2018. The cached beans are not
     * touched here; getEmailTempBean refreshes them later.
     */
    @Override
    public void setEmailInfo(BC_EMAIL_CFG_BEAN emailCfg)
    {
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveEmailInfoCallback);
        mSaveEmailInfoCallback = (subscriber, result,extraInfo )->
        {
            if (0 != result)
            {
                mView.saveEmailInfoFailed();
            }
            else
            {
                mView.saveEmailInfoSuccessfully();
            }
        };
        mDevice.postAsync(() -> { return mDevice.remoteSetEmailCfg(emailCfg,mCmdChannelIndex); }, 2018,mSaveEmailInfoCallback );
    }

    /**
     * The home base itself and NVR devices report open without reading any bean. Other devices
     * read their type's cached bean, and otherDevice gives false.
     */
    @Override
    public boolean getIsEmailSwitchOpen()
    {
        boolean isEmailSwitchOpenBool = true;
        if (!isHomeBaseDevice() && !mDevice.getIsNVRDevice())
        {
            isEmailSwitchOpenBool = false;
            if (pirDevice == mDeviceType)
            {
                isEmailSwitchOpenBool = mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelIndex).getIsSendEmail();
            }
            else if (mdDevice == mDeviceType)
            {
                BC_MOTION_CFG_BEAN mCfg = mChannel.getChannelBean().getMotionConfig();
                isEmailSwitchOpenBool = mCfg.getIsSendEmail();
            }
            else if (outputDevice == mDeviceType)
            {
                BC_EMAIL_TASK_BEAN emailTask = mChannel.getChannelBean().getEmailTask();
                isEmailSwitchOpenBool = emailTask.getIsEnable();
            }
        }
        return isEmailSwitchOpenBool;
    }

    @Override
    public boolean getIsShowPIRToggle()
    {
        return mDevice.getIsSupportRfConfig(mCmdChannelIndex);
    }

    /**
     * The monitor is reinitialised first. Then each stored delegate is unsubscribed from the
     * object it was registered on: the motion and email-task delegates from mChannel, the rest
     * from mDevice.
     */
    @Override
    public void removeCallback()
    {
        mMultiTaskStateMonitor.init();
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetDeviceEmailInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetEmailInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetRfDataCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetMotionCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetEmailTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetRfCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetMotionCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetEmailTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveEmailInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mEmailTestCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetEmailEnableCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetEmailEnableInfoCallback);
    }

    /**
     * Success is judged by EMAIL_TEST_RESPONSE_KEY in extraInfo, not by result, and only 200
     * counts. A missing extraInfo gives code 400, which reports as a failure.
     */
    @Override
    public void sendEmailTest()
    {
        CmdSubscriptionCenter.unsubscribe(mDevice, mEmailTestCallback);
        mEmailTestCallback = (subscriber, result, extraInfo) ->
        {
            int errCode = 400;
            if (null != extraInfo)
            {
                errCode = extraInfo.getInt("EMAIL_TEST_RESPONSE_KEY");
            }
            final int finalErrCode = errCode;
            final boolean resultNo = 200 == finalErrCode;
            mView.onEmailTestCallback(resultNo, finalErrCode);
            Log.d(TAG, "successCallback: sendEmailTest" );
        };

        // The config is chosen when the test starts, so a channel inside a home base tests with
        // the device-wide settings.
        BC_EMAIL_CFG_BEAN emailCfgBean = getEmailSettingsConfig();
        mDevice.postAsync(() -> { return mDevice.remoteSetEmailTest(emailCfgBean);}, 2104, mEmailTestCallback);
    }

    @Override
    public boolean getIsNewScheduleVersion()
    {
        BC_EMAIL_TASK_BEAN emailTask = mChannel.getChannelBean().getEmailTask();
        return emailTask.isNewVersion();
    }

    @Override
    public boolean isSupportAi()
    {
        return null != mChannel && mChannel.getIsSupportAi();
    }

    @Override
    public boolean isNewNvr()
    {
        return mDevice.isNewNvr();
    }

    @Override
    public Device getSelDevice()
    {
        return mDevice;
    }

    @Override
    public String getChannelName()
    {
        return mChannel.getChannelName();
    }

    /**
     * The home base itself never supports this. A channel inside a home base needs both device
     * snap support and channel snap ability. Anything else uses the channel's AI snap ability
     * alone.
     */
    @Override
    public boolean isSupportAISnapConfig()
    {
        if(isHomeBaseDevice()){
            return false;
        }
        if(isDeviceInHomeBase){
            return mDevice.getIsSupportSnaptlpsEnable() && mChannel.getDBAbilityInfo().getIsSupportSnaptlp();
        }
        return mChannel.getDBAbilityInfo().getIsSupportAISnapTLPS();
    }

    /**
     * Requests the channel's email schedule task
     */
    private void getEmailTaskInfo()
    {
        // An immediate send failure settles 2168 at once. Otherwise a delegate, built on first use
        // and then reused, settles it when the channel's reply arrives.
        mDevice.post(() -> {

            if (BC_RSP_CODE.FAILED(mChannel.remoteGetEmailTaskInfo()))
            {
                mMultiTaskStateMonitor.taskFailed(2168);
                return;
            }

            if (null == mGetEmailTaskCallback)
            {
                mGetEmailTaskCallback = new ICallbackDelegate()
                {

                    @Override
                    public void resultCallback(Object subscriber, int result, Bundle extraInfo)
                    {
                        if (0 != result)
                        {
                            Log.d(TAG, "getEmailTaskInfo failCallback: " + result);
                            mMultiTaskStateMonitor.taskFailed(2168);
                        }
                        else
                        {
                            Log.d(TAG, "getEmailTaskInfo successCallback");
                            mMultiTaskStateMonitor.taskSucceeded(2168);
                        }
                    }
                };

            }
            CmdSubscriptionCenter.subscribe(2168,mChannel, mGetEmailTaskCallback );
        });
    }

    /**
     * Requests the channel's motion config, which holds the email switch
     */
    private void getMdEmailButtonInfo()
    {
        // Follows the same pattern for the motion config on command 2007, subscribed on the
        // channel.
        mDevice.post(() -> {
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetMotion()))
            {
                mMultiTaskStateMonitor.taskFailed(2007);
                return;
            }
            if(null == mGetMotionCallback)
            {
                mGetMotionCallback = (subscriber, result,extraInfo )->
                {
                    if (0 != result)
                    {
                        Log.d(TAG, "getMdEmailButtonInfo fail: " + result);
                        mMultiTaskStateMonitor.taskFailed(2007);
                    }
                    else
                    {
                        Log.d(TAG, "getMdEmailButtonInfo success");
                        mMultiTaskStateMonitor.taskSucceeded(2007);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2007,mChannel, mGetMotionCallback);
        });
    }

    /**
     * Requests the RF alarm config, which holds the PIR email switch
     */
    private void getPirEmailButtonInfo()
    {
        // The RF config is fetched for mCmdChannelIndex, but its reply is subscribed on the device
        // rather than the channel.
        mDevice.post(() -> {
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetRfAlarmConfig(mCmdChannelIndex)))
            {
                mMultiTaskStateMonitor.taskFailed(2172);
                return;
            }
            if(null==mGetRfDataCallback)
            {
                mGetRfDataCallback = (subscriber, result,extraInfo )->
                {
                    if (0 != result)
                    {
                        Log.d(TAG, "getPirEmailButtonInfo fail: " + result);
                        mMultiTaskStateMonitor.taskFailed(2172);
                    }
                    else
                    {
                        Log.d(TAG, "getPirEmailButtonInfo success");
                        mMultiTaskStateMonitor.taskSucceeded(2172);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2172, mDevice, mGetRfDataCallback);
        });
    }

    /**
     * Mailbox configuration information
     */
    private void getDeviceEmailInfo()
    {
        // Uses index -1 for the device-wide config. Its reply shares command 2017 with the channel
        // fetch but settles KEY_DEVICE_GET_MAIL_CFG and refreshes deviceEmailCfg.
        mDevice.post(() -> {
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetEmailCfg(-1)))
            {
                mMultiTaskStateMonitor.taskFailed(KEY_DEVICE_GET_MAIL_CFG);
                return;
            }
            if (null == mGetDeviceEmailInfoCallback)
            {
                mGetDeviceEmailInfoCallback = (subscriber, result, extraInfo) ->
                {
                    if (0 != result)
                    {
                        Log.d(TAG, "getEmailInfo device failCallback: " + result);
                        mMultiTaskStateMonitor.taskFailed(KEY_DEVICE_GET_MAIL_CFG);
                    }
                    else
                    {
                        Log.d(TAG, "getEmailInfo device successCallback");
                        mMultiTaskStateMonitor.taskSucceeded(KEY_DEVICE_GET_MAIL_CFG);
                        deviceEmailCfg = mDevice.getCommonBean().getEmailConfig(-1);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2017, mDevice, mGetDeviceEmailInfoCallback);
        });
    }

    /**
     * Mailbox configuration information
     */
    private void getEmailInfo()
    {
        // Every failure path also fails the device-level key when isDeviceInHomeBase is set. For
        // example, if a home-base channel's fetch errors, both 2017 and the device key fail, and
        // the monitor reports loadDataFailed.
        mDevice.post(() -> {
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetEmailCfg(mCmdChannelIndex)))
            {
                mMultiTaskStateMonitor.taskFailed(2017);
                // The chained device-level fetch never starts, so its key must be settled too.
                if (isDeviceInHomeBase)
                {
                    mMultiTaskStateMonitor.taskFailed(KEY_DEVICE_GET_MAIL_CFG);
                }
                return;
            }
            if(null==mGetEmailInfoCallback)
            {
                mGetEmailInfoCallback = (subscriber, result,extraInfo )->
                {
                    if (0 != result)
                    {
                        Log.d(TAG, "getEmailInfo failCallback: " + result);
                        mMultiTaskStateMonitor.taskFailed(2017);
                        if (isDeviceInHomeBase)
                        {
                            mMultiTaskStateMonitor.taskFailed(KEY_DEVICE_GET_MAIL_CFG);
                        }
                    }
                    else
                    {
                        Log.d(TAG, "getEmailInfo successCallback");
                        mMultiTaskStateMonitor.taskSucceeded(2017);
                        // The channel bean is refreshed before the device-wide fetch is chained,
                        // so both caches are current by the time the monitor completes.
                        emailTempCfg = mDevice.getCommonBean().getEmailConfig(mCmdChannelIndex);

                        if(isDeviceInHomeBase)
                        {
                            getDeviceEmailInfo();
                        }
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2017, mDevice, mGetEmailInfoCallback);
        });
    }
    /**
     * Order matters: RF alarm support is checked first, so a channel with both RF alarm and motion
     * counts as pirDevice. outputDevice needs email task support plus one of the listed device
     * kinds.
     */
    private int  getDeviceType()
    {
        if (mDevice.getIsSupportRFAlarmCfg(mCmdChannelIndex))
        {
            return pirDevice;
        }
        else if (isMdDevice())
        {
            return mdDevice;
        }
        else if (mDevice.isSupportEmailTask() &&
                (mDevice.getIsIPCDevice() || mDevice.isNewNvr() || mDevice.isLightDevice() || mDevice.getIsHomeBaseDevice()))
        {
            return outputDevice;
        }

        return otherDevice;

    }

    /**
     *  Is it the md device
     */
    private boolean isMdDevice(){
        if (!mChannel.getIsSupportMotion())
        {
            return false;
        }

        if (mDevice.getIsIPCDevice() )
        {
            return !mDevice.isSupportEmailTask();
        }

        return !mDevice.isNewNvr() && !mDevice.getIsHomeBaseDevice();
    }
    @Override
    public void setView(RemoteEmailHomeContract.view view) {
        mView=view;
    }

    /**
     * Get mailing parameters
     */
    private BC_EMAIL_CFG_BEAN getEmailSettingsConfig(){
        return mDevice.getIsHomeBaseDevice() && isDeviceInHomeBase?deviceEmailCfg:emailTempCfg;
    }

    /**
     * @return Whether the device itself is a home base, not a channel inside one
     */
    private boolean isHomeBaseDevice()
    {
        return mDevice.getIsHomeBaseDevice()  && !isDeviceInHomeBase;
    }
}

/*
 * Presents the push-notification switches for the device being edited: one device-wide main switch
 * and, for admins, one switch per channel. getData checks the device and channel list, queues
 * remote reads on a MultiTaskUIHandler, opens the device, then runs the reads and turns the cached
 * beans into one ChannelSwitchDataBean row per channel for the view. setMainSwitchData opens push
 * by registering with the server and, where supported, setting the alarm-out main switch; it
 * closes push by removing the token. Before opening, it may show a consent dialog. setChannelData
 * writes one channel's push flag, and it and getSelectChannel rely on the channelList that getData
 * stored.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.component.privacy.StatementDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class PushMainSwitchPresenter implements MainSwitchContract.Presenter
{
    private static final String TAG = "PushMainSwitchPresenter";

    private final MainSwitchContract.View mView;
    private final Device                  device;

    private List<Channel>                 channelList;
    private ArrayList<ChannelSwitchDataBean> dataList;

    private MultiTaskUIHandler            handler;
    /**
     * Channel index passed to every push-config read and write (remoteGetPushCfg, getPushCfg,
     * remoteSetPushCfg); the constructor always replaces the -1 default.
     */
    private int                           cmdChannelIndex = -1;

    /**
     * The presenter hands itself to the view before it fetches the device, and the device is
     * whatever edit device GlobalAppManager holds at construction time.
     */
    public PushMainSwitchPresenter(MainSwitchContract.View view, int cmdChannelIndex)
    {
        mView = view;
        mView.setPresenter(this);
        device = GlobalAppManager.getInstance().getEditDevice();
        this.cmdChannelIndex = cmdChannelIndex;
    }

    @Override
    public boolean isShowMainSwitch()
    {
        return true;
    }

    @Override
    public boolean isShowChannelList()
    {
        return device.getHasAdminPermission();
    }

    @Override
    public boolean isMainSwitchOn()
    {
        // With main-switch support (ability plus admin), both flags must hold: push on with
        // iMainSwitch 0 gives false. Without support, only the device push flag counts.
        if (supportPushMainSwitch())
        {
            return device.getIsPushOn() &&
                            device.getDeviceBean().getPushAlarmOutEnable().iMainSwitch() == 1;
        }
        else
        {
            return device.getIsPushOn();
        }
    }

    @Override
    public boolean isShowSetting()
    {
        // Can't edit channel setting if has no admin permission
        return (device.getIsSupportPushTestFromSDK() || device.getIsDeviceSupportPushCfg())
                        && device.getHasAdminPermission();
    }

    @Override
    public void getData()
    {
        // Every failure path reports false with a null list, so the view can show a load error
        // instead of rows.
        if (device == null)
        {
            BCLog.e(TAG, "getData: device is null");
            mView.showLoadResult(false, null);
            return;
        }
        channelList = device.getChannelListUnsorted();
        if (channelList == null || channelList.size() == 0)
        {
            BCLog.e(TAG, "getData: channelList is null");
            mView.showLoadResult(false, null);
            return;
        }

        // A fresh handler per load keeps tasks queued by an earlier call out of this run; tasks
        // are queued first but only started once the device opens.
        handler = new MultiTaskUIHandler();
        getPushData();
        device.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                // The list is built and passed on even when result is false, using whatever the
                // cached beans hold at that point.
                handler.start(result -> {
                    createDataList();
                    mView.showLoadResult(result, dataList);
                });
            }

            @Override
            public void onError(int errorCode)
            {
                BCLog.e(TAG, "getData onError: " + errorCode);
                mView.showLoadResult(false, null);
            }

            @Override
            public void onWrongPassword()
            {
                BCLog.e(TAG, "getData onWrongPassword");
                mView.showLoadResult(false, null);
            }
        });
    }

    /**
     * Main-switch reads and writes need both the device ability and admin permission;
     * isMainSwitchOn uses the same gate.
     */
    private boolean supportPushMainSwitch()
    {
        return device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()
                        && device.getHasAdminPermission();
    }

    private void getPushData()
    {
        if (supportPushMainSwitch())
        {
            handler.addTask(2255, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetPushEnableInfo()));
        }

        // Push config is read if any of four features is present; setMainSwitchData later reads
        // its consent flag from this cached config.
        if (device.getIsDeviceSupportPushCfg()
                        || device.getIsSupportPushDelay()
                        || device.getIsSupportRichNotification()
                        || device.getIsSupportPushConsentAgreement())
        {
            handler.addTask(2298, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetPushCfg(cmdChannelIndex)));
        }

        // Non-admins get no per-channel reads, which matches createDataList returning an empty
        // list for them.
        if (!device.getHasAdminPermission()) {
            return;
        }

        for (Channel channel : channelList)
        {
            // Null and video-lost channels are not queried, but createDataList still gives each of
            // them a row.
            if (channel == null)
            {
                BCLog.e(TAG, "getData: channel is null");
                continue;
            }
            if (channel.getIsVideoLostFromSDK()) {
                continue;
            }

            // The same isSupportPushTask branch decides which bean createDataList reads and which
            // one setChannelData writes, so the three must stay in step.
            if (device.isSupportPushTask())
            {
                handler.addTask(2170, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetPushTaskInfo()));
            }
            else
            {
                handler.addTask(2007, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetMotion()));
            }
        }
    }

    /**
     * Builds one row per channel in channelList order, so row index equals the position used by
     * setChannelData and getSelectChannel. The first match wins: null channel (generic name, video
     * loss), video lost, sleep mode (privacy), otherwise a switch state from the push task or
     * motion config.
     */
    private void createDataList()
    {
        dataList = new ArrayList<>();

        // Can't edit channel setting if has no admin permission
        if (!device.getHasAdminPermission())
        {
            return;
        }

        boolean supportPushSchedule = device.isSupportPushTask();
        for (Channel channel : channelList)
        {
            ChannelSwitchDataBean data = new ChannelSwitchDataBean();
            if (channel == null)
            {
                data.setChannelName(Utility.getResString(R.string.common_channel));
                data.setVideoLoss(true);
                dataList.add(data);
                continue;
            }

            data.setChannelName(channel.getChannelName());
            if (channel.getIsVideoLostFromSDK())
            {
                data.setVideoLoss(true);
                dataList.add(data);
                continue;
            }

            // Privacy-mode rows carry no switch state or schedule flag.
            if (channel.getSleepModeEnable())
            {
                data.setPrivacyMode(true);
                dataList.add(data);
                continue;
            }

            if (supportPushSchedule)
            {
                data.setSwitchOn(channel.getChannelBean().getPushTask().getIsEnable());
                data.setSupportSchedule(true);
            }
            else
            {
                data.setSwitchOn(channel.getChannelBean().getMotionConfig().getIsSendPush());
                data.setSupportSchedule(false);
            }

            dataList.add(data);
        }
    }

    @Override
    public void setMainSwitchData(boolean isOpenSwitch)
    {
        boolean supportPushConsentAgreement = device.getIsSupportPushConsentAgreement();
        // Reads the cached push config that getPushData fetched; a value of 1 means consent was
        // already given.
        boolean hasAgreedConsentAgreement = device.getCommonBean().getPushCfg(cmdChannelIndex).getConsentAgreement() == 1;
        // Only opening asks for consent; closing skips the dialog entirely.
        if (supportPushConsentAgreement && !hasAgreedConsentAgreement && isOpenSwitch)
        {
            // With no activity to host the dialog, the call returns without refreshing the view.
            if (GlobalApplication.getInstance().getCurrentActivity() == null)
                return;
            String content = String.format(Utility.getResString(R.string.common_push_open_terms_and_policies_sure_tips),
                                           AppClient.getAppName(),
                                           AppClient.getAppName());
            StatementDialog dialog = new StatementDialog(GlobalApplication.getInstance().getCurrentActivity(), content);
            dialog.setCallback(new StatementDialog.AgreeOrDismissCallback()
            {
                @Override
                public void agree()
                {
                    // On agreement, consent is set to 1 on the cached config and written to the
                    // device before anything else happens.
                    BC_PUSH_CONFIG_BEAN pushConfigBean = device.getCommonBean().getPushCfg(cmdChannelIndex);
                    pushConfigBean.setConsentAgreement(1);
                    device.postAsync(() -> device.remoteSetPushCfg(pushConfigBean, cmdChannelIndex), 2299, new ICallbackDelegate()
                    {
                        @Override
                        public void resultCallback(Object object, int errorCode, Bundle bundle)
                        {
                            // On a failed write, the dialog is dismissed and the switch is
                            // refreshed so the view drops the toggle.
                            if (errorCode != 0)
                            {
                                dialog.dismiss();
                                mView.refreshMainSwitch();
                                return;
                            }
                            // Re-enters with the same flag so the open path runs once the consent
                            // write has succeeded.
                            setMainSwitchData(isOpenSwitch);
                        }
                    });
                }

                @Override
                public void dismiss()
                {
                    // The user declined, so refreshing the main switch shows its previous state
                    // again.
                    mView.refreshMainSwitch();
                }
            });
            dialog.show();
            // Returning here makes the open path wait for the dialog callbacks.
            return;
        }
        if (isOpenSwitch)
        {
            // Replaces the handler from getData; only the open tasks below run on this one.
            handler = new MultiTaskUIHandler();

            // Registering with the push server is always queued when opening; the main-switch
            // write is added only when supportPushMainSwitch holds.
            handler.addTask(2109, device, () -> BC_RSP_CODE.SUCCEED(device.remoteAddPushToServer()));

            if (supportPushMainSwitch())
            {
                handler.addTask(2256, device, () -> {
                    BC_ALARM_OUT_ENABLE_CFG_BEAN config = device.getDeviceBean().getPushAlarmOutEnable();
                    config.iMainSwitch(true);
                    config.setValidParam(false, true);
                    return BC_RSP_CODE.SUCCEED(device.remoteSetPushEnable(config));
                });
            }

            device.openDeviceAsync(new Device.OpenResultCallback()
            {
                @Override
                public void onSuccess()
                {
                    // A failure shows a toast, and the switch is refreshed either way so the view
                    // re-reads isMainSwitchOn.
                    handler.start(result -> {
                        Log.d(TAG, "setMainSwitchData result: " + result);
                        if (!result)
                        {
                            Utility.showToast(R.string.common_operate_failed);
                        }
                        mView.refreshMainSwitch();
                    });
                }

                @Override
                public void onError(int errorCode)
                {
                    BCLog.e(TAG, "setMainSwitchData onError");
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshMainSwitch();
                }

                @Override
                public void onWrongPassword()
                {
                    BCLog.e(TAG, "setMainSwitchData onWrongPassword");
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshMainSwitch();
                }
            });
        }
        else
        {
            // Closing only removes the push token from the server and does not write the alarm-out
            // main switch; the refresh goes through UIHandler.post.
            device.post(() -> {
                boolean result = device.HTTPRemovePushTokenFromServer(false, PushCloseReason.NvrMainSwitch);
                BCLog.i(TAG, "setMainSwitchData: close push result " + result);
                if (!result)
                {
                    Utility.showToast(R.string.common_operate_failed);
                }
                UIHandler.post(mView::refreshMainSwitch);
            });
        }
    }

    @Override
    public void setChannelData(int position, boolean isOpenSwitch)
    {
        // channelList is set by getData, so this must run after a load; out-of-range positions are
        // logged and ignored.
        if (position < 0 || position >= channelList.size())
        {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return;
        }

        Channel channel = channelList.get(position);
        // Null and video-lost channels are ignored without a view refresh, since their rows have
        // no switch.
        if (channel == null || channel.getIsVideoLostFromSDK())
        {
            BCLog.i(TAG, "click video loss channel " + position);
            return;
        }

        if (device.isSupportPushTask())
        {
            // Changes the cached push-task bean and writes the whole bean back to the channel.
            channel.postAsync(() -> {
                BC_PUSH_TASK_BEAN bean = channel.getChannelBean().getPushTask();
                bean.setIsEnable(isOpenSwitch);
                return channel.remoteSetPushTaskInfo(bean);
            }, 2171, (object, errorCode, bundle) -> {
                // On error, dataList is left unchanged, so refreshing the row shows the old state
                // again.
                if (errorCode != 0)
                {
                    BCLog.e(TAG, "E_BC_CMD_SET_PUSH_TASK error: " + errorCode);
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshChannelState(position);
                    return;
                }
                // On success, the row is updated before the refresh so the view shows the new
                // state.
                dataList.get(position).setSwitchOn(isOpenSwitch);
                mView.refreshChannelState(position);
            });
        }
        else
        {
            // Non-task devices keep the per-channel push flag in the motion config instead.
            channel.postAsync(() -> {
                BC_MOTION_CFG_BEAN bean = channel.getChannelBean().getMotionConfig();
                bean.setIsSendPush(isOpenSwitch);
                return channel.remoteSetMotionConfig(bean);
            }, 2008, (object, errorCode, bundle) -> {
                if (errorCode != 0)
                {
                    BCLog.e(TAG, "E_BC_CMD_SET_MOTION error: " + errorCode);
                    Utility.showToast(R.string.common_operate_failed);
                    mView.refreshChannelState(position);
                    return;
                }
                dataList.get(position).setSwitchOn(isOpenSwitch);
                mView.refreshChannelState(position);
            });
        }
    }

    @Override
    public Channel getSelectChannel(int position)
    {
        // Returns null for an out-of-range position, and may also return a null entry taken from
        // channelList.
        if (position < 0 || position >= channelList.size())
        {
            BCLog.e(TAG, "clickSwitchButton: position error " + position);
            return null;
        }

        return channelList.get(position);
    }
}

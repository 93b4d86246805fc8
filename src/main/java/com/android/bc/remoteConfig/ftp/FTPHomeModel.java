/*
 * Abstract model behind the FTP home screen, working on the device and channel being edited and
 * the command channel index passed in. getData loads the FTP config and then either the
 * device-wide FTP switch or the channel's FTP task, and reports through one callback where what 0
 * means success. The status queries then read the beans those requests cached on the device and
 * channel. Subclasses build the list rows and carry out the enable toggle.
 */
package com.android.bc.remoteConfig.ftp;

import android.os.Bundle;

import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.cmdmanager.FtpCmdManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public abstract class FTPHomeModel implements FTPHomeContract.Model {
    /**
     * Command channel index; -1 selects the device-level FTP config in getFtpConfigBean.
     */
    protected int cmdChannelIndex = -1;
    /**
     * Field initializers run before the constructor body, so mDevice and mChannel are already set
     * when the constructor uses them.
     */
    protected Channel mChannel = GlobalAppManager.getInstance().getEditChannel();;
    protected Device mDevice = GlobalAppManager.getInstance().getEditDevice();;
    protected FtpCmdManager ftpCmdManager;
    /**
     * True only when a real channel index was given and the device is a home base; it makes
     * getData read the channel task instead of the device-wide switch.
     */
    protected boolean isDeviceInHomeBase = false;
    public FTPHomeModel(int cmdChannelIndex) {
        ftpCmdManager = new FtpCmdManager(mDevice, mChannel, cmdChannelIndex);
        this.cmdChannelIndex = cmdChannelIndex;
        // This check dereferences mDevice, so any index other than -1 needs an edit device to be
        // set.
        if(cmdChannelIndex != -1 && mDevice.getIsHomeBaseDevice()) {
            this.isDeviceInHomeBase = true;
        }
    }
    @Override
    public void refreshDevice() {
        // The device is taken from the channel, not from the global edit device, so both stay
        // consistent; mChannel must be non-null here.
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = mChannel.getDevice();
    }

    @Override
    public void getData(ICallbackDelegate callback) {
        // A null callback is reported as an error tag, and no request is sent.
        if(callback == null){
            Utility.showErrorTag();
            return;
        }
        // Code 5 is sent to the caller without any request, so the caller gets one failure path.
        if(mDevice == null || mChannel == null){
            callback.resultCallback(null , 5 , null);
            return;
        }
        // The device-level config (index -1) is fetched first, and its completion starts the
        // per-channel fetch. Failures at either step are forwarded (what != 0) and end the chain.
        mDevice.postAsync(() -> mDevice.remoteGetFtpConfig(-1), 2064,
            (object1, what1, bundle1) -> {
                if (what1 != 0) {
                    callback.resultCallback(object1, what1, bundle1);
                    return;
                }
                ftpCmdManager.remoteGetFtpCfg(new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object object, int what, Bundle bundle) {
                        if (what != 0){
                            callback.resultCallback(object ,what , bundle);
                            return;
                        }
                        // This request is sent once the config chain above has loaded, and its
                        // callback reports success. Devices with a device-wide FTP switch read that
                        // switch, except inside a home base, where the channel task is read instead.
                        if (mDevice.isSupportFtpEnable() && !isDeviceInHomeBase) {
                            ftpCmdManager.remoteGetFtpEnable(callback);
                        } else {
                            ftpCmdManager.remoteGetFtpTask(callback);
                        }
                    }
                });
        });
    }

    @Override
    public void remoteSetFtpTest(ICallbackDelegate delegate) {
        // The test always uses the device-level config (index -1), whatever cmdChannelIndex is.
        ftpCmdManager.remoteSetFtpTest(delegate ,mDevice.getCommonBean().getFtpConfig(-1));
    }

    @Override
    public boolean isChannelFtpEnable() {
        return mChannel.getChannelBean().getFtpTask().getIsEnable();
    }

    @Override
    public boolean isDeviceFtpEnable() {
        return mDevice.getDeviceBean().getFtpAlarmOutEnable().iEnable();
    }

    @Override
    public boolean isFTPOpen() {
        // Devices with a device-wide switch report that switch; the others report the channel
        // task's enable flag.
        if (mDevice.isSupportFtpEnable()) {
            return isDeviceFtpEnable();
        } else {
            return isChannelFtpEnable();
        }
    }

    @Override
    public BC_FTP_CFG_BEAN getFtpConfigBean() {
        // With cmdChannelIndex -1 this is the same device-level config that remoteSetFtpTest
        // sends.
        return mDevice.getCommonBean().getFtpConfig(cmdChannelIndex);
    }

    @Override
    public boolean isConfigNull() {
        // No channel, or a channel with no FTP task loaded, both count as an empty config.
        if (mChannel == null)
            return true;
        else
            return mChannel.getChannelBean().getFtpTask() == null;
    }

    @Override
    public boolean isNewScheduleVersion() {
        // A non-zero XML version of the channel task marks the newer schedule format; a missing
        // channel or task gives false.
        return (mChannel != null) && (mChannel.getChannelBean().getFtpTask() != null)
                && (mChannel.getChannelBean().getFtpTask().getXmlVer() != 0);
    }

    @Override
    public boolean isShowTest() {
        // Each gate below can only turn the answer to false; canTest has the final word. For
        // example, an IPC device whose config supports testing but whose channel task is off
        // returns false at the second gate.
        if (mDevice == null || mChannel == null) {
            return false;
        }
        BC_FTP_CFG_BEAN ftpConfig = mDevice.getCommonBean().getFtpConfig(-1);
        // Home-base devices skip the bSupportTest check.
        if (!ftpConfig.bSupportTest() && !mDevice.getIsHomeBaseDevice()) {
            return false;
        }
        if ((mDevice.getIsIPCDevice() || mDevice.getIsHomeBaseDevice())
                && !mChannel.getChannelBean().getFtpTask().getIsEnable()) {
            return false;
        }
        // New NVRs additionally need their device-wide FTP output switch on.
        if (mDevice.isNewNvr() && !mDevice.getDeviceBean().getFtpAlarmOutEnable().iEnable()) {
            return false;
        }
        return ftpConfig.canTest();
    }

    @Override
    public boolean isSupportLinkageIPC() {
        return mDevice.getDBAbilityInfo().getIsSupportLinkageIPC();
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

}

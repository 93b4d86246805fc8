/*
 * Sends FTP reads and writes to a camera, split by target. Task schedules go through a Channel,
 * while the enable flag, main switch, server settings and connection test go through a Device.
 * Each method checks that its target is present, and otherwise reports an error number to the
 * delegate without posting. When the target is present, the remote call is wrapped in postAsync
 * with a fixed number and the caller's delegate.
 */
package com.android.bc.cmdmanager;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class FtpCmdManager {
    private Channel channel = null;
    private Device device = null;
    /**
     * Stays -1 unless the three-argument constructor is used, and is passed as-is to the device's
     * FTP config get and set.
     */
    private int cmdChannelIndex = -1;

    public FtpCmdManager(Device device){
        this.device = device;
    }

    public FtpCmdManager(Channel channel){
        this.channel = channel;
    }

    public FtpCmdManager(Device device, Channel channel, int cmdChannelIndex){
        this.device = device;
        this.channel = channel;
        this.cmdChannelIndex = cmdChannelIndex;
    }

    public void remoteGetFtpTask(ICallbackDelegate delegate){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(channel::remoteGetFtpTask,
                2066,
                delegate);
    }

    public void remoteSetFtpTask(ICallbackDelegate delegate, BC_FTP_TASK_BEAN ftpTaskBean){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(()-> channel.remoteSetFtpTask(ftpTaskBean),
                2067,
                delegate);
    }

    public void remoteGetFtpEnable(ICallbackDelegate delegate){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(device::remoteGetFtpEnableInfo,
                2257,
                delegate);
    }

    /**
     * Turning FTP on also turns the main switch on in the same request. Turning it off does not
     * touch iMainSwitch, so only the enable flag is sent as changed.
     */
    public void remoteSetFtpEnable(ICallbackDelegate delegate,boolean enable){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(()->{
                            BC_ALARM_OUT_ENABLE_CFG_BEAN ftpEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
                            ftpEnable.iEnable(enable);
                            // If we want set enable, we open mainSwitch automatically.
                            if(enable) {
                                ftpEnable.iMainSwitch(true);
                            }
                            return device.remoteSetFtpEnable(ftpEnable);
                        },
                2258,
                delegate);
    }

    /**
     * Posted under the same number as remoteSetFtpEnable. Here setValidParam(false, true) is
     * called on the fresh bean, and then only the main switch is given a value.
     */
    public void remoteSetFtpMainSwitch(ICallbackDelegate delegate, boolean enable){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(()->{
                            BC_ALARM_OUT_ENABLE_CFG_BEAN ftpEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
                            ftpEnable.setValidParam(false,true);
                            ftpEnable.iMainSwitch(enable);
                            return device.remoteSetFtpEnable(ftpEnable);
                        },
                2258,
                delegate);
    }

    public void remoteGetFtpCfg(ICallbackDelegate delegate){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(()-> device.remoteGetFtpConfig(cmdChannelIndex),
                2064,
                delegate);
    }

    /**
     * The config is written for cmdChannelIndex, so a manager built without an index sends -1.
     */
    public void remoteSetFtpCfg(ICallbackDelegate delegate, BC_FTP_CFG_BEAN ftpCfgBean){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(()-> device.remoteSetFtpConfig(ftpCfgBean, cmdChannelIndex),
                2065,
                delegate);
    }

    /**
     * When no device is held, this reports 450 rather than the 5 used by the other methods.
     */
    public void remoteSetFtpTest(ICallbackDelegate delegate, BC_FTP_CFG_BEAN ftpCfgBean){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 450, null);
            }
            return;
        }

        device.postAsync(()-> device.remoteSetFtpTest(ftpCfgBean),
                2134,
                delegate);
    }
}

/*
 * Forwards the image-signal-processing and day/night threshold requests of one channel to that
 * channel's postAsync, each with its own fixed number and the caller's delegate. Every method
 * first checks that a channel was given. A manager built with the Device-only constructor has
 * none, so each call reports 5 through the delegate and posts nothing.
 */
package com.android.bc.cmdmanager;

import com.android.bc.bean.channel.BC_DAY_NIGHT_THRESHOLD_CFG_BEAN;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class DisplayCmdManager {
    private Device device = null;
    private Channel channel = null;

    public DisplayCmdManager(Device device){
        this.device = device;
    }

    public DisplayCmdManager(Channel channel){
        this.channel = channel;
    }

    public DisplayCmdManager(Device device, Channel channel){
        this.device = device;
        this.channel = channel;
    }

    /**
     * The method reference is not called here; the read runs only when postAsync invokes it, and
     * its outcome reaches the delegate from there.
     */
    public void remoteGetDefaultIspCfg(ICallbackDelegate delegate){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(channel::remoteGetDefaultIspCfg,
                2130,
                delegate);

    }

    public void remoteGetIspCfg(ICallbackDelegate delegate){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(channel::remoteGetIspCfg,
                2013,
                delegate);
    }

    public void remoteSetIspCfg(ICallbackDelegate delegate, BC_ISP_CFG_BEAN ispCfgBean){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        // A lambda is needed because the setter takes the bean as an argument, unlike the getters,
        // which are passed as method references.
        channel.postAsync(()-> channel.remoteSetIspConfig(ispCfgBean),
                2014,
                delegate);
    }

    public void remoteSetThresholdCfg(ICallbackDelegate delegate, BC_DAY_NIGHT_THRESHOLD_CFG_BEAN bean){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        // Same pattern as remoteSetIspCfg, with the threshold bean captured by the lambda.
        channel.postAsync(()-> channel.remoteSetDayNightThreshold(bean),
                2240,
                delegate);
    }
}

/*
 * Drives a camera's push-notification settings: opening push on the server, the device-wide enable
 * flag and config, each channel's push task and motion settings, and a test push. Device-level
 * calls go through Device.postAsync and channel-level ones through Channel.postAsync.
 * remoteSetPushTaskEnable instead batches one task per usable channel into a MultiTaskUIHandler
 * and reports once. Most methods report 5 to the delegate when their target is missing, instead of
 * posting.
 */
package com.android.bc.cmdmanager;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.List;

public class PushCmdManager {
    private Channel channel = null;
    private Device device = null;
    /**
     * Stays -1 unless the three-argument constructor set it. It is used by the V2 push open and by
     * the push config read, write and test.
     */
    private int cmdChannelIndex = -1;

    public PushCmdManager(Device device){
        this.device = device;
    }

    public PushCmdManager(Channel channel){
        this.channel = channel;
    }

    public PushCmdManager(Device device, Channel channel, int cmdChannelIndex){
        this.device = device;
        this.channel = channel;
        this.cmdChannelIndex = cmdChannelIndex;
    }
    
    /**
     * Devices with V2 push call remoteOpenPushV2, which takes the delegate and cmdChannelIndex
     * directly. Other devices post remoteAddPushToServer instead.
     */
    public void remoteAddPushToServer(ICallbackDelegate delegate){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        if(device.isPushVersionV2()){
            device.remoteOpenPushV2(delegate,cmdChannelIndex);
        }else{
            device.postAsync(device::remoteAddPushToServer,
                    2109,
                    delegate);
        }
    }

    public void remoteGetPushEnableInfo(ICallbackDelegate delegate){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(device::remoteGetPushEnableInfo,
                2255,
                delegate);
    }

    /**
     * Enabling push also sets the main switch in the same request. Disabling leaves iMainSwitch
     * untouched.
     */
    public void remoteSetPushEnable(ICallbackDelegate delegate,boolean enable){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        device.postAsync(()->{
            BC_ALARM_OUT_ENABLE_CFG_BEAN enableBean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            enableBean.iEnable(enable);
            // If we want set enable, we open mainSwitch automatically.
            if(enable) {
                enableBean.iMainSwitch(true);
            }
            return device.remoteSetPushEnable(enableBean);
        },
                2256,
                delegate);
    }

    public void remoteGetPushTaskInfo(ICallbackDelegate delegate){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(channel::remoteGetPushTaskInfo,
                2170,
                delegate);
    }

    /**
     * Applies the flag to every channel of the device, skipping channels the SDK marks as
     * video-lost. Each channel's SDK result is turned into a per-task outcome by
     * BC_RSP_CODE.SUCCEED. The delegate is called once from the handler's start callback, with 0
     * if it reports success and 5 otherwise.
     */
    public void remoteSetPushTaskEnable(ICallbackDelegate delegate,boolean enable){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        List<Channel> channelListSorted = device.getChannelListSorted();
        if(channelListSorted != null && channelListSorted.size() > 0){
            MultiTaskUIHandler tempHandler = new MultiTaskUIHandler();
            for(int i = 0; i < channelListSorted.size();++i){
                // Each iteration gets its own tempCha, so every queued lambda calls the channel it
                // was queued for.
                Channel tempCha = channelListSorted.get(i);
                if(!tempCha.getIsVideoLostFromSDK()){
                    tempHandler.addTask(2171,
                                        tempCha,
                                        ()->{
                                            int rep = tempCha.remoteSetPushTaskEnable(enable);
                                            return BC_RSP_CODE.SUCCEED(rep);
                                        });
                }
            }

            tempHandler.start(isSucceed -> {
                if(delegate != null && isSucceed){
                    delegate.resultCallback(null, 0, null);
                }else if(delegate != null){
                    delegate.resultCallback(null, 5, null);
                }
            });
        }else{
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
        }
    }

    public void remoteSetPushTask(ICallbackDelegate delegate, BC_PUSH_TASK_BEAN pushTaskBean){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(()->{
                            int result = channel.remoteSetPushTaskInfo(pushTaskBean);
                            return result;
                        },
                2171,
                delegate);
    }

    public void remoteGetMotion(ICallbackDelegate delegate){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(()-> channel.remoteGetMotion(),
                2007,
                delegate);
    }

    public void remoteSetCMotion(ICallbackDelegate delegate, BC_MOTION_CFG_BEAN motionBean){
        if(channel == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        channel.postAsync(()-> channel.remoteSetMotionConfig(motionBean),
                2008,
                delegate);
    }

    /**
     * The loop variable shadows the channel field, so each lambda targets a listed channel rather
     * than the manager's own. Every channel from getChannelListUnsorted gets its own post with the
     * same bean, and all the posts share the one delegate.
     */
    public void remoteSetCMotionAll(ICallbackDelegate delegate, BC_MOTION_CFG_BEAN motionBean){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        List<Channel> channelList = device.getChannelListUnsorted();
        for(Channel channel : channelList){
            channel.postAsync(()-> channel.remoteSetMotionConfig(motionBean),
                    2008,
                    delegate);
        }
    }

    public void remoteGetPushCfg(ICallbackDelegate delegate){
        if(device == null){
            Utility.showErrorTag();
            if(delegate != null){
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        // Reads the push config for cmdChannelIndex, which is -1 for managers built without an
        // index.
        device.postAsync(()-> device.remoteGetPushCfg(cmdChannelIndex),
                2298,
                delegate);
    }

    public void remoteSetPushCfg(ICallbackDelegate delegate, BC_PUSH_CONFIG_BEAN pushCfgBean){
        if(device == null){
            return;
        }

        device.postAsync(()-> device.remoteSetPushCfg(pushCfgBean,cmdChannelIndex),
                2299,
                delegate);
    }

    public void sendRemotePushTest(ICallbackDelegate delegate){
        // The device handle and cmdChannelIndex are read inside the lambda, so their values are
        // taken when postAsync runs it.
        device.postAsync(()-> device.sendRemotePushTest(device.getDeviceHandle(),cmdChannelIndex),
                2297,
                delegate);
    }
}

package com.android.bc.devicemanager;

import java.util.Observer;

/**
 * Observer for the snapshot file of a Channel.
 */
public interface IChannelSnapObserver extends Observer
{
    /**
     * 通道截图文件改变
     */
    void snapFileChanged(Channel ch);
}

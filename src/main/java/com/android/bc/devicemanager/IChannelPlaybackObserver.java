package com.android.bc.devicemanager;

import java.util.Observer;

/**
 * Observer for video, audio, status and record state changes while a Channel plays back.
 */
public interface IChannelPlaybackObserver extends Observer
{
    /**
     * 回放视频数据改变
     */
    void playbackVideoDataChanged(Channel ch);

    /**
     * 回放音频数据改变
     */
    void playbackAudioDateChanged(Channel ch);

    /**
     * 回放状态改变
     */
    void playbackStatusChanged(Channel ch);

    /**
     * 回放录像状态改变
     */
    void playbackRecordStateChanged(Channel ch);
}

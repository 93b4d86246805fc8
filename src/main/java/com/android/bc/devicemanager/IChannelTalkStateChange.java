/*
 * Talk callbacks for a channel; handling mixed audio data is optional and does nothing by default.
 */
package com.android.bc.devicemanager;

public interface IChannelTalkStateChange {
    /**
     * talk状态改变
     */
    void talkStateChange(Channel ch);

    /**
     * talk音频数据改变
     */
    default void talkMixAudioDataChange(Channel ch, BCAudioData audioData) {
    }
}

/*
 * Implements the same IChannelTalkStateChange callbacks as the observable and drives them from its
 * broadcasts. update checks the source type, channel, Bundle and key, then calls talkStateChange
 * or talkMixAudioDataChange with the observed channel.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

public abstract class ChannelTalkStateObserver implements Observer, IChannelTalkStateChange
{
    @Override
    public void update(Observable observable, Object data)
    {
        if (!(observable instanceof ChannelTalkStateObservable))
        {
            return;
        }
        
        ChannelTalkStateObservable s = (ChannelTalkStateObservable)observable;
        Channel channel = s.getChannel();
        if (null == channel)
        {
            return;
        }
        
        Bundle bundle = (Bundle)data;
        if (bundle == null)
        {
            return;
        }
        
        String key = bundle.getString(ChannelTalkStateObservable.TALK_CHANGE_KEY);
        if (key == null)
        {
            return;
        }
        
        // Keys other than these two are ignored without logging.
        if (ChannelTalkStateObservable.TALK_STATE_CHANGE.equals(key))
        {
            talkStateChange(channel);
        }
        else if (ChannelTalkStateObservable.TALK_AUDIO_DATA_CHANGE.equals(key))
        {
            // The audio data is read back from the same Bundle; a missing entry gives null, which
            // is passed on unchecked.
            BCAudioData audioData = (BCAudioData)bundle.getSerializable(ChannelTalkStateObservable.TALK_AUDIO_DATA_KEY);
            talkMixAudioDataChange(channel, audioData);
        }
    }

}

/*
 * Relays talk-state changes and mixed audio data for one channel to observers. Both
 * IChannelTalkStateChange callbacks become a Bundle tagged under TALK_CHANGE_KEY, and the audio
 * data travels in the same Bundle under TALK_AUDIO_DATA_KEY.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;

public class ChannelTalkStateObservable extends Observable implements IChannelTalkStateChange
{
    private Channel mChannel;
    
    public static final String TALK_CHANGE_KEY     = "TALK_CHANGE_KEY";
    public static final String TALK_STATE_CHANGE   = "TALK_STATE_CHANGE";
    public static final String TALK_AUDIO_DATA_CHANGE = "TALK_AUDIO_DATA_CHANGE";
    public static final String TALK_AUDIO_DATA_KEY = "TALK_AUDIO_DATA_KEY";
    
    public ChannelTalkStateObservable(Channel channel)
    {
        this.mChannel = channel;
    }
    
    /**
     * Observers receive this observable's own channel from getChannel(), not the channel argument.
     */
    @Override
    public void talkStateChange(Channel channel)
    {
        Bundle bundle = new Bundle();
        bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }
    
    @Override
    public void talkMixAudioDataChange(Channel channel, BCAudioData audioData)
    {
        Bundle bundle = new Bundle();
        bundle.putString(TALK_CHANGE_KEY, TALK_AUDIO_DATA_CHANGE);
        // A null audioData is stored as is and reaches observers as null.
        bundle.putSerializable(TALK_AUDIO_DATA_KEY, audioData);
        setChanged();
        notifyObservers(bundle);
    }

    public Channel getChannel()
    {
        return this.mChannel;
    }

    @Override
    public boolean hasChanged()
    {
        return true;
    }
}

/*
 * Abstract base that turns updates from ChannelPlaybackObservable into one callback per event
 * type, passing the observable's channel; subclasses supply the callbacks.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;
import android.util.Log;

import java.util.Observable;

public abstract class ChannelPlaybackObserver implements IChannelPlaybackObserver
{
    private static final String TAG = "ChannelPlaybackObserver";

    @Override
    public void update(Observable o, Object arg)
    {
        // Updates from other observables, a null channel, a null Bundle or a missing key are
        // dropped silently.
        if(!(o instanceof ChannelPlaybackObservable))
        {
            return;
        }

        Channel ch = ((ChannelPlaybackObservable) o).getChannel();
        if(ch == null)
        {
            return;
        }

        // arg is cast without a type check, so a non-Bundle argument throws ClassCastException
        // here.
        final Bundle bundle = (Bundle) arg;

        if(bundle == null)
        {
            return;
        }

        String key = bundle.getString(ChannelPlaybackObservable.PLAYBACK_CHANGE_KEY);

        if(key == null)
        {
            return;
        }

        // For example, a Bundle holding PLAYBACK_AUDIO_CHANGE calls playbackAudioDateChanged(ch),
        // while PLAYBACK_STREAM_TYPE_CHANGE matches but calls nothing.
        if(ChannelPlaybackObservable.PLAYBACK_VIDEO_CHANGE.equals(key))
        {
            playbackVideoDataChanged(ch);
        }
        else if(ChannelPlaybackObservable.PLAYBACK_AUDIO_CHANGE.equals(key))
        {
            playbackAudioDateChanged(ch);
        }
        else if(ChannelPlaybackObservable.PLAYBACK_STATUS_CHANGE.equals(key))
        {
            playbackStatusChanged(ch);
        }
        else if(ChannelPlaybackObservable.PLAYBACK_RECORD_STATE_CHANGE.equals(key))
        {
            playbackRecordStateChanged(ch);
        }
        else if(ChannelPlaybackObservable.PLAYBACK_STREAM_TYPE_CHANGE.equals(key))
        {
            // Ignored.
        }
        else
        {
            // Reached only for a key outside the five known names; the event is logged and
            // dropped.
            Log.e(TAG, "(update) --- error key value");
        }
    }
}

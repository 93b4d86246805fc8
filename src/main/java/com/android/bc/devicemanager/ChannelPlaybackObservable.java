/*
 * Broadcasts playback events for one channel through java.util.Observable. Each notify method puts
 * its event name into a new Bundle under PLAYBACK_CHANGE_KEY and calls notifyObservers, which runs
 * each registered observer's update on the calling thread before returning.
 * ChannelPlaybackObserver reads that key and getChannel to pick a callback.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;

public class ChannelPlaybackObservable extends Observable
{
    public static final String PLAYBACK_VIDEO_CHANGE = "PLAYBACK_VIDEO_CHANGE";
    public static final String PLAYBACK_AUDIO_CHANGE = "PLAYBACK_AUDIO_CHANGE";
    public static final String PLAYBACK_STATUS_CHANGE = "PLAYBACK_STATUS_CHANGE";
    public static final String PLAYBACK_RECORD_STATE_CHANGE = "PLAYBACK_RECORD_STATE_CHANGE";
    public static final String PLAYBACK_STREAM_TYPE_CHANGE = "PLAYBACK_STREAM_TYPE_CHANGE";
    /**
     * Bundle key whose value is one of the five event names above.
     */
    public static final String PLAYBACK_CHANGE_KEY = "PLAYBACK_CHANGE_KEY";

    /**
     * Set once in the constructor; observers drop events when it is null.
     */
    private Channel mChannel;

    public ChannelPlaybackObservable(Channel channel)
    {
        mChannel = channel;
    }

    public void playbackVideoDataChanged()
    {
        // Each event gets a fresh Bundle, so an observer that keeps one never sees it changed by a
        // later event.
        Bundle bundle = new Bundle();
        bundle.putString(PLAYBACK_CHANGE_KEY, PLAYBACK_VIDEO_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }

    public void playbackAudioDateChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PLAYBACK_CHANGE_KEY, PLAYBACK_AUDIO_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }

    public void playbackStatusChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PLAYBACK_CHANGE_KEY, PLAYBACK_STATUS_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }

    public void playbackRecordStateChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PLAYBACK_CHANGE_KEY, PLAYBACK_RECORD_STATE_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }

    public void playbackStreamTypeChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PLAYBACK_CHANGE_KEY, PLAYBACK_STREAM_TYPE_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }

    /**
     * Android's Observable asks hasChanged(); the JVM's reads the flag set by setChanged(),
     * so each notify call sets it first.
     */
    @Override
    public boolean hasChanged()
    {
        return true;//Have Changed anyway.
    }

    public Channel getChannel()
    {
        return mChannel;
    }
}

package com.android.bc.playback;

import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;

import java.util.Calendar;

/**
 * Shared playback state: viewing time, speed, per-channel sound and the picked record mode.
 * Callers read it and push time and mode changes back.
 */
public interface IPlaybackStatusProvider
{
    /**
     * Get prepared current time.
     */
    Calendar getCurrentTime();

    /**
     * Use this to update the viewing time to it's owner.
     */
    void updateCurrentTime(Calendar calendar);

    /**
     * Get playback speed.
     */
    float getPlaybackSpeed();

    /**
     * @return Should this stream have sound.
     */
    boolean shouldSoundOnForChannel(ChannelStreamOwner owner);

    /**
     * Get the picked record mode.
     */
    PlaybackStreamGroup.RecordMode getPickedRecordMode();

    /**
     * To notify that the picked record mode have to be changed.
     */
    void setPickedRecordMode(PlaybackStreamGroup.RecordMode mode);
}

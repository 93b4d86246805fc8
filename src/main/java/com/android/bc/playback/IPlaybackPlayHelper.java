package com.android.bc.playback;

import com.android.bc.devicemanager.stream.PlaybackStreamGroup;

import java.util.Calendar;

/**
 * Drives playback through start, pause, resume and stop, and is told about status, seek and video
 * data changes.
 */
public interface IPlaybackPlayHelper
{
    void start();

    void pause();

    void resume();

    void startAtCurrentTime();

    void stop();

    /**
     * Notify the playback status is changed.
     */
    void onPlaybackStatusChanged();

    /**
     * Notify when a seeking is started or finished.
     */
    void onSeekStateChanged(boolean start, Calendar calendar);

    /**
     * Notify when the data of video is changed.
     */
    void onPlaybackVideoDataChanged(PlaybackStreamGroup group);
}

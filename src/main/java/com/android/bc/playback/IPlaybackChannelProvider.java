package com.android.bc.playback;

import com.android.bc.devicemanager.stream.ChannelStreamOwner;

import java.util.List;

/**
 * Supplies the channel streams that are playing now, for playback code that needs them.
 */
public interface IPlaybackChannelProvider
{
    /**
     * Get all streams those are playing.
     */
    List<ChannelStreamOwner> getCurrentStream();
}

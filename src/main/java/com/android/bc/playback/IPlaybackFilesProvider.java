package com.android.bc.playback;

import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;

import java.util.List;

/**
 * Source of remote recording files: every file shown, and the files playing for one channel.
 */
public interface IPlaybackFilesProvider
{
    /**
     * Get all showing files.
     */
    List<RemoteFileInfo> getShowingFiles();

    /**
     * Get playing files for a specific channel.
     */
    List<RemoteFileInfo> getPlayingFilesForChannel(ChannelStreamOwner owner);
}

/*
 * Gives player components access to the current device, its channels and each channel's stream
 * owner, where every owner holds a live and a playback stream group. Default methods build on the
 * two list getters. Live groups and index lookups come from getStreamList, while playback groups
 * come from getCurrentStream.
 */
package com.android.bc.player;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;

import java.util.ArrayList;
import java.util.List;

public interface IPlayerChannelProvider {

    List<ChannelStreamOwner> getCurrentStream();

    void saveShowCloudEvent();

    default List<LiveStreamGroup> getLiveStreamList(){
        List<LiveStreamGroup> result = new ArrayList<>();
        for (ChannelStreamOwner stream : getStreamList()){
            result.add(stream.getLiveStream());
        }
        return result;
    }

    /**
     * Unlike getLiveStreamList, this walks getCurrentStream, so the two results can differ in
     * length and order.
     */
    default List<PlaybackStreamGroup> getCurrentPlaybackStreamList(){
        List<PlaybackStreamGroup> result = new ArrayList<>();
        for (ChannelStreamOwner stream : getCurrentStream()){
            result.add(stream.getPlaybackStream());
        }
        return result;
    }

    /**
     * Compares by reference against both groups of each owner; if the stream is the playback group
     * of the third owner, the result is 2, and with no match it is -1.
     */
    default int getIndexOfStream(StreamGroup<?> stream){
        List<ChannelStreamOwner> streams = getStreamList();
        for (ChannelStreamOwner streamOwner : streams) {
            if (streamOwner.getLiveStream() == stream || streamOwner.getPlaybackStream() == stream) {
                return streams.indexOf(streamOwner);
            }
        }
        return -1;
    }

    List<ChannelStreamOwner> getStreamList();

    Channel getCurrentChannel();

    Channel getChannelAtIndex(int index);

    List<Channel> getCurrentChannels();

    ChannelStreamOwner getStreamWithIndex(int index);

    ChannelStreamOwner getSelectedStream();

    Device getCurrentDevice();

    /**
     * By default the snapshot channel is the current channel; implementers may override this.
     */
    default Channel getCurrentSnapChannel(){
        return getCurrentChannel();
    }
}

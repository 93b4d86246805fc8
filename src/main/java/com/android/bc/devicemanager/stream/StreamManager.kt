/*
 * StreamManager keeps one process-wide cache of stream owners per channel, and each owner pairs a
 * live stream group with a playback stream group. Every getter looks up the channel with getOrPut
 * on getKey, so the first query builds the list through createChannelStream and later queries get
 * that same cached list. The list holds a NORMAL entry and, when the channel supports multiple
 * stream groups, a SUB entry. checkChannelStream rebuilds the lists of an already cached channel,
 * merges them into the cached list in place, and posts on the event bus whether anything changed.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.bc.library.BCLog
import com.bc.library.extension.isNull
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.ConcurrentHashMap

object StreamManager {

    // String:"{device_id}_{channel_id}_{channel_type}"
    private val streamCache by lazy {
        ConcurrentHashMap<String, MutableList<ChannelStreamOwner>>()
    }

    fun getDeviceStream(device: Device): List<ChannelStreamOwner> {
        return getChannelStream(device.channelListUnsorted)
    }

    fun getChannelStream(channels: List<Channel>): List<ChannelStreamOwner> {
        // Returns a new flattened list, while the single-channel overload returns the cached list
        // itself, so in-place edits by checkChannelStream show through it.
        return channels.flatMap { getChannelStream(it) }.toMutableList()
    }

    fun getChannelStream(channel: Channel): List<ChannelStreamOwner> {
        return streamCache.getOrPut(getKey(channel)) { createChannelStream(channel) }
    }

    fun getChannelStreamWithType(channel: Channel, type: StreamGroup.Type): ChannelStreamOwner? {
        val streamGroup = streamCache.getOrPut(getKey(channel)) { createChannelStream(channel) }
            .firstOrNull { it.type == type }
        return streamGroup
    }

    fun getChannelStreamWithType(channel: Channel, type: Int): ChannelStreamOwner? {
        return try {
            // An index outside the enum range throws, and the throw is turned into null; for
            // example, type -1 returns null.
            getChannelStreamWithType(channel, StreamGroup.Type.values()[type])
        } catch (e: Throwable) {
            null
        }
    }

    fun getNormalPreviewStream(channel: Channel): LiveStreamGroup? {
        return getChannelStreamWithType(channel, StreamGroup.Type.NORMAL)?.liveStream
    }

    fun getPreviewStreamGroup(channels: List<Channel>): List<LiveStreamGroup> {
        return channels.flatMap { getPreviewStreamGroup(it) }.toMutableList()
    }

    fun getPreviewStreamGroup(channel: Channel): List<LiveStreamGroup> {
        return streamCache.getOrPut(getKey(channel)) { createChannelStream(channel) }
            .map { it.liveStream }.toMutableList()
    }

    fun getPlaybackStreamGroup(channel: Channel): List<PlaybackStreamGroup> {
        return streamCache.getOrPut(getKey(channel)) { createChannelStream(channel) }
            .map { it.playbackStream }.toMutableList()
    }

    fun checkChannelStream(channel: Channel) {
        val key = getKey(channel)
        // Channels not yet cached are skipped and get no event; their next lookup builds fresh
        // lists anyway.
        if (streamCache.containsKey(key)) {
            val newStreams = createChannelStream(channel)
            val oldStreams = streamCache[key]!!
            var streamChanged = false
            // New owners are matched to old ones by position. For example, if old is [NORMAL] and
            // new is [NORMAL, SUB], index 1 has no old owner, so the new SUB owner is appended.
            newStreams.forEachIndexed { index, newOwner ->
                if (isNull(oldStreams.getOrNull(index))) {
                    // add new stream
                    oldStreams.add(newOwner)
                    streamChanged = true
                    return@forEachIndexed
                }

                // The whole owner is replaced only when the type matches but the channel differs.
                // In every other case the old owner is kept and its groups are reset from the new
                // ones.
                if (oldStreams.getOrNull(index)?.type == newOwner.type
                    && oldStreams.getOrNull(index)?.channel != newOwner.channel
                ) {
                    // replace changed stream with new one
                    BCLog.d("StreamManager", "checkChannelStream: channel changed.")
                    oldStreams[index] = newOwner
                    streamChanged = true
                } else {
                    // reset existed stream
                    val oldLiveStream = oldStreams[index].liveStream
                    val oldPlaybackStream = oldStreams[index].playbackStream
                    oldLiveStream.checkAndReset(newOwner.liveStream)
                    // Only the playback group's checkAndReset result marks a change; the live
                    // group's result is not used.
                    if (oldPlaybackStream.checkAndReset(newOwner.playbackStream)) {
                        streamChanged = true
                    }
                }
            }

            // Drops trailing owners. For example, if old is [NORMAL, SUB] and new is [NORMAL],
            // only NORMAL is kept, and it is stored under the key as a new list.
            if (oldStreams.size > newStreams.size) {
                BCLog.d("StreamManager", "checkChannelStream: stream size change.")
                // removed extra stream
                streamCache[key] = oldStreams.take(newStreams.size).toMutableList()
                streamChanged = true
            }

            // This posts even when streamChanged is false, so listeners hear about every check of
            // a cached channel.
            LiveEventBus.get<Boolean>("KEY_BRALEREX_STREAM_GROUP_RESET").post(streamChanged)
        }
    }

    private fun getKey(channel: Channel): String {
        // The channel type is part of the key, so channels with the same ids but different types
        // get separate caches.
        return "${channel.deviceId}_${channel.channelId}_${channel.type}"
    }

    private fun createChannelStream(channel: Channel): MutableList<ChannelStreamOwner> {
        val liveStreams = createLiveStreamGroup(channel)
        val playbackStreams = createPlaybackStreamGroup(channel)

        // Both builders add a SUB group under the same isSupportMultiStreamGroup check, so zip
        // pairs NORMAL with NORMAL and SUB with SUB. zip stops at the shorter list.
        return liveStreams.zip(playbackStreams) { liveStream, playbackStream ->
            ChannelStreamOwner(liveStream, playbackStream)
        }.toMutableList()
    }

    private fun createLiveStreamGroup(channel: Channel): MutableList<LiveStreamGroup> {
        val result = mutableListOf<LiveStreamGroup>()

        val liveStreams = mutableMapOf<Int, LiveStream>()
        liveStreams[1] =
            LiveStream(channel.deviceId, channel.channelId, 1)
        liveStreams[0] =
            LiveStream(channel.deviceId, channel.channelId, 0)
        // Keys 4 and 2 are added only when the channel reports support for them; keys 1 and 0 are
        // always present.
        if (channel.isSupportExtendStream) {
            liveStreams[4] =
                LiveStream(channel.deviceId, channel.channelId, 4)
        }
        if (channel.isSupportClip) {
            liveStreams[2] =
                LiveStream(channel.deviceId, channel.channelId, 2)
        }

        var currentPreviewType = channel.getPreviewStreamType(StreamGroup.Type.NORMAL)
        if (!liveStreams.containsKey(currentPreviewType)) {
            currentPreviewType = liveStreams.keys.first()
        }

        result.add(
            LiveStreamGroup(
                channel.deviceId,
                channel.channelId,
                currentPreviewType,
                liveStreams,
                StreamGroup.Type.NORMAL
            )
        )

        // The SUB map always holds keys 2 and 4, whatever isSupportClip and isSupportExtendStream
        // report. Its fallback is key 2, the first inserted.
        if (channel.isSupportMultiStreamGroup()) {
            val subStreams = mutableMapOf<Int, LiveStream>()
            subStreams[2] =
                LiveStream(channel.deviceId, channel.channelId, 2)
            subStreams[4] =
                LiveStream(channel.deviceId, channel.channelId, 4)
            var currentSubPreviewType = channel.getPreviewStreamType(StreamGroup.Type.SUB)
            if (!subStreams.containsKey(currentSubPreviewType)) {
                // set Default Sub Preview Type
                currentSubPreviewType = subStreams.keys.first()
            }

            result.add(
                LiveStreamGroup(
                    channel.deviceId,
                    channel.channelId,
                    currentSubPreviewType,
                    subStreams,
                    StreamGroup.Type.SUB
                )
            )
        }

        return result
    }

    private fun createPlaybackStreamGroup(channel: Channel): MutableList<PlaybackStreamGroup> {
        val result = mutableListOf<PlaybackStreamGroup>()

        val playbackStreams = mutableMapOf<Int, PlaybackStream>()
        // Playback NORMAL has only keys 1 and 0, with no optional keys, so any other stored type
        // falls back to 1.
        playbackStreams[1] =
            PlaybackWrapperStream(channel.deviceId, channel.channelId, 1)
        playbackStreams[0] =
            PlaybackWrapperStream(channel.deviceId, channel.channelId, 0)

        var currentPlaybackType = channel.getPlaybackStreamType(StreamGroup.Type.NORMAL)
        if (!playbackStreams.containsKey(currentPlaybackType)) {
            currentPlaybackType = playbackStreams.keys.first()
        }

        result.add(
            PlaybackStreamGroup(
                channel.deviceId,
                channel.channelId,
                currentPlaybackType,
                playbackStreams,
                StreamGroup.Type.NORMAL
            )
        )

        if (channel.isSupportMultiStreamGroup()) {
            val subStreams = mutableMapOf<Int, PlaybackStream>()
            subStreams[2] =
                PlaybackWrapperStream(channel.deviceId, channel.channelId, 2)
            subStreams[4] =
                PlaybackWrapperStream(channel.deviceId, channel.channelId, 4)

            if (subStreams.isEmpty()) {
                return result
            }

            // A stored SUB playback type other than 2 or 4 falls back to 2, the first key
            // inserted.
            var currentSubPlaybackType = channel.getPlaybackStreamType(StreamGroup.Type.SUB)
            if (!subStreams.containsKey(currentSubPlaybackType)) {
                // Set default SubPlaybackType
                currentSubPlaybackType = subStreams.keys.first()
            }

            result.add(
                PlaybackStreamGroup(
                    channel.deviceId,
                    channel.channelId,
                    currentSubPlaybackType,
                    subStreams,
                    StreamGroup.Type.SUB
                )
            )
        }

        return result
    }
}

/*
 * Runs the live preview of one channel across several stream types. It tracks a selected type and
 * a currently playing type, so during a switch the old stream keeps showing until the new one
 * delivers its first frame. previewStatus is a numeric state. It is moved by openStream, by the
 * SDK results for command 2089 in resultCallback, by stream frame and status callbacks, and by the
 * device's camera-state observer, and each change is pushed to observers. closeStream defers the
 * real close by STOP_LIVE_DELAY through a runnable posted on the device, and openStream cancels
 * it, so reopening quickly keeps the running stream.
 */
package com.android.bc.devicemanager.stream

import android.os.Bundle
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * Live preview stream group of a channel.
 *
 * @see StreamGroup
 */
class LiveStreamGroup(
    deviceId: Int,
    channelId: Int,
    selectedStreamType: Int,
    streamMap: MutableMap<Int, LiveStream>,
    type: StreamGroup.Type
) : StreamGroup<LiveStream>(
    deviceId,
    channelId,
    selectedStreamType,
    streamMap,
    type
), ICallbackDelegate {

    companion object {
        const val TAG = "LiveStreamGroup"
        /**
         * Delay for closing live stream in milliseconds.
         */
        const val STOP_LIVE_DELAY = 2_000L
    }

    /**
     * Stream type whose frames are currently shown;
     *   it follows the selected stream type once that stream delivers frames.
     */
    private var currentPlayingStreamType: Int = -1


    /**
     * The setter notifies only when the value really changes, so several paths assigning -4 in a
     * row produce one onStreamGroupStatusChange, and only this class can assign it.
     */
    var previewStatus: Int = -1
        private set(value) {
            if (field != value) {
                field = value
                notifyObserve { onStreamGroupStatusChange(this@LiveStreamGroup, value) }
            }
        }

    /**
     * Reacts to camera-state changes of this group's device. With no camera it sets -10 for a
     * base-station device whose channel is not base-binding, otherwise -9, and closes all streams.
     * When a camera is present and the status is -9, it moves to -7.
     */
    private val deviceObserver: DeviceObserver = object : DeviceObserver() {
        override fun deviceCameraStateChanged(device: Device?) {
            if (this@LiveStreamGroup.device != device) return
            if (channel?.isHasCamera == false) {
                previewStatus = if (device?.isBaseStationDevice == true && !channel!!.isBaseBindingChannel) {
                    -10
                } else {
                    -9
                }
                closeAllStream()
            } else if (previewStatus == -9) {
                previewStatus = -7
            }
        }

        override fun deviceLoginStateChanged(device: Device?) {}
    }

    /**
     * Lazy so the same Runnable instance is both posted and passed to removeCallbacks, which
     * matches by instance; a fresh instance per call could not be cancelled.
     */
    private val closeStreamRunnable: Runnable by lazy {
        Runnable {
            // If the currently playing stream is not the one to be closed,
            // select it closed when changing streams during the STOP_LIVE_DELAY
            if (selectedStreamType != currentPlayingStreamType) {
                streamMap[currentPlayingStreamType]?.closeStream()
            }
            // Snapshots the last frame and then closes through the base class.
            closeAndSnap()
        }
    }

    init {
        // Results for this channel arrive in resultCallback, with the stream type in the bundle
        // under CHANNEL_STREAM_TYPE.
        CmdSubscriptionCenter.subscribe(2089, channel, this, false, -1)
        device?.addObserver(deviceObserver)
    }

    /**
     * Same camera check as the observer, run on demand, reading the base-station flag from
     * channel.device.
     */
    fun checkPreviewStatus() {
        val channel = channel ?: return
        if (!channel.isHasCamera) {
            previewStatus =
                if (channel.device.isBaseStationDevice && !channel.isBaseBindingChannel) {
                    -10
                } else {
                    -9
                }
            closeAllStream()
        } else if (previewStatus == -9) {
            previewStatus = -7
        }
    }

    /**
     * Opens the live stream of [type], or switches to it when another stream of the group is open.
     * Progress and failures are reported through [previewStatus].
     */
    fun openStream(type: Int) {
        // An unknown type returns before any status check, so previewStatus is left untouched.
        if (!streamMap.containsKey(type)) return
        if(device?.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            previewStatus = -4
            return
        }
        if (device?.isHomeBaseDevice == true && channel?.cameraConnectState == 0) {//主设备（通道）未连接时，所有通道预览失败
            previewStatus = -4
            return
        }
        val channel = channel ?: return
        if (!channel.isHasCamera) {
            previewStatus =
                if (channel.isBaseChannel && !channel.isBaseBindingChannel) {
                    -10
                } else {
                    -9
                }
            return
        }
        if (!streamMap.containsKey(type)) {
            return
        }
        // Cancels a pending delayed close, so reopening within STOP_LIVE_DELAY reuses the stream
        // still running.
        device?.removeCallbacks(closeStreamRunnable)
        // Three cases: open with another type switches, closed opens after login, open with the
        // same type only turns -7 back into -3. Example: closeStream sets -7, openStream on the
        // same type within 2000 ms removes the runnable, and the status becomes -3.
        if (isOpen() && selectedStreamType != type) {
            StreamLogger.previewLog(this, StreamLogger.Action.TrySwitch)
            withDeviceOpened({
                StreamLogger.previewLog(this@LiveStreamGroup, StreamLogger.Action.Logged)
                if (isUninitialized) {
                    previewStatus = -4
                    return@withDeviceOpened
                }
                // -3 is set before switching, since the old stream keeps showing frames until the
                // new one plays.
                previewStatus = -3
                switchStream(type)
            }, {
                StreamLogger.previewLog(this@LiveStreamGroup, StreamLogger.Action.LoginFailed)
                previewStatus = -4
            })
        } else if (!isOpen()) {
            StreamLogger.previewLog(this, StreamLogger.Action.TryOpen)
            // -2 marks an open in progress; resultCallback moves it on to -8, -6 or -4.
            previewStatus = -2
            withDeviceOpened({
                StreamLogger.previewLog(this@LiveStreamGroup, StreamLogger.Action.Logged)
                if (isUninitialized) {
                    previewStatus = -4
                    return@withDeviceOpened
                }
                // Set before the base openStream so the base class opens this type.
                selectedStreamType = type
                this@LiveStreamGroup.openStream()
            }, {
                StreamLogger.previewLog(this@LiveStreamGroup, StreamLogger.Action.LoginFailed)
                previewStatus = -4
            })
        } else if (previewStatus == -7) {
            previewStatus = -3
        }
    }

    /**
     * A playing old stream is not closed here; it keeps running until onFrameDataChange sees the
     * new stream's first frame. Only a stream that is not playing is closed at once.
     */
    private fun switchStream(type: Int) {
        if (streamMap.containsKey(type) && type != selectedStreamType) {
            if (!getCurrentStream().isPlaying) {
                Utility.showStackTrace("${this.device?.deviceName}; ${channel?.channelName}; $type; $selectedStreamType; $previewStatus")
                getCurrentStream().closeStream()
            }
            // Recording belongs to the old stream, so it is stopped before the selection moves.
            if (getCurrentStream().isRecording()) { getCurrentStream().stopRecord() }
            selectedStreamType = type
            // Skips opening when the target stream is already open.
            if (!getCurrentStream().isOpen()) {
                this.openStream()
            }
        }
    }

    /**
     * Recording stops and the status becomes -7 at once, while the stream itself runs on for
     * STOP_LIVE_DELAY.
     */
    override fun closeStream() {
        val channel = channel ?: return
        if (isRecording()) { stopRecord() }
        if (!channel.isHasCamera) {
            previewStatus =
                if (channel.isBaseChannel && !channel.isBaseBindingChannel) {
                    -10
                } else {
                    -9
                }
            return
        }
        previewStatus = -7
        // Removing first keeps at most one pending close.
        device?.removeCallbacks(closeStreamRunnable)
        BCLog.d(TAG, "${this.device?.deviceName}; ${this.channel?.channelName}; ${this.type}; $selectedStreamType; $previewStatus")
        device?.postDelayed(closeStreamRunnable, STOP_LIVE_DELAY)
    }

    /**
     * Same checks as closeStream, but closes and snapshots immediately.
     */
    fun closeStreamNow() {
        val channel = channel ?: return
        if (isRecording()) { stopRecord() }
        if (!channel.isHasCamera) {
            previewStatus =
                if (channel.isBaseChannel && !channel.isBaseBindingChannel) {
                    -10
                } else {
                    -9
                }
            return
        }
        previewStatus = -7
        closeAndSnap()
    }

    private fun closeAndSnap() {
        // Saved before super.closeStream so the frame is still available, under a path keyed by
        // the group type's ordinal.
        getFrameData()?.let { yuvFrameData ->
            channel?.saveYUVFrameDataToDisk(yuvFrameData, channel?.getChannelLiveSnapPath(type.ordinal))
        }
        BCLog.d(TAG, "${this.device?.deviceName}; ${channel?.channelName}; ${this.type}; $selectedStreamType; $previewStatus")
        super.closeStream()
    }

    /**
     * Returns the frame on screen. Example: playing 1, selected 0 gives streamMap[1]'s frame; a
     * playing type of -1 (nothing played yet) gives the selected stream's frame.
     */
    override fun getFrameData(): YUVFrameData? {
        return if (currentPlayingStreamType == -1
            || currentPlayingStreamType == selectedStreamType) {
            getCurrentStream().frameData
        } else {
            streamMap[currentPlayingStreamType]?.frameData
        }
    }

    /**
     * Sets the mute state on the device thread; the audio stays muted while talking
     * on a channel with a mixed audio stream.
     */
    override fun setMute(mute: Boolean) {
        // Runs on the device thread, and isOpen is checked when the post runs, not when it is
        // made.
        device?.post {
            BCLog.d(TAG, "setMute: ${channel?.isSupportMixAudioStream}, ${channel?.talkStateFromSDK}, $mute")
            if (isOpen()) {
                if (channel?.isSupportMixAudioStream == true && channel?.talkStateFromSDK == 2) {
                    super.setMute(true)
                } else {
                    super.setMute(mute)
                }
            }
        }
    }

    /**
     * Start record time of the current stream.
     */
    val recordTime: Long
        get() = getCurrentStream().startRecordTime

    /**
     * The first frame of the selected stream turns -8 into -3. If the selected type differs from
     * the playing one, the old stream is closed and observers get the old and new type. Example:
     * playing 0 and switched to 1, frames of 0 are forwarded by the else branch until 1's first
     * frame; then stream 0 closes, the playing type becomes 1, and onStreamTypeChange(0, 1) fires.
     * From -1, streamMap[-1] is null, so nothing is closed.
     */
    override fun onFrameDataChange(streamType: Int, frame: YUVFrameData) {
        if (streamType == selectedStreamType) {
            if (previewStatus == -8) {
                StreamLogger.previewLog(this, StreamLogger.Action.Play)
                previewStatus = -3
            }
            notifyObserve { onFrameDataChange(this@LiveStreamGroup, frame) }
            if (selectedStreamType != currentPlayingStreamType) {
                StreamLogger.previewLog(this, StreamLogger.Action.SwitchPlay)
                val oldStreamType: Int = currentPlayingStreamType
                BCLog.d("onFrameDataChange: close stream")
                streamMap[currentPlayingStreamType]?.closeStream()
                currentPlayingStreamType = selectedStreamType
                notifyObserve {
                    onStreamTypeChange(
                        this@LiveStreamGroup,
                        oldStreamType,
                        selectedStreamType
                    )
                }
            }
        } else if (streamType == currentPlayingStreamType) {
            notifyObserve { onFrameDataChange(this@LiveStreamGroup, frame) }
        }
    }

    /**
     * Only audio from the playing stream is forwarded, so during a switch the sound keeps coming
     * from the old stream.
     */
    override fun onAudioDataChange(streamType: Int, audio: BCAudioData) {
        if (streamType == currentPlayingStreamType) {
            notifyObserve { onAudioDataChange(this@LiveStreamGroup, audio) }
        }
    }

    /**
     * Only an open failure of the selected stream changes the status.
     */
    override fun onStatusChange(streamType: Int, status: Stream.Status) {
        if (streamType == selectedStreamType
            && status == Stream.Status.OPEN_FAILED) {
            previewStatus = -4
        }
    }

    override fun onRecordStateChange() {
        notifyObserve { onRecordStateChange(this@LiveStreamGroup) }
    }

    /**
     * Ignores results without a bundle or for another stream type. Result 0 moves -2 to -8. Result
     * 5 moves only -2 to -6 and keeps the streams. Any other non-zero result moves -2 or -8 to -4
     * and closes all streams.
     */
    override fun resultCallback(obj: Any?, result: Int, bundle: Bundle?) {
        if (bundle != null) {
            if (bundle.getInt("CHANNEL_STREAM_TYPE") != selectedStreamType) {
                return
            }
            if (result != 0) {
                StreamLogger.previewLog(this, StreamLogger.Action.OpenFailed)
                if (5 == result) {
                    if (-2 == previewStatus) {
                        previewStatus = -6
                    }
                } else {
                    if (-2 == previewStatus
                        || -8 == previewStatus) {
                        previewStatus = -4
                    }
                    closeAllStream()
                }
            } else {
                StreamLogger.previewLog(this, StreamLogger.Action.WaitStream)
                if (-2 == previewStatus) {
                    previewStatus = -8
                }
            }
        }
    }
}

/*
 * Callbacks a stream group raises for new video frames, audio data, status changes, stream-type
 * switches and record-state changes, each passing the group that raised it.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData

interface IStreamGroupListener {
    fun onFrameDataChange(streamGroup: StreamGroup<*>, frameData: YUVFrameData)

    fun onAudioDataChange(streamGroup: StreamGroup<*>, audioData: BCAudioData)

    fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, playbackState: Int)

    fun onStreamTypeChange(
        streamGroup: StreamGroup<*>,
        originStreamType: Int,
        currentStreamType: Int
    )

    fun onRecordStateChange(streamGroup: StreamGroup<*>)
}

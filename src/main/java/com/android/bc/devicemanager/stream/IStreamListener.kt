/*
 * Per-stream callbacks for frames, audio, record state and status; all except the record-state
 * call carry the stream type.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData

interface IStreamListener {
    fun onFrameDataChange(streamType: Int, frameData: YUVFrameData)

    fun onAudioDataChange(streamType: Int, audioData: BCAudioData)

    fun onRecordStateChange()

    fun onStatusChange(streamType: Int, status: Stream.Status)
}

/*
 * Adapts a StreamGroup's listener callbacks into Kotlin coroutine Flows, plus a helper that builds
 * a listener from lambdas. Each flow builder makes an IStreamGroupListener that forwards one kind
 * of event (video frames, audio data or status codes) into a callbackFlow channel and ignores the
 * others. It registers the listener through the two-argument observeStream with no lifecycle
 * owner, and unregisters it when collection ends. The lambda-based observeStream registers its
 * listener the same way but returns it, so the caller must call removeObserver themselves.
 */
package com.android.bc.devicemanager.stream

import androidx.lifecycle.LifecycleOwner
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The flow is cold, so each collector registers its own separate listener, and several collectors
 * mean several observers on the same group.
 */
fun StreamGroup<*>.VideoFrameFlow(): Flow<YUVFrameData> = callbackFlow {
    val listener = object : IStreamGroupListener {
        override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {
            // The result of trySend is ignored, so when the channel buffer is full the frame is
            // dropped instead of blocking the callback thread.
            trySend(frame)
        }

        override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {}
        override fun onRecordStateChange(streamGroup: StreamGroup<*>) {}
        override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {}
        override fun onStreamTypeChange(
            streamGroup: StreamGroup<*>,
            oldType: Int,
            newType: Int
        ) {
        }
    }
    observeStream(null, listener)
    // awaitClose keeps the producer alive until the collector cancels, then removes the listener
    // so the group stops calling into a closed channel.
    awaitClose { removeObserver(listener) }
}

fun StreamGroup<*>.AudioDataFlow(): Flow<BCAudioData> = callbackFlow {
    val listener = object : IStreamGroupListener {
        override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {
            trySend(audio)
        }

        override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {}
        override fun onRecordStateChange(streamGroup: StreamGroup<*>) {}
        override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {}
        override fun onStreamTypeChange(
            streamGroup: StreamGroup<*>,
            oldType: Int,
            newType: Int
        ) {
        }
    }
    observeStream(null, listener)
    awaitClose { removeObserver(listener) }
}

fun StreamGroup<*>.StatusFlow(): Flow<Int> = callbackFlow {
    val listener = object : IStreamGroupListener {
        override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
            trySend(status)
        }

        override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {}
        override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {}
        override fun onRecordStateChange(streamGroup: StreamGroup<*>) {}
        override fun onStreamTypeChange(
            streamGroup: StreamGroup<*>,
            oldType: Int,
            newType: Int
        ) {
        }
    }
    observeStream(null, listener)
    awaitClose { removeObserver(listener) }
}

/**
 * Only frame, audio and status events reach the lambdas, while record-state and stream-type
 * changes are discarded.
 */
fun StreamGroup<*>.observeStream(
    lifecycleOwner: LifecycleOwner? = null,
    onFrameDataChange: (streamGroup: StreamGroup<*>, frame: YUVFrameData) -> Unit = { _, _ -> },
    onAudioDataChange: (streamGroup: StreamGroup<*>, audio: BCAudioData) -> Unit = { _, _ -> },
    onStreamGroupStatusChange: (streamGroup: StreamGroup<*>, status: Int) -> Unit = { _, _ -> }
): IStreamGroupListener {
    val listener = object : IStreamGroupListener {
        override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {
            onFrameDataChange.invoke(streamGroup, frame)
        }

        override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {
            onAudioDataChange.invoke(streamGroup, audio)
        }

        override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
            onStreamGroupStatusChange.invoke(streamGroup, status)
        }

        override fun onRecordStateChange(streamGroup: StreamGroup<*>) {}

        override fun onStreamTypeChange(
            streamGroup: StreamGroup<*>,
            oldType: Int,
            newType: Int
        ) {
        }
    }
    // lifecycleOwner is passed through unchanged, and the returned listener is the handle needed
    // later for removeObserver.
    observeStream(lifecycleOwner, listener)
    return listener
}

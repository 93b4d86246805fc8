/*
 * Provides the shared state and helpers for live and playback streams: identity, current frame,
 * status and listener. Device, channel and handle are looked up from DeviceManager on every access
 * rather than stored. Status changes and other listener events are posted to the UI handler, so
 * listeners run there, and only the most recently set listener receives them.
 */
package com.android.bc.devicemanager.stream

import android.widget.Toast
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import com.mcu.bralerex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class Stream {

    abstract val type: Type

    abstract val deviceId: Int

    abstract val channelId: Int

    abstract val streamType: Int

    abstract val recordState: Int

    var frameData: YUVFrameData? = null
        protected set

    var frameRateStatisticsFlag = false

    protected var status: Status = Status.CLOSE
        set(value) {
            // Only a real change posts onStatusChange, so assigning the same status again sends no
            // notification.
            if (field != value) {
                field = value
                postCallback { onStatusChange(streamType, value) }
            }
        }

    protected var listener: IStreamListener? = null

    protected val sdk: BCSDKWrapperLibrary by lazy { BCSDKWrapperLibrary.INSTANCE }

    protected val channel: Channel?
        get() = DeviceManager.getInstance().getChannelByDeviceIdAndChannelId(deviceId, channelId)

    protected val device: Device?
        get() = DeviceManager.getInstance().getDeviceByDeviceID(deviceId)

    /**
     * Resolves to -1 when the device is not found.
     */
    protected val deviceHandle: Int
        get() = device?.deviceHandle ?: -1

    abstract fun openStream(params: IStreamParams? = null): Boolean

    abstract fun closeStream(): Boolean

    abstract fun isOpen(): Boolean

    abstract fun isRecording(): Boolean

    open fun setStreamListener(listener: IStreamListener) {
        this.listener = listener
    }

    protected fun postCallback(action: IStreamListener.() -> Unit) {
        UIHandler.post {
            // The listener is read when the posted action runs, not when it is posted; with none
            // set, nothing happens.
            listener?.let { action(it) }
        }
    }

    protected fun showFrame(delay: Long) {
        // Runs at most once until the flag is cleared, as the playback streams do on open. After
        // waiting 10 seconds on the IO dispatcher, a delay above 3000 shows a long toast on the UI
        // thread.
        if (!frameRateStatisticsFlag) {
            GlobalScope.launch (Dispatchers.IO){
                frameRateStatisticsFlag = true
                delay(10_000)
                if (delay > 3000) {
                    UIHandler.post {
                        Toast.makeText(ContextUtils.get(), R.string.device_larity_switches_to_fluency_tip2, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    enum class Type {
        LIVE,
        PLAYBACK
    }

    enum class Status {
        CLOSE,
        OPENING,
        OPEN_FAILED,
        OPEN_SUCCESS,
        PLAYING,
        PAUSE
    }

    abstract fun setMute(mute: Boolean)

    abstract fun startRecord(): Boolean

    abstract fun stopRecord(): Boolean
}

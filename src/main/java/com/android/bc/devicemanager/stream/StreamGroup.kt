/*
 * Groups the streams of one device channel, keyed by integer stream type, and sends open, close,
 * mute, record and frame requests to the selected stream. getCurrentStream falls back to the first
 * entry when the selected key is absent. The group sets itself as listener on every stream it
 * holds, both in init and when checkAndReset merges in another group's streams. Observers added
 * through observeStream are called by notifyObserve on the UI handler.
 */
package com.android.bc.devicemanager.stream

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.extension.isNotNull
import com.bc.library.util.subscriptionCenter.UIHandler
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import java.util.concurrent.CopyOnWriteArraySet

abstract class StreamGroup<T: Stream>(
    val deviceId: Int,
    val channelId: Int,
    selectType: Int,
    val streamMap: MutableMap<Int, T>,
    val type: Type,
) : IStreamListener {

    enum class Type {
        NORMAL,
        SUB
    }

    enum class ClarityType {
        FLUENT,
        BALANCED,
        CLEAR
    }

    /**
     * init replaces this with the first key when the map lacks the requested type.
     */
    var selectedStreamType = selectType

    protected var listener = CopyOnWriteArraySet<IStreamGroupListener>()

    /**
     * Both lookups run through DeviceManager on first access and are cached afterwards, including
     * a null result.
     */
    val channel by lazy {
        DeviceManager.getInstance().getChannelByDeviceIdAndChannelId(deviceId, channelId)
    }

    val device by lazy {
        DeviceManager.getInstance().getDeviceByDeviceID(deviceId)
    }

    /**
     * Requires a non-empty streamMap, because keys.first() throws on an empty map.
     */
    init {
        if (!streamMap.containsKey(selectType)) {
            selectedStreamType = streamMap.keys.first()
        }
        streamMap.forEach {
            it.value.setStreamListener(this)
        }
    }

    protected open fun getCurrentStream(): T {
        return (if (streamMap.containsKey(selectedStreamType)) {
            streamMap[selectedStreamType]
        } else {
            streamMap.values.first()
        })!!
    }

    /**
     * Adopts streams from a group of the same type: a missing key is added, and a stream of a
     * different class replaces the current one; each adopted stream reports to this group. Keys
     * only this group holds, and same-class streams, stay. Returns true only if something changed.
     */
    fun checkAndReset(streamGroup: StreamGroup<T>): Boolean {
        if (streamGroup.type != this.type) {
            return false
        }
        var flag = false
        streamGroup.streamMap.keys.forEach {
            if (!streamMap.containsKey(it)) {
                streamMap[it] = streamGroup.streamMap[it]!!
                streamMap[it]?.setStreamListener(this)
                flag = true
            } else if (streamGroup.streamMap[it]?.javaClass != streamMap[it]?.javaClass) {
                streamMap[it] = streamGroup.streamMap[it]!!
                streamMap[it]?.setStreamListener(this)
                flag = true
            }
        }
        return flag
    }

    /**
     * Example: a SUB group asking for FLUENT maps to 2; if 2 is not a key here, the current
     * selection is returned.
     */
    fun getStreamTypeWithClarity(clarity: ClarityType): Int {
        val streamType = getStreamTypeWithClarity(type, clarity)
        return if (!containType(streamType)){
            selectedStreamType
        } else {
            streamType
        }
    }

    fun getSelectedClarity() : ClarityType {
        return getClarityTypeWithStream(type, selectedStreamType)
    }

    fun containType(type: Int): Boolean {
        return streamMap.containsKey(type)
    }

    fun isOpen(): Boolean {
        return getCurrentStream().isOpen()
    }

    open fun openStream(params: IStreamParams? = null):Boolean {
        return getCurrentStream().openStream(params)
    }

    open fun closeStream() {
        getCurrentStream().closeStream()
    }

    fun closeAllStream(){
        streamMap.values.forEach {
            it.closeStream()
        }
    }

    open fun setMute(mute: Boolean) {
        getCurrentStream().setMute(mute)
    }

    open fun startRecord(): Boolean {
        return getCurrentStream().startRecord()
    }

    open fun stopRecord(): Boolean {
        return getCurrentStream().stopRecord()
    }

    open fun isRecording(): Boolean {
        return getCurrentStream().isRecording()
    }

    /**
     * With an owner, the listener is dropped on its onDestroy, so no removeObserver call is
     * needed.
     */
    @JvmOverloads
    @Synchronized
    fun observeStream(lifecycleOwner: LifecycleOwner? = null, listener: IStreamGroupListener) {
        lifecycleOwner?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@StreamGroup.listener.remove(listener)
            }
        })
        this.listener.add(listener)
    }

    @Synchronized
    fun removeObserver(listener: IStreamGroupListener) {
        this.listener.remove(listener)
    }

    @Synchronized
    protected fun notifyObserve(action: IStreamGroupListener.() -> Unit) {
        // The set is read when the posted block runs, not at call time; CopyOnWriteArraySet
        // tolerates adds and removes during that iteration.
        UIHandler.post {
            this.listener.forEach { action(it) }
        }
    }

    open fun getFrameData(): YUVFrameData? {
        //从当前码流中获取FrameData
        val frameData = getCurrentStream().frameData
        // Falls back to the first stream in map order that has data, or null if none has.
        if (frameData == null) {
            //从其他码流中获取FrameData
            return streamMap.values.firstOrNull { it.frameData.isNotNull() }?.frameData
        }
        return frameData
    }

    /**
     * withDeviceOpened
     * 确保设备打开成功，没有打开的话，执行执行打开的流程
     */
    protected fun withDeviceOpened(
        success: Device.() -> Unit,
        failed: (Device.() -> Unit)? = null,
    ) {
        // With a null device neither callback runs. The state is checked in the block given to
        // post after the async open is requested; any state other than open-succeeded goes to
        // failed.
        device?.let {
            it.openDeviceAsync()
            it.post {
                if (it.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    failed?.invoke(it)
                } else {
                    success.invoke(it)
                }
            }
        }
    }

    companion object {
        /**
         * BALANCED gives 4 for both types, so for SUB it shares 4 with CLEAR.
         */
        fun getStreamTypeWithClarity(type: Type, clarity: ClarityType): Int {
            return when(clarity) {
                ClarityType.FLUENT -> if(type == Type.NORMAL) {
                    1
                } else {
                    2
                }
                ClarityType.BALANCED -> 4
                ClarityType.CLEAR -> if(type == Type.NORMAL) {
                    0
                } else {
                    4
                }
            }
        }

        /**
         * For 4 this gives BALANCED on NORMAL and CLEAR on SUB; any unlisted number counts as
         * FLUENT.
         */
        fun getClarityTypeWithStream(type: Type, streamType: Int):ClarityType {
            return when(streamType) {
                4 -> if(type == Type.NORMAL) {
                   ClarityType.BALANCED
                } else {
                    ClarityType.CLEAR
                }
                0 -> ClarityType.CLEAR
                1,
                2 -> ClarityType.FLUENT
                else -> ClarityType.FLUENT
            }
        }
    }
}

/*
 * Base view model for remote-settings pages. It reads the device UUID, channel ID and channel type
 * from its SavedStateHandle and lazily resolves the device and channel from them. It publishes
 * page data of type T through live data that only this class and its subclasses can write.
 * Subclasses implement loadPageData and post their results with updatePageData.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.android.bc.deviceconfig.homebase.model.ViewState
import com.android.bc.global.DeviceManager
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment.Companion.KEY_CHANNEL_ID
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment.Companion.KEY_CHANNEL_TYPE
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment.Companion.KEY_DEVICE_UUID
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.deviceManager.DeviceManagerImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 家庭基站远程加载-ViewModel
 *
 */
abstract class BaseRemoteViewModel<T : ViewState>(protected val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * 数据库设备对象
     */
    val dbDevice by lazy {
        // Looks up by deviceUUID, which throws if the UUID argument is absent.
        DeviceManagerImpl.getDeviceByUUID(deviceUUID)
    }

    /**
     * 设备对象
     */
    val device by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    /**
     * 设备通道，通道ID为-1时取第一个通道
     */
    val channel by lazy {
        // Resolved once, on first access. A missing device gives null. A channelId of -1 takes
        // index 0 instead of matching ID and type; an absent ID defaults to 0, not -1.
        if (channelId == -1) {
            device?.getChannelAtIndexUnsorted(0)
        } else {
            device?.getChannelAtIndexAndTypeUnsorted(channelId, channelType)
        }
    }

    /**
     * 设备的UUID
     */
    val deviceUUID: String get() = savedStateHandle.get<String>(KEY_DEVICE_UUID)!!

    /**
     * 通道ID，未传入时为0
     */
    val channelId: Int get() = savedStateHandle.get<Int>(KEY_CHANNEL_ID) ?: 0

    /**
     * 通道类型
     */
    val channelType: Int get() = savedStateHandle.get<Int>(KEY_CHANNEL_TYPE) ?: 0

    /**
     * 请求页面数据
     */
    abstract fun loadPageData()

    /**
     * 页面数据
     */
    protected val _pageData = UnPeekLiveData<T>()

    /**
     * 页面数据
     */
    val pageData: ProtectedUnPeekLiveData<T> get() = _pageData

    /**
     * 更新页面数据
     */
    protected suspend fun updatePageData(data: T) {
        // Setting value directly needs the main thread, so results produced on background
        // coroutines are switched over first.
        withContext(Dispatchers.Main) {
            _pageData.value = data
        }
    }

}

/*
 * Registers devices with the native SDK through JNA, modifies or removes them, and routes every
 * SDK device callback to config storage, per-request listeners and a shared flow. addDevice builds
 * login and callback descriptors, calls BCSDK_AddDevice and stores the returned handle in
 * DeviceHDeviceMap under the device UUID. modifyDevice reads that handle back, so it needs a
 * successful addDevice first. Each callback goes first to the router service and the config
 * storages, then to each listener whose SDKRequest key matches, and last to sdkCallbackEvent.
 */
package com.bralerex.devices.deviceManager

import com.alibaba.android.arouter.launcher.ARouter
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_CMD_DATA
import com.android.bc.jna.DEVICE_CALLBACK_DESC
import com.android.bc.jna.DEVICE_LOGIN_DESC
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.router.service.AppRouterService
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.DeviceHDeviceMap
import com.player.bean.CmdDataCaster
import com.player.bean.DEVICE_LOGIN_DESC_BEAN
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.extension.isBatteryDeviceEX
import com.bralerex.devices.extension.password
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.IntBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * @Description sdk device operation management
 */
object SDKDeviceManager {
    const val TAG = "SDKDeviceManager"

    /**
     * Native SDK instance used for the add, modify and remove calls.
     */
    private val sdk = Global.SDK

    const val DEFAULT_DEVICE_PORT = "9000"

    const val DEFAULT_DEVICE_USER_NAME = "admin"

    /**
     * UID port used when isBatteryDeviceEX is true; NORMAL_DEVICE_UID_PORT is used otherwise.
     */
    private const val BATTERY_DEVICE_UID_PORT = "2015"

    private const val NORMAL_DEVICE_UID_PORT = "2018"

    /**
     * Read-only view of a MutableSharedFlow built with default arguments, so it has no replay and
     * no buffer.
     */
    val sdkCallbackEvent: SharedFlow<SDKCallbackEvent> = MutableSharedFlow()

    /**
     * Keyed by SDKRequest data-class equality, and every request gets a random requestId, so two
     * requests with the same fields are still separate keys.
     */
    private val sdkCallbackListeners = ConcurrentHashMap<SDKRequest, SDKEventListener>()

    /**
     * Returns false if the port text is not a number or the SDK returns a negative code; on
     * success the non-negative return value is the device handle.
     */
    fun addDevice(device: DBDevice): Boolean {
        val devicePort: Int
        val uidPort: Int
        try {
            // An empty port falls back to 9000, for example "" gives 9000; "abc" throws
            // NumberFormatException, which is caught below and returns false.
            devicePort = device.devicePort.ifEmpty { DEFAULT_DEVICE_PORT }.toInt()
            uidPort =
                (if (device.isBatteryDeviceEX()) BATTERY_DEVICE_UID_PORT else NORMAL_DEVICE_UID_PORT).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // port and uidPort are written straight onto the underlying DEVICE_LOGIN_DESC, and the
        // text fields are set through the bean's setters.
        val loginFormPointer: DEVICE_LOGIN_DESC_BEAN = DEVICE_LOGIN_DESC_BEAN()
        (loginFormPointer.origin as DEVICE_LOGIN_DESC).port = devicePort
        (loginFormPointer.origin as DEVICE_LOGIN_DESC).uidPort = uidPort
        loginFormPointer.name(device.deviceName)
        loginFormPointer.host(device.deviceIp)
        loginFormPointer.uid(device.deviceUid)
        loginFormPointer.username(device.deviceUserName)
        loginFormPointer.password(device.password)
        val callbackInfoPoint: DEVICE_CALLBACK_DESC = DEVICE_CALLBACK_DESC()
        callbackInfoPoint.func = sdk_callback //device callback
        // A zero pointer is passed as user data; the callback identifies the device only by
        // lDevHandle.
        callbackInfoPoint.userData = Pointer(0)
        callbackInfoPoint.jsonApiEnable = 1
        // A one-int out buffer is passed to the SDK, but the handle is taken from the return
        // value.
        val lpDeviceHandle = IntBuffer.allocate(1) // handle
        lpDeviceHandle.put(0, 0)
        val addDeviceRet: Int = sdk.BCSDK_AddDevice(
            loginFormPointer.origin, callbackInfoPoint, lpDeviceHandle
        ) // add device to sdk
        if (addDeviceRet < 0) {
            // -112: the device has already been added
            if (-112 == addDeviceRet) {
                BCLog.e("$TAG", "(addDevice) --- add device repeat")
            } else {
                BCLog.e("$TAG", "(addDevice) --- add device handle failed")
            }
            return false
        } else {
            // Stores the handle so that modifyDevice can look it up by UUID.
            DeviceHDeviceMap.setHDevice(device.deviceUUID, addDeviceRet)
            BCLog.i("$TAG", "addDeviceToSdk deviceHandle: $addDeviceRet")
            return true
        }
    }

    /**
     * A non-negative SDK result counts as success; DeviceHDeviceMap is left unchanged.
     */
    fun removeDevice(hDevice: Int): Boolean {
        val removeDeviceRet: Int = sdk.BCSDK_RemoveDevice(hDevice)
        return removeDeviceRet >= 0
    }

    /**
     * Unlike addDevice, an empty port gets no default, so "" fails toInt and the method returns
     * false.
     */
    fun modifyDevice(device: DBDevice): Boolean {
        val devicePort: Int
        val uidPort: Int
        try {
            devicePort = device.devicePort.toInt()
            uidPort =
                (if (device.isBatteryDeviceEX()) BATTERY_DEVICE_UID_PORT else NORMAL_DEVICE_UID_PORT).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val loginFormPointer: DEVICE_LOGIN_DESC_BEAN = DEVICE_LOGIN_DESC_BEAN()
        (loginFormPointer.origin as DEVICE_LOGIN_DESC).port = devicePort
        (loginFormPointer.origin as DEVICE_LOGIN_DESC).uidPort = uidPort
        loginFormPointer.name(device.deviceName)
        loginFormPointer.host(device.deviceIp)
        loginFormPointer.uid(device.deviceUid)
        loginFormPointer.username(device.deviceUserName)
        loginFormPointer.password(device.password)
        val callbackInfoPoint: DEVICE_CALLBACK_DESC = DEVICE_CALLBACK_DESC()
        callbackInfoPoint.func = sdk_callback //device callback
        callbackInfoPoint.userData = Pointer(0)
        callbackInfoPoint.jsonApiEnable = 1
        // Uses the handle that addDevice recorded for this UUID.
        val hDevice: Int = DeviceHDeviceMap.getHDevice(device.deviceUUID)
        val modifyDeviceRet: Int =
            sdk.BCSDK_ModifyDevice(hDevice, loginFormPointer.origin, callbackInfoPoint)
        if (modifyDeviceRet < 0) {
            BCLog.e("${TAG}", "(updateDevice) --- sdk modify device failed $modifyDeviceRet")
            return false
        } else {
            return true
        }
    }

    /**
     * Called by the SDK for every device registered here; any non-null command data is first
     * stored in the device or channel config storage.
     */
    val sdk_callback: BCSDKWrapperLibrary.OnDeviceStatusCallback =
        BCSDKWrapperLibrary.OnDeviceStatusCallback { lDevHandle: Int, pCmdData: BC_CMD_DATA.ByValue?, userData: Pointer? ->
            ARouter.getInstance().navigation(AppRouterService::class.java)
                .sdkCallback(lDevHandle, pCmdData, userData)
            // channelId is reduced modulo 36, so 37 becomes 1. A null pCmdData gives -1, which
            // routes to device-level handling.
            val channelIndex = pCmdData?.channelId?.rem(36) ?: -1
            val channelType = pCmdData?.channelType ?: 0
            var cmdData: Structure? = null
            if (pCmdData != null) {
                if (channelIndex == -1) {
                    // A channel index of -1 means device-level data; any other negative result is
                    // stored nowhere.
                    cmdData = DeviceConfigStorage.dispenseConfig(lDevHandle, pCmdData)
                } else if (channelIndex >= 0) {
                    cmdData = ChannelConfigStorage.dispenseConfig(
                        lDevHandle,
                        channelIndex,
                        channelType,
                        pCmdData
                    )
                }
            }

            // 2087: device login status
            if (pCmdData != null && pCmdData.bcCmd == BC_CMD_E.E_BC_CMD_LOGIN) {
                DeviceConfigStorage.dispatchLoginRspCode(
                    hDevice = lDevHandle,
                    code = pCmdData.bcRspCode
                )
            }

            // Built from the data the storages returned; listeners may receive a recast copy, and
            // the flow gets this original.
            val callbackEvent = SDKCallbackEvent(
                lDevHandle,
                pCmdData?.bcCmd,
                pCmdData?.bcRspCode,
                pCmdData?.cmdIdx,
                cmdData
            )

            // A listener is called only when handle, command, channel index, command index and
            // channel type all match this callback.
            sdkCallbackListeners.forEach { (key, value) ->
                if (key.handle != lDevHandle) {
                    return@forEach
                }
                if (key.cmd != pCmdData?.bcCmd) {
                    return@forEach
                }

                // Requests built with CHANNEL_NOT_SET (-1) match only callbacks whose computed
                // channel index is -1.
                if ((key.channelIndex == channelIndex).not()) {
                    return@forEach
                }
                // A cmdIndex of -1 in the request matches any command index.
                if ((key.cmdIndex == -1 || key.cmdIndex == pCmdData?.cmdIdx).not()) {
                    return@forEach
                }
                if ((key.channelType == channelType).not()) {
                    return@forEach
                }

                // If the request names a class and the stored data has a different class, this
                // listener gets a copy recast to that class.
                var event = callbackEvent
                if (key.clazz != null && event.data?.javaClass != key.clazz) {
                    event = event.copy(
                        data = CmdDataCaster.cmdDataCast(
                            pCmdData,
                            key.clazz!!
                        )
                    )
                }
                // When there is still no data and the response code is non-zero, the code is
                // looked up in failedClazzMap to cast the data into an error structure.
                if (event.data == null) {
                    pCmdData?.bcRspCode?.takeIf {
                        it != 0
                    }?.let { rspCode ->
                        key.failedClazzMap?.get(rspCode)?.let { clazz ->
                            event = event.copy(
                                data = CmdDataCaster.cmdDataCast(
                                    pCmdData,
                                    clazz
                                )
                            )
                        }
                    }
                }

                value.onSDKEventCallback(event)
            }
            (sdkCallbackEvent as MutableSharedFlow).let {
                // With no buffer, tryEmit returns false while a subscriber is not ready, and a
                // coroutine then suspends until the event is delivered.
                if (!it.tryEmit(callbackEvent)) {
                    deviceCoroutineScope.launch { it.emit(callbackEvent) }
                }
            }
        }

    /**
     * Registering the same request again replaces its listener.
     */
    fun addSDKCallbackListener(sdkRequest: SDKRequest, listener: SDKEventListener) {
        sdkCallbackListeners[sdkRequest] = listener
    }

    /**
     * Returns the removed listener, or null if none was registered.
     */
    fun removeSDKCallbackListener(sdkRequest: SDKRequest): SDKEventListener? {
        return sdkCallbackListeners.remove(sdkRequest)
    }
}

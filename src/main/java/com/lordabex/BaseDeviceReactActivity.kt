/*
 * Builds the launch options a React Native screen receives when this activity is started with a
 * device UUID, channel and route in its intent. The intent extras are read lazily, once per
 * activity. The delegate built in createReactActivityDelegate calls createLaunchOptions, which
 * looks up the device handle and device record by UUID. It then serializes the device and channel
 * details to JSON strings with Gson. Subclasses may override createLaunchOptions to change the
 * bundle.
 */
package com.lordabex

import android.os.Bundle
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.facebook.react.ReactActivityDelegate
import com.google.gson.Gson
import com.bralerex.devices.DeviceHDeviceMap

abstract class BaseDeviceReactActivity : BasePushReactActivity() {

    companion object {
        private const val TAG = "BaseReactActivity"

        // intent extra key
        const val KEY_ROUTER = "KEY_ROUTER"

        // intent extra key
        const val KEY_DEVICE_UUID = "KEY_DEVICE_UUID"
        const val KEY_CHANNEL_ID = "KEY_CHANNEL_ID"
        const val KEY_CHANNEL_TYPE = "KEY_CHANNEL_TYPE"
    }

    /**
     * A missing extra yields an empty UUID. channelId defaults to -1, which createLaunchOptions
     * treats as meaning no channel.
     */
    internal val deviceUUID: String by lazy { intent?.getStringExtra(KEY_DEVICE_UUID) ?: "" }
    internal val channelId: Int by lazy { intent?.getIntExtra(KEY_CHANNEL_ID, -1) ?: -1 }
    internal val channelType: Int by lazy { intent?.getIntExtra(KEY_CHANNEL_TYPE, 0) ?: 0 }
    internal val router: String by lazy { intent.getStringExtra(KEY_ROUTER) ?: "" }


    /**
     * The result of the super call is discarded. The returned delegate uses mainComponentName and
     * rebuilds the options on every getLaunchOptions call.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        super.createReactActivityDelegate()

        return object : ReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle? {
                val option = createLaunchOptions()
                BCLog.d(TAG, "getLaunchOptions: call with deviceUUID = $deviceUUID, " +
                        "channelId = $channelId, " +
                        "channelType = $channelType, " +
                        "router = $router")
                // only the keys are logged, the device info carries credentials
                BCLog.d(TAG, "getLaunchOptions: launch option = ${option.keySet()}")
                return option
            }
        }
    }

    protected open fun createLaunchOptions(): Bundle {
        // The handle comes from DeviceHDeviceMap, separately from the DeviceManager record. An
        // unknown UUID still produces a bundle, with deviceInfo set to an empty string.
        val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)

        return Bundle().apply {
            putInt("hDevice", hDevice)
            putInt("channelId", channelId)
            putString("deviceInfo", device?.let { deviceInfoJson(it) } ?: "")
            // The channelInfo key exists only when a channel was given. For example, channelId 2
            // with type 0 looks up the unsorted channel at index 2 of type 0. A lookup that finds
            // nothing stores an empty string.
            if (channelId != -1) {
                val channel = device?.getChannelAtIndexAndTypeUnsorted(channelId, channelType)
                putString("channelInfo", channel?.let { channelInfoJson(it) } ?: "")
            }
            putString("router", router)
        }
    }

    private enum class DeviceType {
        HUB,
        NVR,
        IOT,
        IPC;

        companion object {
            /**
             * Flags are tested in order, so a device that is both home-base and NVR counts as HUB.
             * A device matching none of the checks is IPC.
             */
            fun type(device: Device): DeviceType {
                return if (device.isHomeBaseDevice) {
                    HUB
                } else if (device.isNVRDevice) {
                    NVR
                } else if (device.isIotDevice) {
                    IOT
                } else {
                    IPC
                }
            }
        }
    }

    private fun deviceInfoJson(device: Device): String {
        val json = Gson()

        val deviceInfo =
            LaunchDeviceInfo(
                deviceUUID = device.deviceUUid,
                uid = device.deviceUid,
                model = device.modelName,
                name = device.deviceName,
                userName = device.userName,
                password = device.password,
                deviceType = DeviceType.type(device).name,
            )
        return json.toJson(deviceInfo)
    }

    private fun channelInfoJson(channel: Channel): String {
        val json = Gson()

        val channelInfo =
            LaunchChannelInfo(
                uid = channel.uidFromDB,
                model = channel.modeNameFromChannel,
                name = channel.channelName,
                channelType = channel.type,
            )
        return json.toJson(channelInfo)
    }

    /**
     * Property names become the JSON keys the React side reads, so renaming one changes the
     * payload.
     */
    private data class LaunchDeviceInfo(
        val deviceUUID: String,
        val uid: String,
        val model: String,
        val name: String,
        val userName: String,
        val password: String,
        val deviceType: String,
    )

    private data class LaunchChannelInfo(
        val uid: String,
        val model: String,
        val name: String,
        val channelType: Int,
    )
}

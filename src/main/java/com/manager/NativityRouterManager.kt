/*
 * Turns a route name plus a JSON parameter string into the opening of a device, account or
 * settings screen. navigation maps the name onto Router and hands the JSON to one jump method.
 * Most jump methods read "handleId", look the device up in DeviceManager, and open a screen by
 * explicit Intent, by ARouter path or through RouterLaunch helpers. Several first store the device
 * and a channel in GlobalAppManager's editDevice and editChannel, always before starting the
 * screen. Failures are logged through BCLog rather than thrown when the call goes through
 * navigation, whether caught locally or by navigation's own catch.
 */
package com.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.android.bc.ContainerActivity
import com.android.bc.RemoteActivity
import com.android.bc.account.login.VerifyEmailFragment
import com.android.bc.base.view.RemoteBaseSettingGuideFragment
import com.android.bc.deviceconfig.AddOrResetDeviceActivity
import com.android.bc.deviceconfig.AddOrResetDeviceType
import com.android.bc.deviceconfig.BatteryPairGuideFragment
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.lightDeviceConfig.InitF3LightActivity
import com.android.bc.deviceconfig.lightDeviceConfig.InitLightActivity
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.RnServiceImpl
import com.android.bc.iot.repeater.RepeaterActivity
import com.android.bc.remoteConfig.hdd.HddFragment
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment
import com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogPlayerFragment
import com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogPlayerViewModel
import com.android.bc.remoteConfig.upgrade.NewUpgradeFragment
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.components.coverview.EventLogCoverTask
import com.components.coverview.toBCTime
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.bralerex.devices.extension.bean.get

object NativityRouterManager {

    private const val TAG = "NativityRouterManager"

    /**
     * Route names callers may send. navigation resolves them with valueOf, so a caller's string
     * must match a constant's name exactly, case included. Renaming a constant breaks every caller
     * that still sends the old name.
     */
    enum class Router {
        DeviceLogin,
        DeviceInit,
        RnRemoteConfig,
        HomePage,
        AccountLogin,
        VerifyEmail,
        BatteryPair,
        DeviceReset,
        EventLogPlayer,
        RemoteConfig,
        StoragePage,
        DeviceUpgrade,
    }

    /**
     * A null activity is passed through unchanged. Each jump method decides for itself whether it
     * still does anything without one.
     */
    fun navigation(activity: Activity?, router: String, params: String) {
        try {
            // valueOf throws IllegalArgumentException for an unknown name such as "devicelogin".
            // That exception lands in the catch below, so the call ends with only a debug log.
            when (Router.valueOf(router)) {
                Router.DeviceLogin -> {
                    jumpToLogin(activity, params)
                }
                Router.DeviceInit -> {
                    jumpToInit(activity, params)
                }
                Router.RnRemoteConfig -> {
                    jumpToRnRemoteConfig(params)
                }
                Router.HomePage -> {
                    jumpToHomePage(activity, params)
                }
                Router.AccountLogin -> {
                    jumpToAccountLogin(activity)
                }
                Router.VerifyEmail -> {
                    jumpToVerifyEmailFragment()
                }
                Router.BatteryPair -> {
                    jumpToBatterPair(activity, params)
                }
                Router.EventLogPlayer -> {
                    jumpToEventLogPlayer(activity, params)
                }
                Router.DeviceReset -> {
                    jumpToDeviceReset(activity, params)
                }
                Router.RemoteConfig -> {
                    jumpToRemoteConfig(activity, params)
                }
                Router.StoragePage -> {
                    jumpToStoragePage(activity, params)
                }
                Router.DeviceUpgrade -> {
                    jumpToDeviceUpgrade(activity, params)
                }
            }
        } catch (tr: Throwable) {
            // This catch also receives exceptions from the jump methods without their own try:
            // HomePage, RemoteConfig, StoragePage and DeviceUpgrade. For example, a bad params
            // string for those routes ends here.
            BCLog.d(TAG, "navigation: failed because of ${tr.message}")
        }
    }

    /**
     * The main screen is opened before params is parsed. Malformed JSON therefore still shows the
     * home page, and the parse error is thrown afterwards to navigation's catch.
     */
    private fun jumpToHomePage(activity: Activity?, params: String) {
        ARouter.getInstance().build("/app/MainActivity").navigation()
        val jsonObject = JsonParser.parseString(params).asJsonObject
        // Both ids default to -1 when "scroll" or the key inside it is missing. For example,
        // {"scroll":{"handleId":3}} gives handleId 3 and channelId -1.
        val handleId = jsonObject.getAsJsonObject("scroll")?.let { scroll ->
            scroll["handleId"]?.asInt
        } ?: -1
        val channelId = jsonObject.getAsJsonObject("scroll")?.let { scroll ->
            scroll["channelId"]?.asInt
        } ?: -1
        // A broadcast goes out only with a non-null activity, a given handleId and a device known
        // to DeviceManager. Otherwise just the navigation above happens.
        if (activity != null && handleId != -1) {
            DeviceManager.getInstance().getDeviceByHandle(handleId)?.let { device ->
                val intent = Intent("DEVICE_EXIST_ACTION_MAIN")
                intent.putExtra("DEVICE_EXIST_UID", device.deviceUid)
                // Setting the package limits delivery of this implicit broadcast to receivers in
                // the app's own package.
                intent.`package` = activity.packageName
                activity.sendBroadcast(intent)
            }
        }
    }

    /**
     * Needs "handleId" and a "router" object. "channelId" defaults to -1 and "channelType" to 0.
     * When no device matches the handle, nothing opens and nothing is logged.
     */
    private fun jumpToRnRemoteConfig(params: String) {
        try {
            val jsonObject = JsonParser.parseString(params).asJsonObject
            val handleId = jsonObject["handleId"].asInt
            val channelId = jsonObject["channelId"]?.asInt ?: -1
            val channelType = jsonObject["channelType"]?.asInt ?: 0
            // The nested router object is re-serialised to a JSON string so it can travel as a
            // plain String extra.
            val routerJson = jsonObject.getAsJsonObject("router").toString()
            DeviceManager.getInstance().getDeviceByHandle(handleId)?.let { device ->
                ARouter.getInstance().build("/app/RemoteActivity")
                    .withString("KEY_DEVICE_UUID", device.deviceUUid)
                    .withInt("KEY_CHANNEL_ID", channelId)
                    .withInt("KEY_CHANNEL_TYPE", channelType)
                    .withString("KEY_ROUTER", routerJson)
                    .navigation()
            }
        } catch (tr: Throwable) {
            BCLog.e(TAG, "jumpToRnRemoteConfig: failed because of ${tr.message}")
        }
    }

    /**
     * A missing "handleId" makes .asInt fail on null. The failure is caught below and logged at
     * debug level.
     */
    private fun jumpToInit(activity: Activity?, params: String) {
        try {
            val jsonObject = JsonParser.parseString(params).asJsonObject
            val handleId = jsonObject["handleId"].asInt
            // The elvis branch runs whenever the let yields null, which includes the case where no
            // device has this handle.
            DeviceManager.getInstance().getDeviceByHandle(handleId)?.let { device ->
                RouterLaunch.gotoInitDevice(activity, device.deviceUUid)
            } ?: BCLog.e(TAG, "jumpToInit: device not found.")
        } catch (tr: Throwable) {
            BCLog.d(TAG, "jumpToInit: failed because of ${tr.message}")
        }
    }

    /**
     * Same lookup pattern as jumpToInit, but the found device is handed to the re-login screen.
     */
    private fun jumpToLogin(activity: Activity?, params: String) {
        try {
            val jsonObject = JsonParser.parseString(params).asJsonObject
            val handleId = jsonObject["handleId"].asInt
            DeviceManager.getInstance().getDeviceByHandle(handleId)?.let { device ->
                ReLoginActivity.open(activity, device.deviceUUid, false)
            } ?: BCLog.e(TAG, "jumpToInit: device not found.")
        } catch (tr: Throwable) {
            BCLog.e(TAG, "jumpToLogin: failed because of ${tr.message}")
        }
    }

    private fun jumpToAccountLogin(activity: Activity?) {
        RouterLaunch.gotoLogin(activity)
    }

    private fun jumpToVerifyEmailFragment() {
        RouterLaunch.gotoBlank(VerifyEmailFragment::class.java.name)
    }

    /**
     * Apart from the log line, params is not read here. A null activity means nothing is started.
     */
    private fun jumpToBatterPair(activity: Activity?, params: String) {
        BCLog.d(TAG, "jumpToBatterPair() called with: activity = $activity, params = $params")

        activity?.let { activity ->
            val intent = Intent(activity, RemoteActivity::class.java)
            // RemoteActivity receives the fragment to show by class name under "target_page", and
            // that fragment's arguments as a Bundle under "target_page_bundle".
            intent.putExtra(
                "target_page", BatteryPairGuideFragment::class.java.name
            )
            val bundle = Bundle()
            bundle.putString("pair_previous_page", "PREVIOUS_PAGE_RN")
            intent.putExtra("target_page_bundle", bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Needs "handleId". If the device is found, it becomes the global edit selection before any
     * reset screen opens.
     */
    private fun jumpToDeviceReset(activity: Activity?, params: String) {
        BCLog.d(TAG, "jumpToDeviceReset() called with: activity = $activity, params = $params")
        try {
            val jsonObject = JsonParser.parseString(params).asJsonObject
            val handleId = jsonObject["handleId"].asInt
            DeviceManager.getInstance().getDeviceByHandle(handleId)?.let { device ->
                GlobalAppManager.getInstance().editDevice = device
                // The edit channel is the one at index 0 and type 0 of the unsorted channel list,
                // whatever the device kind.
                GlobalAppManager.getInstance().editChannel = device.getChannelAtIndexAndTypeUnsorted(0, 0)
                // Branches are tested top-down and the first match wins. A device flagged both
                // plug and light therefore takes the plug flow.
                when {
                    device.isPlugDevice -> {
                        InitPlugActivity.openReset(activity)
                    }
                    device.isLightDevice -> {
                        if (device.isF3Device) {
                            InitF3LightActivity.open(activity)
                        } else {
                            InitLightActivity.open(activity)
                        }
                    }
                    // Doorbells split by power source. A battery doorbell uses the same
                    // CAMERA_SET_WIFI flow as the fallback, while any other doorbell uses
                    // WIFI_DOORBELL.
                    device.isDoorbellDevice -> {
                        AddOrResetDeviceActivity.openReset(
                            activity,
                            if (device.isBatteryDevice) {
                                AddOrResetDeviceType.CAMERA_SET_WIFI
                            } else {
                                AddOrResetDeviceType.WIFI_DOORBELL
                            }
                        )
                    }
                    else -> {
                        AddOrResetDeviceActivity.openReset(activity, AddOrResetDeviceType.CAMERA_SET_WIFI)
                    }
                }
            } ?: BCLog.e(TAG, "jumpToDeviceReset: not found device.")
        } catch (tr: Throwable) {
            BCLog.e(TAG, "jumpToDeviceReset: failed because of $tr")
        }
    }

    /**
     * params is the JSON form of an EventLogCoverTask. Nothing happens without an activity.
     */
    private fun jumpToEventLogPlayer(activity: Activity?, params: String) {
        BCLog.d(TAG, "jumpToEventLogPlayer() called with: activity = $activity, params = $params")
        activity?.let {
            try {
                val eventLogTask = Gson().fromJson(params, EventLogCoverTask::class.java)
                // fromJson can yield null, for example for an empty string. In that case the let
                // body is skipped.
                eventLogTask?.let { task ->
                    val device = DeviceManager.getInstance().getDeviceByHandle(task.handle) ?: return
                    val channel = device.getChannelAtIndexAndTypeUnsorted(task.channelId, 0) ?: return
                    GlobalAppManager.getInstance().editDevice = device
                    GlobalAppManager.getInstance().editChannel = channel
                    val intent = Intent(activity, RemoteActivity::class.java)
                    intent.putExtra(
                        "target_page", EventLogPlayerFragment::class.java.name
                    )
                    val bundle = Bundle()
                    bundle.putString("key_device_uuid", device.deviceUUid)
                    // The model is put into the Bundle as Serializable. Its values come from the
                    // task and the looked-up channel, and the start and end times are converted
                    // through toBCTime.
                    bundle.putSerializable(
                        "event_log",
                        EventLogPlayerViewModel.EventLogModel(
                            channel.name,
                            channel.uidFromDB,
                            task.channelId,
                            task.id,
                            false,
                            task.info.startTime.toBCTime().get(),
                            task.info.endTime.toBCTime().get(),
                            task.info.logicChn,
                            1,
                            task.info.passId,
                            task.info.offset?.toIntOrNull()
                        )
                    )
                    intent.putExtra("target_page_bundle", bundle)
                    activity.startActivity(intent)
                }
            } catch (tr: Throwable) {
                BCLog.e(TAG, "jumpToEventLogPlayer: failed because : $tr")
            }
        }
    }

    /**
     * No try block here. Parse errors reach the caller, which is navigation's catch when routed. A
     * missing "handleId" makes the whole body a no-op.
     */
    fun jumpToRemoteConfig(activity: Activity?, params: String) {
        BCLog.d(TAG, "jumpToRemoteConfig() called with: activity = $activity, params = $params")
        val jsonObject = JsonParser.parseString(params).asJsonObject
        jsonObject["handleId"]?.asInt?.let { handleId ->
            val channelId = jsonObject["channelId"]?.asInt ?: -1
            val device = DeviceManager.getInstance().getDeviceByHandle(handleId)
            val channel = device.getChannelWithId(channelId)
            GlobalAppManager.getInstance().editDevice = device
            // With no "channelId", channelId stays -1 and the first sorted available channel is
            // chosen instead of a lookup by id. The firstOrNull call gives null when no channel is
            // available.
            if (channelId == -1) {
                GlobalAppManager.getInstance().editChannel = device.availableChannelListSorted.firstOrNull()
            } else {
                GlobalAppManager.getInstance().editChannel = channel
            }
            when {
                // Light devices go through RnServiceImpl with -1 as the second argument, so this
                // branch runs even when activity is null.
                device.isLightDevice -> {
                    RnServiceImpl.jumpToRemoteSetting(device.deviceUUid, -1)
                }
                device.isRepeaterDevice -> {
                    activity?.let { activity ->
                        val intent = Intent(activity, RepeaterActivity::class.java)
                        intent.putExtra("KEY_TO_SETTINGS", true)
                        activity.startActivity(intent)
                    }
                }
                // Base stations open ContainerActivity, which receives the fragment to show by
                // class name under "key_fragment".
                device.isBaseStationDevice -> {
                    activity?.let { activity ->
                        val intent = Intent(activity, ContainerActivity::class.java)
                        intent.putExtra(
                            "key_fragment",
                            RemoteBaseSettingGuideFragment::class.java.name
                        )
                        activity.startActivity(intent)
                    }
                }
                else -> {
                    // For example, a home-base device with channelId 2 sends home_base_ipc true.
                    // The same device with no channelId (-1) sends false, as does any
                    // non-home-base device.
                    activity?.let { activity ->
                        val intent = Intent(activity, RemoteActivity::class.java)
                        // from homebase
                        intent.putExtra(
                            "home_base_ipc",
                            device.isHomeBaseDevice && (channelId != -1)
                        )
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Needs "handleId". The edit channel is the first sorted available channel, or null if none.
     * The global selection is set even when activity is null and no screen opens.
     */
    fun jumpToStoragePage(activity: Activity?, params: String) {
        BCLog.d(TAG, "jumpToStoragePage() called with: activity = $activity, params = $params")
        val jsonObject = JsonParser.parseString(params).asJsonObject
        val handleId = jsonObject["handleId"].asInt
        val device = DeviceManager.getInstance().getDeviceByHandle(handleId)
        GlobalAppManager.getInstance().editDevice = device
        GlobalAppManager.getInstance().editChannel = device.availableChannelListSorted.firstOrNull()
        // The same container screen is used in both branches. Only the fragment class passed under
        // "key_fragment" changes with the home-base flag.
        if (device.isHomeBaseDevice) {
            activity?.let { activity ->
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra(
                    "key_fragment",
                    HomeBaseRemoteHddFragment::class.java.name
                )
                activity.startActivity(intent)
            }
        } else {
            activity?.let { activity ->
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra(
                    "key_fragment",
                    HddFragment::class.java.name
                )
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Unlike the other pages, the edit channel here comes from the unsorted channel list. It is
     * null when that list is null or empty.
     */
    fun jumpToDeviceUpgrade(activity: Activity?, params: String) {
        BCLog.d(TAG, "jumpToDeviceUpgrade() called with: activity = $activity, params = $params")
        val jsonObject = JsonParser.parseString(params).asJsonObject
        val handleId = jsonObject["handleId"].asInt
        val device = DeviceManager.getInstance().getDeviceByHandle(handleId)
        GlobalAppManager.getInstance().editDevice = device
        GlobalAppManager.getInstance().editChannel = device.channelListUnsorted?.firstOrNull()
        activity?.let { activity ->
            val intent = Intent(activity, ContainerActivity::class.java)
            intent.putExtra(
                "key_fragment",
                NewUpgradeFragment::class.java.name
            )
            activity.startActivity(intent)
        }
    }

}

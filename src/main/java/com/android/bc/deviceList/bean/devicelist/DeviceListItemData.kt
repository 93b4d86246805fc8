package com.android.bc.deviceList.bean.devicelist

import com.android.bc.account.AccountManager
import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.utils.CommonConverter
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.player.DeviceOfflineStateStorage
import com.android.bc.jna.BC_3G_4G_INFO
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * The values the device list items read from a device or a channel when they are built or updated.
 */

/**
 * Branch order sets priority: setup wizard, expired share token, password error, offline, then the
 * connection states.
 */
fun currentDeviceState(device: Device): DeviceListStateView.State {
    val state = device.deviceState
    // The offline mark stays until the device opens or reports a wrong password.
    if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED || state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
        DeviceOfflineStateStorage.set(device.deviceUUid, false)
    } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
        DeviceOfflineStateStorage.set(device.deviceUUid, true)
    }
    return when {
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.isShowSetupWizard -> DeviceListStateView.State.Uninitialized
        device.authCodeShareUser && device.shareTokenExpire -> DeviceListStateView.State.ShareTokenExpire
        state == BC_DEVICE_STATE_E.BC_DEVICE_SHARE_TOKEN_EXPIRED -> DeviceListStateView.State.ShareTokenExpire
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR ->
            if (device.password.isEmpty()) DeviceListStateView.State.NotLogin else DeviceListStateView.State.PasswordError
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE || DeviceOfflineStateStorage.get(device.deviceUUid) -> DeviceListStateView.State.Offline
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING || state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING -> DeviceListStateView.State.Connecting
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED -> DeviceListStateView.State.Closed
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_SLEEP_MODE -> DeviceListStateView.State.Sleep
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> DeviceListStateView.State.Uninitialized
        // a connected light or plug shows its switch's state (the row's switch follows it)
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.isLightDevice ->
            if (device.getChannelAtIndexUnsorted(0)?.isFloodlightOpen == true) DeviceListStateView.State.LightOn else DeviceListStateView.State.LightOff
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.isPlugDevice ->
            if (device.deviceBean.smartPlugEnable.enable != 0) DeviceListStateView.State.LightOn else DeviceListStateView.State.LightOff
        state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> DeviceListStateView.State.Connected
        else -> DeviceListStateView.State.ConnectFailed
    }
}

/**
 * A channel shows its device's state until the device is connected. Then a hub channel shows the
 * camera's login and connect state, and an NVR channel shows video loss.
 */
fun currentDeviceState(channel: Channel): DeviceListStateView.State {
    val device = channel.device
    val deviceState = currentDeviceState(device)
    if (deviceState != DeviceListStateView.State.Connected) {
        return deviceState
    }
    if (device.isHomeBaseDevice) {
        return when {
            channel.cameraLoginState == 1 && channel.cameraConnectState != 1 -> DeviceListStateView.State.ConnectFailed
            // low version camera
            channel.cameraLoginState == 3 -> if (channel.isBatteryCamera) DeviceListStateView.State.LowVersion else DeviceListStateView.State.Unsupported
            channel.cameraLoginState == 4 && channel.isBatteryCamera -> DeviceListStateView.State.StandBy
            channel.cameraConnectState == 0 -> DeviceListStateView.State.Offline
            channel.cameraLoginState == 2 && channel.cameraConnectState != 1 -> DeviceListStateView.State.ConnectFailed
            else -> DeviceListStateView.State.Connected
        }
    }
    if (device.isNVRDevice && channel.isVideoLossDb) {
        return DeviceListStateView.State.VideoLoss
    }
    return DeviceListStateView.State.Connected
}

/**
 * PIR shows only for battery devices with admin permission that are not shared and support RF
 * config.
 */
fun currentPirState(device: Device): IDeviceListItem.PirState {
    return when (CommonConverter.getPirStatus(device)) {
        CommonConverter.PIR_DISPLAY_OPEN -> IDeviceListItem.PirState.On
        CommonConverter.PIR_DISPLAY_CLOSE -> IDeviceListItem.PirState.Off
        else -> IDeviceListItem.PirState.Hide
    }
}

/**
 * A channel's PIR shows only for a battery camera with RF config support and admin permission,
 * while it is connected or in standby.
 */
fun currentPirState(channel: Channel): IDeviceListItem.PirState {
    if (!channel.isBatteryCamera || !channel.dbAbilityInfo.isSupportRfConfig || !channel.device.hasAdminPermission) {
        return IDeviceListItem.PirState.Hide
    }
    val state = currentDeviceState(channel)
    if (state != DeviceListStateView.State.Connected && state != DeviceListStateView.State.StandBy) {
        return IDeviceListItem.PirState.Hide
    }
    return if (channel.isRfAlarmOpen) IDeviceListItem.PirState.On else IDeviceListItem.PirState.Off
}

/**
 * Cloud and smart-home icons also need a logged-in account. Base, share and account icons do not.
 */
fun getStateIconInfo(device: Device): StateIconInfo {
    val isLogin = AccountManager.getInstance().isLogin
    return StateIconInfo(
        isShared = device.authCodeShareUser,
        isAccountBind = device.isBindCloudAccount,
        isCloudService = device.isCloudServiceActive && isLogin,
        isBaseBind = device.isBindBaseStation,
        isSmartHome = device.isSmartHomeOpen && isLogin
    )
}

/**
 * Null unless the device has 3G/4G info and is Go series or reports SIM support.
 */
fun getMobileInfo(device: Device): MobileInfo? {
    val info3G4G = device.deviceBean.get3G4GInfo() ?: return null
    if (!device.songP2PType.isGoSeries && !device.isSupportSimModuleFromSDK) {
        return null
    }
    val origin = info3G4G.origin as BC_3G_4G_INFO
    return MobileInfo(origin.iSignalLevel, origin.eMode)
}

/**
 * Battery data of the device's first channel; null (battery view hidden) when there is none.
 */
fun getBatteryInfo(device: Device): BatteryPowerBean? {
    return getBatteryInfo(device.getChannelAtIndexUnsorted(0) ?: return null)
}

/**
 * -1 replaces the channel's percentage when the device is not battery powered or has no ability
 * data yet. Argus series shows a reported 1–5% as 0.
 */
fun getBatteryInfo(channel: Channel): BatteryPowerBean? {
    val device = channel.device
    var batteryCapacity = if (device.isBatteryDevice && device.isHasAbilityData) channel.batteryPercent else -1
    if (device.songP2PType.isArgusSeries && batteryCapacity in 1..5) {
        batteryCapacity = 0
    }
    return BatteryPowerBean(
        channel.isChargeableCamera,
        batteryCapacity,
        CommonConverter.getBatteryStatus(channel),
        channel.isLowPowerNotCharging,
        device.dbInfo.isBatteryUnpaired,
        channel.isChargeComplete
    )
}

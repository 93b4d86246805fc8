/*
 * Declares navigation from native code into React Native pages for a device, plus a way to send a
 * named event with a Bundle payload to the RN side. Jump methods name the target by device UUID
 * and, where relevant, a channel id and channel type.
 */
package com.bc.library.router.service

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.bc.library.router.RouterAppPath

/**
 * Jump Rn ProfilePage
 */
interface RNProjectService : IProvider {

    //region Accessories 相关
    fun jumpToDeviceProfilePage(
        router: RouterAppPath.DeviceProfile.Router,
        deviceUUID: String,
        channelId: Int = -1,
        channelType: Int = 0
    )

    /**
     * channelId defaults to -1 and channelType to 0 when omitted; overriding implementations
     * inherit these defaults and cannot redeclare them.
     */
    fun jumpToRemoteConfig(
        router: RouterAppPath.RemoteConfig.Router,
        deviceUUID: String,
        channelId: Int = -1,
        channelType: Int = 0
    )

    fun jumpToRemoteSetting(
        deviceUUID: String,
        channelId: Int = -1,
        channelType: Int = 0
    )

    fun jumpToLinkage(
        deviceUUID: String
    )

    /**
     * Unlike the other chime and linkage jumps, this one requires a channel id.
     */
    fun jumpToChimeHome(
        deviceUUID: String,
        channelId: Int
    )

    fun jumpToChimeAdd(
        deviceUUID: String
    )

    fun jumpToSceneMode(
        deviceUUID: String, isCurrentSwitch: Boolean
    )
    //endregion

    fun jumpToSceneModeDetail(
        deviceId: String,
        summaryId: Int
    )

    /**
     * The Bundle carries the event payload under the given eventName.
     */
    fun sendRnEvent(
        eventName: String,
        params: Bundle
    )
}

/*
 * Implements RNProjectService by delegating each call to the RNProjectService registered at the
 * ARouter path /app/RNProject, which is resolved lazily and cached. Every forwarding method uses a
 * safe call and falls back to Unit. When no service is found, the call does nothing and returns
 * Unit instead of throwing.
 */
package com.android.bc.global

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.router.RouterAppPath
import com.bc.library.router.service.RNProjectService

object RnServiceImpl : RNProjectService {

    private val rnProjectService: RNProjectService? by lazy {
        ARouter.getInstance().build("/app/RNProject")
            .navigation() as? RNProjectService
    }

    /**
     * The ?: Unit keeps the expression's type Unit when rnProjectService is null, so the
     * expression body still matches the overridden method's return type.
     */
    override fun jumpToSceneMode(deviceUUID: String, hasOpen: Boolean) =
        rnProjectService?.jumpToSceneMode(deviceUUID, hasOpen) ?: Unit

    override fun jumpToSceneModeDetail(deviceUUID: String, sceneId: Int) =
        rnProjectService?.jumpToSceneModeDetail(deviceUUID, sceneId) ?: Unit

    override fun jumpToLinkage(deviceUUID: String) =
        rnProjectService?.jumpToLinkage(deviceUUID) ?: Unit

    override fun jumpToChimeAdd(deviceUUID: String) =
        rnProjectService?.jumpToChimeAdd(deviceUUID) ?: Unit

    override fun jumpToChimeHome(deviceUUID: String, id: Int) =
        rnProjectService?.jumpToChimeHome(deviceUUID, id) ?: Unit

    override fun jumpToRemoteConfig(
        router: RouterAppPath.RemoteConfig.Router,
        deviceUUID: String,
        channelId: Int,
        channelType: Int
    ) = rnProjectService?.jumpToRemoteConfig(router, deviceUUID, channelId, channelType) ?: Unit

    override fun jumpToRemoteSetting(deviceUUID: String, channelId: Int, channelType: Int) =
        rnProjectService?.jumpToRemoteSetting(deviceUUID, channelId, channelType) ?: Unit

    override fun jumpToDeviceProfilePage(
        router: RouterAppPath.DeviceProfile.Router,
        deviceUUID: String,
        channelId: Int,
        channelType: Int
    ) = rnProjectService?.jumpToDeviceProfilePage(router, deviceUUID, channelId, channelType) ?: Unit

    /**
     * Left empty: the delegate is resolved on the first forwarded call, not here.
     */
    override fun init(context: Context?) {}
    override fun sendRnEvent(eventName: String, params: Bundle) =
        rnProjectService?.sendRnEvent(eventName, params) ?: Unit
}

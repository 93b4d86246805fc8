/*
 * Implements RNProjectService by opening native screens through ARouter. Each jump builds a route
 * to /app/DeviceProfileActivity or /app/RemoteActivity and always passes the device UUID. The
 * target sub-page goes under KEY_ROUTER as a JSON RNRouter, with a RouterParams payload where the
 * page needs an id or flag. The generic profile and remote-config jumps also pass the channel id
 * and type. sendRnEvent forwards events to NativeLibPackage, and init does nothing.
 */
package com.lordabex.service

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.router.RouterAppPath
import com.bc.library.router.service.RNProjectService
import com.manager.NativeLibPackage
import com.lordabex.bean.RNRouter
import com.lordabex.bean.RouterParams

class RNProjectServiceImpl : RNProjectService {
    /**
     * The hasOpen flag travels inside a SceneModeParams, so the SceneMode page receives it through
     * the JSON router string rather than as a separate extra.
     */
    override fun jumpToSceneMode(deviceUUID: String, hasOpen: Boolean) {
        ARouter.getInstance().build("/app/DeviceProfileActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withString(
                "KEY_ROUTER",
                RNRouter(
                    RouterAppPath.DeviceProfile.Router.SceneMode.value,
                    RouterParams.SceneModeParams(hasOpen)
                ).json()
            )
            .navigation()
    }

    override fun jumpToSceneModeDetail(deviceUUID: String, sceneId: Int) {
        ARouter.getInstance().build("/app/DeviceProfileActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withString(
                "KEY_ROUTER",
                RNRouter(
                    RouterAppPath.DeviceProfile.Router.SceneConfig.value,
                    RouterParams.SceneConfigParams(sceneId)
                ).json()
            )
            .navigation()
    }

    /**
     * The type argument is given explicitly because no params value is passed to infer it from.
     */
    override fun jumpToLinkage(deviceUUID: String) {
        ARouter.getInstance().build("/app/DeviceProfileActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withString(
                "KEY_ROUTER",
                RNRouter<RouterParams>(RouterAppPath.DeviceProfile.Router.HubLinkage.value).json()
            )
            .navigation()
    }

    override fun jumpToChimeAdd(deviceUUID: String) {
        ARouter.getInstance().build("/app/DeviceProfileActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withString(
                "KEY_ROUTER",
                RNRouter<RouterParams>(RouterAppPath.DeviceProfile.Router.ChimeAdd.value).json()
            )
            .navigation()
    }

    override fun jumpToChimeHome(deviceUUID: String, id: Int) {
        ARouter.getInstance().build("/app/DeviceProfileActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withString(
                "KEY_ROUTER",
                RNRouter(
                    RouterAppPath.DeviceProfile.Router.ChimeHome.value,
                    RouterParams.ChimeHomeParams(id)
                ).json()
            )
            .navigation()
    }

    /**
     * Unlike the fixed jumps above, the caller picks the profile sub-page and also supplies the
     * channel id and type as int extras.
     */
    override fun jumpToDeviceProfilePage(
        router: RouterAppPath.DeviceProfile.Router,
        deviceUUID: String,
        channelId: Int,
        channelType: Int,
    ) {
        ARouter.getInstance().build("/app/DeviceProfileActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withInt("KEY_CHANNEL_ID", channelId)
            .withInt("KEY_CHANNEL_TYPE", channelType)
            .withString(
                "KEY_ROUTER",
                RNRouter<RouterParams>(router.value).json()
            )
            .navigation()
    }

    override fun jumpToRemoteConfig(
        router: RouterAppPath.RemoteConfig.Router,
        deviceUUID: String,
        channelId: Int,
        channelType: Int,
    ) {
        // Uses the same extras as jumpToDeviceProfilePage but targets RemoteActivity with a
        // RemoteConfig route.
        ARouter.getInstance().build("/app/RemoteActivity")
            .withString("KEY_DEVICE_UUID", deviceUUID)
            .withInt("KEY_CHANNEL_ID", channelId)
            .withInt("KEY_CHANNEL_TYPE", channelType)
            .withString(
                "KEY_ROUTER",
                RNRouter<RouterParams>(router.value).json()
            )
            .navigation()
    }

    /**
     * Shortcut to jumpToRemoteConfig, fixed on the Settings route.
     */
    override fun jumpToRemoteSetting(deviceUUID: String, channelId: Int, channelType: Int) {
        jumpToRemoteConfig(
            RouterAppPath.RemoteConfig.Router.Settings,
            deviceUUID,
            channelId,
            channelType
        )
    }

    /**
     * Forwards the event unchanged to NativeLibPackage.sendEvent, with no routing involved.
     */
    override fun sendRnEvent(eventName: String, params: Bundle) {
        NativeLibPackage.sendEvent(eventName, params)
    }

    /**
     * Left empty, so the context, which may be null, is never used.
     */
    override fun init(context: Context?) {

    }
}

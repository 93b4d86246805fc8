/*
 * Builds full image and video URLs for a device's model assets by appending a file name to a base
 * path that is computed once per instance. For home base devices the base comes from the channel's
 * model URLs; for other devices it is a fixed host path plus the device's model name. In both
 * cases, a non-empty profile color from ServerImageUtil is appended as an extra path segment.
 */
package com.android.bc.deviceconfig

import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil

/**
 * Remote URL strategy
 *
 * @param device current device
 * @param channel current channel, used to build the URLs when the device is a home base device
 */
class RemoteUrlStrategy(
    device: Device,
    channel: Channel
) {

    /**
     * Computed lazily on the first getImageUrl call and then reused, so later changes to the
     * device or channel are not reflected. For example, model path "m1" with color "white" gives
     * ".../m1/white", and an empty color gives ".../m1".
     */
    private val baseImageUrl by lazy {
        if (device.isHomeBaseDevice) {
            if (ServerImageUtil.getProfileColor(channel).isEmpty()) {
                channel.modelUrlFromChannel
            } else {
                "${channel.modelUrlFromChannel}/${ServerImageUtil.getProfileColor(channel)}"
            }
        } else {
            if (ServerImageUtil.getProfileColor(device).isEmpty()) {
                "https://home-cdn.vendor.example/wp-content/assets/app/model-images/${device.modelNameForImageUrl}"
            } else {
                "https://home-cdn.vendor.example/wp-content/assets/app/model-images/${device.modelNameForImageUrl}/${ServerImageUtil.getProfileColor(device)}"
            }
        }
    }

    /**
     * Uses the same branching as baseImageUrl, but reads the channel's video model URL and, for
     * other devices, uses a different fixed host prefix than images.
     */
    private val baseVideoUrl by lazy {
        if (device.isHomeBaseDevice) {
            if (ServerImageUtil.getProfileColor(channel).isEmpty()) {
                channel.videoModelUrlFromChannel
            } else {
                "${channel.videoModelUrlFromChannel}/${ServerImageUtil.getProfileColor(channel)}"
            }
        } else {
            if (ServerImageUtil.getProfileColor(device).isEmpty()) {
                "https://cdn.vendor.example/wp-content/assets/app/model-images/${device.modelNameForImageUrl}"
            } else {
                "https://cdn.vendor.example/wp-content/assets/app/model-images/${device.modelNameForImageUrl}/${ServerImageUtil.getProfileColor(device)}"
            }
        }
    }

    /**
     * fileName is appended after a slash with no encoding or check, so an empty name yields a URL
     * ending in "/".
     */
    fun getImageUrl(fileName: String): String {
        return "$baseImageUrl/$fileName"
    }

    fun getVideoUrl(fileName: String): String {
        return "$baseVideoUrl/$fileName"
    }
}

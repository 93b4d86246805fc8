/*
 * Builds CDN addresses for per-model device images, videos and product pictures from a device or a
 * channel. Most builders follow one pattern: log and return an empty string on null input, then
 * read the profile color. They insert the color as an extra folder between the model folder and
 * the file name only when it is non-empty. Device overloads take the model folder from
 * modelNameForImageUrl, while channel overloads use the caller's mode string or the channel's mode
 * name. getProductUrlFromChannel and getImageFromBaseUrl are the only ones that URL-encode the
 * folder name, and no state is kept between calls.
 */
package com.android.bc.devicemanager

import com.bc.library.BCLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ServerImageUtil {
    const val TAG = "ServerImageUtil"

    /**
     * Example: model folder M with color black gives .../model-images/M/black/light_off.png, and a
     * null or empty color gives .../model-images/M/light_off.png. A null device yields an empty
     * string, which callers must treat as no image.
     */
    fun getLightOffImageUrl(device: Device?): String {
        if (null == device) {
            BCLog.e(TAG, "getLightOffImageUrl, device is null")
            return ""
        }

        val profileDeviceInfo = device.profileDeviceInfo
        // profileDeviceInfo may be null, in which case color is null and the uncolored path is
        // chosen.
        val color = profileDeviceInfo?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/light_off.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/light_off.png"
        }
    }

    fun getLightOnImageUrl(device: Device?): String {
        if (null == device) {
            BCLog.e(TAG, "getLightOnImageUrl, device is null")
            return ""
        }

        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/light_on.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/light_on.png"
        }
    }

    /**
     * Same color rule as getLightOffImageUrl; only the file name at the end differs, as in the
     * builders that follow.
     */
    fun getStatusOnImageUrl(device: Device?): String {
        if (null == device) {
            BCLog.e(TAG, "getStatusOnImageUrl, device is null")
            return ""
        }

        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/status_on.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/status_on.png"
        }
    }

    fun getButtonLightOnImageUrl(device: Device?): String  {
        if (null == device) {
            BCLog.e(TAG, "getButtonLightOnImageUrl, device is null")
            return ""
        }
        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/buttonlight_on.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/buttonlight_on.png"
        }
    }
    fun getResetHoleImageUrl(device: Device?): String  {
        if (null == device) {
            BCLog.e(TAG, "getResetHoleImageUrl, device is null")
            return ""
        }
        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/reset_hole.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/reset_hole.png"
        }
    }
    fun getSDCardSlotImageUrl(device: Device?): String  {
        if (null == device) {
            BCLog.e(TAG, "getResetHoleImageUrl, device is null")
            return ""
        }
        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/sd_card_slot.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/sd_card_slot.png"
        }
    }

    /**
     * Unlike the image builders, this and getSyncVideoUrl use a different CDN host and return an
     * .mp4 file under the same model and color folder layout.
     */
    fun getFillOutImageUrl(device: Device?): String {
        if (null == device) {
            BCLog.e(TAG, "getFillOutImageUrl, device is null")
            return ""
        }
        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color
        return if (color.isNullOrEmpty()) {
            "https://cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/bellqsg_filmout.mp4"
        } else {
            "https://cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/bellqsg_filmout.mp4"
        }
    }
    /**
     * Same host and layout as getFillOutImageUrl, ending in bellqsg_sync_1.mp4.
     */
    fun getSyncVideoUrl(device: Device?): String {
        if (null == device) {
            BCLog.e(TAG, "getFillOutImageUrl, device is null")
            return ""
        }
        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color
        return if (color.isNullOrEmpty()) {
            "https://cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/bellqsg_sync_1.mp4"
        } else {
            "https://cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + "/bellqsg_sync_1.mp4"
        }
    }

    /**
     * The mode string is used verbatim as the model folder, without URL encoding, and the color
     * comes from the channel's profileDeviceInfoDB rather than from a device.
     */
    fun getLightOffWithModeImageUrl(
        channel: Channel?,
        mode: String?,
    ): String {
        // Either null argument yields an empty string; an empty mode is not rejected and gives a
        // path with an empty folder segment, such as model-images//light_off.png.
        if (channel == null || mode == null) {
            BCLog.e(TAG, "getLightOffImageUrl, device or mode is null")
            return ""
        }

        val color = channel.profileDeviceInfoDB?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/light_off.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/" + color + "/light_off.png"
        }
    }

    /**
     * Same rules as getLightOffWithModeImageUrl, ending in infrared_on.png.
     */
    fun getInfraredOnImageUrl(
        channel: Channel?,
        mode: String?,
    ): String {
        if (channel == null || mode == null) {
            BCLog.e(TAG, "getInfraredOnImageUrl, device or mode is null")
            return ""
        }

        val color = channel.profileDeviceInfoDB?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/infrared_on.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/" + color + "/infrared_on.png"
        }
    }

    fun getStatusOnImageUrl(
        channel: Channel?,
        mode: String?,
    ): String {
        if (channel == null || mode == null) {
            BCLog.e(TAG, "getStatusOnImageUrl, device or mode is null")
            return ""
        }

        val color = channel.profileDeviceInfoDB?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/status_on.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/" + color + "/status_on.png"
        }
    }

    fun getButtonLightOnImageUrl(
        channel: Channel?,
        mode: String?,
    ): String {
        if (channel == null || mode == null) {
            BCLog.e(TAG, "getButtonLightOnImageUrl, device or mode is null")
            return ""
        }
        val color = channel.profileDeviceInfoDB?.color

        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/buttonlight_on.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + mode + "/" + color + "/buttonlight_on.png"
        }
    }

    /**
     * Maps a numeric image mode to a file name under the device's model folder, with the optional
     * color folder.
     */
    fun getImageUrl(
        device: Device?,
        mode: Int,
    ): String {
        if (null == device) {
            BCLog.e(TAG, "getImageUrl, device is null")
            return ""
        }
        var suffix = ""
        val profileDeviceInfo = device.profileDeviceInfo
        val color = profileDeviceInfo?.color
        // Modes 0 and 3 both give light_off.png. Any value outside 0 to 6 leaves suffix empty, so
        // the result ends at the model or color folder with no file name; for example, mode 9 with
        // color red gives .../M/red.
        when (mode) {
            0, 3 -> suffix = "/light_off.png"
            1 -> suffix = "/status_on.png"
            2 -> suffix = "/infrared_on.png"
            4 -> suffix = "/buttonlight_on.png"
            5 -> suffix = "/powertips.png"

            6 -> suffix = "/powertips_poe.png"
        }
        return if (color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + suffix
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + device.modelNameForImageUrl + "/" + color + suffix
        }
    }

    /**
     * Builds the product picture URL from the channel's mode name rather than the device's model
     * name.
     */
    fun getProductUrlFromChannel(channel: Channel?): String {
        if (null == channel) {
            BCLog.e(TAG, "getProductUrlFromChannel, channel is null")
            return ""
        }
        var modeName = channel.modeNameFromChannel
        try {
            // Plus signs are spelled out before encoding, since URLEncoder would otherwise turn
            // '+' into %2B; for example, 'A+ B' becomes 'Aplus B' and then 'Aplus+B'. If encoding
            // throws, the replaced but unencoded name is used.
            modeName = modeName.replace("+", "plus")
            modeName = URLEncoder.encode(modeName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val color = channel.profileDeviceInfoDB?.color
        // The !! below is reached only after color was checked non-empty just above.
        return if (!color.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + modeName + "/" + channel.profileDeviceInfoDB!!.color + "/product.png"
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + modeName + "/product.png"
        }
    }

    /**
     * Returns the channel's profile color, or an empty string for a null channel, a null profile,
     * or a null or empty color, so callers never receive null.
     */
    fun getProfileColor(channel: Channel?): String {
        if (null == channel) {
            BCLog.e(TAG, "getProfileColor, channel is null")
            return ""
        }

        val color = channel.profileDeviceInfoDB?.color;
        return if (color.isNullOrEmpty()) {
            ""
        } else {
            channel.profileDeviceInfoDB!!.color
        }
    }

    /**
     * Device counterpart of the channel overload, reading device.profileDeviceInfo with the same
     * empty-string fallbacks.
     */
    fun getProfileColor(device: Device?): String {
        if (null == device) {
            BCLog.e(TAG, "getProfileColor, channel is null")
            return ""
        }
        val color = device.profileDeviceInfo?.color
        return if(color.isNullOrEmpty()){
            ""
        }else{
            device.profileDeviceInfo!!.color
        }
    }

    /**
     * channel is non-nullable here, so there is no null guard; imageName is appended as given,
     * without encoding.
     */
    fun getImageFromBaseUrl(
        channel: Channel,
        imageName: String,
    ): String {
        // For home base and NVR devices, both the color and the folder name are taken from the
        // channel; otherwise both come from the parent device.
        val isHomeBase = channel.device.isHomeBaseDevice || channel.device.isNVRDevice
        val profileDeviceInfo =
            if (isHomeBase) {
                channel.profileDeviceInfoDB
            } else {
                channel.device.profileDeviceInfo
            }
        val profileColor = profileDeviceInfo?.color

        var baseUrl = if (isHomeBase) {
            channel.modeNameFromChannel
        } else {
            channel.device.modelNameForImageUrl
        }

        // Same plus-to-'plus' replacement and UTF-8 encoding as getProductUrlFromChannel, applied
        // to whichever folder name was chosen above.
        try {
            baseUrl = baseUrl.replace("+", "plus")
            baseUrl = URLEncoder.encode(baseUrl, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return if (profileColor.isNullOrEmpty()) {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + baseUrl + "/" + imageName
        } else {
            "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + baseUrl + "/" + profileColor + "/" + imageName
        }
    }

}

package com.bralerex.push.beanx

/**
 * A device's push configs, one Item per (device uid, channel uid) pair.
 */
data class PushConfig(
    var items: ArrayList<Item>
) {
    fun hasConfig(uid: String, channelId: String): Boolean =
        items.any { it.uid == uid && it.channelId == channelId }

    /**
     * The config of the pair; without one, the config of the first item (Device.getPushDeviceConfig
     * keeps at least one), so edits always land in a stored object.
     */
    fun getItemConfig(uid: String, channelId: String): ConfigX =
        (items.firstOrNull { it.uid == uid && it.channelId == channelId } ?: items.first()).config.config
}

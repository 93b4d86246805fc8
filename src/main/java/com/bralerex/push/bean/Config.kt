/*
 * Holds one uid's push settings and switches features on or off, rewriting the channel ids in the
 * nested sound entries so they match the new state.
 */
package com.bralerex.push.bean

import com.bc.library.util.EncryptUtils
import com.bralerex.push.NotificationChannelUtils

class Config(
    var doorphone: String,
    var sound: Sound,
    var status: String
) {

    fun setDoorPhone(enabled: Boolean, uid: String) {
        if (enabled) {
            doorphone = "enabled"
            // The channel id is built from the MD5 hex of the uid, so each uid gets its own
            // visitor channel.
            sound.visitor.channelId = "doorphone-${EncryptUtils.encryptMD5ToString(uid)}"
        } else {
            doorphone = "disabled"
            sound.visitor.channelId = "push.wav"
        }
    }

    fun setAlarmStatus(enabled: Boolean) {
        if (enabled) {
            status = "enabled"
            // Only a default channel still set to push.wav is replaced; any other id and name are
            // kept as they are.
            if (sound.default.channelId == "push.wav") {
                sound.default.channelId = NotificationChannelUtils.getPushChannelId()[1]
                sound.default.channelName = NotificationChannelUtils.getPushChannelName()[1]
            }
        } else {
            status = "disabled"
        }
    }
}

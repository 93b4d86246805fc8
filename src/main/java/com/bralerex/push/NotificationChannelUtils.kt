/*
 * Creates Android notification channels for push messages. These are a default channel, one
 * channel per doorbell device and four standard alert channels with their own sounds. Every
 * channel goes through the single NotificationManager looked up when the object is first used. If
 * that lookup returns no NotificationManager, every create call does nothing. The id and name
 * lists are read by index, so the standard channels depend on both lists keeping the same order
 * and length of four.
 */
package com.bralerex.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.bc.library.BCLog
import com.bc.library.base.BaseApplication
import com.bc.library.util.ContextUtils
import com.bc.library.util.EncryptUtils

object NotificationChannelUtils {
    const val TAG = "NotificationUtils"
    const val doorBellChannelPrefix = "doorphone-"
    const val DefaultChannelID = "push.wav"
    /**
     * Index-aligned with PushChannelName: entry i of each list describes the same channel.
     */
    private val PushChannelId: List<String> =
        mutableListOf("PushChannel1", "PushChannel2", "PushChannel3","PushChannel4")
    /**
     * The strings are resolved once, when the object is initialized, so the channel names follow
     * the locale active at that moment.
     */
    private val PushChannelName: List<String> =
        mutableListOf(
            ContextUtils.get().getResources().getString(com.bc.resources.R.string.device_notification_alert1),
            ContextUtils.get().getResources().getString(com.bc.resources.R.string.device_notification_alert2),
            ContextUtils.get().getResources().getString(com.bc.resources.R.string.device_notification_alert3),
            ContextUtils.get().getResources().getString(com.bc.resources.R.string.alarm_siren_settings_page_no_sound)
        )

    fun getPushChannelId():List<String>{
        return PushChannelId;
    }

    fun getPushChannelName(): List<String> {
        return PushChannelName;
    }

    /**
     * The cast is safe, so this is null if the service is not a NotificationManager. The ?. calls
     * below then skip channel creation without an error.
     */
    private val mNotificationManager: NotificationManager? =
        BaseApplication.getInstance()
            .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Uses the fixed id "push.wav" with high importance and the system default sound.
     */
    fun createDefaultChannel() {
        BCLog.d(TAG, "createChannel")
        val dueceChannel = NotificationChannel(
            DefaultChannelID,
            ContextUtils.get().getResources().getString(com.bc.resources.R.string.common_push_notification_system_setting),
            NotificationManager.IMPORTANCE_HIGH
        )
        mNotificationManager?.createNotificationChannel(dueceChannel)
    }

    /**
     * The channel id is the prefix plus the MD5 hex string of uid, so each uid gets its own
     * channel and the raw uid is not logged. Calling this again with the same uid only updates the
     * name of the existing channel; Android keeps the sound and vibration from the first creation.
     */
    fun createDoorbellAlarmChannel(uid: String, name: String) {
        BCLog.d(TAG, "createDoorbellAlarmChannel" + EncryptUtils.encryptMD5ToString(uid))
        val dueceChannel = NotificationChannel(
            doorBellChannelPrefix + EncryptUtils.encryptMD5ToString(uid),
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        dueceChannel.setBypassDnd(true)
        dueceChannel.enableVibration(true)
        // Android reads this as wait 4000 ms, vibrate 500 ms, then wait 5000 ms.
        dueceChannel.setVibrationPattern(longArrayOf(4000L, 500L, 5000L))
        dueceChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        dueceChannel.enableLights(true)
        // Plays the ring2 raw resource from this app's package as a notification sound.
        dueceChannel.setSound(
            Uri.parse("android.resource://" + ContextUtils.get().getPackageName() + "/" + R.raw.ring2),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        mNotificationManager?.createNotificationChannel(dueceChannel)

    }

    /**
     * Channels one to three are high importance and differ only in their raw sound: violent, push
     * and slight. Channel four is low importance, with no sound and no vibration.
     */
    fun createStandardChannel() {
        // 通知渠道的id

        val standardChannel1 = NotificationChannel(
            PushChannelId[0],
            PushChannelName[0],
            NotificationManager.IMPORTANCE_HIGH
        )
        standardChannel1.setBypassDnd(false)

        standardChannel1.setSound(
            Uri.parse("android.resource://" + ContextUtils.get().getPackageName() + "/" + R.raw.violent),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        val standardChannel2 = NotificationChannel(
            PushChannelId[1],
            PushChannelName[1],
            NotificationManager.IMPORTANCE_HIGH
        )
        standardChannel2.setBypassDnd(false)

        standardChannel2.setSound(
            Uri.parse("android.resource://" + ContextUtils.get().getPackageName() + "/" + R.raw.push),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        val standardChannel3 = NotificationChannel(
            PushChannelId[2],
            PushChannelName[2],
            NotificationManager.IMPORTANCE_HIGH
        )
        standardChannel3.setBypassDnd(false)
        standardChannel3.setSound(
            Uri.parse("android.resource://" + ContextUtils.get().getPackageName() + "/" + R.raw.slight),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        val standardChannel4 = NotificationChannel(
            PushChannelId[3],
            PushChannelName[3],
            NotificationManager.IMPORTANCE_LOW
        )
        standardChannel4.setBypassDnd(false)
        // Passing null removes the channel's sound entirely.
        standardChannel4.setSound(null, null)
        standardChannel4.enableVibration(false)

        // Registration comes last because Android fixes a channel's sound and vibration once it is
        // created, so all settings must be in place before these calls.
        mNotificationManager?.createNotificationChannel(standardChannel1)
        mNotificationManager?.createNotificationChannel(standardChannel2)
        mNotificationManager?.createNotificationChannel(standardChannel3)
        mNotificationManager?.createNotificationChannel(standardChannel4)
    }
}

/*
 * Receives Firebase Cloud Messaging pushes for alarm, device and doorbell events and turns each
 * one into in-app feedback, a system notification or a started activity. handleIntent first trims
 * the tray while the app is in the background, then hands off to the Firebase base class, which
 * calls onMessageReceived. onMessage then checks the payload and picks one path from the alarm
 * type, the foreground activity and the doorbell flag. sendNotification and the inner
 * DisplayNotification post system notifications: the first through its own channel, the second
 * through Firebase's notification builder with an optional image download.
 * showNotificationWithSnackBar gives the alarm types that carry a "View" action one shared
 * snackbar.
 */
package com.android.bc.pushmanager

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.android.bc.ForegroundLockActivity
import com.android.bc.PlayerActivity
import com.android.bc.RemoteActivity
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.RnServiceImpl
import com.android.bc.info.AppClient
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteSettingsFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.MMKVManager
import com.bc.library.component.BCSnackBar
import com.bc.library.util.subscriptionCenter.UIHandler
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.CommonNotificationBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.push.utils.AppForegroundUtil

import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FcmListenerService : FirebaseMessagingService() {

    /**
     * Log tag for most of this class; onMessage logs the raw payload under a different literal, so
     * filter on both when tracing a push.
     */
    val TAG = "FcmListenerService"

    /**
     * Runs before the base class parses the intent. That order lets the tray be trimmed before any
     * notification the base class may post for this push.
     */
    override fun handleIntent(intent: Intent) {
        BCLog.d(TAG, "handleIntent")

        // Trimming happens only in the background; in the foreground the active count is left as
        // it is.
        if (!AppForegroundUtil.isAppForeground()) {
            val notificationManager: NotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications: Array<StatusBarNotification> =
                    notificationManager.activeNotifications

            // At 22 or more active notifications one is cancelled. The scan starts from the first
            // entry and only switches to an entry that has id 0 and a post time no later than the
            // current pick. Entries with another id are only logged, so the first entry is
            // cancelled when no id-0 entry qualifies. Failures in the lookup or cancel are logged
            // and do not block delivery.
            if (activeNotifications.size >= 22) {
                runCatching {
                    var n = activeNotifications[0]
                    for (i in 0 until notificationManager.activeNotifications.size) {
                        if (n.postTime >= activeNotifications[i].postTime) {
                            if (notificationManager.activeNotifications[i].id != 0) {
                                BCLog.e(TAG,"notificationManager.activeNotifications.getActiveNotifications.getPostTime():" + notificationManager.activeNotifications[i].tag)
                            } else {
                                n = notificationManager.activeNotifications[i]
                            }
                        }
                    }
                    BCLog.d(TAG,"notificationManager.activeNotifications.size:" + activeNotifications.size)
                    notificationManager.cancel(n.tag, n.id)
                }.onFailure {e ->
                    BCLog.e(TAG, "onFailure " + e.message + " !")
                }
            }
        }
        // Always reached, whether or not trimming ran or failed, so every push still goes through
        // normal Firebase handling.
        super.handleIntent(intent)
    }

    /**
     * Only messages that carry a data map go on to onMessage; payloads with only a notification
     * are left to the base class.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        BCLog.d(TAG, "onMessageReceived")

        val data = message.getData()
        if (!data.isEmpty()) {
            onMessage(message)
        }
    }

    /**
     * Every return below ends the handling of the push. The order of checks sets priority:
     * check_push, then picture-in-picture, then required fields, then alarm type, then lock
     * screen, then doorbell or broadcast.
     */
    private fun onMessage(message: RemoteMessage) {
        val data = message.data
        BCLog.i("MyFcmListenerService", "fcm push data:$data")

        val pushType = data["PUSH_DATA_KEY_TYPE"]
        // A push of type check_push is dropped without any UI.
        if (pushType != null && pushType == "check_push") {
            // For check push.
            return
        }

        // While a picture-in-picture activity exists, the push only becomes a system notification
        // and skips every type-specific path below.
        if (GlobalApplication.getInstance().checkIsHavePipActivity()) {
            BCLog.i(TAG, "app is in pip mode, show notification!")
            sendNotification(message)
            return
        }
        val almType = data["ALMTYPE"]
        val uid = data["UID"]
        val chIndex = data["ALMCHN"]
        val almName = data["ALMNAME"]
        val devName = data["DEVNAME"]
        val chName = data["CHNAME"]
        val pushVersion = data["pushVersion"]
        val doorphone = data["doorphone"]

        // Check push array.
        if (uid == null || almType == null || almName == null || devName == null || chIndex == null) {
            BCLog.e(TAG, "Push info is error !!!")
            return
        }

        // Check if device got the push.
        val device = GlobalAppManager.getInstance().getDeviceByUID(uid) ?: return
        val pushChannelList = device.getPushChannels(chIndex)

        when (almType) {
            "CM" -> {
                val title = resources.getString(R.string.update_push_dialog_title)

                // The update prompt is shown only when hasAdminPermission is true; otherwise the
                // push is dropped.
                val is3xFwDevice = device.hasAdminPermission
                if (!is3xFwDevice) return

                // Dialogs and snackbars must be built on the UI thread, and this callback does not
                // run there, so each one is posted through UIHandler.
                UIHandler.post {
                    AlertDialog.Builder(GlobalApplication.getInstance().currentActivity)
                            .setTitle(title)
                            .setMessage(almName)
                            .setPositiveButton(R.string.common_dialog_apply_button) { dialog, which ->
                                device.openDeviceAsync()

                                // openDeviceAsync returns before the device is open, so the state
                                // check is queued on the device with post. The online update
                                // starts only if the open has succeeded by the time that check
                                // runs.
                                device.post {
                                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.deviceState) {
                                        device.remoteOnlineUpdate(false)
                                    }
                                }
                            }
                            .setNegativeButton(R.string.common_dialog_cancel_button, null)
                            .create().show()
                }

                return
            }
            "LP" -> {
                if (pushChannelList.size == 0) {
                    BCLog.e(TAG, "AlarmPushReceiver: pushChannels is null")
                    return
                }

                // One snackbar is posted for each push channel. For example, a chargeable camera
                // on an NVR device gets the charge message filled with CHNAME. A chargeable camera
                // on any other device uses DEVNAME, and a camera that is not chargeable gets the
                // plain low-battery message with DEVNAME.
                for (channel in pushChannelList) {
                    val message: String
                    if (channel.isChargeableCamera) {
                        if (device.isNVRDevice) {
                            val res = Utility.getResString(R.string.low_battery_to_charge_push_dialog_message)
                            message = String.format(res, chName)
                        } else {
                            val res = Utility.getResString(R.string.low_battery_to_charge_push_dialog_message)
                            message = String.format(res, devName)
                        }
                    } else {
                        val res = Utility.getResString(R.string.low_battery_push_dialog_message)
                        message = String.format(res, devName)
                    }

                    UIHandler.post {
                        BCSnackBar.showSnackBarWithoutButton(GlobalApplication.getInstance().currentActivity, 5f, message)
                    }
                }
                return
            }
            "IO" -> {
                BCLog.i(TAG, "push type is io")
                // The snackbar text is the alert value converted with toString.
                val message = data["alert"].toString()
                UIHandler.post {
                    BCSnackBar.showSnackBarWithoutButton(GlobalApplication.getInstance().currentActivity, 5f, message)
                }

                return
            }
            "VL" -> {
                // The return inside run exits onMessage, so VL, DCOV, HDFULL and HDEXP pushes
                // never reach the lock-screen, doorbell or broadcast paths. The click handler
                // always sets the edit device, but it opens the home page only for a HomeHub.
                run {
                    showNotificationWithSnackBar(data, clickListener = {
                        GlobalAppManager.getInstance().setEditDevice(device)
                        if (!device.isHomeHub) {
                            return@showNotificationWithSnackBar
                        }
                        GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0))

                        val intent = Intent(this, RemoteActivity::class.java)
                        intent.putExtra(
                            "target_page",
                            HomeBaseHomeFragment::class.java.name
                        )
                        val bundle = Bundle()
                        bundle.putString("key_device_uuid", device.deviceUUid)
                        intent.putExtra("target_page_bundle", bundle)

                        val topActivity = GlobalApplication.getInstance().topStackActivity
                        topActivity?.startActivity(intent)
                    })
                    return
                }
            }
            "DCOV" -> {
                // On click, a light device gets its first unsorted channel set for editing and
                // opens remote settings through RnServiceImpl. Any other device only gets set as
                // the edit device.
                run {
                    showNotificationWithSnackBar(data, clickListener = {
                        GlobalAppManager.getInstance().setEditDevice(device)

                        if (!device.isLightDevice) {
                            return@showNotificationWithSnackBar
                        }
                        val sn = device.deviceUUid
                        GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0))
                        RnServiceImpl.jumpToRemoteSetting(sn, -1, 1)

                    })
                    return
                }
            }
            "HDFULL", "HDEXP" -> {
                // Same flow as VL, but a HomeHub opens the remote settings fragment instead of the
                // home fragment.
                run {
                    showNotificationWithSnackBar(data, clickListener = {
                        GlobalAppManager.getInstance().setEditDevice(device)
                        if (!device.isHomeHub) {
                            return@showNotificationWithSnackBar
                        }
                        GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0))


                        val intent = Intent(this, RemoteActivity::class.java)
                        intent.putExtra(
                            "target_page",
                            HomeBaseRemoteSettingsFragment::class.java.name
                        )
                        val bundle = Bundle()
                        bundle.putString("key_device_uuid", device.deviceUUid)
                        intent.putExtra("target_page_bundle", bundle)

                        val topActivity = GlobalApplication.getInstance().topStackActivity
                        topActivity?.startActivity(intent)
                    })
                    return
                }
            }
        }

        // Every alarm type not handled above ends up here. While the lock activity is in front, no
        // in-app UI is shown; the message extras are rebuilt as NotificationParams and shown as a
        // system notification. If the intent has no extras, nothing is shown.
        val isLockActivityShowing = GlobalApplication.getInstance().currentActivity is ForegroundLockActivity
        if (isLockActivityShowing) {
            val params = message.toIntent().extras?.let { NotificationParams(it) }
            val notification: DisplayNotification? = params?.let { DisplayNotification(this, it) }
            notification?.handleNotification()
            return
        }


        // Doorbell push: open the call screen.
        if (doorphone == "1") {
            // With the call screen already open, a second push from the device in the call is
            // dropped. A push from another device becomes a system notification, so the call in
            // progress is not replaced.
            val mIsCallDoorbellActivityShow = GlobalApplication.getInstance().currentActivity is CallDoorBellActivity
            if (mIsCallDoorbellActivityShow) {
                // If the receiver is calling,Not to show
                if (CallDoorBellActivity.uid == uid) {
                    BCLog.d(TAG, "this device is calling ！")
                    return
                }
                val params = message.toIntent().extras?.let { NotificationParams(it) }
                val notification: DisplayNotification? = params?.let { DisplayNotification(this, it) }
                notification?.handleNotification()
                return
            } else {
                val deviceByUID = GlobalAppManager.getInstance().getDeviceByUID(uid)
                var channel: Channel? = null
                if (deviceByUID != null) {
                    channel = deviceByUID.getChannelAtIndexUnsorted(0)
                }
                // No call screen is started when the device's first unsorted channel reports
                // talkStateFromSDK 2. A missing device or channel does not block it.
                if (channel != null && channel.talkStateFromSDK == 2) {
                    return
                } else {
                    val i = Intent(this, CallDoorBellActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is needed because this activity is started from a
                    // service context, not from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    for (key in data.keys) {
                        i.putExtra(key, data[key])
                    }
                    this.startActivity(i)
                }
            }
        } else {
            // Pushes that are not doorbell calls are broadcast only when they carry an alert.
            // Every data key is copied as an extra, and the broadcast is marked as received in the
            // foreground.
            UIHandler.post( {
                if (data["alert"] != null) {
                    val intent = Intent()
                    intent.setAction(AppClient.getBroadcastName())

                    for (key in data.keys) {
                        intent.putExtra(key, data[key])
                    }
                    // In foreground status
                    intent.putExtra("RECEIVE_PUSH_ON_FOREGROUND", true)
                    // setPackage limits delivery to receivers inside this app's own package.
                    intent.setPackage(packageName)
                    sendBroadcast(intent)
                }
            })
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        BCLog.d(TAG, "onDeletedMessages")
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        BCLog.d(TAG, "onMessageSent")
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
    }

    /**
     * Each new registration token is handed to the application object, so later work reads it from
     * there.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        GlobalApplication.getInstance().setToken(token)
    }

    /**
     * Falls back to a formatted alarm message when alert is null or empty. For example, ALMNAME
     * "Motion" and DEVNAME "Gate" fill the resource's two slots in that order; a non-empty alert
     * is shown as it is. The button callback runs clickListener on the top stack activity's
     * snackbar.
     */
    private fun showNotificationWithSnackBar(data: Map<String, String>, clickListener: () -> Unit) {
        val alert = data["alert"]
        val almName = data["ALMNAME"]
        val devName = data["DEVNAME"]

        val message = if (alert.isNullOrEmpty()) {
            var res = resources.getString(R.string.alarm_push_dialog_message)
            String.format(res, almName, devName)
        } else {
            alert
        }

        UIHandler.post {
            BCSnackBar.showSnackBarWithButton(GlobalApplication.getInstance().topStackActivity, 5f, message, {
                clickListener()
            }, R.string.common_view_button, R.drawable.alarm_push_test)
        }
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        val data = remoteMessage.data

        // Title and body come from the data keys first; a notification payload, when present,
        // replaces both.
        var title = data["title"]
        var body = data["alert"]
        val notifyTitle = Utility.getResString(R.string.remote_config_page_ipc_push_label)
        if (notification != null) {
            title = notification.title
            body = notification.body
        }

        // The message's hashCode serves as both the notification id and the PendingIntent request
        // code. Each message therefore gets its own tray entry, and its PendingIntent is not
        // reused for another message with a different code.
        val id = remoteMessage.hashCode()

        val channelId = "push.wav"
        val manager = NotificationManagerCompat.from(this)

        // The channel is created on every call. Android keeps an existing channel's importance and
        // other user-set options when the same id is registered again.
        val channel = NotificationChannel(channelId, notifyTitle, NotificationManager.IMPORTANCE_DEFAULT)
        channel.setShowBadge(false)
        manager.createNotificationChannel(channel)

        val messageIntent = remoteMessage.toIntent()
        // The target player activity depends on the play mode stored in MMKVManager. The intent
        // carries the full message extras.
        messageIntent.setComponent(ComponentName(
            this,
            if (MMKVManager.getPlayMode()) PlayerV2Activity::class.java else PlayerActivity::class.java
        ))
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE gives the PendingIntent a fixed mutability, which recent Android versions
        // require.
        val intent = PendingIntent.getActivity(
            this,
            id,
            messageIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        var notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(com.bc.resources.R.drawable.notify_icon)
            .setColor(Utility.getResColor(R.color.notification_icon_color))
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(intent)
            .setPriority(
                if (remoteMessage.priority == RemoteMessage.PRIORITY_HIGH) NotificationCompat.PRIORITY_HIGH
                else NotificationCompat.PRIORITY_DEFAULT
            )


        manager.notify(id, notificationBuilder.build())
    }

    /**
     * Shows a system notification through Firebase's CommonNotificationBuilder from raw
     * NotificationParams. Each instance owns a single-thread executor for the image download and
     * shuts it down after handleNotification waits on it.
     */
    inner class DisplayNotification(
        private val context: Context,
        private val params: NotificationParams
    ) {

        private val networkIoExecutor: ExecutorService =
            Executors.newSingleThreadExecutor(
                NamedThreadFactory("FcmExecutorsxx.THREAD_NETWORK_IO")
            )

        /**
         * Returns true both when the params ask for no UI and after the notification is shown. The
         * image download is started first so it runs while the channel and builder are being
         * prepared.
         */
        fun handleNotification(): Boolean {
            if (params.getBoolean("gcm.n.noui")) {
                return true
            }

            val imageDownload = startImageDownloadInBackground()

            val packageManager = context.getPackageManager()
            val packageName = context.getPackageName()

            val manifestMetadata = getManifestMetadata(packageManager, packageName)

            val channelId = params.getNotificationChannelId()
            val channel =
                CommonNotificationBuilder.getOrCreateChannel(
                    context, channelId, manifestMetadata
                )

            val notificationInfo =
                CommonNotificationBuilder.createNotificationInfo(
                    context, context, params, channel, manifestMetadata
                )

            waitForAndApplyImageDownload(notificationInfo.notificationBuilder, imageDownload)
            // shutdown lets a running download finish but takes no new tasks. Its thread ends once
            // the queue is empty.
            networkIoExecutor.shutdown()
            showNotification(notificationInfo)

            return true
        }

        /**
         * Returns null when ImageDownload.create gives no download for the image key; otherwise
         * the download is already running on networkIoExecutor.
         */
        private fun startImageDownloadInBackground(): ImageDownload? {
            val imageDownload =
                ImageDownload.create(params.getString("gcm.n.image"))

            imageDownload?.start(networkIoExecutor)
            return imageDownload
        }

        private fun waitForAndApplyImageDownload(
            n: NotificationCompat.Builder, imageDownload: ImageDownload?
        ) {
            // With no download, the notification keeps the builder's default style.
            if (imageDownload == null) {
                return
            }
            try {
                // Waits at most IMAGE_DOWNLOAD_TIMEOUT_SECONDS (5 s). After that the notification
                // is shown without a picture rather than held back.
                val imageBitmap =
                    Tasks.await(
                        imageDownload.task,
                        IMAGE_DOWNLOAD_TIMEOUT_SECONDS.toLong(),
                        TimeUnit.SECONDS
                    )
                n.setLargeIcon(imageBitmap)
                // bigLargeIcon(null) hides the large icon when the notification is expanded, so
                // the bitmap appears once, as the big picture.
                n.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(imageBitmap).bigLargeIcon(null as Bitmap?)
                )
            } catch (ex: ExecutionException) {
                Log.w("FirebaseMessaging", "Failed to download image: " + ex.cause)
            } catch (ex: InterruptedException) {
                Log.w(
                    "FirebaseMessaging",
                    "Interrupted while downloading image, showing notification without it"
                )
                // Interrupt and timeout both close the download. The interrupt also restores the
                // thread's interrupt flag so callers further up can still see it.
                imageDownload.close()
                Thread.currentThread().interrupt()
            } catch (ex: TimeoutException) {
                Log.w(
                    "FirebaseMessaging",
                    "Failed to download image in time, showing notification without it"
                )
                imageDownload.close()
            }
        }

        private fun showNotification(
            info: CommonNotificationBuilder.DisplayNotificationInfo
        ) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Showing notification")
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posts with the tag and id from the notification info. A later push that gets the
            // same tag and id replaces this entry instead of adding another.
            notificationManager.notify(info.tag, info.id, info.notificationBuilder.build())
        }

    }

    companion object {
        /**
         * Upper bound, in seconds, for waitForAndApplyImageDownload.
         */
        private const val IMAGE_DOWNLOAD_TIMEOUT_SECONDS = 5

        /** Returns application level manifest metadata or empty {@link Bundle} if there is none.  */
        private fun getManifestMetadata(pm: PackageManager, packageName: String): Bundle {
            // Never returns null: a missing metaData bundle or a failed package lookup both give
            // Bundle.EMPTY. This lets the channel and notification setup read manifest defaults
            // without null checks.
            return try {
                val applicationInfo = pm.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
                )
                if (applicationInfo.metaData != null) {
                    applicationInfo.metaData
                } else {
                    Bundle.EMPTY
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("FirebaseMessaging", "Couldn't get own application info: $e")
                Bundle.EMPTY
            }
        }
    }

}

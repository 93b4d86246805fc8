/*
 * Handles incoming Firebase Cloud Messaging traffic for the app. Before each message is
 * dispatched, handleIntent trims the status bar when the app is in the background and 22 or more
 * notifications are active. onMessageReceived then drops messages without data and passes the rest
 * to onMessage. onMessage ignores confirmation pushes and posts a system notification through
 * sendNotification while a picture-in-picture activity exists. Otherwise it validates the alarm
 * fields, looks up the device by UID and branches on ALMTYPE: an update dialog for "CM",
 * low-battery snackbars for "LP", or an in-app broadcast of the data. UI work goes through
 * UIHandler because FirebaseMessagingService callbacks run off the main thread.
 */
package com.android.bc.pushmanager;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCSnackBar;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.push.utils.AppForegroundUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class MyFcmListenerService extends FirebaseMessagingService {

    private final String TAG = "MyFcmListenerService";

    @Override
    protected Intent getStartCommandIntent(Intent intent) {
        return super.getStartCommandIntent(intent);
    }

    /**
     * Runs for every delivered intent before the superclass turns it into onMessageReceived or
     * onNewToken calls, so the cleanup below happens ahead of any message handling.
     */
    @Override
    public void handleIntent(Intent intent) {
        // when app in background, make a cleanup to avoid notification over 22 issue.
        if (!AppForegroundUtil.INSTANCE.isAppForeground()) {
            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // At or above the cap, exactly one notification is removed per incoming intent, so the
            // count drops by one before this message can add another.
            if (notificationManager.getActiveNotifications().length >= 22) {
                // The candidate starts as the first active notification, whatever its id.
                StatusBarNotification temp = notificationManager.getActiveNotifications()[0];

                // A candidate is replaced only by a notification posted at the same time or
                // earlier whose id is 0, so the result is the oldest id-0 notification not newer
                // than the first entry, or else the first entry itself. Example: entries posted at
                // 30 (id 5), 10 (id 0) and 20 (id 0) start with 30; index 0 is only logged, index
                // 1 replaces it with 10, and index 2 is skipped because 10 < 20, so the one posted
                // at 10 is cancelled.
                for (int i = 0; i < notificationManager.getActiveNotifications().length; i++) {
                    if (temp.getPostTime()
                            >= notificationManager.getActiveNotifications()[i].getPostTime()) {
                        BCLog.d(
                                TAG,
                                "notificationManager.activeNotifications.temo.getPostTime():"
                                        + temp.getPostTime());
                        // Entries with any other id are only logged and never become the
                        // candidate; the first entry is the one exception, as the starting value.
                        if (notificationManager.getActiveNotifications()[i].getId() == 0) {
                            temp = notificationManager.getActiveNotifications()[i];
                        } else {
                            BCLog.e(
                                    TAG,
                                    "notificationManager.activeNotifications"
                                            + ".getActiveNotifications.getPostTime():"
                                            + notificationManager
                                                    .getActiveNotifications()[i]
                                                    .getTag());
                        }
                    }
                }

                BCLog.d(
                        TAG,
                        "notificationManager.activeNotifications.size:"
                                + notificationManager.getActiveNotifications().length);

                // Cancels by the tag and id pair the chosen notification was posted with.
                notificationManager.cancel(temp.getTag(), temp.getId());
            }
        }

        // Dispatch runs after the cleanup, so any notification the Firebase SDK shows for this
        // message is added after one slot has been freed.
        super.handleIntent(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Notification-only messages carry no data and stop here; onMessage reads data entries
        // without its own null checks.
        if (data == null || data.size() <= 0) {
            return; // empty message
        }

        onMessage(remoteMessage);
    }

    /**
     * @param s, refreshed token.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Keeps the refreshed registration token on the application object, where other code can
        // read it.
        GlobalApplication.getInstance().setToken(s);
    }

    /**
     * Branches are checked in order and each one returns. A confirmation push never reaches the
     * picture-in-picture check, and a picture-in-picture notification skips the alarm-field
     * validation.
     */
    protected void onMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "fcm push data:" + data);
        String TYPE = data.get("PUSH_DATA_KEY_TYPE");
        if (TYPE != null) {
            //   if received the confirm push, not need send notification
            if (TYPE.equals("check_push")) {
                return;
            }
        }

        // if the app is in pip mode, show message, otherwise, not.
        if (GlobalApplication.getInstance().checkIsHavePipActivity()) {
            BCLog.i(TAG, "app is in pip mode, show notification!");
            sendNotification(remoteMessage);
            return;
        }

        String Type = data.get("ALMTYPE");
        String uid = data.get("UID");
        String ALMCHN = data.get("ALMCHN");
        String ALMNAME = data.get("ALMNAME");
        String DEVNAME = data.get("DEVNAME");

        // All five fields are required even though each branch reads only some of them; if any one
        // is missing, the push is dropped with an error log.
        if (uid == null || Type == null || ALMNAME == null || DEVNAME == null || ALMCHN == null) {
            BCLog.e(TAG, "Push info is error !!!");
            return;
        }

        // Pushes for a UID that GlobalAppManager does not know are dropped without a log.
        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (device == null) {
            return;
        }

        // Channels are resolved from ALMCHN here, but only the "LP" branch reads them.
        ArrayList<Channel> pushChannels = device.getPushChannels(ALMCHN);

        // "CM" is shown only to users with admin permission. The dialog is built on the UI thread
        // over the current activity, with ALMNAME as its message.
        if (Type.equals("CM")) {
            String title = getResources().getString(R.string.update_push_dialog_title);
            String message = ALMNAME;

            if (!device.getHasAdminPermission()) {
                return;
            }

            UIHandler.post(
                    () ->
                            new AlertDialog.Builder(GlobalApplication.getInstance().getCurrentActivity())
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton(
                                            R.string.common_dialog_apply_button,
                                            (dialog, which) -> {
                                                // Apply first requests the device to open, then
                                                // queues a task with device.post. The online update
                                                // with argument false runs only if the state is
                                                // open-succeeded when that task runs; otherwise
                                                // nothing happens.
                                                device.openDeviceAsync();
                                                device.post(
                                                        () -> {
                                                            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                                                                    == device.getDeviceState()) {
                                                                device.remoteOnlineUpdate(false);
                                                            }
                                                        });
                                            })
                                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                                    .create()
                                    .show());
            return;
        } else if ("LP".equals(Type)) {
            // "LP" shows one snackbar per push channel, each with duration argument 5.0F; a device
            // with two matching channels gets two snackbars.
            if (pushChannels.size() == 0) {
                BCLog.e(TAG, "AlarmPushReceiver: pushChannels is null");
                return;
            }

            for (Channel pushCh : pushChannels) {
                String message;

                // Chargeable cameras get the charge-reminder string; in both cases DEVNAME fills
                // the format placeholder.
                if (pushCh.getIsChargeableCamera()) {
                    message =
                            String.format(
                                    Utility.getResString(
                                            R.string.low_battery_to_charge_push_dialog_message),
                                    DEVNAME);
                } else {
                    message =
                            String.format(
                                    Utility.getResString(R.string.low_battery_push_dialog_message),
                                    DEVNAME);
                }
                UIHandler.post(
                        () ->
                                BCSnackBar.showSnackBarWithoutButton(
                                        GlobalApplication.getInstance().getCurrentActivity(),
                                        5.0F,
                                        message));
            }
            return;
        }

        // Any other ALMTYPE falls through to here: on the UI thread, the data is rebroadcast only
        // when it has an "alert" entry.
        UIHandler.post(
                () -> {
                    String alert = data.get("alert");
                    if (alert != null) {
                        sendAlarmBroadcast(data);
                    }
                });
    }

    /**
     * Copies every data entry as a String extra onto an intent with the app's broadcast action.
     * setPackage limits delivery to receivers in this app's own package.
     */
    private void sendAlarmBroadcast(Map<String, String> data) {
        Intent intent = new Intent();
        intent.setAction(AppClient.getBroadcastName());
        intent.setPackage(getPackageName());
        Set<String> keys = data.keySet();
        for (String key : keys) {
            intent.putExtra(key, data.get(key));
        }

        // mark the push is received on foreground.
        intent.putExtra("RECEIVE_PUSH_ON_FOREGROUND", true);
        sendBroadcast(intent);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message body received.
     */
    private void sendNotification(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();

        Map<String, String> data = message.getData();
        // Parse the data if notification is null.
        String title = data.get("title");
        String text = data.get("alert");
        String ipcPushLabel = Utility.getResString(R.string.remote_config_page_ipc_push_label);

        if (notification != null) {
            title = notification.getTitle();
            text = notification.getBody();
        }

        // The same value serves as notification id and PendingIntent request code, so distinct
        // messages get separate notifications and pending intents instead of replacing each other.
        int id = message.hashCode();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // Channels exist only from Android O. Re-registering id "push.wav" on every call keeps a
        // single channel, because the system does not duplicate an existing id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            "push.wav", ipcPushLabel, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // toIntent carries the message's data as extras; the component is then switched to
        // PlayerActivity so a tap opens the player with those extras.
        Intent intent = message.toIntent();
        intent.setComponent(new ComponentName(this, PlayerActivity.class));

        // Set the Activity to start in a new, empty task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A mutability flag is mandatory for PendingIntents when targeting Android 12 or later.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this, // context
                        id, // Request code
                        intent,
                        PendingIntent.FLAG_IMMUTABLE); // Flags

        // The builder uses the same channel id created above. Priority matters only below Android
        // O, since from O the channel importance governs.
        Notification notification2 =
                new NotificationCompat.Builder(this, "push.wav")
                        .setSmallIcon(R.drawable.notify_icon)
                        .setColor(
                                Utility.getResColor(
                                        R.color.notification_icon_color)) // small icon background color
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(pendingIntent)
                        .setPriority(
                                message.getPriority() == RemoteMessage.PRIORITY_HIGH
                                        ? NotificationCompat.PRIORITY_HIGH
                                        : NotificationCompat.PRIORITY_DEFAULT)
                        .build();

        notificationManager.notify(id, notification2);
    }
}

/*
 * Receives push payloads as intent extras and copies them into a string map. On the UI handler it
 * either rebroadcasts them inside the app when the app is in the foreground or posts a system
 * notification when it is not. Messages typed check_push and messages without an alert value
 * produce nothing. The notification opens the activity named by getGoBackgroundActivityName,
 * falling back to WelcomeActivity. A stored sound index chooses its channel and sound.
 */
package com.android.bc.pushmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;

import java.util.Map;

public class GeTuiReceiveService extends Service {
    private static final String TAG = "GeTuiReceiveService";

    /**
     * A message whose value for this key is check_push is dropped before any broadcast or
     * notification.
     */
    public static final String PUSH_DATA_KEY_TYPE = "PUSH_DATA_KEY_TYPE";
    public static final String PUSH_DATA_TYPE_CHECK = "check_push";

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "onStart: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand: ");

        // Each extra value is cast to String, so extras are expected to be strings. A missing
        // bundle gives an empty map, which onMessage ignores for lack of an alert.
        Bundle extras = intent.getExtras();
        Map<String, String> modelMap = new ArrayMap<String, String>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = (String) extras.get(key);
                modelMap.put(key, value);
            }
        }

        onMessage(modelMap);
        // With START_NOT_STICKY the system does not recreate the service after it is killed while
        // no start request is pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start requests.
        return null;
    }

    /**
     * Incoming Push
     */
    protected void onMessage(final Map<String, String> pushModel) {
        String pushType = pushModel.get(PUSH_DATA_KEY_TYPE);
        if (pushType != null && pushType.equals(PUSH_DATA_TYPE_CHECK)) {
            return;
        }

        final Map<String, String> data = pushModel;

        // Foreground state is read when the runnable runs on the UI handler, not at the moment the
        // push arrived.
        UIHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                if (data.get("alert") != null) {
                    boolean onForeground = GlobalApplication.getInstance().isForeground();
                    if (onForeground) {
                        sendAlarmBroadcast(data);
                    } else {
                        sendNotify(data);
                    }
                }
            }
        });
    }

    /**
     * Send Push Broadcast (called when in the foreground)
     */
    private void sendAlarmBroadcast(Map<String, String> model) {
        Intent intent = new Intent();
        intent.setAction(AppClient.getBroadcastName());
        // setPackage limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(getPackageName());
        for (String key : model.keySet()) {
            intent.putExtra(key, model.get(key));
        }
        // Marks the broadcast as received while the app was in the foreground, alongside the
        // copied push fields.
        intent.putExtra("RECEIVE_PUSH_ON_FOREGROUND", true);
        sendBroadcast(intent);
    }

    /**
     * Send Notification
     */
    private void sendNotify(Map<String, String> modelMap) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // app background running , will go to the activity
        String activityClassName = GlobalApplication.getInstance().getGoBackgroundActivityName();
        Class activityClass = null;
        if (activityClassName != null) {
            try {
                activityClass = Class.forName(activityClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A null name or a class that cannot be loaded both lead to WelcomeActivity.
        if (activityClass == null) {
            activityClass = WelcomeActivity.class;
        }

        Intent intent = new Intent(this, activityClass);
        intent.setAction(AppClient.getBroadcastName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setFlags replaces any earlier flags, then NEW_TASK and CLEAR_TOP are added. Together
        // with CLEAR_TASK, the activity starts in a fresh task that replaces the existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (String key : modelMap.keySet()) {
            intent.putExtra(key, modelMap.get(key));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new push overwrite the extras of the
        // previous matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The stored index, default 0, picks the channel ID from SOUNDS_EXACT and, when below 3, a
        // bundled sound from SOUNDS_ID. From 3 upward the system default notification sound is
        // used.
        int soundIndex = (int)Utility.getShareFileData(this, "SHARE_FILE_KEY_PUSH_SOUND", 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationUtil.SOUNDS_EXACT[soundIndex])
                .setAutoCancel(true)
                .setContentTitle(modelMap.get("title"))
                .setContentText(modelMap.get("alert"))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.push)
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setShowWhen(true);
        }
        Notification notify = builder.build();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The notification is built above but posted only inside this block, so posting depends on
        // the audio service being available.
        if (audioManager != null) {
            // Sounds & or Vibrate
            switch (audioManager.getRingerMode()) {
                // Silent mode clears vibration; vibrate and normal modes both add the default
                // vibration.
                case AudioManager.RINGER_MODE_SILENT:
                    notify.vibrate = null;
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    notify.defaults |= Notification.DEFAULT_VIBRATE;
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    notify.defaults |= Notification.DEFAULT_VIBRATE;
                    break;
            }

            if( soundIndex < 3){
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + NotificationUtil.SOUNDS_ID[soundIndex]);
                notify.sound = uri;
            }else{
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notify.sound = soundUri;
            }

            // LED
            notify.ledARGB = Color.BLUE;
            notify.flags |= Notification.FLAG_SHOW_LIGHTS;
            notify.ledOnMS = 5000;

            // The fixed ID 0 makes each new notification replace the previous one posted here.
            notificationManager.notify(0, notify);
        }
    }
}

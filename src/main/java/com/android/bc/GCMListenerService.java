/*
 * Receives push messages, drops delivery-check pings, and then decides on the main thread whether
 * the alarm's device is still known and push-enabled. If the device is unknown, its push
 * registration is removed from the server on a background thread, over UDP for pushes that carry a
 * handle and key and over HTTP otherwise. If the device is known, a NotifyInfo is built from the
 * bundle fields. It is broadcast inside the app when the app is in the foreground, or posted as a
 * system notification when it is not. The notification's sound, vibration and light follow the
 * ringer mode and the Do Not Disturb state.
 */
package com.android.bc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.android.bc.info.AppClient;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.notifymanager.NotifyInfo;
import com.android.bc.util.Utility;
import com.google.android.gms.gcm.GcmListenerService;

public class GCMListenerService extends GcmListenerService {

    private static final String TAG = "GCMListenerService";
    /**
     * Extra key set to true on the launch intent that sendNotify attaches to the notification.
     */
    public static final String IS_HAS_NEW_PUSH_TO_NOTIFY = "IS_HAS_NEW_PUSH_TO_NOTIFY";

    @Override
    public void onSendError(String msgId, String error) {
        super.onSendError(msgId, error);
    }

    @Override
    public void onMessageReceived(String from, final Bundle bundle) {
        Log.d(this.getClass().getName(), "fortest (onMessageReceived) --- GCM s = " + from);
        super.onMessageReceived(from, bundle);
        // A PUSH_DATA_KEY_TYPE of "check_push" marks a delivery check, so such messages stop here
        // and never reach the cleanup, broadcast or notification code.
        String isCheckString = bundle.getString("PUSH_DATA_KEY_TYPE");
        if (isCheckString != null && isCheckString.equals("check_push")) {
            return;
        }

        // The rest of the work is posted to the main looper, so the GlobalAppManager lookups and
        // the broadcast or notification run on the UI thread; the bundle is final so this Runnable
        // can capture it.
        Handler handler = new  Handler(Looper.getMainLooper());
        handler.post(new Runnable(){
            @Override
            public void run() {
                String alert = bundle.getString("alert");
                String sound = bundle.getString("sound");
                String UID = bundle.getString("UID");
                String ALMTYPE = bundle.getString("ALMTYPE");
                String ALMCHN = bundle.getString("ALMCHN");
                String alarmName = bundle.getString("ALMNAME");
                String devName = bundle.getString("DEVNAME");
                String pushHandle = bundle.getString("handle");
                String pushUIDKey = bundle.getString("UK");
                Log.e(TAG, "alert: " + alert
                            + "\nsound: " + sound
                            + "\nUID: " + UID
                            + "\nALMTYPE: " + ALMTYPE
                            + "\nALMCHN: " + ALMCHN
                            + "\nalarmName: " + alarmName
                            + "\ndevName: " + devName
                );

                // Messages without alert text are dropped entirely, so they trigger no server
                // cleanup either.
                if (alert == null) {
                    Log.e(TAG, "(run) --- alert is null --- may be for token check");
                    return;
                }

                // A version 1 push is one that carries both a handle and a UK key; its handle must
                // also parse as an integer before the device lookup below can run.
                boolean isPushVersion1 = false;
                if (pushHandle != null && pushUIDKey != null) {
                    isPushVersion1 = true;
                }
                // -1 means there is no usable handle: a null or non-numeric handle makes
                // Integer.valueOf throw, the exception is logged and -1 stays, so a handle of
                // "abc" gives -1 and skips the version 1 existence check.
                int pushHandleInt = -1;
                try {
                    pushHandleInt = Integer.valueOf(pushHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Final copies let the cleanup thread's Runnable capture these values.
                final String UID2 = UID;
                final int pushHandleInt2 = pushHandleInt;
                final String pushUIDKey2 = pushUIDKey;
                final boolean isPushVersion1Copy = isPushVersion1;
                Boolean isTheDeviceNotExist = false;

                if (isPushVersion1 && -1 != pushHandleInt
                        && !GlobalAppManager.getInstance().isDeviceExistByHandle(pushHandleInt2)) {
                    // push ver1.0，如果对应push handle的设备不存在，则需要从服务器移除此push信息
                    isTheDeviceNotExist = true;
                }

                // When a UID is present, this version 2 check replaces the version 1 result. The
                // device counts as gone if no device has this UID or its push is off, so a missing
                // handle 5 paired with the UID of an existing push-enabled device ends with false.
                if (UID != null && UID.length() > 0) {
                    // push ver2.0, 从全局变量中得到对应的推送设备
                    Device device = GlobalAppManager.getInstance().getDeviceByUID(UID);
                    isTheDeviceNotExist = device == null || !device.getIsPushOn();
                }

                if (isTheDeviceNotExist) {
                    // 删除不存在的push信息
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A throwaway Device is filled only with the push identifiers needed
                            // to address the registration, and the network call runs on its own
                            // thread so the main thread is not blocked.
                            Device device = new Device();
                            device.setIsPushOn(true);
                            device.setPushUID(UID2);
                            device.setPushUIDKey(pushUIDKey2);
                            device.setPushHandle(pushHandleInt2);

                            // The version flag picks the removal path: UDP using the handle and
                            // key for version 1, otherwise HTTP with the
                            // DeviceNotExistWhenReceiveNotification reason.
                            if (isPushVersion1Copy) {
                                device.UDPRemovePushFromServer(false);
                            } else {
                                device.HTTPRemovePushTokenFromServer(false, PushCloseReason.DeviceNotExistWhenReceiveNotification);
                            }
                        }
                    });
                    thread.start();
                } else {
                    // 发送带push信息的广播或通知
                    NotifyInfo notifyInfo = new NotifyInfo(alert, sound, UID, ALMTYPE, ALMCHN, pushHandle, pushUIDKey, alarmName, devName);
                    Context context = GlobalApplication.getInstance().getApplicationContext();

                    // The app's foreground state decides between in-app delivery by broadcast and
                    // a system notification.
                    if (GlobalApplication.getInstance().isForeground()) {
                        Log.e(TAG, "send brocast");
                        sendAlarmBrocast(context, notifyInfo);
                    } else {
                        Log.e(TAG, "send notify");
                        sendNotify(context, notifyInfo);
                    }
                }
            }
        });
    }

    /**
     * Sends the alarm fields under the app broadcast action, and setPackage limits delivery to
     * receivers in this package. The extra keys match those sendNotify puts on its intent, and a
     * null NotifyInfo sends nothing.
     */
    private void sendAlarmBrocast(Context context, NotifyInfo notifyInfo) {
        if (notifyInfo != null) {
            Intent intent = new Intent();
            intent.setAction(AppClient.getBroadcastName());
            intent.setPackage(getPackageName());
            intent.putExtra("UID",notifyInfo.getUID());
            intent.putExtra("ALMTYPE",notifyInfo.getAlmType());
            intent.putExtra("ALMCHN",notifyInfo.getAlmChn());
            intent.putExtra("PushHandle",notifyInfo.getPushHandle());
            intent.putExtra("PushUIDKey",notifyInfo.getPushUIDKEY());
            intent.putExtra("ALMNAME", notifyInfo.getAlarmName());
            intent.putExtra("DEVNAME", notifyInfo.getDevName());
            sendBroadcast(intent);
        }
    }

    /**
     * Builds and posts a system notification that, when tapped, opens the activity named by
     * getGoBackgroundActivityName, falling back to WelcomeActivity, with the same alarm extras as
     * the broadcast. Every call uses notification id 0, so a newer alarm replaces the one already
     * shown.
     */
    private void sendNotify(Context context, NotifyInfo notifyInfo) {
        if (notifyInfo != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            String notifyContent = notifyInfo.getAlert();
            if (notifyContent == null) {
                notifyContent = "";
            }

            // An unset class name, or one that Class.forName cannot load, leaves c null and falls
            // back to WelcomeActivity.
            Class c = null;
            String className = GlobalApplication.getInstance().getGoBackgroundActivityName();
            if (className != null) {
                try {
                    c = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (c == null) {
                // 没有 设置回退的activity就回退到登陆界面
                c = WelcomeActivity.class;
            }

            Intent notificationIntent = new Intent(getBaseContext(), c);
            notificationIntent.setAction(AppClient.getBroadcastName());
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // setFlags replaces all flags with CLEAR_TASK, then addFlags adds NEW_TASK and
            // CLEAR_TOP; CLEAR_TASK only takes effect together with NEW_TASK, so opening the
            // notification starts a fresh task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CharSequence textTitle = notifyInfo.getTitle();

            // 跳转到 登陆界面的Flag
            notificationIntent.putExtra(IS_HAS_NEW_PUSH_TO_NOTIFY, true);

            notificationIntent.putExtra("UID",notifyInfo.getUID());
            notificationIntent.putExtra("ALMTYPE",notifyInfo.getAlmType());
            notificationIntent.putExtra("ALMCHN",notifyInfo.getAlmChn());
            notificationIntent.putExtra("PushHandle",notifyInfo.getPushHandle());
            notificationIntent.putExtra("PushUIDKey",notifyInfo.getPushUIDKEY());
            notificationIntent.putExtra("ALMNAME", notifyInfo.getAlarmName());
            notificationIntent.putExtra("DEVNAME", notifyInfo.getDevName());

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras, so a tap carries the latest alarm's data.
            PendingIntent noPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context).setAutoCancel(true)
                    .setContentTitle(textTitle)
                    .setContentText(notifyContent)
                    .setContentIntent(noPendingIntent)
                    .setSmallIcon(notifyInfo.getResIconID())
                    .setWhen(System.currentTimeMillis());
            // setShowWhen exists only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                builder.setShowWhen(true);
            }
            // From API 26 a notification shows only on a channel: the default one (NotificationHelper).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(Utility.getResString(R.string.default_notification_channel_id));
            }

            Notification notification = builder.getNotification();
            // 在通知栏上点击此通知后自动清除此通知
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // From API 23, an interruption filter of INTERRUPTION_FILTER_NONE (total silence)
            // suppresses the custom sound; on earlier versions this flag stays false.
            boolean isDisturbSilence = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (null != notificationManager) {
                    int currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                    Log.d(getClass().getName(), "fortest (onActivityCreated) --- currentInterruptionFilter = " + currentInterruptionFilter);
                    if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE) {
                        isDisturbSilence = true;
                    }
                }
            }

            // Sound is allowed only in normal ringer mode. Vibrate mode adds the default vibration
            // without sound, and silent mode clears the vibration pattern.
            boolean isRingtoneAllowSound = false;
            AudioManager volMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (volMgr != null) {

                switch (volMgr.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        // 静音
                        notification.vibrate = null;
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                        isRingtoneAllowSound = true;
                        break;
                }

                // The push_sound raw resource plays only when the alarm asks for sound, total
                // silence is off and the ringer is normal; an alarm with sound in vibrate mode
                // gets vibration with sound set to null.
                if (notifyInfo.getIsHaveSound() && !isDisturbSilence && isRingtoneAllowSound) {
                    String uri = "android.resource://" + context.getPackageName() + "/" + R.raw.push_sound;
                    notification.sound = Uri.parse(uri);
                } else {
                    notification.sound = null;
                }

                // 默认蓝灯
                notification.ledARGB = Color.BLUE;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                notification.ledOnMS = 5000;
                // notify sits inside the AudioManager null check, so nothing is posted when that
                // service is unavailable.
                notificationManager.notify(0, notification);
            }
        }
    }
}

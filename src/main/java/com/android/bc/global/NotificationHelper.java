/*
 * On Android O and later, registers six high-importance notification channels, each with its own
 * sound. Four sounds are bundled raw resources addressed through android.resource URIs. The system
 * channel uses the device's default notification sound, and the default channel reuses the push
 * sound. Below O nothing is done, because channels do not exist there. Channel ids are what
 * posting code must use, and several differ from their display names.
 */
package com.android.bc.global;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.android.bc.R;
import com.android.bc.util.Utility;

/**
 * Creates the app's notification channels.
 */
public class NotificationHelper {

    /**
     * Display name of the default channel only; every other channel is named after its own id, or
     * a short form of it.
     */
    private static final String CHANNEL_NAME = "Default Channel";
    private static final String CHANNEL_DESCRIPTION = "this is default channel!";

    public static void adaptNotification(Context appContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each URI joins the package name with a raw resource id, so it points at a sound file
            // packaged in the app.
            Uri classicSound = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.alarm_classic);
            Uri violentSound = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.alarm_violent);
            Uri slightSound = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.alarm_slight);
            Uri push = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.pushsound);
            // Sound of system notifications
            Uri system = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (classicSound != null) {
                // One set of audio attributes is shared by all six channels, marking each sound as
                // a notification sonification.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                // The default channel's id comes from a string resource rather than a literal, so
                // it changes with that resource.
                NotificationChannel defaultChannel = new NotificationChannel(Utility.getResString(R.string.default_notification_channel_id), CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                NotificationChannel violent = new NotificationChannel("violent", "violent", NotificationManager.IMPORTANCE_HIGH);
                // The id "push.wav" differs from the display name "push"; notifications must be
                // posted to the id.
                NotificationChannel pushChannel = new NotificationChannel("push.wav", "push", NotificationManager.IMPORTANCE_HIGH);
                NotificationChannel slight = new NotificationChannel("slight", "slight", NotificationManager.IMPORTANCE_HIGH);
                NotificationChannel classic = new NotificationChannel("classic", "classic", NotificationManager.IMPORTANCE_HIGH);
                NotificationChannel systemChannel = new NotificationChannel("system", "system", NotificationManager.IMPORTANCE_HIGH);

                violent.setSound(violentSound, audioAttributes);
                slight.setSound(slightSound, audioAttributes);
                classic.setSound(classicSound, audioAttributes);
                pushChannel.setSound(push, audioAttributes);
                // The default channel plays the same bundled push sound as the push channel.
                defaultChannel.setSound(push, audioAttributes);
                systemChannel.setSound(system, audioAttributes);

                // All six channels are created through the system NotificationManager obtained
                // from the given context.
                NotificationManager nm = (NotificationManager) (appContext.getSystemService(Context.NOTIFICATION_SERVICE));
                nm.createNotificationChannel(violent);
                nm.createNotificationChannel(pushChannel);
                nm.createNotificationChannel(defaultChannel);
                nm.createNotificationChannel(slight);
                nm.createNotificationChannel(classic);
                nm.createNotificationChannel(systemChannel);
            }
        }
    }

}

/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (play-services-gcm, not served; GCM is retired): the
 * service that receives GCM messages. A "com.google.android.c2dm.intent.RECEIVE" intent started on it is handed to
 * onMessageReceived (sender in "from", the rest of the extras as data) or, for a "send_error" message, to
 * onSendError.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
                Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                String messageType = data.getString("message_type");
                data.remove("message_type");
                if ("send_error".equals(messageType)) {
                    onSendError(data.getString("google.message_id"), data.getString("error"));
                } else if (messageType == null || "gcm".equals(messageType)) {
                    String from = data.getString("from");
                    data.remove("from");
                    onMessageReceived(from, data);
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** A message arrived from the sender [from]. */
    public void onMessageReceived(String from, Bundle data) {
    }

    /** A message sent upstream could not be delivered. */
    public void onSendError(String msgId, String error) {
    }
}

/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (removed from firebase-iid; absent from every served
 * version): the service told that the Firebase instance token changed. A "com.google.firebase.INSTANCE_ID_EVENT"
 * intent started on it calls onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
                onTokenRefresh();
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** The instance token changed. */
    public void onTokenRefresh() {
    }
}

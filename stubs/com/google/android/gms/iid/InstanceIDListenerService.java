/*
 * Stand-in for com.google.android.gms.iid.InstanceIDListenerService (play-services-iid, not served; GCM is retired):
 * the service told that the instance's tokens must be fetched again. A "com.google.android.gms.iid.InstanceID" intent
 * started on it calls onTokenRefresh.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
                onTokenRefresh();
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** The tokens of this instance are no longer valid; get them again with InstanceID.getToken. */
    public void onTokenRefresh() {
    }
}

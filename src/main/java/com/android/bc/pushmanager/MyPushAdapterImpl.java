/*
 * Supplies Firebase Cloud Messaging behind the push interface: initializing Firebase, handing out
 * the registration token cached in GlobalApplication and naming the push type.
 */
package com.android.bc.pushmanager;

import android.content.Context;

import com.android.bc.global.GlobalApplication;
import com.bc.library.BCLog;
import com.example.pushinterface.PushAdapter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyPushAdapterImpl implements PushAdapter {
    private String TAG = "MyPushAdapterImpl";


    @Override
    public void initPushSdk(Context context) {
        FirebaseApp.initializeApp(context);

    }

    @Override
    public String getToken(Context context) {
        // The cached token is returned at once; with none cached, a background fetch stores the
        // token only on success, so the returned value is null unless that fetch has already
        // finished.
        if (GlobalApplication.getInstance().getToken() == null) {
            Thread thread = new Thread(() -> {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                BCLog.w(TAG, "Fetching FCM registration token failed" + task.getException());
                                return;
                            }
                            String token = task.getResult();
                            GlobalApplication.getInstance().setToken(token);
                        });
            });
            thread.start();
        }
        return GlobalApplication.getInstance().getToken();
    }

    @Override
    public String getType() {
        return "reo_fcm";
    }

}

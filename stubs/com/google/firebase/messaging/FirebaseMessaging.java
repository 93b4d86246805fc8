/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (com.google.firebase:firebase-messaging, served).
 * The real class gets its registration token from the FCM backend through Google Play services and the Firebase
 * installations server; neither exists here. Same class name, so it takes the place of the served class. It belongs
 * to the default FirebaseApp, which the app initializes from its resources (values/google_services.xml), and, like
 * the real class, getInstance throws while that app is not initialized. getToken answers this installation's token:
 * an installation id made once and kept in the app's preferences, joined to the app's Firebase application id (the
 * real token also names the installation and the app). Only the members the app and firebase-messaging's
 * MessagingAnalytics call.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private final FirebaseApp mFirebaseApp;

    private FirebaseMessaging(FirebaseApp firebaseApp) {
        mFirebaseApp = firebaseApp;
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mFirebaseApp != app) {
            sInstance = new FirebaseMessaging(app);
        }
        return sInstance;
    }

    @NonNull
    public Task<String> getToken() {
        SharedPreferences store = mFirebaseApp.getApplicationContext()
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String installationId;
        synchronized (FirebaseMessaging.class) {
            installationId = store.getString("installation_id", null);
            if (installationId == null) {
                installationId = UUID.randomUUID().toString();
                store.edit().putString("installation_id", installationId).commit();
            }
        }
        return Tasks.forResult(installationId + ":" + mFirebaseApp.getOptions().getApplicationId());
    }

    /** No delivery metrics are sent: MessagingAnalytics skips them without a transport. */
    @Nullable
    static TransportFactory getTransportFactory() {
        return null;
    }
}

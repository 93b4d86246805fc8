/*
 * Fetches a messaging token on the IntentService worker thread, using the sender id from the
 * gcm_defaultSenderId resource, and passes it to GlobalApplication.setToken. A null token is not
 * stored, and an IOException from getToken is only logged, so the call ends without storing
 * anything.
 */
package com.android.bc;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.util.Log;

import com.android.bc.global.GlobalApplication;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Gcm的token获取服务
 * <p>
 * 参照 GCMListenerService 类
 */

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegistrationIntentService";


    /**
     * The TAG string becomes the name of the worker thread that IntentService creates.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.d(this.getClass().getName(), "fortest (onHandleIntent) --- GCM");

        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
            // Only whether a token came back is logged, never the token value.
            Log.d(this.getClass().getName(), "fortest (onHandleIntent) ---GCM token received = " + (token != null));

            if (token != null) {
                GlobalApplication.getInstance().setToken(token);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(this.getClass().getName(), "fortest (onDestroy) --- ");
        super.onDestroy();
    }

}

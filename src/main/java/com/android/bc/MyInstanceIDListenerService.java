/*
 * When the messaging token is refreshed, starts RegistrationIntentService, which fetches the new
 * token and stores it in the application.
 */
package com.android.bc;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Gcm的token刷新服务
 * <p>
 * 参照 GCMListenerService 类
 */

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Log.d(this.getClass().getName(), "fortest (onTokenRefresh) --- GCM");
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}

/*
 * Firebase token-refresh hook whose handler is empty, so refreshes trigger nothing.
 */
package com.android.bc.pushmanager;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
    }
}

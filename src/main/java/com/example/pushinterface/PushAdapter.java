/*
 * Contract for a push provider: type name, SDK setup, token lookup.
 */
package com.example.pushinterface;

import android.content.Context;

public interface PushAdapter {

    String getType();

    void initPushSdk(Context context);

    String getToken(Context context);
}

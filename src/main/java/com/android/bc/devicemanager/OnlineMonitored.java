/*
 * Something with a name and online state that reacts to an online timeout.
 */
package com.android.bc.devicemanager;

public interface OnlineMonitored {
    String getName();
    DeviceOnlineInfo getOnlineInfo();
    void onOnlineTimeout();
}

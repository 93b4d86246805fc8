/*
 * Declares eight public string constants with fixed literal values; the literals mix casing, such
 * as "DeviceList" and "player", so any exact string comparison against them must match that
 * casing.
 */
package com.android.bc.FireBase;

public class FireBaseModuleName {
    public static final String DEVICE_LIST = "DeviceList";
    public static final String CLOUD_VIDEO = "CloudVideo";
    public static final String GENERAL = "General";
    public static final String PLAYER = "player";
    public static final String PLAYBACK = "playerPlayback";
    public static final String LOCAL_SETTINGS = "LocalSettings";
    public static final String REMOTE_CONFIG = "RemoteConfig";
    public static final String FORCE_CLOSE_DEVICE = "forceCloseDevice";
}

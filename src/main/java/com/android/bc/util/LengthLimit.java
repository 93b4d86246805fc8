package com.android.bc.util;

/**
 * Used to unify all length limitations in the app.
 */

public class LengthLimit {
    //Include the ending character or not should be specified in the comment

    public static final int NOT_LIMITED = -1;

    //To unify the length usage, use following static variable

    public static final int MAX_LENGTH_127 = 127;
    /**
     * Shared by the device password maximum and the email nickname maximum.
     */
    public static final int NORMAL_LENGTH_31 = 31;


    //WiFi SSID and password, depending on whether QR code scanning is supported

    public static final int WIFI_SSID_MAX_LENGTH_WHICH_SUPPORT_SCAN_QR = 31;
    /**
     * With QR scanning, SSID and password are capped at 31 and 64; without it, both are capped at
     * 127.
     */
    public static final int WIFI_PASSWORD_MAX_LENGTH_WHICH_SUPPORT_SCAN_QR = 64;
    public static final int WIFI_SSID_MAX_LENGTH_WHICH_NOT_SUPPORT_SCAN_QR = MAX_LENGTH_127;
    public static final int WIFI_PASSWORD_MAX_LENGTH_WHICH_NOT_SUPPORT_SCAN_QR = MAX_LENGTH_127;


    //Device

    public static final int DEVICE_NAME_LENGTH = 31;

    public static final int USERNAME_NAME_LENGTH = 31;

    /**
     * Together with DEVICE_PASSWORD_MAX_LENGTH, passwords are 6 to 31 long.
     */
    public static final int DEVICE_PASSWORD_MIN_LENGTH = 6;

    public static final int DEVICE_PASSWORD_MAX_LENGTH = NORMAL_LENGTH_31;


    //Email Service

    public static final int EMAIL_ADDRESS_MAX_LENGTH = MAX_LENGTH_127;

    public static final int EMAIL_NICKNAME_MAX_LENGTH = NORMAL_LENGTH_31;

    public static final int EMAIL_SERVER_TYPE_MAX_LENGTH = MAX_LENGTH_127;
}

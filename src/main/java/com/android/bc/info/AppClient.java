/*
 * Fixed build identity for one client variant. Each boolean flag reports whether this build is a
 * given variant, and only getIsBralerexClient returns true. The string getters supply the app
 * name, database file names, alarm broadcast action, share-file name and storage paths.
 */
package com.android.bc.info;

import android.text.TextUtils;

import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.base.AppConfig;
import com.mcu.bralerex.R;

public class AppClient {

    public static boolean getIsAppCamSoloClient() {
        return false;
    }

    public static boolean getIsAlwaysSafeClient() {
        return false;
    }

    public static String getHTTPPushServerIp() {
        // The push server address is read from the shared AppConfig singleton instead of being a
        // literal here, so changing it there changes it for every caller.
        return AppConfig.INSTANCE.getURL_PUSH();
    }

    public static boolean getIsUnidenSoloClient() {
        return false;
    }

    public static boolean getIsSwannClient() {
        return false;
    }

    public static boolean getIsAlawysSafeClient() {
        return false;
    }

    public static boolean getIsFarmCamClient() {
        return false;
    }

    public static boolean getIsVideoTechClient() {
        return false;
    }

    /**
     * True only when the Swann or Alawys-safe flag is true. Both return false, so this yields
     * false. It returns a boxed Boolean, unlike the other flags.
     */
    public static Boolean getIsPTZControlSpeed() {
        return getIsSwannClient() || getIsAlawysSafeClient();
    }

    public static boolean getIsBralerexClient() {
        return true;
    }

    public static boolean getIsBralerexCNClient() {
        return false;
    }


    public static String getAppName() {
        return "CamVendor";
    }

    public static String getDBName() {
        return "bralerex.db";
    }

    public static String getNewDBName() {
        return "bralerex_new.db";
    }

    public static String getBroadcastName() {
        return "com.mcu.bralerex.alarm.action";
    }

    public static String getAppPath() {
        // The emptiness test is on a non-empty literal, so it never returns early and the method
        // always gives "/bralerex/".
        if (TextUtils.isEmpty("bralerex")) return "";
        return "/" + "bralerex" + "/";
    }

    public static String getShowingPath() {
        // Joins the localized storage-folder string resource with the "/bralerex/" app path to
        // give the folder name shown to the user.
        return Utility.getResString(R.string.common_storage_fold) + getAppPath();
    }

    public static String getAndroidDataAppPath() {
        // getExternalFilesDir(null) returns the app-specific external files directory as a File.
        // String concatenation inserts its path before "/bralerex/".
        return GlobalApplication.getInstance().getExternalFilesDir(null) + "/bralerex/";
    }

    public static String getShareFileName() {
        return "share_bralerex";
    }
}

/*
 * Defines the integer update status codes 0 through 9, which the solo and multi-device update
 * classes compare their status fields against.
 */
package com.android.bc.sdkdata.remoteConfig.UpgradeInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implementing Cloneable here lets subclasses call super.clone() and reach Object.clone without it
 * throwing CloneNotSupportedException.
 */
public class BaseOnlineUpdateInfo implements Cloneable {

    public static final int BC_ONLINE_UPDATE_STATUS_NONE = 0;
    public static final int BC_ONLINE_UPDATE_STATUS_NEED_UPDATE = 1;
    public static final int BC_ONLINE_UPDATE_STATUS_WAIT_DOWNLOAD = 2;
    public static final int BC_ONLINE_UPDATE_STATUS_DOWNLOADING = 3;
    public static final int BC_ONLINE_UPDATE_STATUS_UPDATING = 4;
    public static final int BC_ONLINE_UPDATE_STATUS_STOPPED = 5;
    public static final int BC_ONLINE_UPDATE_STATUS_TIMEOUT = 6;
    public static final int BC_ONLINE_UPDATE_STATUS_FINISHED = 7;
    public static final int BC_ONLINE_UPDATE_STATUS_UPDATE_FAILED = 8;
    public static final int BC_ONLINE_UPDATE_STATUS_IMG_ERROR = 9;

    /**
     * With source retention the annotation is dropped at compile time, so it cannot be seen
     * through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateStatus {
    }

}

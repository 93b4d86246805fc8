/*
 * A mutable holder for one row of the multi-update list: what is updated (STATION or CAMERA), its
 * display name, its state and a download progress fraction. MultiUpdateAdapter reads updateMode to
 * choose the bar, drawable and status text, and reads progress only in the DOWNLOADING state.
 */
package com.android.bc.remoteConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MultiUpdateItemData {

    @UpdateType
    public int updateObjType;

    /**
     * Fraction from 0 to 1; the adapter multiplies it by 100 for the bar.
     */
    public float progress;

    public String updateObjName;

    @UpdateStateMode
    public int updateMode;

    /**
     * Not set by the constructor, so it stays false unless assigned directly.
     */
    public boolean isShowProgress;

    /**
     * State values 0 to 6, matched case by case in the adapter's bind switch.
     */
    public static final int NEED_UPDATE = 0;

    public static final int WAITING_TO_UPDATE = 1;

    public static final int DOWNLOADING = 2;

    public static final int INSTALLING = 3;

    public static final int UPDATE_SUCCESS = 4;

    public static final int UPDATE_FAILED = 5;

    public static final int DOWNLOAD_FAILED = 6;

    public static final int STATION = 0;

    public static final int CAMERA = 1;

    public MultiUpdateItemData(@UpdateType int updateObjType, float progress, String objName,
            @UpdateStateMode int updateState) {
        this.updateObjType = updateObjType;
        this.progress = progress;
        this.updateObjName = objName;
        this.updateMode = updateState;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateStateMode {
    }
}

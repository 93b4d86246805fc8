/*
 * Holds one SYNC_* result code per channel from a Wi-Fi sync and counts the failures.
 */
package com.android.bc.sdkdata.remoteConfig.wifi;

import android.util.Log;

public class SynchronizeWifiRsp {

    public static final int SYNC_NONE = 0;

    public static final int SYNC_SUCCESS = 1;

    public static final int SYNC_FAILED = 2;

    public int[] channelSyncRsp;

    /**
     * Counts entries equal to SYNC_FAILED, so {1, 2, 0, 2} gives 2. A null array logs an error and
     * yields 0.
     */
    public int getFaildNum() {
        if (channelSyncRsp == null) {
            Log.e(getClass().getName(), "(getFaildNum) --- channelSyncRsp is null");
            return 0;
        }

        int faildCount = 0;

        for (int i = 0; i < channelSyncRsp.length; i++) {
            if (channelSyncRsp[i] == SYNC_FAILED) {
                faildCount++;
            }
        }

        return faildCount;
    }
}

/*
 * Carries cloud upload settings as public fields. The arrays start null, and each count is a
 * separate field not tied to its array's length.
 */
package com.android.bc.sdkdata.remoteConfig.cloud;

public class CloudConfigInfo {

    public boolean isAutoUpload;

    public int streamAbilitySize;
    public int[] streamAbilityList;

    public int selectedStreamSize;
    public int[] selectedStreamList;


    public CloudConfigInfo() {

    }
}

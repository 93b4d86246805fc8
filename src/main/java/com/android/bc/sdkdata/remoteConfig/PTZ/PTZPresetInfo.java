/*
 * Pairs a preset id, fixed at construction since it has no setter, with a name that can be
 * changed, and can copy itself.
 */
package com.android.bc.sdkdata.remoteConfig.PTZ;

public class PTZPresetInfo implements Cloneable{
    private int iPresetId;
    private String iPresetName;

    public PTZPresetInfo(int iPresetId, String iPresetName) {
        this.iPresetId = iPresetId;
        this.iPresetName = iPresetName;
    }
    @Override
    public PTZPresetInfo clone() {
        PTZPresetInfo information = null;
        try {
            information = (PTZPresetInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return information;
    }

    public int getiPresetId() {
        return iPresetId;
    }

    public String getiPresetName() {
        return iPresetName;
    }

    public void setiPresetName(String iPresetName) {
        this.iPresetName = iPresetName;
    }

}

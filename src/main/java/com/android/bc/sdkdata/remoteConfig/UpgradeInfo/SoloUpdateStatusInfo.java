/*
 * Holds the status, total packet size and downloaded size for a single update, starting as STOPPED
 * with packet size -1 and download size 0.
 */
package com.android.bc.sdkdata.remoteConfig.UpgradeInfo;

public class SoloUpdateStatusInfo extends BaseOnlineUpdateInfo {

    private int mUpgradeStatus;
    private int mPacketSize;
    private int mDownloadSize;

    public SoloUpdateStatusInfo() {
        mUpgradeStatus = BC_ONLINE_UPDATE_STATUS_STOPPED;
        mPacketSize = -1;
        mDownloadSize = 0;
    }

    /**
     * Returns one of the BaseOnlineUpdateInfo codes as stored; the setter accepts any int without
     * checking the 0 to 9 range.
     */
    public int getUpgradeStatus() {
        return mUpgradeStatus;
    }

    public void setUpgradeStatus(int mUpgradeStatus) {
        this.mUpgradeStatus = mUpgradeStatus;
    }

    public int getDownloadSize() {
        return mDownloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.mDownloadSize = downloadSize;
    }

    public int getPacketSize() {
        return mPacketSize;
    }

    public void setPacketSize(int packetSize) {
        this.mPacketSize = packetSize;
    }

    /**
     * Every field is a primitive int, so the copy is fully independent of this object.
     */
    @Override
    public Object clone() {
        SoloUpdateStatusInfo o = null;
        try {
            o = (SoloUpdateStatusInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}

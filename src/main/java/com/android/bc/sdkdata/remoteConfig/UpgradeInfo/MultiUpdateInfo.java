/*
 * Tracks update progress for a station and for a list of cameras, each with a status code from
 * BaseOnlineUpdateInfo plus packet and download sizes. The failure query reads only the station
 * status. The in-process query checks the station first and then scans the camera list. Lookup by
 * channel scans the same list. Cloning copies the list and each entry, so a copy can be changed
 * without touching this object.
 */
package com.android.bc.sdkdata.remoteConfig.UpgradeInfo;

import java.util.ArrayList;
import java.util.List;

public class MultiUpdateInfo extends BaseOnlineUpdateInfo {
    public int stationUpdateStatus;
    public int stationPacketSize;
    public int stationDownloadSize;

    public boolean isMultiDeviceUpdate;

    public List<CameraUpdateInfo> updatableCameraInfoList = new ArrayList<>();
    /**
     * A separate count; nothing in this class keeps it equal to updatableCameraInfoList.size().
     */
    public int updateCameraSize;

    /**
     * Only TIMEOUT (6), UPDATE_FAILED (8) and IMG_ERROR (9) count as failure. STOPPED (5) does
     * not, and camera statuses are not consulted.
     */
    public boolean getIsStationUpdateFailed() {
        return stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_TIMEOUT
                || stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_UPDATE_FAILED
                || stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_IMG_ERROR;
    }

    /**
     * FINISHED counts as in process, along with WAIT_DOWNLOAD, DOWNLOADING and UPDATING. For
     * example, a station at NONE (0) with cameras at STOPPED (5) and DOWNLOADING (3) returns true
     * at the second camera, while a station at TIMEOUT (6) with an empty list returns false.
     */
    public boolean getIsInUpdateProcess() {
        boolean isStationUpdating = stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_WAIT_DOWNLOAD
                || stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_DOWNLOADING
                || stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_UPDATING
                || stationUpdateStatus == BC_ONLINE_UPDATE_STATUS_FINISHED;

        if (isStationUpdating) {
            return true;
        }
        for (CameraUpdateInfo cameraUpdateInfo : updatableCameraInfoList) {
            int updateStatus = cameraUpdateInfo.updateStatus;
            if (updateStatus == BC_ONLINE_UPDATE_STATUS_WAIT_DOWNLOAD
                    || updateStatus == BC_ONLINE_UPDATE_STATUS_DOWNLOADING
                    || updateStatus == BC_ONLINE_UPDATE_STATUS_UPDATING
                    || updateStatus == BC_ONLINE_UPDATE_STATUS_FINISHED) {
                return true;
            }
        }
        return false;
    }

    /**
     * A linear scan that returns the first camera with a matching channel, so any later entry with
     * the same channel id is never returned. It returns null when nothing matches.
     */
    public CameraUpdateInfo getUpdatableCameraInfo(int channelId) {
        for (CameraUpdateInfo cameraUpdateInfo : updatableCameraInfoList) {
            if (cameraUpdateInfo.channelId == channelId) {
                return cameraUpdateInfo;
            }
        }
        return null;
    }

    /**
     * A fresh ArrayList filled with a clone of each entry makes the list a deep copy; the int and
     * boolean fields are copied by value.
     */
    @Override
    public Object clone() {
        MultiUpdateInfo o = null;
        try {
            o = (MultiUpdateInfo) super.clone();
            List<CameraUpdateInfo> cameraUpdateInfoList = new ArrayList<>();
            for (CameraUpdateInfo cameraUpdateInfo : this.updatableCameraInfoList) {
                cameraUpdateInfoList.add((CameraUpdateInfo) cameraUpdateInfo.clone());
            }
            o.updatableCameraInfoList = cameraUpdateInfoList;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing MultiUpdateInfo instance, and a
     * cloned entry keeps the same enclosing instance as its source.
     */
    public class CameraUpdateInfo implements Cloneable {
        public int channelId;

        public int updateStatus;
        public int cameraPacketSize;
        public int cameraDownloadSize;

        public CameraUpdateInfo(int channelId, int updateStatus, int cameraPacketSize, int cameraDownloadSize) {
            this.channelId = channelId;
            this.updateStatus = updateStatus;
            this.cameraPacketSize = cameraPacketSize;
            this.cameraDownloadSize = cameraDownloadSize;
        }

        @Override
        public Object clone() {
            Object o = null;
            try {
                o = super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }
}

/*
 * Supplies per-cell data that the player asks for by cell index. A subclass has to provide the
 * frame data, status, status text, snapshot path, background transparency and cell count. Every
 * other query has a default. Most defaults turn the feature off, and the rest are fixed values: no
 * recording time, an expand type taken from initType, no transform, no OSD position and a 16:9
 * ratio.
 */
package com.android.bc.bcplayer;

import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.bcsurface.YUVFrameData;

public abstract class BCPlayerDataSource {

    public abstract YUVFrameData getYUVDataAtIndex(int cellIndex);
    public abstract PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int cellIndex);
    public abstract boolean getIsShowStateString();
    public abstract String getCellStateStringAtIndex(int cellIndex);
    public abstract String getSnapPathAtIndex(int cellIndex);
    public abstract boolean isBackgroundTransparent(int cellIndex);
    public abstract int getCellsCount();
    public boolean getIsShowRecordAtIndex(int cellIndex) {
        return false;
    }

    public long getRecordMillisAtIndex(int cellIndex) {
        // -1 stands for no recording time.
        return -1L;
    }

    /**
     * Example: an initType of 1, 2 or 3 returns 1, while 0, 4 or any negative value returns 0.
     */
    public int getExpandType(int cellIndex, int initType) {
        if(initType > 0 && initType < 4){
            return 1;
        }
        return 0;
    }

    public boolean needExceptionPage() {
        return false;
    }

    public BCPlayerExceptionPage.EXCEPTION getPageException(int pageIndex) {
        return BCPlayerExceptionPage.EXCEPTION.NONE;
    }



    public boolean getIsShowLowBatteryAtIndex(int cellIndex){
        return false;
    }
    public boolean getIsShowUnpairedBatteryAtIndex(int cellIndex){
        return false;
    }
    public boolean getIsShowTalkAtIndex(int cellIndex){
        return false;
    }
    public boolean getIsShowAlarmAtIndex(int cellIndex){
        return false;
    }
    public String getOsdTime(int cellIndex){
        return "";
    }
    public String getOsdName(int cellIndex){return "";}
    public boolean getScaleToFull(int cellIndex){
        return false;
    }
    public boolean getIsWaterMaskShow(int cellIndex){
        return false;
    }
    public boolean getIsSupportAI(int cellIndex) {
        return false;
    }

    public boolean getIsAlarmForType(int cellIndex, long alarmType){
        return false;
    }

    public boolean getIsAlarmForYoloType(int cellIndex, String yoloType){
        return false;
    }

    /**
     * null means there is no saved transform for this index and rotation.
     */
    public TransformInfo getLastTransformInfo(int index, int rotate) {
        return null;
    }

    /**
     * -1 is the default for both OSD positions, meaning none is given.
     */
    public int getNameOsdPosition(int index) {
        return -1;
    }

    public int getTimeOsdPosition(int index) {
        return -1;
    }

    /**
     * The default aspect ratio is 16:9, about 1.778.
     */
    public float getDeviceRatio(int index) {
        return 16.0f/9.0f;
    }
}

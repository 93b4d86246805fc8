/*
 * Wraps the native on-screen display config: the channel name text, whether the name and the time
 * are shown, the background and watermark flags, and where the name and time overlays sit.
 * Positions are stored natively as x/y pairs. The private helpers setXYByPosition and
 * getPositionFromXY translate between the six position constants and fixed pairs, e.g. top left
 * (1,1) and bottom right (65536,65536). The name and time accessors use the same two helpers on
 * their separate sub-structures.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_OSD_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_OSD_CFG_BEAN extends StructureBean<BC_OSD_CFG> {

    public static final int BCPositionTopCenter = 1;
    public static final int BCPositionTopLeft = 0;
    public static final int BCPositionTopRight = 2;
    public static final int BCPositionBottomLeft = 3;
    public static final int BCPositionBottomCenter = 4;
    public static final int BCPositionBottomRight = 5;
    /**
     * Returned by getPositionFromXY when the stored pair matches none of the six fixed pairs.
     */
    public static final int BCPositionUndefined = 6;

    public BC_OSD_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_OSD_CFG()));
    }

    public BC_OSD_CFG_BEAN(BC_OSD_CFG origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    public String byChannelName() {
        return getString(origin.byChannelName);
    }

    public void byChannelName(String byChannelName) {
        setString(origin.byChannelName, byChannelName);
    }

    public boolean showName() {
        return origin.channelName.bShow != 0;
    }

    public void showName(boolean bShow) {
        // Stored as byte 1 or 0; any nonzero native value reads as shown.
        origin.channelName.bShow = bShow ? (byte)1 : (byte)0;
    }

    public boolean showTime() {
        return origin.time.bShow != 0;
    }

    public void showTime(boolean bShow) {
        origin.time.bShow = bShow ? (byte)1 : (byte)0;
    }

    public boolean iBgColor() {
        return origin.iBgColor != 0;
    }

    public void iBgColor(boolean iBgColor) {
        origin.iBgColor = iBgColor ? 1 : 0;
    }

    public boolean iWaterMark() {
        return origin.iWaterMark != 0;
    }

    public void iWaterMark(boolean iWaterMark) {
        origin.iWaterMark = iWaterMark ? 1 : 0;
    }

    //set xy by position
    private void setXYByPosition(int[] xy, int position){
        // Needs a two-element array and writes nothing otherwise. An unknown position also leaves
        // xy unchanged.
        if(xy.length != 2)
            return;
        if(BCPositionTopCenter == position){
            //topcenter
            xy[0] = 65537;
            xy[1] = 1;
        }
        else if(BCPositionTopLeft == position){
            //top left
            xy[0] = 1;
            xy[1] = 1;
        }
        else if(BCPositionTopRight == position){
            //top right
            xy[0] = 65536;
            xy[1] = 1;
        }
        else if(BCPositionBottomCenter == position){
            //bottom center
            xy[0] = 65537;
            xy[1] = 65536;
        }
        else if(BCPositionBottomLeft == position){
            //bottom left
            xy[0] = 1;
            xy[1] = 65536;
        }
        else if(BCPositionBottomRight == position){
            //bottom right
            xy[0] = 65536;
            xy[1] = 65536;
        }
    }

    //get position from xy
    private int getPositionFromXY(int x, int y){
        // Only exact matches count. For example, (65537, 65536) gives BCPositionBottomCenter,
        // while any other pair, such as (0,0), gives BCPositionUndefined.
        if(65537 == x && y == 1){
            //topcenter
            return BCPositionTopCenter;
        }
        else if(x == 1 && y == 1){
            //top left
            return BCPositionTopLeft;
        }
        else if(x == 65536 && y == 1){
            //top right
            return BCPositionTopRight;
        }
        else if(x == 65537 && y == 65536){
            //bottom center
            return BCPositionBottomCenter;
        }
        else if(x == 1 && y == 65536){
            //bottom left
            return BCPositionBottomLeft;
        }
        else if(x == 65536 && y == 65536){
            //bottom right
            return BCPositionBottomRight;
        }
        return BCPositionUndefined;
    }

    public int getNamePosition(){
        int x = origin.channelName.iX;
        int y = origin.channelName.iY;
        return getPositionFromXY(x, y);
    }

    public void setNamePosition(int sampleNamePosition){
        // The pair starts at (0,0), so an unknown position writes (0,0). getNamePosition later
        // reads that back as BCPositionUndefined.
        int[] xy = new int[]{0,0};
        setXYByPosition(xy, sampleNamePosition);
        origin.channelName.iX = xy[0];
        origin.channelName.iY = xy[1];
    }

    public int getTimePosition(){
        int x = origin.time.iX;
        int y = origin.time.iY;
        return getPositionFromXY(x, y);
    }

    public void setTimePosition(int sampleTimePosition){
        // Same (0,0) default for the time overlay when the position is unknown.
        int[] xy = new int[]{0,0};
        setXYByPosition(xy, sampleTimePosition);
        origin.time.iX = xy[0];
        origin.time.iY = xy[1];
    }
}

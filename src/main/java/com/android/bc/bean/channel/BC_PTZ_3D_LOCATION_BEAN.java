/*
 * Wraps a native PTZ 3D-location request. It holds a rectangle given by its top-left corner, width
 * and height as floats, plus an integer stream type and speed. Each value is read and written
 * directly on the structure, with no range check or conversion.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PTZ_3DLOCATION;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PTZ_3D_LOCATION_BEAN extends StructureBean<BC_PTZ_3DLOCATION> {

    public BC_PTZ_3D_LOCATION_BEAN(BC_PTZ_3DLOCATION origin) {
        super(origin);
    }

    public BC_PTZ_3D_LOCATION_BEAN() {
        // Starts from a zeroed structure, so the rectangle, stream type and speed are 0 until set.
        this(CmdDataCaster.zero(new BC_PTZ_3DLOCATION()));
    }

    // getters and setters
    public float getTopLeftX(){
        return origin.topLeftX;
    }
    public void setTopLeftX(float topLeftX){
        origin.topLeftX = topLeftX;
    }
    public float getTopLeftY(){
        return origin.topLeftY;
    }
    public void setTopLeftY(float topLeftY){
        origin.topLeftY = topLeftY;
    }
    public float getWidth(){
        return origin.width;
    }
    public void setWidth(float width){
        origin.width = width;
    }
    public float getHeight(){
        return origin.height;
    }
    public void setHeight(float height){
        origin.height = height;
    }
    public int getStreamType(){
        return origin.streamType;
    }
    public void setStreamType(int streamType){
        origin.streamType = streamType;
    }
    public int getSpeed(){
        return origin.speed;
    }
    public void setSpeed(int speed){
        origin.speed = speed;
    }
}

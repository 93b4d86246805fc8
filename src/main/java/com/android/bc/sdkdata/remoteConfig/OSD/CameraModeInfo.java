/*
 * Holds the current camera mode as one int with a getter and setter. Clone gives an independent
 * copy because the only field is a primitive.
 */
package com.android.bc.sdkdata.remoteConfig.OSD;

/**
 * 摄像头模式对应JNI结构体
 */
public class CameraModeInfo implements Cloneable {

    /**
     * 当前摄像头模式
     */
    private int mCameraMode;

    public int getCameraMode() {
        return mCameraMode;
    }

    public void setCameraMode(int cameraMode) {
        this.mCameraMode = cameraMode;
    }

    @Override
    public Object clone () {
        CameraModeInfo o = null;
        try {
            o = (CameraModeInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}

/*
 * Uses the same four-field shape as the file cover request, but with BC_COMMON_COVER_INFO inline
 * as its first member. Native code receives the info, buffer pointer, frame callback and user
 * pointer in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GET_TIMELAPSE_COVER_CFG extends Structure {
    public BC_COMMON_COVER_INFO info;
    public Pointer bufferFile;// 视频封面数据
    /**
     * The callback is written as a native function pointer, so this object must stay reachable
     * while native code may still invoke it.
     */
    public BCSDKWrapperLibrary.OnRenderFrameCallback frameCallback;
    public Pointer userData; //用户自定义数据

    public BC_GET_TIMELAPSE_COVER_CFG() {
        super();
    }


    public BC_GET_TIMELAPSE_COVER_CFG(BC_COMMON_COVER_INFO info, Pointer bufferFile, BCSDKWrapperLibrary.OnRenderFrameCallback frameCallback, Pointer userData) {
        super();
        this.info = info;
        this.bufferFile = bufferFile;
        this.frameCallback = frameCallback;
        this.userData = userData;
    }

    public BC_GET_TIMELAPSE_COVER_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GET_TIMELAPSE_COVER_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_GET_TIMELAPSE_COVER_CFG implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("info", "bufferFile", "frameCallback", "userData");
    }
}

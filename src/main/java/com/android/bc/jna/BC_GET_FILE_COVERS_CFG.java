/*
 * Bundles a cover request for a recorded file, laid out for JNA in the order getFieldOrder gives:
 * the BC_COVER_PRE_INFO structure inline, a native buffer pointer, a frame callback and an opaque
 * user pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GET_FILE_COVERS_CFG extends Structure {

    public BC_COVER_PRE_INFO info;

    public Pointer bufferFile;// 视频封面数据
    /**
     * JNA writes this field as a native function pointer, so the Java callback object must stay
     * reachable for as long as native code may call it.
     */
    public BCSDKWrapperLibrary.OnRenderFrameCallback frameCallback;
    public Pointer userData; //用户自定义数据

    public BC_GET_FILE_COVERS_CFG() {
        super();
    }


    public BC_GET_FILE_COVERS_CFG(BC_COVER_PRE_INFO info, Pointer bufferFile, BCSDKWrapperLibrary.OnRenderFrameCallback frameCallback,Pointer userData) {
        super();
        this.info = info;
        this.bufferFile = bufferFile;
        this.frameCallback = frameCallback;
        this.userData = userData;
    }

    public BC_GET_FILE_COVERS_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GET_FILE_COVERS_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_GET_FILE_COVERS_CFG implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("info", "bufferFile", "frameCallback", "userData");
    }
}

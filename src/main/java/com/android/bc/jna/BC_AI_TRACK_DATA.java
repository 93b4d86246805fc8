/*
 * Mirrors a native report on a track file: a 1024-byte local path buffer, a 256-byte user identity
 * buffer, then the total and downloaded sizes as 64-bit values. Comparing curSize with fileSize
 * gives download progress; for example, 512 of 2048 bytes is 25%.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai跟随文件信息上报
 */
public class BC_AI_TRACK_DATA extends Structure {

    /**
     * 本地轨迹文件路径
     */
    public byte[] cLocalPath = new byte[1024];
    /**
     * 用户id
     */
    public byte[] cIdentity = new byte[256];
    /**
     * 本地轨迹文件总大小
     */
    public long fileSize;
    /**
     * 当前文件下载大小
     */
    public long curSize;

    public BC_AI_TRACK_DATA() {
    }

    public static class ByValue extends BC_AI_TRACK_DATA implements Structure.ByValue {}

    public static class ByReference extends BC_AI_TRACK_DATA implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // The two buffers take 1280 bytes, which is a multiple of 8. So fileSize starts at offset
        // 1280 with no padding, and the struct is 1296 bytes.
        return Arrays.asList(new String[]{"cLocalPath", "cIdentity", "fileSize", "curSize"});
    }

    public BC_AI_TRACK_DATA(byte[] cLocalPath, byte[] cIdentity, long fileSize, long curSize) {
        if (cLocalPath.length != this.cLocalPath.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.cLocalPath = cLocalPath;
        if (cIdentity.length != this.cIdentity.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.cIdentity = cIdentity;
        this.fileSize = fileSize;
        this.curSize = curSize;
    }

    public BC_AI_TRACK_DATA(Pointer p) {
        super(p);
    }

}

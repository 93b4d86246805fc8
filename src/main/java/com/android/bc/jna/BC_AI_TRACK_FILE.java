/*
 * Mirrors a native struct that carries only a 256-byte user identity buffer, sent down when a
 * track file is pushed.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * ai推送跟随文件时下发
 */
public class BC_AI_TRACK_FILE extends Structure {

    /**
     * 用户id
     */
    public byte[] cIdentity = new byte[256];

    public BC_AI_TRACK_FILE() {
    }

    public static class ByValue extends BC_AI_TRACK_FILE implements Structure.ByValue {}

    public static class ByReference extends BC_AI_TRACK_FILE implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"cIdentity"});
    }

    public BC_AI_TRACK_FILE(byte[] cIdentity) {
        // The identity must be a 256-byte array. Shorter text has to be copied into a zero-filled
        // 256-byte array first, or this throws.
        if (cIdentity.length != this.cIdentity.length) {
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        }
        this.cIdentity = cIdentity;
    }

    public BC_AI_TRACK_FILE(Pointer p) {
        super(p);
    }

}

/*
 * JNA structure pairing a channel number with a fixed 1024-byte cSaveFileName buffer and four more
 * ints (uFileSize, uCurSize, iFullFrame, eStreamType). The large buffer is second in
 * getFieldOrder, so the native offset of every later field depends on its exact length of 1024.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SNAP_INFO extends Structure {

    public int iLogicChannel;
    public byte[] cSaveFileName = new byte[1024];
    public int uFileSize;
    public int uCurSize;
    public int iFullFrame;
    public int eStreamType;

    public BC_SNAP_INFO() {
    }

    public BC_SNAP_INFO(int iLogicChannel, byte[] cSaveFileName, int uFileSize, int uCurSize, int iFullFrame, int eStreamType) {
        // Only a 1024-byte cSaveFileName is accepted; a 512-byte array, for example, throws
        // IllegalArgumentException. A shorter name has to be written into a 1024-byte array by the
        // caller.
        if (cSaveFileName.length != this.cSaveFileName.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.iLogicChannel = iLogicChannel;
        this.cSaveFileName = cSaveFileName;
        this.uFileSize = uFileSize;
        this.uCurSize = uCurSize;
        this.iFullFrame = iFullFrame;
        this.eStreamType = eStreamType;
    }

    public BC_SNAP_INFO(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iLogicChannel", "cSaveFileName", "uFileSize", "uCurSize", "iFullFrame", "eStreamType");
    }

    public static class ByReference extends BC_SNAP_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_SNAP_INFO implements Structure.ByValue {
    }
}

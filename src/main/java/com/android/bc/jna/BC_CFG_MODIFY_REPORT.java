/*
 * Maps a native record of two ints followed by a 128-byte buffer, so the buffer starts at byte
 * offset 8.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CFG_MODIFY_REPORT extends Structure {

    public int cmdId;
    public int channelId;
    public byte[] cmdStr = new byte[128];

    public BC_CFG_MODIFY_REPORT() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("cmdId", "channelId", "cmdStr");
    }

    public BC_CFG_MODIFY_REPORT(int cmdId, int channelId, byte cmdStr[]) {
        super();
        this.cmdId = cmdId;
        this.channelId = channelId;
        // The check runs after both ints are set but still rejects the whole object; the buffer
        // must be 128 bytes because that size is fixed in the native layout, and the caller's
        // array is kept uncopied.
        if ((cmdStr.length != this.cmdStr.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cmdStr = cmdStr;
    }

    public BC_CFG_MODIFY_REPORT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CFG_MODIFY_REPORT implements Structure.ByReference {

    }

    public static class ByValue extends BC_CFG_MODIFY_REPORT implements Structure.ByValue {

    }
}

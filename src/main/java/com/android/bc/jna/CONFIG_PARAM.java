/*
 * Gives JNA a view of a native parameter block: five leading ints, a fixed 100000-byte data buffer
 * and an int dataLen after it. Each instance therefore reserves roughly 100 KB of native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CONFIG_PARAM extends Structure {
    public int channelId;
    public int channelType;
    public int bcCmd;
    public int cmdIdx;
    public int remote;
    public byte data[] = new byte[(100000)];
    public int dataLen;

    public CONFIG_PARAM() {
        super();
    }

    /**
     * With 4-byte ints, data begins at offset 20 and dataLen sits at 100020, giving 100024 bytes
     * in total.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("channelId", "channelType", "bcCmd", "cmdIdx", "remote", "data", "dataLen");
    }

    public CONFIG_PARAM(int channelId, int channelType, int bcCmd, int cmdIdx, int remote, byte data[], int dataLen) {
        super();
        this.channelId = channelId;
        this.channelType = channelType;
        this.bcCmd = bcCmd;
        this.cmdIdx = cmdIdx;
        this.remote = remote;
        // The buffer must be the full 100000 bytes even for short contents. dataLen is stored
        // separately and is never compared with the array length.
        if ((data.length != this.data.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.data = data;
        this.dataLen = dataLen;
    }

    public CONFIG_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends CONFIG_PARAM implements Structure.ByReference {
    }

    public static class ByValue extends CONFIG_PARAM implements Structure.ByValue {
    }
}

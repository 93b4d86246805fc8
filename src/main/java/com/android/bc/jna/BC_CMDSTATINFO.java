/*
 * Records one command's traffic statistics: two long counters, send and recv, then index, cmd,
 * cmdType and netType as ints, all in declaration order. BC_CMD_STAT_LIST embeds 2000 of these
 * inline, so any change to the fields here also changes that list's native size.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CMDSTATINFO extends Structure {
    public long    send;
    public long    recv;
    public int    index;
    public int    cmd;
    public int    cmdType;
    public int    netType;

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "send",
                "recv",
                "index",
                "cmd",
                "cmdType",
                "netType"
        );
    }

    /**
     * Arguments follow the native field order one for one.
     */
    public BC_CMDSTATINFO(long send, long recv, int index, int cmd, int cmdType, int netType) {
        super();
        this.send = send;
        this.recv = recv;
        this.index = index;
        this.cmd = cmd;
        this.cmdType = cmdType;
        this.netType = netType;
    }

    public BC_CMDSTATINFO() {
        super();
    }

    public static class ByReference extends BC_CMDSTATINFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_CMDSTATINFO implements Structure.ByValue {
    }

    public BC_CMDSTATINFO(Pointer pointer) {
        super(pointer);
    }
}

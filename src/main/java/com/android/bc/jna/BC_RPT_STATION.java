/*
 * JNA mirror of one native station entry: a 128-byte mac buffer, a float rate, four 64-bit
 * counters and four int fields. It is the element type of the fixed array inside
 * BC_RPT_STATION_LIST. It has only the empty and Pointer constructors, so values are set field by
 * field or read from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RPT_STATION extends Structure {
    public byte[] mac = new byte[128];
    public float txRate;
    /**
     * JNA maps a Java long to a 64-bit native integer, so these four counters expect 64-bit fields
     * on the native side whatever width the platform's C long has.
     */
    public long txPackets;
    public long rxPackets;
    public long linkTime;
    public long txFail;
    public int uExpiredTime;
    public int uFlags;
    public int uRssi;
    public int uNetwork;

    public BC_RPT_STATION() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("mac",
                "txRate",
                "txPackets",
                "rxPackets",
                "linkTime",
                "txFail",
                "uExpiredTime",
                "uFlags",
                "uRssi",
                "uNetwork");
    }

    public BC_RPT_STATION(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RPT_STATION implements Structure.ByReference {
    }

    public static class ByValue extends BC_RPT_STATION implements Structure.ByValue {
    }
}

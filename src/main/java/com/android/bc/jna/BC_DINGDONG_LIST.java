/*
 * Maps a native structure of two ints followed by two BC_SUB1G_DEV structures. JNA lays these out
 * inline because the fields use the plain type rather than its ByReference subclass.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_LIST extends Structure {

    public BC_DINGDONG_LIST() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "channel", "maxPairNumber", "dingDong", "batteryDB" });
    }

    /**
     * The two nested structures are kept as the caller's instances, not copies.
     */
    public BC_DINGDONG_LIST(int channel, int maxPairNumber, BC_SUB1G_DEV dingDong, BC_SUB1G_DEV batteryDB) {
        this.channel = channel;
        this.maxPairNumber = maxPairNumber;
        this.dingDong = dingDong;
        this.batteryDB = batteryDB;
    }

    /**
     * Maps this object onto existing native memory at p. No array fields need sizing here.
     */
    public BC_DINGDONG_LIST(Pointer p) {
        super(p);
    }

    public int channel;

    public int maxPairNumber;

    public BC_SUB1G_DEV dingDong;

    public BC_SUB1G_DEV batteryDB;

    public static class ByReference extends BC_DINGDONG_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_LIST implements Structure.ByValue {
    }
}

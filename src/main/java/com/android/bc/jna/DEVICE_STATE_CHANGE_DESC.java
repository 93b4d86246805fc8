/*
 * Holds two native ints, eStateFrom then eStateTo, forming an 8-byte JNA structure that carries a
 * pair of state codes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DEVICE_STATE_CHANGE_DESC extends Structure {
    public int eStateFrom;
    public int eStateTo;

    public DEVICE_STATE_CHANGE_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("eStateFrom", "eStateTo");
    }

    /**
     * Both codes are stored as plain ints, with no range check done here.
     */
    public DEVICE_STATE_CHANGE_DESC(int eStateFrom, int eStateTo) {
        super();
        this.eStateFrom = eStateFrom;
        this.eStateTo = eStateTo;
    }

    public DEVICE_STATE_CHANGE_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DEVICE_STATE_CHANGE_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DEVICE_STATE_CHANGE_DESC implements Structure.ByValue {
    }
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_LIST { int iMaxPairNumber;// max pair number for 1g dongle BC_DONGLE_SUB1G_DEV
 * dongle; };
 */
public class BC_DONGLE_LIST extends Structure {
    // max pair number for 1g dongle
    public int iMaxPairNumber;
    /**
     * Declared as a plain Structure, so the whole device table is embedded inline after
     * iMaxPairNumber rather than held as a pointer.
     */
    public BC_DONGLE_SUB1G_DEV dongle;

    /** Default constructor */
    public BC_DONGLE_LIST() {
        super();
    }

    /**
     * Constructor with user parameters
     * 
     * @param iMaxPairNumber
     *            max pair number for 1g dongle<br>
     */
    public BC_DONGLE_LIST(int iMaxPairNumber,
                          BC_DONGLE_SUB1G_DEV dongle) {
        super();
        this.iMaxPairNumber = iMaxPairNumber;
        this.dongle = dongle;
    }

    public BC_DONGLE_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_LIST implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_LIST implements Structure.ByValue {

    }

    /**
     * Changing this order or the dongle field type would misalign the embedded table.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iMaxPairNumber", "dongle" });
    }
}

/*
 * Mirrors a native table of C long values as a JNA Structure: a valid count, a current value and a
 * 16-entry list. NativeLong follows the platform's C long size, so on a 64-bit LP64 system each
 * value is 8 bytes and the struct spans 144 bytes, while on a 32-bit system it spans 72.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DWELL_TABLE { long lValidNum; long lCurrentValue; long lList[16]; };
 */
public class BC_DWELL_TABLE extends Structure {
    public NativeLong lValidNum;
    public NativeLong lCurrentValue;
    public NativeLong[] lList = new NativeLong[16];

    /** Default constructor */
    public BC_DWELL_TABLE() {
        super();
    }

    /** Constructor with user parameters */
    public BC_DWELL_TABLE(NativeLong lValidNum,
                          NativeLong lCurrentValue,
                          NativeLong[] lList) {
        super();
        this.lValidNum = lValidNum;
        this.lCurrentValue = lCurrentValue;
        // A list of any other length would change the native size, so it is rejected.
        if ((lList.length != this.lList.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.lList = lList;
    }

    public BC_DWELL_TABLE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DWELL_TABLE implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DWELL_TABLE implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "lValidNum", "lCurrentValue", "lList" });
    }
}

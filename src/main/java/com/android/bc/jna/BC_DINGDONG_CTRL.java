/*
 * Maps a flat native structure of five 32-bit ints, laid out one after another in the order
 * getFieldOrder gives. With no arrays or nested structures, the no-arg and Pointer constructors
 * need no setup.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_CTRL extends Structure {

    public BC_DINGDONG_CTRL() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "ctrl", "type", "open", "time", "checkResultType" });
    }

    /**
     * Stores all five values as given, with no range check. The arguments follow getFieldOrder, so
     * the call reads in native field order.
     */
    public BC_DINGDONG_CTRL(int ctrl, int type, int open, int time, int checkResultType) {
        this.ctrl = ctrl;
        this.type = type;
        this.open = open;
        this.time = time;
        this.checkResultType = checkResultType;
    }

    public BC_DINGDONG_CTRL(Pointer p) {
        super(p);
    }

    public int ctrl;
    public int type;
    public int open;
    public int time;
    public int checkResultType;

    /**
     * As a field or argument, ByReference passes an address, while ByValue copies the five ints
     * inline.
     */
    public static class ByReference extends BC_DINGDONG_CTRL implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_CTRL implements Structure.ByValue {
    }
}

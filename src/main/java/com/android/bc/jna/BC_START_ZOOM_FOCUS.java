/*
 * JNA structure with two ints, cmd followed by iPos, in the order getFieldOrder gives. It can be
 * prefilled by the two-argument constructor or laid over native memory by the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_START_ZOOM_FOCUS extends Structure {

    public int cmd;
    public int iPos;

    public BC_START_ZOOM_FOCUS() {
    }

    public BC_START_ZOOM_FOCUS(int cmd, int iPos) {
        this.cmd = cmd;
        this.iPos = iPos;
    }

    public BC_START_ZOOM_FOCUS(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("cmd", "iPos");
    }

    /**
     * ByReference passes the structure as a pointer, and ByValue copies both ints into the call.
     */
    public static class ByReference extends BC_START_ZOOM_FOCUS implements Structure.ByReference {
    }

    public static class ByValue extends BC_START_ZOOM_FOCUS implements Structure.ByValue {
    }
}

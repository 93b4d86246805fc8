/*
 * Wraps one native int, duration, as a 4-byte JNA Structure, and BC_DURATION_LIST embeds sixteen
 * of these inline. Its ByReference and ByValue subclasses choose pointer or by-value passing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DURATION_ITEM { int duration; };
 */
public class BC_DURATION_ITEM extends Structure {
    public int duration;

    /** Default constructor */
    public BC_DURATION_ITEM() {
        super();
    }

    public BC_DURATION_ITEM(int duration) {
        super();
        this.duration = duration;
    }

    public BC_DURATION_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DURATION_ITEM implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DURATION_ITEM implements Structure.ByValue {

    }

    /**
     * The single name here must match the field, or JNA cannot build the layout.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "duration" });
    }
}

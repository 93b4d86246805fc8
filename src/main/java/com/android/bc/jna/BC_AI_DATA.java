/*
 * Bundles a 64-bit pts value with three BC_AI_BLOCK records and a BC_PDOD_BLOCK, all embedded
 * inline after it in list order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AI_DATA extends Structure {
    /**
     * A Java long, so eight native bytes at offset 0; the first nested block starts at offset 8
     * unless its own alignment needs more.
     */
    public long pts;
    public BC_AI_BLOCK model;
    public BC_AI_BLOCK filter;
    public BC_AI_BLOCK action;
    public BC_PDOD_BLOCK pdod;

    protected List<String> getFieldOrder() {
        return Arrays.asList("pts","model","filter","action","pdod");
    }

    /**
     * Stores the arguments as given, with no checks.
     */
    public BC_AI_DATA(long pts, BC_AI_BLOCK model, BC_AI_BLOCK filter, BC_AI_BLOCK action, BC_PDOD_BLOCK pdod) {
        this.pts = pts;
        this.model = model;
        this.filter = filter;
        this.action = action;
        this.pdod = pdod;
    }

    public BC_AI_DATA() {
    }

    public BC_AI_DATA(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_AI_DATA implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_AI_DATA implements com.sun.jna.Structure.ByReference {
    }
}

/*
 * Groups four BC_AI_INFO records and one BC_AI_YOLOWORLD_INFO into one native block, each nested
 * structure embedded inline in list order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AI_BLOCK extends Structure {
    public BC_AI_INFO pd;
    public BC_AI_INFO ad;
    public BC_AI_INFO vd;
    public BC_AI_INFO pak;
    public BC_AI_YOLOWORLD_INFO yoloWorld;

    protected List<String> getFieldOrder() {
        return Arrays.asList("pd","ad","vd","pak","yoloWorld");
    }

    /**
     * Stores the five nested records as given; nested Structure fields are embedded, so each is
     * written as part of this block rather than through a pointer.
     */
    public BC_AI_BLOCK(BC_AI_INFO pd, BC_AI_INFO ad, BC_AI_INFO vd, BC_AI_INFO pak, BC_AI_YOLOWORLD_INFO yoloWorld) {
        this.pd = pd;
        this.ad = ad;
        this.vd = vd;
        this.pak = pak;
        this.yoloWorld = yoloWorld;
    }

    public BC_AI_BLOCK() {
    }

    public BC_AI_BLOCK(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_AI_BLOCK implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_AI_BLOCK implements com.sun.jna.Structure.ByReference {
    }
}

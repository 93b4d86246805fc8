/*
 * Wraps a single BC_LOSS_DETECT_RULE as a JNA structure, so its native layout is exactly that of
 * the rule.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOSS_DETECT extends Structure {
    /**
     * Embedded inline rather than held as a pointer. The field constructor keeps the given
     * instance itself.
     */
    public BC_LOSS_DETECT_RULE rule;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("rule");
    }

    public BC_LOSS_DETECT(BC_LOSS_DETECT_RULE rule) {
        this.rule = rule;
    }

    public BC_LOSS_DETECT() {
    }

    public BC_LOSS_DETECT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_LOSS_DETECT implements Structure.ByReference {

    }

    public static class ByValue extends BC_LOSS_DETECT implements Structure.ByValue {

    }
}

/*
 * Describes, for JNA, a native structure of 1000 inline BC_DIAGNOSE_LOG entries followed by an
 * int, laid out in the order getFieldOrder returns. Every constructor gives logs exactly 1000
 * slots, because JNA sizes the native block from the array length.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DIAGNOSE_LOGS_LIST extends Structure {

    public BC_DIAGNOSE_LOGS_LIST() {
        logs = new BC_DIAGNOSE_LOG[1000];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "logs", "sizeOfLogs" });
    }

    public BC_DIAGNOSE_LOGS_LIST(BC_DIAGNOSE_LOG[] logs, int sizeOfLogs) {
        this.logs = new BC_DIAGNOSE_LOG[1000];
        // The new array serves only as the length reference: 999 or 1001 entries throw, and a null
        // array fails on .length. sizeOfLogs is stored with no range check.
        if (logs.length != this.logs.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.logs = logs;
        this.sizeOfLogs = sizeOfLogs;
    }

    /**
     * Maps this object onto existing native memory at p, then sets logs to 1000 slots so the
     * layout matches the other constructors.
     */
    public BC_DIAGNOSE_LOGS_LIST(Pointer p) {
        super(p);
        this.logs = new BC_DIAGNOSE_LOG[1000];
    }

    public BC_DIAGNOSE_LOG logs[];

    public int sizeOfLogs;

    public static class ByReference extends BC_DIAGNOSE_LOGS_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_DIAGNOSE_LOGS_LIST implements Structure.ByValue {
    }
}

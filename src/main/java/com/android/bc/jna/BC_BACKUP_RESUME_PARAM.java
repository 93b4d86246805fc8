/*
 * Wraps a single 32-bit int, iStrategy, as a 4-byte JNA structure that can be created empty, from
 * a value, or over existing native memory. The nested ByReference and ByValue subclasses tell JNA
 * to pass it as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_RESUME_PARAM extends Structure {

    public int iStrategy;

    public BC_BACKUP_RESUME_PARAM() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iStrategy",
        });
    }

    public BC_BACKUP_RESUME_PARAM(int iStrategy) {
        super();
        this.iStrategy = iStrategy;
    }

    public BC_BACKUP_RESUME_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_RESUME_PARAM implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_RESUME_PARAM implements Structure.ByValue {

    }
    ;
}

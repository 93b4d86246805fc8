/*
 * Exposes one permission-name string constant, nested in a permission class, for other code to
 * reference.
 */
package com.android.bc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mcu.bralerex.permission.C2D_MESSAGE";
    }
}

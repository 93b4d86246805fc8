/*
 * Wraps one int as a four-byte native record, which BC_SLEEP_CFG embeds inline as its first field.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SLEEP_STATE extends com.sun.jna.Structure {
        public int sleep;
        public BC_SLEEP_STATE() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("sleep");
        }
        public BC_SLEEP_STATE(int sleep) {
            super();
            this.sleep = sleep;
        }
        /**
         * Lays the record over existing native memory at peer instead of allocating new memory.
         */
        public BC_SLEEP_STATE(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SLEEP_STATE implements com.sun.jna.Structure.ByReference {

        };
        public static class ByValue extends BC_SLEEP_STATE implements com.sun.jna.Structure.ByValue {

        };
}

/*
 * Bundles a time value, a BC_PLAYBACK_DURATIONS value and a channel number into one native record.
 * Both nested structures are embedded inline, in the order listed.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SEEK_BY_TM_INFO extends com.sun.jna.Structure {
        public BC_TIME to;
        public BC_PLAYBACK_DURATIONS durations;
        public int remoteChn;
        public BC_SEEK_BY_TM_INFO() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("to", "durations", "remoteChn");
        }
        /**
         * No checks are made here: the nested structures are stored as given, and any int is
         * accepted for remoteChn.
         */
        public BC_SEEK_BY_TM_INFO(BC_TIME to, BC_PLAYBACK_DURATIONS durations, int remoteChn) {
            super();
            this.to = to;
            this.durations = durations;
            this.remoteChn = remoteChn;
        }
        public BC_SEEK_BY_TM_INFO(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SEEK_BY_TM_INFO implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SEEK_BY_TM_INFO implements com.sun.jna.Structure.ByValue {
            
        };
}

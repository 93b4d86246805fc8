/*
 * Joins a BC_SLEEP_STATE and a BC_SLEEP_POSITION into one native record. Each is embedded inline
 * in that order, so the record's size is the sum of their sizes plus any alignment padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;


    public class BC_SLEEP_CFG extends com.sun.jna.Structure {
        public BC_SLEEP_STATE state;
        public BC_SLEEP_POSITION position;
        public BC_SLEEP_CFG() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("state", "position");
        }
        /**
         * Both nested records are stored as given, without being copied or checked for null.
         */
        public BC_SLEEP_CFG(BC_SLEEP_STATE state, BC_SLEEP_POSITION position) {
            super();
            this.state = state;
            this.position = position;
        }
        public BC_SLEEP_CFG(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SLEEP_CFG implements com.sun.jna.Structure.ByReference {

        };
        public static class ByValue extends BC_SLEEP_CFG implements com.sun.jna.Structure.ByValue {

        };
}

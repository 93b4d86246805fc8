/*
 * Pairs a start time and an end time, each stored as a single-byte hour and minute, with an int
 * sensitivity value in one native record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SENSITIVITY_INFO extends com.sun.jna.Structure {
        public byte byBeginHour;
        public byte byBeginMinute;
        public byte byEndHour;
        public byte byEndMinute;
        /**
         * The four byte fields fill exactly four bytes, so this int starts at offset 4 with no
         * padding, making the record 8 bytes long.
         */
        public int iSensitivity;
        public BC_SENSITIVITY_INFO() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("byBeginHour", "byBeginMinute", "byEndHour", "byEndMinute", "iSensitivity");
        }
        /**
         * No range check is made on the hour and minute bytes or on iSensitivity. Note that Java
         * bytes are signed, so any value above 127 reads back as negative.
         */
        public BC_SENSITIVITY_INFO(byte byBeginHour, byte byBeginMinute, byte byEndHour, byte byEndMinute, int iSensitivity) {
            super();
            this.byBeginHour = byBeginHour;
            this.byBeginMinute = byBeginMinute;
            this.byEndHour = byEndHour;
            this.byEndMinute = byEndMinute;
            this.iSensitivity = iSensitivity;
        }
        public BC_SENSITIVITY_INFO(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SENSITIVITY_INFO implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SENSITIVITY_INFO implements com.sun.jna.Structure.ByValue {
            
        };
    }

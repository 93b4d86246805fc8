/*
 * Pairs an int count with a table of 36 siren_info entries for JNA. Unlike classes that size their
 * array at declaration, this one has each constructor allocate the 36-slot array itself.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SIREN_REPORT_DATA extends com.sun.jna.Structure {
        public int iNum;
        /**
         * This field is left unset at its declaration; each of the three constructors assigns it a
         * 36-element array.
         */
        public siren_info status[];
        public BC_SIREN_REPORT_DATA() {
            super();
            status = new siren_info[36];
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iNum", "status");
        }
        public BC_SIREN_REPORT_DATA(int iNum, siren_info status[]) {
            super();
            this.status = new siren_info[36];
            this.iNum = iNum;
            // The argument must have exactly 36 entries. The array created just above serves only
            // as the length to compare against before the argument replaces it.
            if ((status.length != this.status.length))
                throw new IllegalArgumentException("Wrong array size !");
            this.status = status;
        }
        public BC_SIREN_REPORT_DATA(Pointer peer) {
            super(peer);
            status = new siren_info[36];
        }
        public static class ByReference extends BC_SIREN_REPORT_DATA implements com.sun.jna.Structure.ByReference {

        };
        public static class ByValue extends BC_SIREN_REPORT_DATA implements com.sun.jna.Structure.ByValue {

        };
}

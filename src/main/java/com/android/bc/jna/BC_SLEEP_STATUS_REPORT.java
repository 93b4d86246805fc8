/*
 * Pairs an int count with a table of 36 BC_SLEEP_STAT_ITEM entries as one native record. The table
 * is created in each constructor rather than at its declaration.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SLEEP_STATUS_REPORT extends com.sun.jna.Structure {
    public int num;
        /**
         * Each constructor assigns a 36-slot array, so the native size stays the same whatever
         * value num holds.
         */
        public BC_SLEEP_STAT_ITEM items[] ;
        public BC_SLEEP_STATUS_REPORT() {
            super();
            items =new BC_SLEEP_STAT_ITEM[36];
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("num", "items");
        }
        public BC_SLEEP_STATUS_REPORT(int num, BC_SLEEP_STAT_ITEM items[]) {
            super();
            this.items = new BC_SLEEP_STAT_ITEM[36];
            this.num = num;
            // The caller's array must hold exactly 36 items; for example, 35 throws here. The
            // array created just above serves only as the length to compare against.
            if ((items.length != this.items.length))
                throw new IllegalArgumentException("Wrong array size !");
            this.items = items;
        }
        public BC_SLEEP_STATUS_REPORT(Pointer peer) {
            super(peer);
            items =new BC_SLEEP_STAT_ITEM[36];
        }
        public static class ByReference extends BC_SLEEP_STATUS_REPORT implements com.sun.jna.Structure.ByReference {

        };
        public static class ByValue extends BC_SLEEP_STATUS_REPORT implements com.sun.jna.Structure.ByValue {

        };
}

/*
 * Maps a native record that holds a fixed table of 64 BC_TASK entries followed by an int count, in
 * that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SCENE_IOT extends com.sun.jna.Structure {
        /**
         * The native layout always has 64 slots, whatever value iSize holds, and the constructor
         * rejects tables of any other length.
         */
        public BC_TASK iIotTask[]=new BC_TASK[64];
        public int iSize;
        public BC_SCENE_IOT() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iIotTask", "iSize");
        }
        public BC_SCENE_IOT(BC_TASK iIotTask[], int iSize) {
            super();
            // A 63- or 65-entry array throws here, because the table length sets the record's
            // native size.
            if ((iIotTask.length != this.iIotTask.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.iIotTask = iIotTask;
            this.iSize = iSize;
        }
        public BC_SCENE_IOT(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SCENE_IOT implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SCENE_IOT implements com.sun.jna.Structure.ByValue {
            
        };
}

/*
 * Maps a native record that holds a fixed table of 36 BC_TASK entries followed by an int count, in
 * that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SCENE_IPC extends com.sun.jna.Structure {
        /**
         * The native layout always has 36 slots, whatever value iSize holds, and the constructor
         * rejects tables of any other length.
         */
        public BC_TASK iIpcTask[]=new BC_TASK[36];
        public int iSize;
        public BC_SCENE_IPC() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iIpcTask", "iSize");
        }
        public BC_SCENE_IPC(BC_TASK iIpcTask[], int iSize) {
            super();
            // A 35- or 37-entry array throws here, because the table length sets the record's
            // native size.
            if ((iIpcTask.length != this.iIpcTask.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.iIpcTask = iIpcTask;
            this.iSize = iSize;
        }
        public BC_SCENE_IPC(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SCENE_IPC implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SCENE_IPC implements com.sun.jna.Structure.ByValue {
            
        };
}

/*
 * Describes one scene as a native record: four ints, two 32-byte text buffers, then the nested
 * BC_SCENE_IPC and BC_SCENE_IOT tables. JNA lays these out in getFieldOrder order. The two nested
 * tables are embedded inline, so their sizes add directly to this record's total size.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SCENE_LIST extends com.sun.jna.Structure {
        public int iValid;
        public int iID;
        public int iModeDlay;
        public int iIconId;
        public byte[] name=new byte[32];
        public byte[] description=new byte[32];
        /**
         * Plain Structure fields like this one are stored inline in the parent's memory, not as
         * pointers, because they are not the ByReference variant.
         */
        public BC_SCENE_IPC ipc;
        public BC_SCENE_IOT iot;
        public BC_SCENE_LIST() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iValid", "iID", "iModeDlay", "iIconId", "name", "description", "ipc", "iot");
        }
        public BC_SCENE_LIST(int iValid, int iID, int iModeDlay, int iIconId, byte name[], byte description[], BC_SCENE_IPC ipc, BC_SCENE_IOT iot) {
            super();
            this.iValid = iValid;
            this.iID = iID;
            this.iModeDlay = iModeDlay;
            this.iIconId = iIconId;
            // Only the two byte buffers are length-checked; ipc and iot are stored exactly as
            // given.
            if ((name.length != this.name.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.name = name;
            if ((description.length != this.description.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.description = description;
            this.ipc = ipc;
            this.iot = iot;
        }
        public BC_SCENE_LIST(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SCENE_LIST implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SCENE_LIST implements com.sun.jna.Structure.ByValue {
            
        };
}

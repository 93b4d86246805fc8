/*
 * Maps a native record with two int settings and two 512-byte raw buffers. The ints take 8 bytes,
 * followed by 1024 bytes of data, for 1032 bytes in all with no padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SCENE_MODE extends com.sun.jna.Structure {
        public int iEnable;
        public int iCurScene;
        /**
         * Both task fields are raw byte buffers rather than typed task arrays, so any structure in
         * their content is up to the code that reads or writes them.
         */
        public byte[] ipcTask=new byte[512];
        public byte[] iotTask=new byte[512];
        public BC_SCENE_MODE() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iEnable", "iCurScene", "ipcTask", "iotTask");
        }
        public BC_SCENE_MODE(int iEnable, int iCurScene, byte ipcTask[], byte iotTask[]) {
            super();
            this.iEnable = iEnable;
            this.iCurScene = iCurScene;
            // Both buffers must be exactly 512 bytes. For example, a 511-byte ipcTask throws
            // before iotTask is even checked.
            if ((ipcTask.length != this.ipcTask.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.ipcTask = ipcTask;
            if ((iotTask.length != this.iotTask.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.iotTask = iotTask;
        }
        public BC_SCENE_MODE(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SCENE_MODE implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SCENE_MODE implements com.sun.jna.Structure.ByValue {
            
        };
}

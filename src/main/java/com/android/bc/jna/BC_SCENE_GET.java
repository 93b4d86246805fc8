/*
 * Wraps a single int scene identifier for JNA, either in freshly allocated memory or laid over an
 * existing pointer. ByReference and ByValue only choose between pointer and by-value passing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    
    public class BC_SCENE_GET extends com.sun.jna.Structure {
        public int iID;
        public BC_SCENE_GET() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iID");
        }
        public BC_SCENE_GET(int iID) {
            super();
            this.iID = iID;
        }
        /**
         * Lays the record over native memory at peer instead of allocating a new block.
         */
        public BC_SCENE_GET(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends com.android.bc.jna.BC_SCENE_GET implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends com.android.bc.jna.BC_SCENE_GET implements com.sun.jna.Structure.ByValue {
            
        };
}

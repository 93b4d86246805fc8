/*
 * Carries two int settings, a 64-byte key buffer and a 256-byte prompt buffer as one native
 * record. The record is either built fresh or laid over existing memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SET_REC_ENC_PARAM extends com.sun.jna.Structure {
        public int mode;
        public int enable;
        /**
         * This buffer is always 64 bytes in the native layout, so shorter content still has to be
         * placed in a full 64-byte array.
         */
        public byte[] key=new byte[64];
        public byte[] prompt=new byte[256];
        public BC_SET_REC_ENC_PARAM() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("mode", "enable", "key", "prompt");
        }
        public BC_SET_REC_ENC_PARAM(int mode, int enable, byte key[], byte prompt[]) {
            super();
            this.mode = mode;
            this.enable = enable;
            // The buffers are checked in order, so a wrong-size key throws before prompt is
            // checked. The arrays are stored rather than copied, so later changes the caller makes
            // to them show up in this record.
            if ((key.length != this.key.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.key = key;
            if ((prompt.length != this.prompt.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.prompt = prompt;
        }
        public BC_SET_REC_ENC_PARAM(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SET_REC_ENC_PARAM implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SET_REC_ENC_PARAM implements com.sun.jna.Structure.ByValue {
            
        };
}

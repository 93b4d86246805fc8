/*
 * Describes a position as an int mode, a nested BC_PTZ_POS embedded inline, and a 32-byte name
 * buffer, in that native order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SLEEP_POSITION extends com.sun.jna.Structure {
        public int mode;
        public BC_PTZ_POS pos;
        public byte[] imageName=new byte[32];
        public BC_SLEEP_POSITION() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("mode", "pos", "imageName");
        }
        public BC_SLEEP_POSITION(int mode, BC_PTZ_POS pos, byte imageName[]) {
            super();
            this.mode = mode;
            this.pos = pos;
            // Only imageName is length-checked; for example, a 16-byte array throws here. pos is
            // stored as given.
            if ((imageName.length != this.imageName.length))
                throw new IllegalArgumentException("Wrong array size !");
            this.imageName = imageName;
        }
        public BC_SLEEP_POSITION(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SLEEP_POSITION implements com.sun.jna.Structure.ByReference {

        };
        public static class ByValue extends BC_SLEEP_POSITION implements com.sun.jna.Structure.ByValue {

        };
}

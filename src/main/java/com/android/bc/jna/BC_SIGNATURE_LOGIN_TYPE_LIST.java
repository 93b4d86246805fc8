/*
 * Three consecutive ints, iV1, iV2 and iV3, form a 12-byte native record. It can be used on its
 * own or nested inline inside BC_SIGNATURE_LOGIN_CFG.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

public class BC_SIGNATURE_LOGIN_TYPE_LIST extends com.sun.jna.Structure {
        public int iV1;
        public int iV2;
        public int iV3;
        public BC_SIGNATURE_LOGIN_TYPE_LIST() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iV1", "iV2", "iV3");
        }
        public BC_SIGNATURE_LOGIN_TYPE_LIST(int iV1, int iV2, int iV3) {
            super();
            this.iV1 = iV1;
            this.iV2 = iV2;
            this.iV3 = iV3;
        }
        /**
         * Lays the record over native memory at peer instead of allocating a new 12-byte block.
         */
        public BC_SIGNATURE_LOGIN_TYPE_LIST(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SIGNATURE_LOGIN_TYPE_LIST implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SIGNATURE_LOGIN_TYPE_LIST implements com.sun.jna.Structure.ByValue {
            
        };
}

/*
 * Holds three fixed 128-byte text buffers back to back, 384 bytes in all, as a native record for
 * exchange with native code.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SIM_MODULE_INFO extends com.sun.jna.Structure {
        /**
         * Each buffer must stay 128 bytes, because replacing one with an array of another length
         * would move every field after it.
         */
        public byte[] cIMEI=new byte[128];
        public byte[] cICCID=new byte[128];
        public byte[] cPhoneNum=new byte[128];
        public BC_SIM_MODULE_INFO() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("cIMEI", "cICCID", "cPhoneNum");
        }
        public BC_SIM_MODULE_INFO(byte cIMEI[], byte cICCID[], byte cPhoneNum[]) {
            super();
            // The buffers are checked in field order. For example, a 20-byte cIMEI throws at once,
            // before cICCID or cPhoneNum are examined.
            if ((cIMEI.length != this.cIMEI.length))
                throw new IllegalArgumentException("Wrong array size !");
            this.cIMEI = cIMEI;
            if ((cICCID.length != this.cICCID.length))
                throw new IllegalArgumentException("Wrong array size !");
            this.cICCID = cICCID;
            if ((cPhoneNum.length != this.cPhoneNum.length))
                throw new IllegalArgumentException("Wrong array size !");
            this.cPhoneNum = cPhoneNum;
        }
        public BC_SIM_MODULE_INFO(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SIM_MODULE_INFO implements com.sun.jna.Structure.ByReference {

        };
        public static class ByValue extends BC_SIM_MODULE_INFO implements com.sun.jna.Structure.ByValue {

        };
}

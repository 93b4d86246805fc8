/*
 * Holds three native ints reported by an email test, laid out in the order iCode, iModuleRsp,
 * iSmtpRsp, with no padding between them: 12 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EMAIL_TEST_RESULT  extends Structure {
       public int iCode ;
        public int iModuleRsp;
        public int iSmtpRsp;

        /**
         * The empty body still runs Structure's no-arg constructor implicitly, so memory is
         * allocated just as in the value constructor.
         */
        public BC_EMAIL_TEST_RESULT(){}
        @Override
        protected List<? > getFieldOrder() {
            return Arrays.asList("iCode", "iModuleRsp", "iSmtpRsp");
        }
        public BC_EMAIL_TEST_RESULT(int iCode, int iModuleRsp, int iSmtpRsp) {
            super();
            this.iCode = iCode;
            this.iModuleRsp = iModuleRsp;
            this.iSmtpRsp = iSmtpRsp;
        }

        /**
         * Wraps native memory at peer; the fields stay at zero until read() is called.
         */
        public BC_EMAIL_TEST_RESULT(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends BC_EMAIL_TEST_RESULT implements Structure.ByReference {

        };

        ;

        public static class ByValue extends BC_EMAIL_TEST_RESULT implements Structure.ByValue {

        };

        ;
};

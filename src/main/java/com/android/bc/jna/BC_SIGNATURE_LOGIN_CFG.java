/*
 * Combines two int settings with a nested BC_SIGNATURE_LOGIN_TYPE_LIST into one native record,
 * with the nested list embedded inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;


    public class BC_SIGNATURE_LOGIN_CFG extends com.sun.jna.Structure {
        public BC_SIGNATURE_LOGIN_CFG() {
            super();
        }
        /**
         * These fields are declared after the no-argument constructor, but that has no effect:
         * native order comes only from getFieldOrder.
         */
        public int iIsOpened;
        public int eVersion;
        public BC_SIGNATURE_LOGIN_TYPE_LIST supportVersionList;
        
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iIsOpened", "eVersion", "supportVersionList");
        }
        /**
         * supportVersionList is stored as given, with no copy and no null check.
         */
        public BC_SIGNATURE_LOGIN_CFG(int iIsOpened, int eVersion, BC_SIGNATURE_LOGIN_TYPE_LIST supportVersionList) {
            super();
            this.iIsOpened = iIsOpened;
            this.eVersion = eVersion;
            this.supportVersionList = supportVersionList;
        }
        public BC_SIGNATURE_LOGIN_CFG(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SIGNATURE_LOGIN_CFG implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SIGNATURE_LOGIN_CFG implements com.sun.jna.Structure.ByValue {
            
        };
}

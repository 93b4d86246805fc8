/*
 * Maps an int count followed by a fixed table of 64 BC_ENC_PROFILE records to native memory as one
 * contiguous block through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ENC_PROFILE_TABLE  extends Structure {
       
        public int profileNum;
        
        /** C type : BC_ENC_PROFILE[64] */
        public BC_ENC_PROFILE profile[]  = new BC_ENC_PROFILE[64];
        
        public BC_ENC_PROFILE_TABLE() {
                super();
        }
        
        @Override
        protected List<? > getFieldOrder() {
                // profileNum comes first, so the 64 profiles start after it plus any padding their
                // alignment needs.
                return Arrays.asList("profileNum", "profile");
        }
        
        /**
         * @param profile C type : BC_ENC_PROFILE[64]
         */
        public BC_ENC_PROFILE_TABLE(int profileNum, BC_ENC_PROFILE profile[]) {
                super();
                this.profileNum = profileNum;
                // profile must have exactly 64 elements, because the array length fixes the native
                // size. profileNum is stored unchecked and is independent of that length.
                if ((profile.length != this.profile.length)) 
                        throw new java.lang.IllegalArgumentException("Wrong array size !");
                this.profile = profile;
        }
        /**
         * Wraps native memory at peer; read() fills the count and all 64 profiles.
         */
        public BC_ENC_PROFILE_TABLE(Pointer peer) {
                super(peer);
        }
        public static class ByReference extends BC_ENC_PROFILE_TABLE implements Structure.ByReference {
                
        };
        public static class ByValue extends BC_ENC_PROFILE_TABLE implements Structure.ByValue {
                
        };
}

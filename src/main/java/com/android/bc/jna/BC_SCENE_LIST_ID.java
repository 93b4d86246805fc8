/*
 * Holds a fixed array of six int identifiers followed by an int count, in the native order given
 * by getFieldOrder.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;


    public class BC_SCENE_LIST_ID extends com.sun.jna.Structure {
        public int iID[]=new int[6];
        public int iSize;
        public BC_SCENE_LIST_ID() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            return Arrays.asList("iID", "iSize");
        }
        public BC_SCENE_LIST_ID(int iID[], int iSize) {
            super();
            // A five-element array throws IllegalArgumentException, because all six slots belong
            // to the native size. iSize is stored with no check against the number of slots.
            if ((iID.length != this.iID.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.iID = iID;
            this.iSize = iSize;
        }
        public BC_SCENE_LIST_ID(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SCENE_LIST_ID implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SCENE_LIST_ID implements com.sun.jna.Structure.ByValue {
            
        };
    }

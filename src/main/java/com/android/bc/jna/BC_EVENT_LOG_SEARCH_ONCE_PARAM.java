/*
 * Pairs an int handle with an int maximum event count, 8 bytes of native memory. The subclass used
 * decides whether JNA passes it by value or by reference.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_SEARCH_ONCE_PARAM  extends Structure {
       public int iHandle ;
        public int iMaxEventCount ;

        public BC_EVENT_LOG_SEARCH_ONCE_PARAM(){
            super();
        }

        @Override
        protected List<? > getFieldOrder() {
            return Arrays.asList("iHandle", "iMaxEventCount");
        }

        /**
         * Both values are stored unchecked; zero or negative counts reach native code as given.
         */
        public BC_EVENT_LOG_SEARCH_ONCE_PARAM(int iHandle, int iMaxEventCount) {
            super();
            this.iHandle = iHandle;
            this.iMaxEventCount = iMaxEventCount;
        }

        /**
         * Overlays native memory; read() loads both ints.
         */
        public BC_EVENT_LOG_SEARCH_ONCE_PARAM(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends BC_EVENT_LOG_SEARCH_ONCE_PARAM implements Structure.ByReference {

        };

        ;

        public static class ByValue extends BC_EVENT_LOG_SEARCH_ONCE_PARAM implements Structure.ByValue {

        };

        ;
};

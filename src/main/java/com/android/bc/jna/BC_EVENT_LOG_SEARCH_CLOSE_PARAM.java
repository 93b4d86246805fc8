/*
 * Wraps a single int handle as a 4-byte JNA structure. The same iHandle field also appears in the
 * search-once param and result types, so a handle value can be copied between them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_SEARCH_CLOSE_PARAM  extends Structure {
       public int iHandle ;

        public BC_EVENT_LOG_SEARCH_CLOSE_PARAM() {
            super();
        }

        @Override
        protected List<? > getFieldOrder() {
            return Arrays.asList("iHandle");
        }

        /**
         * Sets the handle; the value goes to native memory when JNA writes the structure.
         */
        public BC_EVENT_LOG_SEARCH_CLOSE_PARAM(int iHandle) {
            super();
            this.iHandle = iHandle;
        }

        /**
         * Overlays native memory at peer.
         */
        public BC_EVENT_LOG_SEARCH_CLOSE_PARAM(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends BC_EVENT_LOG_SEARCH_CLOSE_PARAM implements Structure.ByReference {

        };

        ;

        public static class ByValue extends BC_EVENT_LOG_SEARCH_CLOSE_PARAM implements Structure.ByValue {

        };

        ;
};

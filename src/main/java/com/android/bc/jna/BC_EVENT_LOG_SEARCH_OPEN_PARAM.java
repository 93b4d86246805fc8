/*
 * Collects search criteria for native code through JNA: log-type bits, ordering and video bytes, a
 * time range, 64-bit alarm and channel values, 32 inline device records, mode and feature ints,
 * and embedded text-feature and subtype structures. Only empty and Pointer constructors exist, so
 * callers set fields one at a time.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_SEARCH_OPEN_PARAM  extends Structure {
       public int iLogTypeBits ;
        public byte bDesc ;
        public BC_TIME startTime ;
        public BC_TIME endTime ;
        public long iAlarmType ;
        public byte bNotSearchVideo ;
        /** C type : BC_QUERY_DEVICE_INFO[32] */
        public BC_QUERY_DEVICE_INFO devices []= new BC_QUERY_DEVICE_INFO [32];

        public long chnbits ;
        public int mode;
        public int needFeature;

        public BC_TEXT_FEATURE_INFO textFeatureInfo ;

        /**
         * A raw 32-byte buffer whose length sets its native size; assigning an array of another
         * length would break the match with native code.
         */
        public byte category[] = new byte[32];

        public BC_SUBTYPE_LIST subTypeList;

        public BC_EVENT_LOG_SEARCH_OPEN_PARAM() {
            super();
        }

        @Override
        protected List<? > getFieldOrder() {
            // The devices array and category buffer are inline, so their lengths of 32 shift every
            // field listed after them.
            return Arrays.asList("iLogTypeBits", "bDesc", "startTime", "endTime", "iAlarmType", "bNotSearchVideo", "devices", "chnbits", "mode", "needFeature", "textFeatureInfo", "category", "subTypeList");
        }

        /**
         * Overlays native memory at peer; read() is needed to load the criteria.
         */
        public BC_EVENT_LOG_SEARCH_OPEN_PARAM(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends BC_EVENT_LOG_SEARCH_OPEN_PARAM implements Structure.ByReference {

        };

        ;

        public static class ByValue extends BC_EVENT_LOG_SEARCH_OPEN_PARAM implements Structure.ByValue {

        };

        ;
};

/*
 * Mirrors a native record for one device found by a scan, so JNA can copy it field by field
 * between Java and native memory. The getFieldOrder list fixes the native layout, and the fixed
 * array sizes fix the byte width of each buffer. The constructors either allocate fresh memory or
 * lay the record over existing memory. The ByReference and ByValue subclasses only mark whether
 * JNA passes the record as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

    public class BC_SCAN_INFO extends com.sun.jna.Structure {
        public int iIndex;
        public int iPort;
        /**
         * This 32-byte length is part of the native layout, so the full constructor accepts no
         * other length for this buffer.
         */
        public byte[] cDeviceName=new byte[32];
        public byte[] cDeviceIp=new byte[128];
        public byte[] cVersion=new byte[32];
        public byte[] cDeviceType=new byte[32];
        public byte[] cMac=new byte[6];
        public byte bAutoIP;
        public BC_SCAN_INFO() {
            super();
        }
        @Override
        protected List<?> getFieldOrder() {
            // Names must match the field names exactly and follow native order, because JNA builds
            // the memory layout from this list rather than from declaration order.
            return Arrays.asList("iIndex", "iPort", "cDeviceName", "cDeviceIp", "cVersion", "cDeviceType", "cMac", "bAutoIP");
        }
        public BC_SCAN_INFO(int iIndex, int iPort, byte cDeviceName[], byte cDeviceIp[], byte cVersion[], byte cDeviceType[], byte cMac[], byte bAutoIP) {
            super();
            this.iIndex = iIndex;
            this.iPort = iPort;
            // Each array argument must match its field's fixed length. For example, a 31-byte name
            // throws here, since any other length would shift every later field in native memory.
            if ((cDeviceName.length != this.cDeviceName.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.cDeviceName = cDeviceName;
            if ((cDeviceIp.length != this.cDeviceIp.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.cDeviceIp = cDeviceIp;
            if ((cVersion.length != this.cVersion.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.cVersion = cVersion;
            if ((cDeviceType.length != this.cDeviceType.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.cDeviceType = cDeviceType;
            if ((cMac.length != this.cMac.length)) 
                throw new IllegalArgumentException("Wrong array size !");
            this.cMac = cMac;
            this.bAutoIP = bAutoIP;
        }
        public BC_SCAN_INFO(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends BC_SCAN_INFO implements com.sun.jna.Structure.ByReference {
            
        };
        public static class ByValue extends BC_SCAN_INFO implements com.sun.jna.Structure.ByValue {
            
        };
}

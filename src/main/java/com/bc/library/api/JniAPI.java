/*
 * Declares the native entry points of the JniAPI library, which is loaded when the class is first
 * initialized; they cover native buffers and memory copies, UDP packet encoding, YUV-to-RGB
 * conversion and device control calls.
 */
package com.bc.library.api;

import java.nio.ByteBuffer;

public class JniAPI {

    static {
        // If the library cannot be found this throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("JniAPI");
    }

    public static native ByteBuffer nativeCreateBuffer(int size);

    public static native void nativeFreeBuffer(Object obj);

    public static native void nativeMemCopy( long jdst,  long jsrc,  long size);

    public static native byte[] nativeEncodeUDPPacket(String UID);

    public static native byte[] nativeDecodeUDPPacket(byte[]data, int size);

    public static native int nativeYUVTORGB32(int width, int height, int strid,
                                              Object y,
                                              Object yu,
                                              Object v);

    public static native int nativeDeleteChannelOfBase(Object device, int handle, int channelId, String uid);

    public static native int nativeRemoteSetRecordOverWriteOnly(int handle, int overwrite, int type);

    /**
     * Two native overloads with the same name need the native side to export the long JNI symbol
     * names that encode the argument types.
     */
    public static native int nativeRemoteSetRecordOverWriteOnly(int handle, boolean overwrite, int type);

    public static native int nativeRemoteSetPreRecordOnly(int handle, boolean preRecord, int type);

    public static native int nativeSetBaseChannelRfAlarmStatus(int handle, int channel, int rfId, boolean open);
}

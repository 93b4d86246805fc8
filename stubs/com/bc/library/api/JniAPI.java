// Stand-in for com.bc.library.api.JniAPI (src/main/java), whose methods live in the Android-only JNI library
// libJniAPI: on the JVM build this class takes its place, with Java bodies. The SDK wrappers go through
// BCSDKWrapperLibrary.INSTANCE (the native SDK, or its simulated stand-in).
package com.bc.library.api;

import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.jna.BC_RF_ALARM_STATUS;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;

public class JniAPI {

    private static final int E_UNSUPPORTED = -106;

    public static ByteBuffer nativeCreateBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    public static void nativeFreeBuffer(Object obj) {
        // a direct buffer is freed with the object
    }

    /**
     * A packet of the push server's UDP way (push type 0): libJniAPI's own coding is not available on the JVM, so here
     * a packet is the XML text in UTF-8, as the push server's stand-in (com.bralerex.stub.server.PushUdpServer) reads
     * and writes it.
     */
    public static byte[] nativeEncodeUDPPacket(String UID) {
        return UID.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] nativeDecodeUDPPacket(byte[] data, int size) {
        return java.util.Arrays.copyOf(data, size);
    }

    /**
     * (format, width, height, Y plane, chroma planes, out): one ARGB int per pixel (BT.601), the
     * chroma laid out as BC_YUV_FORMAT_E says: I420 U then V, YV12 V then U, NV12 UV pairs, NV21 VU
     * pairs, 422P U then V at full height.
     */
    public static int nativeYUVTORGB32(int format, int width, int height, Object y, Object uv, Object out) {
        ByteBuffer yb = (ByteBuffer) y, cb = (ByteBuffer) uv;
        IntBuffer ob = ((ByteBuffer) out).asIntBuffer();
        int cw = width / 2, ch = format == 4 ? height : height / 2, plane = cw * ch;
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                int cr = format == 4 ? r : r / 2, cc = c / 2, u, v;
                switch (format) {
                    case 1:
                        v = cb.get(cr * cw + cc) & 0xff;
                        u = cb.get(plane + cr * cw + cc) & 0xff;
                        break;
                    case 2:
                        u = cb.get(cr * width + cc * 2) & 0xff;
                        v = cb.get(cr * width + cc * 2 + 1) & 0xff;
                        break;
                    case 3:
                        v = cb.get(cr * width + cc * 2) & 0xff;
                        u = cb.get(cr * width + cc * 2 + 1) & 0xff;
                        break;
                    default:
                        u = cb.get(cr * cw + cc) & 0xff;
                        v = cb.get(plane + cr * cw + cc) & 0xff;
                        break;
                }
                int yy = (yb.get(r * width + c) & 0xff) - 16;
                int red = clamp((298 * yy + 409 * (v - 128) + 128) >> 8);
                int green = clamp((298 * yy - 100 * (u - 128) - 208 * (v - 128) + 128) >> 8);
                int blue = clamp((298 * yy + 516 * (u - 128) + 128) >> 8);
                ob.put(r * width + c, 0xff000000 | red << 16 | green << 8 | blue);
            }
        }
        return 0;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    /** Removes a hub's camera: libJniAPI's own sequence, not available without it. */
    public static int nativeDeleteChannelOfBase(Object device, int handle, int channelId, String uid) {
        return E_UNSUPPORTED;
    }

    /** Sets only the record general config's overwrite flag. */
    public static int nativeRemoteSetRecordOverWriteOnly(int handle, int overwrite, int type) {
        BC_RECORD_GENERAL_CFG cfg = new BC_RECORD_GENERAL_CFG();
        validField(cfg.validField, "<iOverWrite>");
        cfg.iOverWrite = overwrite;
        return BCSDKWrapperLibrary.INSTANCE.BCSDK_RemoteSetRecordGenCfg(handle, -1, cfg, type);
    }

    public static int nativeRemoteSetRecordOverWriteOnly(int handle, boolean overwrite, int type) {
        return nativeRemoteSetRecordOverWriteOnly(handle, overwrite ? 1 : 0, type);
    }

    /** Sets only the record general config's pre-record flag. */
    public static int nativeRemoteSetPreRecordOnly(int handle, boolean preRecord, int type) {
        BC_RECORD_GENERAL_CFG cfg = new BC_RECORD_GENERAL_CFG();
        validField(cfg.validField, "<bPreRecord>");
        cfg.bPreRecord = (byte) (preRecord ? 1 : 0);
        return BCSDKWrapperLibrary.INSTANCE.BCSDK_RemoteSetRecordGenCfg(handle, -1, cfg, type);
    }

    /** Arms or disarms the PIR (rf id) of a hub channel. */
    public static int nativeSetBaseChannelRfAlarmStatus(int handle, int channel, int rfId, boolean open) {
        return BCSDKWrapperLibrary.INSTANCE.BCSDK_RemoteSetBaseRfAlarmStatus(handle, channel, new BC_RF_ALARM_STATUS(rfId, (byte) (open ? 1 : 0)));
    }

    private static void validField(byte[] field, String names) {
        byte[] b = names.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, field, 0, Math.min(b.length, field.length - 1));
    }
}

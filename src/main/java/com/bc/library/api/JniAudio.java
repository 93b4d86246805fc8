package com.bc.library.api;

import java.nio.ByteBuffer;

/**
 * Native AAudio player and recorder in libJniAudio. USE_JNI_AUDIO chooses this path over
 * AudioTrack / AudioRecord in BCAudioPlayer and BCAudioRecord.
 */
public class JniAudio {

    /**
     * Read as a compile-time constant by its callers, so reading it does not load the library.
     */
    public static final boolean USE_JNI_AUDIO = false;

    static {
        System.loadLibrary("JniAudio");
    }

    /**
     * @return 0 on success
     */
    public static native int aaudioPlayerStart(int sampleRate, int channels);

    public static native int aaudioPlayerStop();

    /**
     * Writes little-endian 16-bit samples.
     *
     * @param frames sample count divided by the channel count
     * @return 0 on success
     */
    public static native int aaudioPlayerWrite(short[] data, int frames);

    /**
     * @return 0 on success
     */
    public static native int aaudioRecorderStart(int sampleRate, int channels);

    public static native int aaudioRecorderStop();

    /**
     * Fills both direct buffers from position 0: the microphone and the loopback (what was
     * played), at most their capacity.
     *
     * @return bytes read into each buffer, 0 when nothing is ready, negative on error
     */
    public static native int aaudioRecorderRead(ByteBuffer micBuffer, ByteBuffer lpbBuffer);
}

/*
 * Records whether PTZ on one channel is running. The structure holds two 4-byte ints, the channel
 * and then the running state, 8 bytes in native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * PTZ running state<br>
 */
public class BC_PTZ_STATE extends Structure {
    public static class ByValue extends BC_PTZ_STATE implements Structure.ByValue {
    }

    public static class ByReference extends BC_PTZ_STATE implements Structure.ByReference {
    }

    public int channel;// channel id<br>
    public int running;// PTZ running state<br>

    public BC_PTZ_STATE() {
        super();
    }

    /**
     * With this order channel is at offset 0 and running at offset 4.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "channel",
                "running");
    }

    /**
     * @param channel channel id
     * @param running PTZ running state
     */
    public BC_PTZ_STATE(int channel, int running) {
        super();
        this.channel = channel;
        this.running = running;
    }

    /**
     * The fields are filled from the wrapped memory only once read() is called.
     */
    public BC_PTZ_STATE(Pointer peer) {
        super(peer);
    }

}

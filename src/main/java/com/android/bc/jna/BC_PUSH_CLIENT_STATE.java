/*
 * Describes one push client's state: its 65-byte id, a channel count and 36 inline 32-byte
 * listened channel ids. clientId is a plain structure field rather than a ByReference one, so JNA
 * embeds it in place instead of storing a pointer. With 4-byte int alignment, 3 padding bytes
 * follow the id, putting channelNum at offset 68 and the channel ids from 72, for 1224 bytes in
 * total.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * client state
 */
public class BC_PUSH_CLIENT_STATE extends Structure {
    public static class ByValue extends BC_PUSH_CLIENT_STATE implements Structure.ByValue {
    }

    public static class ByReference extends BC_PUSH_CLIENT_STATE implements Structure.ByReference {
    }

    public BC_PUSH_CLIENT_ID clientId;
    public int channelNum;
    public BC_PUSH_CLIENT_CHANNEL_ID[] listenedChannel = new BC_PUSH_CLIENT_CHANNEL_ID[36];

    public BC_PUSH_CLIENT_STATE() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "clientId",
                "channelNum",
                "listenedChannel");
    }

    /**
     * @param clientId        client id<br>
     * @param channelNum      channel count<br>
     * @param listenedChannel listened channel ids<br>
     */
    public BC_PUSH_CLIENT_STATE(BC_PUSH_CLIENT_ID clientId, int channelNum, BC_PUSH_CLIENT_CHANNEL_ID[] listenedChannel) {
        super();
        this.clientId = clientId;
        this.channelNum = channelNum;
        // Only listenedChannel is length-checked; channelNum is not compared with its 36 entries,
        // and clientId is stored as passed.
        if (listenedChannel.length != this.listenedChannel.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.listenedChannel = listenedChannel;
    }

    public BC_PUSH_CLIENT_STATE(Pointer peer) {
        super(peer);
    }
}

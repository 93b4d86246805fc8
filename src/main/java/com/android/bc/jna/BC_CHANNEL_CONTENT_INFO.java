/*
 * Maps a larger native record of ints, three fixed byte buffers, a float and a byte, in the order
 * getFieldOrder lists. It has no value constructor. It is filled either by setting fields after
 * default allocation or by reading native memory at a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHANNEL_CONTENT_INFO extends Structure {

    public int iChannel;
    public int iIndex;
    /**
     * The three buffers of 128, 32 and 128 bytes keep these default arrays, since no constructor
     * replaces them; an array of another length would change the native layout.
     */
    public byte[] cUid = new byte[128];
    public byte[] devName = new byte[32];
    public byte[] cFakeUid = new byte[128];
    public int iAbilityChanged;
    public float doorbellCoverCrop;
    public int iMeshState;
    public int iNetPortType;
    public int eState;
    public int eTrend;
    public byte supportExtenStream;
    public int eLoginState;
    public int eWifiState;

    public BC_CHANNEL_CONTENT_INFO() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iIndex", "cUid", "devName", "cFakeUid", "iAbilityChanged", "doorbellCoverCrop", "iMeshState", "iNetPortType", "eState", "eTrend", "supportExtenStream", "eLoginState", "eWifiState");
    }

    public BC_CHANNEL_CONTENT_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CHANNEL_CONTENT_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_CHANNEL_CONTENT_INFO implements Structure.ByValue {

    }
}

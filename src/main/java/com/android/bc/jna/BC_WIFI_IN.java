/*
 * JNA layout for a wifi join request: a 128-byte ssid, a 128-byte key and a frequency selector
 * int, 260 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_WIFI_IN extends Structure {

    public byte ssid[] = new byte[128];

    public byte key[] = new byte[128];

    /**
     * 0:2.4G   1:5G
     */
    public int iFreq;

    public static class ByReference extends BC_WIFI_IN implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_IN implements Structure.ByValue {
    }

    public BC_WIFI_IN() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("ssid", "key", "iFreq");
    }

    /**
     * Both byte arrays must be exactly 128 long, or IllegalArgumentException is thrown. The arrays
     * are stored as given, so text shorter than 128 bytes must first be placed in a full-size
     * array.
     */
    public BC_WIFI_IN(byte ssid[], byte key[], int iFreq) {
        super();
        if ((ssid.length != this.ssid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.ssid = ssid;
        if ((key.length != this.key.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.key = key;
        this.iFreq = iFreq;
    }

    public BC_WIFI_IN(Pointer peer) {
        super(peer);
    }
}

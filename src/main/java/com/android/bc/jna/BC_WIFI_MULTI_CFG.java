/*
 * JNA layout for one saved wifi network entry, used as the element type of the ten-slot array in
 * BC_WIFI_LIST_CFG. In memory it holds two 128-byte text buffers, the channel and freq ints, an
 * 8-byte countryCode and three more ints.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_WIFI_MULTI_CFG extends Structure {

    public byte ssid[] = new byte[128];

    public byte key[] = new byte[128];

    public int channel;

    public int freq;

    /**
     * After the 256 bytes of ssid and key plus two ints the offset is 264, so these 8 bytes leave
     * assocTendency on a 4-byte boundary at 272 with no padding.
     */
    public byte countryCode[] = new byte[8];

    public int assocTendency;

    public int isNVRWifi;

    public int isCurWifi;

    public static class ByReference extends BC_WIFI_MULTI_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_MULTI_CFG implements Structure.ByValue {
    }

    public BC_WIFI_MULTI_CFG() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("ssid", "key", "channel", "freq", "countryCode", "assocTendency", "isNVRWifi", "isCurWifi");
    }

    /**
     * The three byte arrays are checked against lengths 128, 128 and 8, and the first mismatch
     * throws IllegalArgumentException before the remaining fields are set.
     */
    public BC_WIFI_MULTI_CFG(byte ssid[], byte key[], int channel, int freq, byte countryCode[], int assocTendency, int isNVRWifi, int isCurWifi) {
        super();
        if ((ssid.length != this.ssid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.ssid = ssid;
        if ((key.length != this.key.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.key = key;
        this.channel = channel;
        this.freq = freq;
        if ((countryCode.length != this.countryCode.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.countryCode = countryCode;
        this.assocTendency = assocTendency;
        this.isNVRWifi = isNVRWifi;
        this.isCurWifi = isCurWifi;
    }

    public BC_WIFI_MULTI_CFG(Pointer peer) {
        super(peer);
    }
}

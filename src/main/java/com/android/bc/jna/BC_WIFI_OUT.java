/*
 * JNA layout of wifi connection details: ssid and key text buffers, a country code, then channel,
 * frequency and encryption type as ints.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_WIFI_OUT extends Structure {

    public byte ssid[] = new byte[128];

    public byte key[] = new byte[128];

    /**
     * Starts at offset 256 after the two 128-byte buffers, which puts iChannel at 264, iFreq at
     * 268 and encryptType at 272, for a 276-byte structure.
     */
    public byte countryCode[] = new byte[8];

    public int iChannel;

    public int iFreq;

    public int encryptType; //0--NONE,1--WEP64,2--WEP128,3--WPA-TKIP,4--WPA-AES

    public static class ByReference extends BC_WIFI_OUT implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_OUT implements Structure.ByValue {
    }

    public BC_WIFI_OUT() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("ssid", "key", "countryCode", "iChannel", "iFreq", "encryptType");
    }

    public BC_WIFI_OUT(byte ssid[], byte key[], byte countryCode[], int iChannel, int iFreq, int encryptType) {
        super();
        if ((ssid.length != this.ssid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.ssid = ssid;
        if ((key.length != this.key.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.key = key;
        if ((countryCode.length != this.countryCode.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.countryCode = countryCode;
        this.iChannel = iChannel;
        this.iFreq = iFreq;
        this.encryptType = encryptType;
    }

    /**
     * Use this form with a pointer supplied by native code; the fields then describe that memory
     * instead of a fresh allocation.
     */
    public BC_WIFI_OUT(Pointer peer) {
        super(peer);
    }
}

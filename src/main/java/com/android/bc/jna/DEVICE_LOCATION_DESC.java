/*
 * Gives JNA a view of a native location record: fixed byte arrays for name, ip, uid and mac,
 * interleaved with an int port and followed by three trailing ints. Text is carried only as raw
 * bytes, so callers must encode it into these arrays themselves.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DEVICE_LOCATION_DESC extends Structure {
    public byte name[] = new byte[(256)];
    public byte ip[] = new byte[(256)];
    public int port;
    public byte uid[] = new byte[(128)];
    public byte mac[] = new byte[(32)];
    public int eDVRType;
    public int iChanNum;
    public int isSongDevice;

    public DEVICE_LOCATION_DESC() {
        super();
    }

    /**
     * Offsets follow this list: name at 0, ip at 256, port at 512, uid at 516 and mac at 644. Then
     * come eDVRType at 676, iChanNum at 680 and isSongDevice at 684, for 688 bytes in total.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("name", "ip", "port", "uid", "mac", "eDVRType", "iChanNum", "isSongDevice");
    }

    public DEVICE_LOCATION_DESC(byte name[], byte ip[], int port, byte uid[], byte mac[], int eDVRType, int iChanNum, int isSongDevice) {
        super();
        // Each array must match its declared length exactly: 256, 256, 128 and 32. Shorter text
        // must be placed in a full-size array. The checks run in field order, so an earlier bad
        // array throws before later ones are examined.
        if ((name.length != this.name.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.name = name;
        if ((ip.length != this.ip.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.ip = ip;
        this.port = port;
        if ((uid.length != this.uid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.uid = uid;
        if ((mac.length != this.mac.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.mac = mac;
        this.eDVRType = eDVRType;
        this.iChanNum = iChanNum;
        this.isSongDevice = isSongDevice;
    }

    public DEVICE_LOCATION_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DEVICE_LOCATION_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DEVICE_LOCATION_DESC implements Structure.ByValue {
    }
}

/*
 * Maps a native device entry: two ints, two 32-byte inline buffers and a final int, in
 * getFieldOrder's order. BC_DINGDONG_UPGRADE_STAT_LIST embeds ten of these inline, so changing a
 * buffer size here also changes that list's layout. Each constructor sets both buffers to 32
 * bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_ITEM extends Structure {

    public BC_DINGDONG_ITEM() {
        cModelName = new byte[32];
        cDeviceName = new byte[32];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "id", "eDeviceType", "cModelName", "cDeviceName", "upgrade_stat" });
    }

    public BC_DINGDONG_ITEM(int id, int eDeviceType, byte cModelName[], byte cDeviceName[], int upgrade_stat) {
        this.cModelName = new byte[32];
        this.cDeviceName = new byte[32];
        this.id = id;
        this.eDeviceType = eDeviceType;
        // The two buffers are checked one after the other. A correct cModelName with a 16-byte
        // cDeviceName throws at the second check, after cModelName was already stored on the
        // object that is then discarded.
        if (cModelName.length != this.cModelName.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cModelName = cModelName;
        if (cDeviceName.length != this.cDeviceName.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cDeviceName = cDeviceName;
        this.upgrade_stat = upgrade_stat;
    }

    public BC_DINGDONG_ITEM(Pointer p) {
        super(p);
        this.cModelName = new byte[32];
        this.cDeviceName = new byte[32];
    }

    public int id;

    public int eDeviceType;

    public byte cModelName[];

    public byte cDeviceName[];

    public int upgrade_stat;

    public static class ByReference extends BC_DINGDONG_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_ITEM implements Structure.ByValue {
    }
}

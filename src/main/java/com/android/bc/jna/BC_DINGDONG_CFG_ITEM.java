/*
 * Maps one native entry: an inline BC_DINGDONG_IDENTIFIER, an int, a 16-byte buffer and five
 * inline BC_DINGDONG_ALARM_CFG structures, in getFieldOrder's order. BC_DINGDONG_CFG embeds ten of
 * these, so any change to this layout multiplies into that one. Both arrays are fixed at
 * construction so JNA sizes the block the same way each time.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_CFG_ITEM extends Structure {

    public BC_DINGDONG_CFG_ITEM() {
        version = new byte[16];
        alarm = new BC_DINGDONG_ALARM_CFG[5];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "identifier", "alarmSize", "version", "alarm" });
    }

    public BC_DINGDONG_CFG_ITEM(BC_DINGDONG_IDENTIFIER identifier, int alarmSize, byte version[], BC_DINGDONG_ALARM_CFG alarm[]) {
        this.version = new byte[16];
        this.alarm = new BC_DINGDONG_ALARM_CFG[5];
        this.identifier = identifier;
        this.alarmSize = alarmSize;
        // Each array is checked against its fixed length in turn. A 16-byte version with a 4-entry
        // alarm array passes the first check and throws at the second.
        if (version.length != this.version.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.version = version;
        if (alarm.length != this.alarm.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.alarm = alarm;
    }

    public BC_DINGDONG_CFG_ITEM(Pointer p) {
        super(p);
        this.version = new byte[16];
        this.alarm = new BC_DINGDONG_ALARM_CFG[5];
    }

    public BC_DINGDONG_IDENTIFIER identifier;

    public int alarmSize;

    public byte version[];

    public BC_DINGDONG_ALARM_CFG alarm[];

    public static class ByReference extends BC_DINGDONG_CFG_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_CFG_ITEM implements Structure.ByValue {
    }
}

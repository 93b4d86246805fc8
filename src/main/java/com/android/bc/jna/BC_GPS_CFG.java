/*
 * Wraps a native GPS setting made of an int enable value followed by a Java long. JNA maps the
 * long to a 64-bit native field, so on platforms that align 64-bit values it starts at offset 8,
 * after padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GPS_CFG extends Structure {
    public int iEnable;	 	//GPS使能
    public long iUTC;		//diff时区设置

    public BC_GPS_CFG() {
        super();
    }

    /**
     * @param iEnable  GPS使能
     * @param iUTC diff时区设置
     */
    public BC_GPS_CFG(int iEnable, long iUTC) {
        super();
        this.iEnable = iEnable;
        this.iUTC = iUTC;
    }

    public BC_GPS_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GPS_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_GPS_CFG implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iEnable", "iUTC");
    }
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * One 128-byte result buffer. The type field has 6 bits, so type codes run from 0 to 0x3F, and
 * SYSTEM at 0x11 is 17.
 */
public class BC_FTY_PERIPHERAL_STAT extends Structure {
    //type: hang(1bit):    0,detect; 1:not detect;  mcu(1bit): 0:faile 1:succ; type(6bit):   Detail information type
    //LED	        0x0 Nmemd {type,(led num)}
    //IR	        0x1    Nmemd {type, day(0) | night(1)}
    //PTZ	        0x2    Nmemd {type}
    //ZOOM	        0x3    Nmemd {type}
    //FOCUS     	0x4    Nmemd {type}
    //SENSOR	 	0x5    Nmemd {type}
    //gFREE111	    0x6    Nmemd {type}
    //TAMPER	 	0x7 	Nmemd {type}
    //SYSTEM 		0x11 	Nmemd {attr,  mcu reset times, sdcard esata insert(bit0), alarmin(bit1), sdcard fsck(0｜1:fail;2:succ)}
    public byte[] cCode = new byte[128];             //外设检测结果

    public BC_FTY_PERIPHERAL_STAT() {
        super();
    }

    /**
     * @param cCode 外设检测结果
     */
    public BC_FTY_PERIPHERAL_STAT(byte[] cCode) {
        super();
        // Only a 128-byte array is accepted, since the native struct has no other field to absorb
        // a size change.
        if (cCode.length != this.cCode.length) throw new IllegalArgumentException("Wrong array size !");
        this.cCode = cCode;
    }

    public BC_FTY_PERIPHERAL_STAT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTY_PERIPHERAL_STAT implements Structure.ByReference {

    }

    public static class ByValue extends BC_FTY_PERIPHERAL_STAT implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("cCode");
    }
}

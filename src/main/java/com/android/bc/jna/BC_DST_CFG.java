package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DST_CFG { char validField[128]; char bEnable; int iOffset; int iStartMonth; int
 * iStartIndex; int iStartWeekday; int iStartHour; int iStartMinute; int iStartSecond; int
 * iEndMonth; int iEndIndex; int iEndWeekday; int iEndHour; int iEndMinute; int iEndSecond; int
 * iVersion; };
 */
public class BC_DST_CFG extends Structure {
    /**
     * bEnable is a single C char, so 3 padding bytes follow it and iOffset sits at 132. With 14
     * ints after that, the struct is 128 + 4 + 56 = 188 bytes.
     */
    public byte[] validField = new byte[128];
    public byte bEnable;
    public int iOffset;
    public int iStartMonth;
    public int iStartIndex;
    public int iStartWeekday;
    public int iStartHour;
    public int iStartMinute;
    public int iStartSecond;
    public int iEndMonth;
    public int iEndIndex;
    public int iEndWeekday;
    public int iEndHour;
    public int iEndMinute;
    public int iEndSecond;
    public int iVersion;

    /** Default constructor */
    public BC_DST_CFG() {
        super();
    }

    public BC_DST_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DST_CFG implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DST_CFG implements Structure.ByValue {

    }

    /**
     * Keep validField and bEnable first, because moving bEnable would change the padding.
     */
    protected List getFieldOrder() {
        return Arrays.asList(
                new String[] { "validField", "bEnable", "iOffset", "iStartMonth",
                        "iStartIndex", "iStartWeekday", "iStartHour", "iStartMinute",
                        "iStartSecond", "iEndMonth", "iEndIndex", "iEndWeekday", "iEndHour",
                        "iEndMinute", "iEndSecond", "iVersion" });
    }
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Native loitering-alert config for one channel, with four BC_IOTERING_DETECT slots.
 */
public class BC_SMART_AI_LOITERING_DETECT_CFG extends Structure {
    public int iChannel;
    public int iMaxNum;
    public int iNum;
    public int op;
    public int iPointMinNum;
    public int iPointMaxNum;
    public BC_IOTERING_DETECT loiteringDetect[] = new BC_IOTERING_DETECT[4];
    public BC_SMART_AI_LOITERING_DETECT_CFG() {
        super();
    }
    protected List<?> getFieldOrder() {
        // Same order as the intrusion config: op precedes the point limits, matching the C struct.
        return Arrays.asList("iChannel", "iMaxNum", "iNum", "op", "iPointMinNum", "iPointMaxNum", "loiteringDetect");
    }
    /**
     * @param iChannel the current channel id<br>
     * C type : int
     * @param iMaxNum the max area count, support areas<br>
     * C type : int
     * @param iNum current valid area count<br>
     * C type : int
     * @param op operation<br>
     * C type : int
     * @param iPointMinNum area's min point count<br>
     * C type : int
     * @param iPointMaxNum area's max point count<br>
     * C type : int
     * @param loiteringDetect loitering alert settings<br>
     * C type : BC_IOTERING_DETECT[4]
     */
    public BC_SMART_AI_LOITERING_DETECT_CFG(int iChannel, int iMaxNum, int iNum, int op, int iPointMinNum, int iPointMaxNum, BC_IOTERING_DETECT loiteringDetect[]) {
        super();
        this.iChannel = iChannel;
        this.iMaxNum = iMaxNum;
        this.iNum = iNum;
        this.op = op;
        this.iPointMinNum = iPointMinNum;
        this.iPointMaxNum = iPointMaxNum;
        // The length must stay four, since it fixes the native size. Null fails here with
        // NullPointerException.
        if ((loiteringDetect.length != this.loiteringDetect.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.loiteringDetect = loiteringDetect;
    }
    public BC_SMART_AI_LOITERING_DETECT_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_LOITERING_DETECT_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_LOITERING_DETECT_CFG implements Structure.ByValue {
        
    };
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Native intrusion-alert config for one channel, with four BC_INTRUSION_DETECT slots.
 */
public class BC_SMART_AI_INTRUSION_DETECT_CFG extends Structure {
    public int iChannel;
    public int iMaxNum;
    public int iNum;
    public int op;
    public int iPointMinNum;
    public int iPointMaxNum;
    public BC_INTRUSION_DETECT intrusionDetect[] = new BC_INTRUSION_DETECT[4];
    public BC_SMART_AI_INTRUSION_DETECT_CFG() {
        super();
    }
    protected List<?> getFieldOrder() {
        // op sits right after iNum here, unlike the crossline config, where it follows the point
        // limits. The order must match the C struct.
        return Arrays.asList("iChannel", "iMaxNum", "iNum", "op", "iPointMinNum", "iPointMaxNum", "intrusionDetect");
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
     * @param intrusionDetect intrusion alert settings<br>
     * C type : BC_INTRUSION_DETECT[4]
     */
    public BC_SMART_AI_INTRUSION_DETECT_CFG(int iChannel, int iMaxNum, int iNum, int op, int iPointMinNum, int iPointMaxNum, BC_INTRUSION_DETECT intrusionDetect[]) {
        super();
        this.iChannel = iChannel;
        this.iMaxNum = iMaxNum;
        this.iNum = iNum;
        this.op = op;
        this.iPointMinNum = iPointMinNum;
        this.iPointMaxNum = iPointMaxNum;
        // Only a four-element array keeps the native size. Other lengths throw before the array is
        // assigned.
        if ((intrusionDetect.length != this.intrusionDetect.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.intrusionDetect = intrusionDetect;
    }
    public BC_SMART_AI_INTRUSION_DETECT_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_INTRUSION_DETECT_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_INTRUSION_DETECT_CFG implements Structure.ByValue {
        
    };
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Native line-alert config for one channel, with four BC_CROSSLINE_DETECT slots.
 */
public class BC_SMART_AI_CROSSLINE_DETECT_CFG extends Structure {
    public int iChannel;
    public int iMaxNum;
    public int iNum;
    public int iPointMinNum;
    public int iPointMaxNum;
    public int op;
    public BC_CROSSLINE_DETECT crosslineDetect[] = new BC_CROSSLINE_DETECT[4];
    public BC_SMART_AI_CROSSLINE_DETECT_CFG() {
        super();
    }
    protected List<?> getFieldOrder() {
        // Here op comes after the point limits. The other detect configs place it before them, so
        // field lists cannot be copied between them.
        return Arrays.asList("iChannel", "iMaxNum", "iNum", "iPointMinNum", "iPointMaxNum", "op", "crosslineDetect");
    }
    /**
     * @param iChannel the current channel id<br>
     * C type : int
     * @param iMaxNum the max area count, support areas<br>
     * C type : int
     * @param iNum current valid area count<br>
     * C type : int
     * @param iPointMinNum area's min point count<br>
     * C type : int
     * @param iPointMaxNum area's max point count<br>
     * C type : int
     * @param op operation<br>
     * C type : int
     * @param crosslineDetect line alert settings<br>
     * C type : BC_CROSSLINE_DETECT[4]
     */
    public BC_SMART_AI_CROSSLINE_DETECT_CFG(int iChannel, int iMaxNum, int iNum, int iPointMinNum, int iPointMaxNum, int op, BC_CROSSLINE_DETECT crosslineDetect[]) {
        super();
        this.iChannel = iChannel;
        this.iMaxNum = iMaxNum;
        this.iNum = iNum;
        this.iPointMinNum = iPointMinNum;
        this.iPointMaxNum = iPointMaxNum;
        this.op = op;
        // Exactly four elements keep the native size fixed. Any other length throws
        // IllegalArgumentException, and null throws NullPointerException.
        if ((crosslineDetect.length != this.crosslineDetect.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.crosslineDetect = crosslineDetect;
    }
    public BC_SMART_AI_CROSSLINE_DETECT_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_CROSSLINE_DETECT_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_CROSSLINE_DETECT_CFG implements Structure.ByValue {
        
    };
}

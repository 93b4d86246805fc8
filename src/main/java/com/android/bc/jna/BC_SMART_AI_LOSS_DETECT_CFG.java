package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Native loss-alert config for one channel. Its field list matches the legacy config, with
 * iSupportTargetSize ahead of the four BC_LOSS_DETECT slots.
 */
public class BC_SMART_AI_LOSS_DETECT_CFG extends Structure {
    public int iChannel;
    public int iMaxNum;
    public int iNum;
    public int op;
    public int iPointMinNum;
    public int iPointMaxNum;
    public int iSupportTargetSize;
    public BC_LOSS_DETECT lossDetect[] = new BC_LOSS_DETECT[4];
    public BC_SMART_AI_LOSS_DETECT_CFG() {
        super();
    }
    protected List<?> getFieldOrder() {
        // Changing this order moves every later field in native memory.
        return Arrays.asList("iChannel", "iMaxNum", "iNum", "op", "iPointMinNum", "iPointMaxNum", "iSupportTargetSize", "lossDetect");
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
     * @param iSupportTargetSize support target size count<br>
     * C type : int
     * @param lossDetect loss alert settings<br>
     * C type : BC_LOSS_DETECT[4]
     */
    public BC_SMART_AI_LOSS_DETECT_CFG(int iChannel, int iMaxNum, int iNum, int op, int iPointMinNum, int iPointMaxNum, int iSupportTargetSize, BC_LOSS_DETECT lossDetect[]) {
        super();
        this.iChannel = iChannel;
        this.iMaxNum = iMaxNum;
        this.iNum = iNum;
        this.op = op;
        this.iPointMinNum = iPointMinNum;
        this.iPointMaxNum = iPointMaxNum;
        this.iSupportTargetSize = iSupportTargetSize;
        // Only four elements are accepted. Other lengths are rejected before the array is
        // assigned.
        if ((lossDetect.length != this.lossDetect.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.lossDetect = lossDetect;
    }
    public BC_SMART_AI_LOSS_DETECT_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_LOSS_DETECT_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_LOSS_DETECT_CFG implements Structure.ByValue {
        
    };
}

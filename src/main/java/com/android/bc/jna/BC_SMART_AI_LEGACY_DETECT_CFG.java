package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Native target-size alert config for one channel. Like the loss config, it carries
 * iSupportTargetSize before its four BC_LEGACY_DETECT slots.
 */
public class BC_SMART_AI_LEGACY_DETECT_CFG extends Structure {
    public int iChannel;
    public int iMaxNum;
    public int iNum;
    public int op;
    public int iPointMinNum;
    public int iPointMaxNum;
    public int iSupportTargetSize;
    public BC_LEGACY_DETECT legacyDetect[] = new BC_LEGACY_DETECT[4];
    public BC_SMART_AI_LEGACY_DETECT_CFG() {
        super();
    }
    protected List<?> getFieldOrder() {
        // This list sets the native offsets and must follow the C declaration. op precedes the
        // point limits here.
        return Arrays.asList("iChannel", "iMaxNum", "iNum", "op", "iPointMinNum", "iPointMaxNum", "iSupportTargetSize", "legacyDetect");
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
     * @param legacyDetect target size alert settings<br>
     * C type : BC_LEGACY_DETECT[4]
     */
    public BC_SMART_AI_LEGACY_DETECT_CFG(int iChannel, int iMaxNum, int iNum, int op, int iPointMinNum, int iPointMaxNum, int iSupportTargetSize, BC_LEGACY_DETECT legacyDetect[]) {
        super();
        this.iChannel = iChannel;
        this.iMaxNum = iMaxNum;
        this.iNum = iNum;
        this.op = op;
        this.iPointMinNum = iPointMinNum;
        this.iPointMaxNum = iPointMaxNum;
        this.iSupportTargetSize = iSupportTargetSize;
        // Only four elements keep the layout. Other lengths throw IllegalArgumentException, and
        // null throws NullPointerException.
        if ((legacyDetect.length != this.legacyDetect.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.legacyDetect = legacyDetect;
    }
    public BC_SMART_AI_LEGACY_DETECT_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_LEGACY_DETECT_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_LEGACY_DETECT_CFG implements Structure.ByValue {
        
    };
}

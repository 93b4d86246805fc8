/*
 * Carries one channel reference to or from native code as three ints in declaration order: the
 * channel index, a channel count, and a direction flag.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHN_INFO extends Structure {

    public int iChannel;        //通道索引
    public int iChnNum;            //配置的iChannelNum个通道信息
    /**
     * Only 0 (input) and 1 (output) carry meaning according to the field's note; nothing here
     * checks the value.
     */
    public int iIndex;        // 0-输入，1-输出

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "iChannel",
                "iChnNum",
                "iIndex"
        );
    }
    public BC_CHN_INFO(int iChannel, int iChnNum, int iIndex) {
        super();
        this.iChannel = iChannel;
        this.iChnNum = iChnNum;
        this.iIndex = iIndex;
    }
    public BC_CHN_INFO() {
        super();
    }

    public static class ByReference extends BC_CHN_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_CHN_INFO implements Structure.ByValue {
    }

    public BC_CHN_INFO(Pointer pointer) {
        super(pointer);
    }
}

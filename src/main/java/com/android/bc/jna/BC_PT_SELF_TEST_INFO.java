/*
 * Carries the pan-tilt self-test state of one channel as two 4-byte ints, iChannel and then
 * iTestState, 8 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PT_SELF_TEST_INFO extends Structure {
    public static class ByValue
            extends BC_PT_SELF_TEST_INFO
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PT_SELF_TEST_INFO
            implements Structure.ByReference{}

    public int iChannel; //channel id
    public int iTestState;//self test state
    public BC_PT_SELF_TEST_INFO(){
        super();
    }

    /**
     * This order puts iChannel at offset 0 and iTestState at offset 4 in native memory.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iChannel",
                "iTestState");
    }

    /**
     * @param iChannel channel id<br>
     * @param iTestState self test state
     */
    public BC_PT_SELF_TEST_INFO(int iChannel, int iTestState) {
        super();
        this.iChannel = iChannel;
        this.iTestState = iTestState;
    }
    /**
     * Call read() after wrapping native memory to load iChannel and iTestState.
     */
    public BC_PT_SELF_TEST_INFO(Pointer peer) {
        super(peer);
    }

}

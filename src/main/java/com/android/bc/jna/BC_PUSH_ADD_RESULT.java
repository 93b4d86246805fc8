/*
 * Wraps the single int result code of a push add. It is a 4-byte native structure that can be
 * built with a code or laid over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * push add result
 */
public class BC_PUSH_ADD_RESULT extends Structure {
    public static class ByValue
            extends BC_PUSH_ADD_RESULT
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PUSH_ADD_RESULT
            implements Structure.ByReference{}

    public int iCode;
    public BC_PUSH_ADD_RESULT(){
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iCode");
    }

    /**
     * @param iCode result code<br>
     */
    public BC_PUSH_ADD_RESULT(int iCode) {
        super();
        this.iCode = iCode;
    }
    /**
     * iCode holds whatever the peer memory contains only after read() is called.
     */
    public BC_PUSH_ADD_RESULT(Pointer peer) {
        super(peer);
    }

}

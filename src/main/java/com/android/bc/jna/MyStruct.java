/*
 * Holds ten BC_CMD_DATA references followed by an int num. Because the elements are ByReference
 * types, JNA lays the array out inline as ten pointers rather than as nested structures.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MyStruct extends Structure {
    /**
     * There is no field initializer. Every constructor assigns a ten-element array before JNA
     * needs the size, and the array length fixes where num falls.
     */
    public BC_CMD_DATA.ByReference[] cmdDataArray;
    public int num;

    protected List<?> getFieldOrder() {
        return Arrays.asList("cmdDataArray", "num");
    }

    public MyStruct(BC_CMD_DATA.ByReference[] cmdDataArray, int num) {
        this.cmdDataArray = new BC_CMD_DATA.ByReference[10];
        // The argument must have exactly ten elements or the constructor throws
        // IllegalArgumentException. num is not compared with it.
        if (cmdDataArray.length != this.cmdDataArray.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cmdDataArray = cmdDataArray;
        this.num = num;
    }

    public MyStruct() {
        this.cmdDataArray = new BC_CMD_DATA.ByReference[10];
    }

    public MyStruct(Pointer peer) {
        super(peer);
        this.cmdDataArray = new BC_CMD_DATA.ByReference[10];
    }

    public static class ByReference extends MyStruct implements Structure.ByReference {

    }

    public static class ByValue extends MyStruct implements Structure.ByValue {

    }
}

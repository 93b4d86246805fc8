/*
 * Holds a fixed array of eight cloud stream-type ints plus iSize. BC_CLOUD_CFG nests this record
 * inline twice.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CLOUD_STREAM_TYPE_LIST extends Structure {
    public int[] streamType = new int[8];
    public int   iSize;

    protected List<String> getFieldOrder() {
        // iSize precedes streamType in native memory, even though the Java fields are declared the
        // other way round.
        return Arrays.asList(
                "iSize", "streamType"
        );
    }
    public BC_CLOUD_STREAM_TYPE_LIST(int iSize, int[] streamType) {
        super();
        // Only an 8-element array is accepted, matching the fixed native slot count.
        if(streamType.length != this.streamType.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.streamType = streamType;
        this.iSize = iSize;
    }

    public BC_CLOUD_STREAM_TYPE_LIST() {
        super();
    }

    public static class ByReference extends BC_CLOUD_STREAM_TYPE_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_CLOUD_STREAM_TYPE_LIST implements Structure.ByValue {
    }

    public BC_CLOUD_STREAM_TYPE_LIST(Pointer pointer) {
        super(pointer);
    }
}

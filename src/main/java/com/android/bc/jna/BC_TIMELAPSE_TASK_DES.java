/*
 * Describes a task as an int type followed by a 16-byte cIdentify and a 32-byte cProperties, laid
 * out as 4 + 16 + 32 = 52 bytes. Several request and list structs embed this layout inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_TASK_DES extends Structure {
    public int eTaskType;
    /**
     * A fixed 16-byte field; JNA copies the whole array, so shorter content must be padded by the
     * caller to this length.
     */
    public byte[] cIdentify= new byte[16];
    public byte[] cProperties= new byte[32];
    public BC_TIMELAPSE_TASK_DES() {
		super();
    }
   	protected List<?> getFieldOrder() {
        // Declaration and native order match here, and both must stay in step with the strings in
        // this list.
        return Arrays.asList("eTaskType", "cIdentify", "cProperties");
    }
    /**
     * @param eTaskType @see eTaskType<br>
     * @param cIdentify @see cIdentify<br>
     * @param cProperties @see cProperties<br>
     */
    public BC_TIMELAPSE_TASK_DES(int eTaskType, byte cIdentify[], byte cProperties[]) {
        super();
        this.eTaskType = eTaskType;
        // Each array must be exactly its default length, 16 and then 32 bytes, or an
        // IllegalArgumentException is thrown before any later field is set.
        if ((cIdentify.length != this.cIdentify.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cIdentify = cIdentify;
        if ((cProperties.length != this.cProperties.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cProperties = cProperties;
    }
    public BC_TIMELAPSE_TASK_DES(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_TASK_DES implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_TASK_DES implements Structure.ByValue {
        
    };
}

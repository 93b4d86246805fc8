/*
 * Maps a native record of a 32-byte char buffer followed by one int, 36 bytes in total, used alone
 * or inside the twenty-slot array of BC_SMARTHOME_ABILITY_INFO.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMARTHOME_ITEM extends Structure {
    public byte cName[] = new byte[32];
    public int uiValue;
    public BC_SMARTHOME_ITEM() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("cName", "uiValue");
    }
    /**
     * @param cName name.<br>
     * C type : char[32]
     * @param uiValue value.
     */
    public BC_SMARTHOME_ITEM(byte cName[], int uiValue) {
        super();
        // cName must be exactly 32 bytes long even for a shorter name, so callers pad it; a
        // 10-byte array throws IllegalArgumentException.
        if ((cName.length != this.cName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cName = cName;
        this.uiValue = uiValue;
    }
    public BC_SMARTHOME_ITEM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMARTHOME_ITEM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMARTHOME_ITEM implements Structure.ByValue {
        
    };
}

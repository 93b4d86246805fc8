/*
 * Wraps a native pair of ints, iHasNewFirmware and iIsMultiDeviceUpdate, as an 8-byte JNA
 * structure. It can be built empty, filled from two values, or laid over existing native memory.
 * The ByReference and ByValue subclasses choose whether JNA passes it as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ONLINE_NEW_FW_INFO extends Structure {
	
	public int iHasNewFirmware;
	
	public int iIsMultiDeviceUpdate;
	
	public BC_ONLINE_NEW_FW_INFO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iHasNewFirmware", "iIsMultiDeviceUpdate");
	}
	
	public BC_ONLINE_NEW_FW_INFO(int iHasNewFirmware, int iIsMultiDeviceUpdate) {
		super();
		
		this.iHasNewFirmware = iHasNewFirmware;
		this.iIsMultiDeviceUpdate = iIsMultiDeviceUpdate;
	}

	public BC_ONLINE_NEW_FW_INFO(Pointer pointer) {
		super(pointer);
	}
	
	public static class ByReference extends BC_ONLINE_NEW_FW_INFO implements Structure.ByReference {

    };
    public static class ByValue extends BC_ONLINE_NEW_FW_INFO implements Structure.ByValue {

    };
}

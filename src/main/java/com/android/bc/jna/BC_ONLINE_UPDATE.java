/*
 * Carries two ints, iNeedUpdate then type, in a native 8-byte record whose order getFieldOrder
 * fixes. ByReference passes it to native code as a pointer, and ByValue as an inline copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ONLINE_UPDATE extends Structure {
	
	public int iNeedUpdate;
	
	public int type;
	
	public BC_ONLINE_UPDATE() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iNeedUpdate", "type");
	}
	
	public BC_ONLINE_UPDATE(int iNeedUpdate, int type) {
		super();
		
		this.iNeedUpdate = iNeedUpdate;
		this.type = type;
	}

	/**
	 * Uses the native memory at pointer as backing store, and read() must run before the fields
	 * reflect it.
	 */
	public BC_ONLINE_UPDATE(Pointer pointer) {
		super(pointer);
	}
	
	public static class ByReference extends BC_ONLINE_UPDATE implements Structure.ByReference {

    };
    public static class ByValue extends BC_ONLINE_UPDATE implements Structure.ByValue {

    };
}

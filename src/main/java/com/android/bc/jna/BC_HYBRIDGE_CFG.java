/*
 * Mirrors a four-byte native structure whose only member is the int iEnable, and can be passed by
 * pointer or by value through the nested subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HYBRIDGE_CFG extends Structure {
	public int iEnable;
	public BC_HYBRIDGE_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iEnable");
	}
	public BC_HYBRIDGE_CFG(int iEnable) {
		super();
		this.iEnable = iEnable;
	}
	/**
	 * Wraps the native memory at peer rather than allocating new memory.
	 */
	public BC_HYBRIDGE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_HYBRIDGE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_HYBRIDGE_CFG implements Structure.ByValue {
		
	};
}

/*
 * Wraps a single 32-bit int result for JNA so native code can return it through a structure,
 * passed as a pointer via ByReference or inline via ByValue.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FAC_STITCH_ECS extends Structure {
	public int result;
	public BC_FAC_STITCH_ECS() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("result");
	}
	public BC_FAC_STITCH_ECS(int result) {
		super();
		this.result = result;
	}
	public BC_FAC_STITCH_ECS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FAC_STITCH_ECS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FAC_STITCH_ECS implements Structure.ByValue {
		
	};
}

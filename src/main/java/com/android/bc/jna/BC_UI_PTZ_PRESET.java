/*
 * Wraps a native array of exactly 64 _BC_UI_PRESET entries as one JNA structure, passed by pointer
 * or by value through the nested subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UI_PTZ_PRESET extends com.sun.jna.Structure {
	public _BC_UI_PRESET[] preset = new _BC_UI_PRESET[64];
	public BC_UI_PTZ_PRESET() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("preset");
	}
	public BC_UI_PTZ_PRESET(_BC_UI_PRESET preset[]) {
		super();
		// Rejects any array whose length is not 64, because the native layout is sized from the
		// field's declared length. The accepted array is stored without copying.
		if ((preset.length != this.preset.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.preset = preset;
	}
	public BC_UI_PTZ_PRESET(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UI_PTZ_PRESET implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UI_PTZ_PRESET implements Structure.ByValue {
		
	};
}

/*
 * Mirrors a native structure of six consecutive ints, 24 bytes in all. JNA copies the Java fields
 * to or from native memory in the order getFieldOrder lists them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IOT_LIGHT_CONTENT extends Structure {
	public int iValidField;
	public int iState;
	public int iDuration;
	public int iType;
	public int iBrightness;
	public int iFlashFreq;
	public BC_IOT_LIGHT_CONTENT() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		// The names must match the declared fields and follow the native member order; a
		// misordered entry would shift every later value.
		return Arrays.asList("iValidField", "iState", "iDuration", "iType", "iBrightness", "iFlashFreq");
	}
	public BC_IOT_LIGHT_CONTENT(int iValidField, int iState, int iDuration, int iType, int iBrightness, int iFlashFreq) {
		super();
		this.iValidField = iValidField;
		this.iState = iState;
		this.iDuration = iDuration;
		this.iType = iType;
		this.iBrightness = iBrightness;
		this.iFlashFreq = iFlashFreq;
	}
	public BC_IOT_LIGHT_CONTENT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IOT_LIGHT_CONTENT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IOT_LIGHT_CONTENT implements Structure.ByValue {
		
	};
}

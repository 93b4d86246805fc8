/*
 * Pairs a 128-byte text buffer with a 2048-byte textFeature buffer in one 2176-byte JNA record.
 * BC_TEXT_FEATURE_INFO and BC_TEXT_FEATURE_LIST use it as their element type.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TEXT_FEATURE_T extends Structure {
	public byte text[] = new byte[128];
	public byte textFeature[] = new byte[2048];
	public BC_TEXT_FEATURE_T() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("text","textFeature");
	}
	public BC_TEXT_FEATURE_T(byte text[],byte textFeature[]) {
		super();
		// text is checked and stored before textFeature is checked, so a correct text array paired
		// with a wrong textFeature array still ends in an exception.
		if((text.length != this.text.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.text = text;
		if((textFeature.length != this.textFeature.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.textFeature = textFeature;
	}
	public BC_TEXT_FEATURE_T(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TEXT_FEATURE_T implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TEXT_FEATURE_T implements Structure.ByValue {
		
	};
}

/*
 * Wraps one inline 2048-byte buffer for JNA, the same size as the textFeature field inside
 * BC_TEXT_FEATURE_T.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TEXT_FEATURE extends Structure {
	public byte textFeature[] = new byte[2048];
	public BC_TEXT_FEATURE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("textFeature");
	}
	public BC_TEXT_FEATURE(byte textFeature[]) {
		super();
		// Only an array of exactly 2048 bytes fits the native layout; a shorter or longer one
		// throws IllegalArgumentException before anything is stored.
		if((textFeature.length != this.textFeature.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.textFeature = textFeature;
	}
	public BC_TEXT_FEATURE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TEXT_FEATURE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TEXT_FEATURE implements Structure.ByValue {
		
	};
}

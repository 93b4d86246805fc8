/*
 * Wraps one fixed 128-byte text buffer for JNA, used as the element type of BC_FILTER_TEXT_LIST.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FILTER_TEXT extends Structure {
	public byte text[] = new byte[128];
	public BC_FILTER_TEXT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("text");
	}
	/** @param text 字符内容 */
	public BC_FILTER_TEXT(byte text[]) {
		super();
		// Only an array of exactly 128 bytes is accepted, so shorter text must be placed into a
		// full-size buffer by the caller.
		if ((text.length != this.text.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.text = text;
	}
	public BC_FILTER_TEXT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FILTER_TEXT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FILTER_TEXT implements Structure.ByValue {
		
	};
}

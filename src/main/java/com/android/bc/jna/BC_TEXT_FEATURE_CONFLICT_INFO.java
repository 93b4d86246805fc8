/*
 * Lays out an int version followed by a 128-byte text buffer, the same size as the text field in
 * BC_TEXT_FEATURE_T.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TEXT_FEATURE_CONFLICT_INFO extends Structure {
	public int version;
	public byte text[] = new byte[128];
	public BC_TEXT_FEATURE_CONFLICT_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		// version sits at offset 0 and text starts at byte 4, so the record is 132 bytes.
		return Arrays.asList("version","text");
	}
	public BC_TEXT_FEATURE_CONFLICT_INFO(int version,byte text[]) {
		super();
		this.version=version;
		// version is already assigned when a wrong-sized text array makes this throw, but the
		// exception leaves no object to use.
		if((text.length != this.text.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.text = text;
	}
	public BC_TEXT_FEATURE_CONFLICT_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TEXT_FEATURE_CONFLICT_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TEXT_FEATURE_CONFLICT_INFO implements Structure.ByValue {
		
	};
}

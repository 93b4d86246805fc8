/*
 * Mirrors a native structure that holds one fixed 40000-byte character buffer, so JNA can copy it
 * to and from native memory. The Pointer constructor overlays memory that already exists, and the
 * nested ByReference and ByValue subclasses choose whether it is passed as a pointer or inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_JSON_DATA extends Structure {
	/** C type : char[40000] */
	public byte[] buf = new byte[40000];
	public BC_JSON_DATA() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "buf" });
	}
	/** @param buf C type : char[40000] */
	public BC_JSON_DATA(byte buf[]) {
		super();
		// The array must be exactly 40000 bytes because JNA sizes the native field from it. A
		// 39999-byte array throws here, and the caller's array itself becomes the field.
		if ((buf.length != this.buf.length)) 
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.buf = buf;
	}
	public BC_JSON_DATA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_JSON_DATA implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_JSON_DATA implements Structure.ByValue {
		
	};
}

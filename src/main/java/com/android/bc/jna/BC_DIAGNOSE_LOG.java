/*
 * Holds one diagnostic log entry as a 256-byte content buffer mapped by JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DIAGNOSE_LOG extends Structure {
	/** C type : char[256] */
	public byte[] content = new byte[256];
	public BC_DIAGNOSE_LOG() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("content");
	}
	/** @param content C type : char[256] */
	public BC_DIAGNOSE_LOG(byte content[]) {
		super();
		// The length check keeps the native size at 256 bytes; a shorter or longer array throws,
		// and no padding or truncation of text is done.
		if ((content.length != this.content.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.content = content;
	}
	public BC_DIAGNOSE_LOG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DIAGNOSE_LOG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DIAGNOSE_LOG implements Structure.ByValue {
		
	};
}

/*
 * Maps a native configuration block that consists only of a fixed 256-byte text buffer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PDOD_CFG extends Structure {
	public byte[] text = new byte[256];
	public BC_PDOD_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("text");
	}
	public BC_PDOD_CFG(byte text[]) {
		super();
		// The buffer must be exactly 256 bytes to keep the native size fixed. Shorter text has to
		// be padded into a 256-byte array, and a null array throws NullPointerException here.
		if ((text.length != this.text.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.text = text;
	}
	public BC_PDOD_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PDOD_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PDOD_CFG implements Structure.ByValue {
		
	};
}

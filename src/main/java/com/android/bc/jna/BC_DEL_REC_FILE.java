/*
 * Wraps a single 256-byte identity buffer as a JNA structure naming one record file to delete.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** delete one record file */
public class BC_DEL_REC_FILE extends Structure {
	/** C type : char[256] */
	public byte[] cIdentity = new byte[256];
	public BC_DEL_REC_FILE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cIdentity");
	}
	/** @param cIdentity C type : char[256] */
	public BC_DEL_REC_FILE(byte cIdentity[]) {
		super();
		// Only a 256-byte array keeps the native size; any other length throws, and an accepted
		// array is kept itself, not copied.
		if ((cIdentity.length != this.cIdentity.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cIdentity = cIdentity;
	}
	public BC_DEL_REC_FILE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEL_REC_FILE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEL_REC_FILE implements Structure.ByValue {
		
	};
}

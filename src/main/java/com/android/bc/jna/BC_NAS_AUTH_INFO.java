/*
 * Holds two fixed 32-byte character buffers back to back, for uid and model name, taking 64 bytes
 * in native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_AUTH_INFO extends Structure {
	/** uid */
	public byte[] uid = new byte[32];
	/** model name */
	public byte[] modelName = new byte[32];
	public BC_NAS_AUTH_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("uid", "modelName");
	}
	/**
	 * @param uid uid<br>
	 * C type : char[32]<br>
	 * @param modelName model name<br>
	 * C type : char[32]
	 */
	public BC_NAS_AUTH_INFO(byte uid[], byte modelName[]) {
		super();
		// The arrays are checked in order, so a bad uid throws before modelName is looked at. Each
		// must be exactly 32 bytes, and the accepted arrays are stored by reference.
		if ((uid.length != this.uid.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.uid = uid;
		if ((modelName.length != this.modelName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.modelName = modelName;
	}
	public BC_NAS_AUTH_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_AUTH_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_AUTH_INFO implements Structure.ByValue {
		
	};
}

/*
 * Maps a native structure of two fixed 32-byte buffers, 64 bytes in all, so JNA can pass it to
 * native code or have native code fill it. The nested ByReference and ByValue types choose between
 * passing it by pointer and passing it by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UID_INFO extends com.sun.jna.Structure {
	public byte[] cUid = new byte[32];
	public byte[] cUidKey = new byte[32];
	public BC_UID_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		// JNA lays out native memory in this order, so it must match the C declaration: cUid sits
		// at offset 0 and cUidKey at offset 32.
		return Arrays.asList("cUid", "cUidKey");
	}
	public BC_UID_INFO(byte cUid[], byte cUidKey[]) {
		super();
		// A length other than 32 would change the native layout, so it is rejected. The caller's
		// array is stored as is, not copied.
		if ((cUid.length != this.cUid.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUid = cUid;
		if ((cUidKey.length != this.cUidKey.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUidKey = cUidKey;
	}
	/**
	 * Views an existing native block at peer instead of allocating a new one.
	 */
	public BC_UID_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UID_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UID_INFO implements Structure.ByValue {
		
	};
}

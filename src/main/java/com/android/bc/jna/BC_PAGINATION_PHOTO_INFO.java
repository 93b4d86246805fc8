/*
 * Maps one native photo-file descriptor for JNA: a fixed 256-byte identifier buffer followed by a
 * 64-bit file size, in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_PHOTO_INFO extends Structure {
	public byte[] identify = new byte[256];
	public long fileSize;
	public BC_PAGINATION_PHOTO_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("identify", "fileSize");
	}
	public BC_PAGINATION_PHOTO_INFO(byte identify[], long fileSize) {
		super();
		// The buffer must be exactly 256 bytes so the native size stays fixed. A shorter
		// identifier has to be padded into a 256-byte array first, and a null array throws
		// NullPointerException at this length check.
		if ((identify.length != this.identify.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.identify = identify;
		this.fileSize = fileSize;
	}
	public BC_PAGINATION_PHOTO_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_PHOTO_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_PHOTO_INFO implements Structure.ByValue {
		
	};
}

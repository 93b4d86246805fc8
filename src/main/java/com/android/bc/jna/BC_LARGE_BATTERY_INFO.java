/*
 * Mirrors a native structure of two 32-byte character arrays, 64 bytes in all, with version at
 * offset 0 and address at offset 32. JNA builds that layout from the order list, and the two-array
 * constructor checks both lengths before the structure is written to native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LARGE_BATTERY_INFO extends Structure {
	/** C type : char[32] */
	public byte[] version = new byte[32];
	/** C type : char[32] */
	public byte[] address = new byte[32];
	public BC_LARGE_BATTERY_INFO() {
		super();
	}
	protected List<String> getFieldOrder() {
		// JNA takes native offsets from this list, so swapping the names would swap which 32 bytes
		// each field reads.
		return Arrays.asList(new String[] { "version", "address" });
	}
	/**
	 * @param version C type : char[32]<br>
	 * @param address C type : char[32]
	 */
	public BC_LARGE_BATTERY_INFO(byte version[], byte address[]) {
		super();
		// Each array is checked on its own, so a good version is already stored when a 31-byte
		// address throws.
		if ((version.length != this.version.length)) 
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.version = version;
		if ((address.length != this.address.length)) 
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.address = address;
	}
	public BC_LARGE_BATTERY_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LARGE_BATTERY_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LARGE_BATTERY_INFO implements Structure.ByValue {
		
	};
}

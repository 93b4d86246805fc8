/*
 * Mirrors a native structure of an enable flag and two 128-byte name buffers, laid out in
 * getFieldOrder order as 4 + 128 + 128 = 260 bytes, and passable by pointer or by value through
 * the nested subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HTTPS_CERT_INFO extends Structure {
	public int enable;
	public byte[] certName = new byte[128];
	public byte[] keyName = new byte[128];
	public BC_HTTPS_CERT_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("enable", "certName", "keyName");
	}
	/**
	 * @param certName C type : char[128]<br>
	 * @param keyName C type : char[128]
	 */
	public BC_HTTPS_CERT_INFO(int enable, byte certName[], byte keyName[]) {
		super();
		this.enable = enable;
		// Any length other than 128 would change the native size, so it is rejected before the
		// field is set, and the caller's array is kept rather than copied.
		if ((certName.length != this.certName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.certName = certName;
		if ((keyName.length != this.keyName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.keyName = keyName;
	}
	public BC_HTTPS_CERT_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_HTTPS_CERT_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_HTTPS_CERT_INFO implements Structure.ByValue {
		
	};
}

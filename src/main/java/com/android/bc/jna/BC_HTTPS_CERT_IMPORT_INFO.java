/*
 * Mirrors a native C structure for JNA made of an int option, two 20480-byte buffers named cert
 * and key, and two 128-byte name buffers. getFieldOrder fixes the native layout as 4 + 20480 +
 * 20480 + 128 + 128 = 41220 bytes. The ByReference and ByValue subclasses let native calls take
 * the same layout as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HTTPS_CERT_IMPORT_INFO extends Structure {
	public int opt;
	public byte[] cert = new byte[20480];
	public byte[] key = new byte[20480];
	public byte[] certName = new byte[128];
	public byte[] keyName = new byte[128];
	public BC_HTTPS_CERT_IMPORT_INFO() {
		super();
	}
	/**
	 * JNA lays out native memory from this list, so each entry must match a public field name
	 * exactly, and reordering the entries moves the offsets the native side reads.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("opt", "cert", "key", "certName", "keyName");
	}
	/**
	 * @param cert C type : char[20480]<br>
	 * @param key C type : char[20480]<br>
	 * @param certName C type : char[128]<br>
	 * @param keyName C type : char[128]
	 */
	public BC_HTTPS_CERT_IMPORT_INFO(int opt, byte cert[], byte key[], byte certName[], byte keyName[]) {
		super();
		this.opt = opt;
		// Each length check keeps the native size fixed, because JNA sizes the struct from the
		// array lengths. A null array fails here with a NullPointerException, and an accepted
		// array is stored by reference, not copied.
		if ((cert.length != this.cert.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cert = cert;
		if ((key.length != this.key.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.key = key;
		if ((certName.length != this.certName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.certName = certName;
		if ((keyName.length != this.keyName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.keyName = keyName;
	}
	/**
	 * Backs the structure with the native memory at peer instead of allocating its own.
	 */
	public BC_HTTPS_CERT_IMPORT_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_HTTPS_CERT_IMPORT_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_HTTPS_CERT_IMPORT_INFO implements Structure.ByValue {
		
	};
}

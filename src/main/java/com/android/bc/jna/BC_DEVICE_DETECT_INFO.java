/*
 * Holds a device's uid in a 32-byte buffer and its ip in a 128-byte buffer, mapped by JNA in that
 * order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DEVICE_DETECT_INFO extends Structure {
	/** C type : char[32] */
	public byte[] uid = new byte[32];
	/** C type : char[128] */
	public byte[] ip = new byte[128];
	public BC_DEVICE_DETECT_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("uid", "ip");
	}
	/**
	 * @param uid C type : char[32]<br>
	 * @param ip C type : char[128]
	 */
	public BC_DEVICE_DETECT_INFO(byte uid[], byte ip[]) {
		super();
		// Each buffer is checked separately against its fixed size; a wrong uid length throws
		// before ip is examined, and accepted arrays are stored by reference.
		if ((uid.length != this.uid.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.uid = uid;
		if ((ip.length != this.ip.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.ip = ip;
	}
	public BC_DEVICE_DETECT_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_DETECT_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_DETECT_INFO implements Structure.ByValue {
		
	};
}

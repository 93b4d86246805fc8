/*
 * Packs four fixed 32-byte character buffers into a 128-byte native record. In order, they hold a
 * device name, a UID, a user name and a password.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_BIND extends Structure {
	public byte[] cDevName = new byte[32];
	public byte[] cUID = new byte[32];
	public byte[] cUserName = new byte[32];
	public byte[] cPassword = new byte[32];
	public BC_NAS_BIND() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("cDevName", "cUID", "cUserName", "cPassword");
	}
	/**
	 * @param cDevName 要绑定的设备名称<br>
	 * C type : char[32]<br>
	 * @param cUID 要连接的UID<br>
	 * C type : char[32]<br>
	 * @param cPassword 对端设备的登录密码<br>
	 * C type : char[32]
	 */
	public BC_NAS_BIND(byte cDevName[], byte cUID[], byte cUserName[], byte cPassword[]) {
		super();
		// Each argument is checked in declaration order and must be exactly 32 bytes, and the
		// first mismatch throws IllegalArgumentException. The arrays are kept as given, so the
		// caller still shares the password array with this structure. Contents are neither
		// terminated nor padded here.
		if ((cDevName.length != this.cDevName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDevName = cDevName;
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		if ((cUserName.length != this.cUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUserName = cUserName;
		if ((cPassword.length != this.cPassword.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPassword = cPassword;
	}
	public BC_NAS_BIND(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_BIND implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_BIND implements Structure.ByValue {
		
	};
}

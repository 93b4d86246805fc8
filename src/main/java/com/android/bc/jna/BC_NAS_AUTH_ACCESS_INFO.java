/*
 * Groups an embedded 128-byte BC_NAS_AUTH_CODE, a 128-byte ip buffer and an int port into one
 * native record of 260 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_AUTH_ACCESS_INFO extends Structure {
	public BC_NAS_AUTH_CODE code;
	public byte[] ip = new byte[128];
	public int port;
	public BC_NAS_AUTH_ACCESS_INFO() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("code", "ip", "port");
	}
	/**
	 * @param ip NAS连接IP<br>
	 * C type : char[128]<br>
	 * @param port 端口号
	 */
	public BC_NAS_AUTH_ACCESS_INFO(BC_NAS_AUTH_CODE code, byte ip[], int port) {
		super();
		this.code = code;
		// ip must be exactly 128 bytes or IllegalArgumentException is thrown. code and port are
		// taken as given, and the port's range is not checked.
		if ((ip.length != this.ip.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.ip = ip;
		this.port = port;
	}
	public BC_NAS_AUTH_ACCESS_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_AUTH_ACCESS_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_AUTH_ACCESS_INFO implements Structure.ByValue {
		
	};
}

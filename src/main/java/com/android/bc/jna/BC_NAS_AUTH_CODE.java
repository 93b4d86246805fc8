/*
 * Wraps a single 128-byte character buffer so it can be embedded in other native records or passed
 * to native calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_AUTH_CODE extends Structure {
	/** 服务端回复的绑定验证码 */
	public byte[] code = new byte[128];
	public BC_NAS_AUTH_CODE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("code");
	}
	/** C type : char[128] */
	public BC_NAS_AUTH_CODE(byte code[]) {
		super();
		// Only a 128-byte array fits the layout, so any other length throws
		// IllegalArgumentException. The caller's array is kept as the field, not copied.
		if ((code.length != this.code.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.code = code;
	}
	public BC_NAS_AUTH_CODE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_AUTH_CODE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_AUTH_CODE implements Structure.ByValue {
		
	};
}

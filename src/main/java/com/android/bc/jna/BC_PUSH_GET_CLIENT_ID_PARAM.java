/*
 * Maps the native parameter block for requesting a push client id: two fixed 256-byte character
 * arrays, client type then push token, in the order getFieldOrder gives JNA for native layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PUSH_GET_CLIENT_ID_PARAM extends Structure {
	public byte[] clientType = new byte[256];
	public byte[] pushToken = new byte[256];
	public BC_PUSH_GET_CLIENT_ID_PARAM() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("clientType", "pushToken");
	}
	/**
	 * @param clientType<br>
	 * C type : CHAR[256]<br>
	 * @param pushToken<br>
	 * C type : CHAR[256]
	 */
	public BC_PUSH_GET_CLIENT_ID_PARAM(byte clientType[], byte pushToken[]) {
		super();
		// Each array is checked just before it is stored. The passed array itself becomes the
		// field, so later writes by the caller show up in the structure.
		if ((clientType.length != this.clientType.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.clientType = clientType;
		if ((pushToken.length != this.pushToken.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.pushToken = pushToken;
	}
	public BC_PUSH_GET_CLIENT_ID_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_GET_CLIENT_ID_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_GET_CLIENT_ID_PARAM implements Structure.ByValue {
		
	};
}

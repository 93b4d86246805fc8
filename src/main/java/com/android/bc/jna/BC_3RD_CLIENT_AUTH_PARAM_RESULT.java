/*
 * Native record of two ints followed by a 1024-byte inline buffer, 1032 bytes in all. An instance
 * can be built zeroed, from values, or over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLIENT_AUTH_PARAM_RESULT extends Structure {

	public int iStateCode = 0;

	public int eClientType = 0;

	/**
	 * JNA lays the whole array into the record, not a pointer to it, so the array's length fixes
	 * the record's size.
	 */
	public byte[] cAuthUrl = new byte[1024];

	public BC_3RD_CLIENT_AUTH_PARAM_RESULT() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iStateCode", "eClientType", "cAuthUrl"});
	}

	public BC_3RD_CLIENT_AUTH_PARAM_RESULT(int iStateCode, int eClientType, byte[] cAuthUrl) {
		super();
		this.iStateCode = iStateCode;
		this.eClientType = eClientType;
		// Any other length is rejected because a replacement array would change the layout JNA
		// computes; a 512-byte array, for example, throws here.
		if ((cAuthUrl.length != this.cAuthUrl.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.cAuthUrl = cAuthUrl;
	}

	public BC_3RD_CLIENT_AUTH_PARAM_RESULT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_3RD_CLIENT_AUTH_PARAM_RESULT
			   implements Structure.ByReference {};
	public static class ByValue extends BC_3RD_CLIENT_AUTH_PARAM_RESULT
			   implements Structure.ByValue {};
}

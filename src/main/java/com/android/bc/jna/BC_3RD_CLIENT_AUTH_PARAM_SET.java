/*
 * Native record of two ints and two 256-byte inline buffers, 4 + 4 + 256 + 256 = 520 bytes with no
 * padding, since the byte arrays need no alignment.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLIENT_AUTH_PARAM_SET extends Structure {

	public int iStateCode = 0;

	public int eClientType = 0;

	public byte[] cRedirectUri = new byte[256];

	public byte[] cCode = new byte[256];

	public BC_3RD_CLIENT_AUTH_PARAM_SET() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iStateCode", "eClientType", "cRedirectUri", "cCode"});
	}

	public BC_3RD_CLIENT_AUTH_PARAM_SET(int iStateCode, int eClientType, byte[] cRedirectUri, byte[] cCode) {
		super();
		this.iStateCode = iStateCode;
		this.eClientType = eClientType;
		// Each array must keep its preset length of 256 because JNA sizes inline arrays from the
		// Java length; the first wrong one throws IllegalArgumentException, and a wrong
		// cRedirectUri throws before cCode is checked.
		if ((cRedirectUri.length != this.cRedirectUri.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.cRedirectUri = cRedirectUri;
		if ((cCode.length != this.cCode.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.cCode = cCode;
	}

	public BC_3RD_CLIENT_AUTH_PARAM_SET(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLIENT_AUTH_PARAM_SET
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLIENT_AUTH_PARAM_SET
			implements Structure.ByValue {};
}

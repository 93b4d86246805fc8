/*
 * Holds one int that is passed to native code as a JNA Structure, with the same constructor and
 * ByReference/ByValue pattern as the other records here.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLIENT_AUTH_PARAM_GET extends Structure {

	public int eClientType = 0;

	public BC_3RD_CLIENT_AUTH_PARAM_GET() {
		super();
	}

	/**
	 * The list must name every public field; JNA refuses a mismatch when it computes the layout.
	 */
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"eClientType"});
	}

	public BC_3RD_CLIENT_AUTH_PARAM_GET(int eClientType) {
		super();
		this.eClientType = eClientType;
	}

	public BC_3RD_CLIENT_AUTH_PARAM_GET(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_3RD_CLIENT_AUTH_PARAM_GET
			   implements Structure.ByReference {};
	public static class ByValue extends BC_3RD_CLIENT_AUTH_PARAM_GET
			   implements Structure.ByValue {};
}

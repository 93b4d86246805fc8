/*
 * Native record of two ints, eight bytes in field order, used alone or as the picCfg member inside
 * BC_3RD_CLOUD_PARAM and BC_3RD_CLOUD_RESULT.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_PIC extends Structure {

	public int eStreamType = 0;

	public int iInterval = 0;

	public BC_3RD_CLOUD_PIC() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"eStreamType", "iInterval"});
	}

	public BC_3RD_CLOUD_PIC(int eStreamType, int iInterval) {
		super();
		this.eStreamType = eStreamType;
		this.iInterval = iInterval;
	}

	/**
	 * Fields fill from peer's memory only after read() is called.
	 */
	public BC_3RD_CLOUD_PIC(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_PIC
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_PIC
			implements Structure.ByValue {};
}

/*
 * Native record of two ints, eight bytes, embedded as videoCfg in both BC_3RD_CLOUD_PARAM and
 * BC_3RD_CLOUD_RESULT, so any layout change here shifts every later field of both records.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_VIDEO extends Structure {

	public int eStreamType = 0;

	public int iDelayTime = 0;

	public BC_3RD_CLOUD_VIDEO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"eStreamType", "iDelayTime"});
	}

	public BC_3RD_CLOUD_VIDEO(int eStreamType, int iDelayTime) {
		super();
		this.eStreamType = eStreamType;
		this.iDelayTime = iDelayTime;
	}

	public BC_3RD_CLOUD_VIDEO(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_VIDEO
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_VIDEO
			implements Structure.ByValue {};
}

/*
 * Native record of one int followed by a 1024-byte inline buffer, 1028 bytes in total.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_TEST_RESULT extends Structure {

	public int iRspCode = 0;

	/**
	 * JNA does not turn this array into a String; callers must decode the bytes themselves.
	 */
	public byte[] cDetail = new byte[1024];

	public BC_3RD_CLOUD_TEST_RESULT() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"iRspCode",
				"cDetail"});
	}

	public BC_3RD_CLOUD_TEST_RESULT(int iRspCode, byte[] cDetail) {
		super();
		this.iRspCode = iRspCode;
		// Only a length of 1024 is accepted, which keeps the 1028-byte layout intact.
		if ((cDetail.length != this.cDetail.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.cDetail = cDetail;
	}

	public BC_3RD_CLOUD_TEST_RESULT(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_TEST_RESULT
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_TEST_RESULT
			implements Structure.ByValue {};
}

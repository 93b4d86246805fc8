/*
 * Native record of two 64-bit integers, sixteen bytes, nested as the storage member of
 * BC_3RD_CLOUD_STATUS.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_STORAGE extends Structure {

	/**
	 * Java long is signed, so a native unsigned value above Long.MAX_VALUE reads back here as a
	 * negative number.
	 */
	public long iTotalSize = 0;

	public long iUsageSize = 0;

	public BC_3RD_CLOUD_STORAGE() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iTotalSize", "iUsageSize"});
	}

	public BC_3RD_CLOUD_STORAGE(long iTotalSize, long iUsageSize) {
		super();
		this.iTotalSize = iTotalSize;
		this.iUsageSize = iUsageSize;
	}

	public BC_3RD_CLOUD_STORAGE(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_STORAGE
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_STORAGE
			implements Structure.ByValue {};
}

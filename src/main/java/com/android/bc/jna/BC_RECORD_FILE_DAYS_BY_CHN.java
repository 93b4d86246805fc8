/*
 * Mirrors a native struct through JNA that pairs a start and end time with 36 per-day record
 * entries, a file type and a remote channel number. getFieldOrder fixes the memory order, and the
 * ByReference and ByValue subclasses choose pointer or value passing in native calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_FILE_DAYS_BY_CHN extends Structure {
	public BC_TIME startTime;
	public BC_TIME endTime;
	public BC_RECORD_FILE_DAYS items[] = new BC_RECORD_FILE_DAYS[36];
	public int fileType;
	/// 指定查询的远程通道号
	public int remoteChn;
	public BC_RECORD_FILE_DAYS_BY_CHN() {
		super();
	}
	/**
	 * @param items C type : BC_RECORD_FILE_DAYS[_MAX_RECORD_FILES_MONTH_]
	 */
	public BC_RECORD_FILE_DAYS_BY_CHN(BC_TIME startTime, BC_TIME endTime, BC_RECORD_FILE_DAYS items[], int fileType, int remoteChn) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		// Any array whose length is not 36 is rejected, because that length sets the native size
		// and every later field offset.
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
		this.fileType = fileType;
		this.remoteChn = remoteChn;
	}
	public BC_RECORD_FILE_DAYS_BY_CHN(Pointer peer) {
		super(peer);
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("startTime", "endTime", "items", "fileType", "remoteChn");
	}
	public static class ByReference extends BC_RECORD_FILE_DAYS_BY_CHN implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_FILE_DAYS_BY_CHN implements Structure.ByValue {
		
	};
}

/*
 * Mirrors a native request struct of five ints for JNA: year, month, a startDay to endDay span,
 * and a type bitmap. No field is range-checked, so the constructor passes along whatever values it
 * receives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOG_FILE_LIST_RQS extends Structure {
	public int year;
	public int month;
	public int startDay;
	public int endDay;
	/**
	 * bit0-log , bit1-alarm, bit2-record , bit3-people <br>
	 * eg:0xf
	 */
	public int typeBitmap;
	public BC_LOG_FILE_LIST_RQS() {
		super();
	}
	/**
	 * This order places the five ints at native offsets 0, 4, 8, 12 and 16. Renaming a field means
	 * updating this list to match.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("year", "month", "startDay", "endDay", "typeBitmap");
	}
	/** @param typeBitmap bit0-log , bit1-alarm, bit2-record , bit3-people <br> eg:0xf */
	public BC_LOG_FILE_LIST_RQS(int year, int month, int startDay, int endDay, int typeBitmap) {
		super();
		this.year = year;
		this.month = month;
		this.startDay = startDay;
		this.endDay = endDay;
		this.typeBitmap = typeBitmap;
	}
	public BC_LOG_FILE_LIST_RQS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LOG_FILE_LIST_RQS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LOG_FILE_LIST_RQS implements Structure.ByValue {
		
	};
}

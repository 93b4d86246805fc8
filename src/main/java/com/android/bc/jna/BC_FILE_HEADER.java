/*
 * Maps a native file header record through JNA with version bytes, sizes, a frame rate and
 * one-byte begin and end time parts.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FILE_HEADER extends Structure {
	/** 版本 */
	public byte byVer[] = new byte[4];
	public byte byType;
	/** 保留 */
	public byte byRes[] = new byte[2];
	/** 文件头长度 */
	public int iLen;
	public int iWidth;
	public int iHight;
	/** 帧率 */
	public byte byFrameRate;
	public byte byBeginYear;
	public byte byBeginMonth;
	public byte byBeginDay;
	public byte byBeginHour;
	public byte byBeginMinute;
	public byte byBegSecond;
	public byte byEndYear;
	public byte byEndMonth;
	public byte byEndDay;
	public byte byEndHour;
	public byte byEndMinute;
	public byte byEndSecond;
	public BC_FILE_HEADER() {
		super();
	}
	/**
	 * Memory order comes from this list, not from the declarations above, so byType and byRes sit
	 * after the ints, and byRes comes after the 12 time bytes. With JNA's default alignment the
	 * fields pack into 4 + 4 + 4 + 4 + 1 + 1 + 12 + 2 = 32 bytes with no padding.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("byVer", "iLen", "iWidth", "iHight", "byType", "byFrameRate", "byBeginYear", "byBeginMonth", "byBeginDay", "byBeginHour", "byBeginMinute", "byBegSecond", "byEndYear", "byEndMonth", "byEndDay", "byEndHour", "byEndMinute", "byEndSecond", "byRes");
	}
	public BC_FILE_HEADER(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FILE_HEADER implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FILE_HEADER implements Structure.ByValue {
		
	};
}

/*
 * Maps six consecutive ints, year through second, into a 24-byte native record, and
 * BC_TIMELAPSE_CFG embeds two of them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIME extends Structure {
	public int iYear;
	public int iMonth;
	public int iDay;
	public int iHour;
	public int iMinute;
	public int iSecond;
	public BC_TIME() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iYear","iMonth","iDay","iHour","iMinute","iSecond");
	}
	/**
	 * Values are stored with no calendar check, so a month of 13 or a day of 0 reaches native code
	 * unchanged.
	 */
	public BC_TIME(int iYear,int iMonth,int iDay,int iHour,int iMinute,int iSecond) {
		super();
		this.iYear=iYear;
		this.iMonth=iMonth;
		this.iDay=iDay;
		this.iHour=iHour;
		this.iMinute=iMinute;
		this.iSecond=iSecond;
	}
	public BC_TIME(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TIME implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TIME implements Structure.ByValue {
		
	};
}

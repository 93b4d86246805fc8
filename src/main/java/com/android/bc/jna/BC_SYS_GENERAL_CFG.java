/*
 * Describes a fixed native record made of a 128-byte validField block, twelve ints, a 32-byte
 * cDeviceName, then five more ints. It has no field constructor, so it is filled by setting the
 * public fields directly.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SYS_GENERAL_CFG extends Structure {
	public byte validField[] = new byte[128];
	public int eTS;
	public int iTimeZone;
	public int eDateFormat;
	public int eTimeFormat;
	public int iYear;
	public int iMonth;
	public int iDay;
	public int iHour;
	public int iMin;
	public int iSecond;
	public int iDeviceId;
	public int iLanguage;
	public byte cDeviceName[] = new byte[32];
	public int iLoginLock;
	public int iLoginLockTime;
	public int iAllowedLoginTimes;
	public int iSyncTime;
	public int isDst;
	public BC_SYS_GENERAL_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		// This order sets the offsets: eTS starts at byte 128, cDeviceName at byte 176, and the
		// record ends at byte 228.
		return Arrays.asList("validField","eTS","iTimeZone","eDateFormat","eTimeFormat","iYear","iMonth","iDay","iHour","iMin","iSecond","iDeviceId","iLanguage","cDeviceName","iLoginLock","iLoginLockTime","iAllowedLoginTimes","iSyncTime","isDst");
	}
	public BC_SYS_GENERAL_CFG(Pointer peer) {
		super(peer);
	}
	/**
	 * Used where native code expects a pointer to this record rather than an inline copy.
	 */
	public static class ByReference extends BC_SYS_GENERAL_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_SYS_GENERAL_CFG implements Structure.ByValue {
		
	};
}

/*
 * Maps one native record for JNA: two inline byte buffers of 256 and 32 bytes, two single bytes,
 * two 64-bit integers, an int and three nested records held inline, in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ALARM_VIDEO_ITEM extends Structure {
	public byte[] cIdentity = new byte[256];
	public byte[] cFileName = new byte[32];
	public byte bEncrypted;
	public byte bDeleted;
	/**
	 * Java longs map to 64-bit fields, so alignment padding may follow bDeleted, depending on the
	 * platform.
	 */
	public long typeExtension;
	public long alarmType;
	public int iScore;
	public BC_TIME startTime;
	public BC_TIME endTime;
	public BC_SUB_TYPE yoloWorldType;

	public BC_ALARM_VIDEO_ITEM() {
		super();
	}

	public BC_ALARM_VIDEO_ITEM(Pointer peer) {
		super(peer);
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("cIdentity", "cFileName", "bEncrypted", "bDeleted",
				"typeExtension", "alarmType", "iScore", "startTime", "endTime", "yoloWorldType");
	}

	public static class ByReference extends BC_ALARM_VIDEO_ITEM implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_VIDEO_ITEM implements
			Structure.ByValue {

	};
}

/*
 * Maps a native configuration record for JNA in the order getFieldOrder lists. The single-byte
 * fields sit unpadded between the ints and the byte arrays, and the nested BC_HANDLEEXCEPTION
 * record is placed inline after byAlarmInHandle.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_ALARM_IN_CFG extends Structure {
	public int iInputId;
	public byte bCopyTo;
	public byte[] sAlarmInName = new byte[32];
	public byte byAlarmType;
	public byte byAlarmInHandle;
	public BC_HANDLEEXCEPTION struAlarmHandleType;
	public int iInvalid;
	/**
	 * Holds 168 ints, 672 bytes inline, and the whole array is copied on each read or write.
	 */
	public int[] iTimeTable = new int[168];
	public byte[] byRelRecordChannel = new byte[36];
	public byte[] byEnablePreset = new byte[64];
	public byte[] byPresetNo = new byte[64];
	public byte[] byEnableCruise = new byte[16];
	public byte[] byCruiseNo = new byte[16];
	public byte[] byEnablePtzTrack = new byte[16];
	public byte[] byPTZTrack = new byte[16];

	@Override
	protected List<?> getFieldOrder() {
		// The list must name every public field exactly once. JNA uses it, not declaration order,
		// to lay out memory, so reordering it shifts every later offset.
		return Arrays.asList("iInputId", "bCopyTo", "sAlarmInName",
				"byAlarmType", "byAlarmInHandle", "struAlarmHandleType",
				"iInvalid", "iTimeTable", "byRelRecordChannel",
				"byEnablePreset", "byPresetNo", "byEnableCruise", "byCruiseNo",
				"byEnablePtzTrack", "byPTZTrack");
	}

	public BC_ALARM_IN_CFG() {
		super();
	}

	public BC_ALARM_IN_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ALARM_IN_CFG implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_IN_CFG implements
			Structure.ByValue {

	};
}

/*
 * Maps a native configuration record for JNA: an int, a 32-byte buffer, two ints and a 168-int
 * table. With default alignment these land at offsets 0, 4, 36, 40 and 44, for 716 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ALARM_OUT_CFG extends Structure {
	public int iOutputId;
	public byte[] cAlarmOutName = new byte[32];
	public int iAlarmOutDelay;
	public int iInvalid;
	public int[] iTimeTable = new int[168];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iOutputId", "cAlarmOutName", "iAlarmOutDelay",
				"iInvalid", "iTimeTable");
	}

	public BC_ALARM_OUT_CFG() {
		super();
	}

	/**
	 * Both array arguments are checked against the default lengths, 32 and 168, before being
	 * stored by reference. Ints assigned before a failed check are lost along with the thrown
	 * exception.
	 */
	public BC_ALARM_OUT_CFG(int iOutputId, byte[] cAlarmOutName,
			int iAlarmOutDelay, int iInvalid, int[] iTimeTable) {
		super();
		this.iOutputId = iOutputId;
		if ((cAlarmOutName.length != this.cAlarmOutName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cAlarmOutName = cAlarmOutName;
		this.iAlarmOutDelay = iAlarmOutDelay;
		this.iInvalid = iInvalid;
		if ((iTimeTable.length != this.iTimeTable.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
	}

	public BC_ALARM_OUT_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ALARM_OUT_CFG implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_OUT_CFG implements
			Structure.ByValue {

	};
}

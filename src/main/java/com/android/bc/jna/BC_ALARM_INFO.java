/*
 * Mirrors a fixed native record for JNA: getFieldOrder sets the field order in memory, each
 * array's length sets its inline size, and the ByReference and ByValue subclasses pick pointer or
 * value passing. Two ints followed by 96 + 36 + 36 + 16 array bytes give 192 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_ALARM_INFO extends Structure {
	public int iAlarmType;
	public int iAlarmInputNumber;
	public byte[] byAlarmOutputNumber = new byte[96];
	public byte[] byAlarmRelateChannel = new byte[36];
	public byte[] byChannel = new byte[36];
	public byte[] byDiskNumber = new byte[16];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iAlarmType", "iAlarmInputNumber",
				"byAlarmOutputNumber", "byAlarmRelateChannel", "byChannel",
				"byDiskNumber");
	}

	public BC_ALARM_INFO() {
		super();
	}

	/**
	 * Each array must match its field's default length, since any other length would change the
	 * native size. A byte[95] for byAlarmOutputNumber throws IllegalArgumentException, and a null
	 * array fails on .length. The arrays are stored by reference, not copied.
	 */
	public BC_ALARM_INFO(int iAlarmType, int iAlarmInputNumber,
			byte[] byAlarmOutputNumber, byte[] byAlarmRelateChannel,
			byte[] byChannel, byte[] byDiskNumber) {
		super();
		this.iAlarmType = iAlarmType;
		this.iAlarmInputNumber = iAlarmInputNumber;
		if ((byAlarmOutputNumber.length != this.byAlarmOutputNumber.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.byAlarmOutputNumber = byAlarmOutputNumber;
		if ((byAlarmRelateChannel.length != this.byAlarmRelateChannel.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.byAlarmRelateChannel = byAlarmRelateChannel;
		if ((byChannel.length != this.byChannel.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.byChannel = byChannel;
		if ((byDiskNumber.length != this.byDiskNumber.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.byDiskNumber = byDiskNumber;
	}

	/**
	 * Wraps existing native memory at peer instead of allocating new memory.
	 */
	public BC_ALARM_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ALARM_INFO implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_INFO implements
			Structure.ByValue {

	};
}

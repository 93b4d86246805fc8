/*
 * Maps a native record that holds nothing but 36 inline BC_CHANNEL_ALARM_STATUS_REPORT records,
 * laid out back to back for JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ALARM_STATUS_REPORT extends Structure {
	public BC_CHANNEL_ALARM_STATUS_REPORT[] reportByChannel = new BC_CHANNEL_ALARM_STATUS_REPORT[36];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("reportByChannel");
	}

	public BC_ALARM_STATUS_REPORT() {
		super();
	}

	/**
	 * The array must have 36 slots or IllegalArgumentException is thrown, since any other count
	 * would change the native size. It is stored by reference.
	 */
	public BC_ALARM_STATUS_REPORT(
			BC_CHANNEL_ALARM_STATUS_REPORT[] reportByChannel) {
		super();
		if ((reportByChannel.length != this.reportByChannel.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.reportByChannel = reportByChannel;
	}

	public BC_ALARM_STATUS_REPORT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ALARM_STATUS_REPORT implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_STATUS_REPORT implements
			Structure.ByValue {

	};
}

/*
 * Maps a native record of four ints followed by 60 inline BC_ALARM_VIDEO_ITEM records for JNA.
 * getFieldOrder is declared after the constructors but still decides the memory order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ALARM_VIDEOS_INFO extends Structure {
	public int seq;
	public int iFinished;
	public int iItemSize;
	public int streamType;
	/**
	 * All 60 elements always take native space, whatever value iItemSize holds.
	 */
	public BC_ALARM_VIDEO_ITEM[] alarmItems = new BC_ALARM_VIDEO_ITEM[60];

	public BC_ALARM_VIDEOS_INFO() {
		super();
	}

	/**
	 * alarmItems needs exactly 60 slots, or IllegalArgumentException is thrown. The array is
	 * stored, not copied.
	 */
	public BC_ALARM_VIDEOS_INFO(int seq, int iFinished, int iItemSize,
			int streamType, BC_ALARM_VIDEO_ITEM[] alarmItems) {
		super();
		this.seq = seq;
		this.iFinished = iFinished;
		this.iItemSize = iItemSize;
		this.streamType = streamType;
		if ((alarmItems.length != this.alarmItems.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.alarmItems = alarmItems;
	}

	public BC_ALARM_VIDEOS_INFO(Pointer peer) {
		super(peer);
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("seq", "iFinished", "iItemSize", "streamType",
				"alarmItems");
	}

	public static class ByReference extends BC_ALARM_VIDEOS_INFO implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_VIDEOS_INFO implements
			Structure.ByValue {

	};
}

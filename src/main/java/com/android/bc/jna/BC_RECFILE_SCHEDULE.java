package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Maps a native record-file schedule: a start and an end BC_TIME followed by 16
 * BC_RECFILE_DETAIL_INFO entries, each pairing a channel id with a record-type buffer. The field
 * order from getFieldOrder fixes the native layout.
 */
public class BC_RECFILE_SCHEDULE extends Structure {
	/**
	 * 开始时间<br>
	 * C type : BC_TIME
	 */
	public BC_TIME startTime;
	/**
	 * 结束时间<br>
	 * C type : BC_TIME
	 */
	public BC_TIME endTime;
	/**
	 * The sixteen entries sit inline, one after another, rather than behind a pointer.
	 */
	public BC_RECFILE_DETAIL_INFO[] items = new BC_RECFILE_DETAIL_INFO[16];
	public BC_RECFILE_SCHEDULE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("startTime", "endTime", "items");
	}
	/**
	 * @param startTime 开始时间<br>
	 * C type : BC_TIME<br>
	 * @param endTime 结束时间<br>
	 * C type : BC_TIME
	 */
	public BC_RECFILE_SCHEDULE(BC_TIME startTime, BC_TIME endTime, BC_RECFILE_DETAIL_INFO items[]) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		// items must hold exactly 16 entries; only its length is checked, not its contents.
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_RECFILE_SCHEDULE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECFILE_SCHEDULE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECFILE_SCHEDULE implements Structure.ByValue {
		
	};
}

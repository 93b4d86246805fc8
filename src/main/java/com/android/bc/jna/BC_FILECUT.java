/*
 * Maps a native record through JNA that names a channel, a start and a stop time, and a fixed
 * 128-byte file name buffer.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FILECUT extends Structure {
	/**
	 * NativeLong follows the platform's C long, 32 or 64 bits, so this record's size differs
	 * between those platforms.
	 */
	public NativeLong lChannel;
	public BC_TIME struStartTime;
	public BC_TIME struStopTime;
	public byte sDVRFileName[] = new byte[128];
	public BC_FILECUT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("lChannel", "struStartTime", "struStopTime", "sDVRFileName");
	}
	/** @param sDVRFileName 按名字进行剪接 */
	public BC_FILECUT(NativeLong lChannel, BC_TIME struStartTime, BC_TIME struStopTime, byte sDVRFileName[]) {
		super();
		this.lChannel = lChannel;
		this.struStartTime = struStartTime;
		this.struStopTime = struStopTime;
		// The name buffer must be exactly 128 bytes; any other length throws before the array is
		// stored.
		if ((sDVRFileName.length != this.sDVRFileName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.sDVRFileName = sDVRFileName;
	}
	public BC_FILECUT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FILECUT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FILECUT implements Structure.ByValue {
		
	};
}

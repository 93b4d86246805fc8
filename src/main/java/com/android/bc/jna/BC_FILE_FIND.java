/*
 * Describes a native file search request through JNA with channel, stream and type selectors, a
 * time range, a 32-byte device id and a bitmap of logic channels. It has no value constructor, so
 * callers set fields directly.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FILE_FIND extends Structure {
	/** 顺序号 */
	public int seq;
	public NativeLong lChannel;
	public int eStreamType;
	public int eRecordFileType;
	/**
	 * A Java long maps to a 64-bit native integer, unlike the NativeLong lChannel, whose width
	 * depends on the platform.
	 */
	public long iFileType;
	public BC_TIME struStartTime;
	public BC_TIME struStopTime;
	/** 设备id */
	public byte cUID[] = new byte[32];
	/** 逻辑通道位图，每bit对应一个逻辑通道 */
	public long logicChnBitmap;
	/** 是否检索AI跟踪文件 */
	public byte bsearchAITrack;
	/** 远程设备端逻辑通道 */
	public int remoteChn;
	public BC_FILE_FIND() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("seq", "lChannel", "eStreamType", "eRecordFileType", "iFileType", "struStartTime", "struStopTime", "cUID", "logicChnBitmap", "bsearchAITrack", "remoteChn");
	}
	public BC_FILE_FIND(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FILE_FIND implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FILE_FIND implements Structure.ByValue {
		
	};
}

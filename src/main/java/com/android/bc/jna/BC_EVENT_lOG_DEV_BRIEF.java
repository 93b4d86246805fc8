/*
 * Mirrors a native per-device event summary through JNA: a channel, a fixed 32-byte device id, a
 * total event count and per-logic-channel counts, laid out in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_lOG_DEV_BRIEF extends Structure {
	public int iChannel;
	public byte cUID[] = new byte[32];
	public int iEventCount;
	/**
	 * Fixed at two entries; with the 32-byte cUID the whole record is 4 + 32 + 4 + 8 = 48 bytes.
	 */
	public int logicChnEventCount[] = new int[2];
	public BC_EVENT_lOG_DEV_BRIEF() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "cUID", "iEventCount", "logicChnEventCount");
	}
	/**
	 * @param cUID 设备id<br>
	 * @param logicChnEventCount 各个逻辑通道上的event数量
	 */
	public BC_EVENT_lOG_DEV_BRIEF(int iChannel, byte cUID[], int iEventCount, int logicChnEventCount[]) {
		super();
		this.iChannel = iChannel;
		// Array lengths must match the native sizes because JNA takes each field's size from its
		// array; the caller's array object itself is stored.
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		this.iEventCount = iEventCount;
		if ((logicChnEventCount.length != this.logicChnEventCount.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.logicChnEventCount = logicChnEventCount;
	}
	public BC_EVENT_lOG_DEV_BRIEF(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_EVENT_lOG_DEV_BRIEF implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_EVENT_lOG_DEV_BRIEF implements Structure.ByValue {
		
	};
}

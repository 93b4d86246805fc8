/*
 * Mirrors through JNA a native struct whose whole layout is one 36-byte array of per-channel flags
 * saying whether each channel follows the record schedule.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_REC_SCHE_DEVICE_CFG extends Structure {
	/** < OK 每个通道是否受录像计划控制. */
	public byte bAccept[] = new byte[36];
	public BC_REC_SCHE_DEVICE_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("bAccept");
	}
	public BC_REC_SCHE_DEVICE_CFG(byte bAccept[]) {
		super();
		// Any length other than 36 throws, because the array length is the struct size.
		if ((bAccept.length != this.bAccept.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.bAccept = bAccept;
	}
	public BC_REC_SCHE_DEVICE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_REC_SCHE_DEVICE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_REC_SCHE_DEVICE_CFG implements Structure.ByValue {
		
	};
}

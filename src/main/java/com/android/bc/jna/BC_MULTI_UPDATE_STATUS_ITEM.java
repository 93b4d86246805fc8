/*
 * Pairs a channel number with an embedded BC_MULTI_UPDATE_STATUS. Because state is a plain
 * Structure field, JNA lays its 44 bytes inline after the 4-byte iChannel, for 48 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MULTI_UPDATE_STATUS_ITEM extends Structure {
	public int iChannel;
	public BC_MULTI_UPDATE_STATUS state;
	public BC_MULTI_UPDATE_STATUS_ITEM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "state");
	}
	/** @param state [in] 升级状态 */
	public BC_MULTI_UPDATE_STATUS_ITEM(int iChannel, BC_MULTI_UPDATE_STATUS state) {
		super();
		this.iChannel = iChannel;
		// No copy is made: the passed structure object becomes the field, so changes to it show up
		// here.
		this.state = state;
	}
	public BC_MULTI_UPDATE_STATUS_ITEM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MULTI_UPDATE_STATUS_ITEM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MULTI_UPDATE_STATUS_ITEM implements Structure.ByValue {
		
	};
}

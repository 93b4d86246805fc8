/*
 * Top-level native record holding one common item, one device item and a fixed array of 36 channel
 * items, all laid out inline in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ABILITY_INFO extends Structure {

	public BC_ABILITY_COMMON_ITEM common;

	public BC_ABILITY_ITEM device;

	/**
	 * JNA needs the array length to compute the record size, so the array starts with 36 slots and
	 * the constructor below refuses any other length.
	 */
	public BC_ABILITY_ITEM[] channel = new BC_ABILITY_ITEM[36];

	public BC_ABILITY_INFO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"common", "device", "channel"});
	}

	public BC_ABILITY_INFO(BC_ABILITY_COMMON_ITEM common, BC_ABILITY_ITEM device, BC_ABILITY_ITEM[] channel) {
		super();
		this.common = common;
		this.device = device;
		// A 35- or 37-element array throws IllegalArgumentException; only length 36 keeps the
		// layout.
		if ((channel.length != this.channel.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.channel = channel;
	}

	public BC_ABILITY_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_ABILITY_INFO
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_ABILITY_INFO
			implements Structure.ByValue {};
}

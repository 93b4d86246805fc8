/*
 * Wraps a channel, a 32-byte cUID, a 16-byte cIdentify and a count ahead of ten inline
 * BC_TIMELAPSE_DATES entries in one JNA record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_DATES_LIST extends Structure {
	public int iChannel;
	public byte cUID[] = new byte[32];
	public byte cIdentify[] = new byte[16];
	public int iSize;
	public BC_TIMELAPSE_DATES items[] = new BC_TIMELAPSE_DATES[10];
	public BC_TIMELAPSE_DATES_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		// Offsets follow this order: cUID at byte 4, cIdentify at 36, iSize at 52, and items at
		// 56, with each entry taking 1492 bytes.
		return Arrays.asList("iChannel","cUID","cIdentify","iSize","items");
	}
	public BC_TIMELAPSE_DATES_LIST(int iChannel,byte cUID[],byte cIdentify[],int iSize,BC_TIMELAPSE_DATES items[]) {
		super();
		this.iChannel=iChannel;
		// Each array is checked just before it is stored, so a bad cIdentify or items array throws
		// after earlier fields have already been assigned.
		if((cUID.length != this.cUID.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		if((cIdentify.length != this.cIdentify.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cIdentify = cIdentify;
		this.iSize=iSize;
		// iSize is not compared with items, and items always needs all ten elements.
		if((items.length != this.items.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_TIMELAPSE_DATES_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TIMELAPSE_DATES_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TIMELAPSE_DATES_LIST implements Structure.ByValue {
		
	};
}

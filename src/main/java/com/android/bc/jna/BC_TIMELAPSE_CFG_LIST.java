/*
 * Starts a native list with four ints, iChannel, iOverwrite, iMaxFileNum and iNum, followed by a
 * single inline BC_TIMELAPSE_CFG, so one JNA record carries one config.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_CFG_LIST extends Structure {
	public int iChannel;
	public int iOverwrite;
	public int iMaxFileNum;
	public int iNum;
	public BC_TIMELAPSE_CFG items[] = new BC_TIMELAPSE_CFG[1];
	public BC_TIMELAPSE_CFG_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iChannel","iOverwrite","iMaxFileNum","iNum","items");
	}
	public BC_TIMELAPSE_CFG_LIST(int iChannel,int iOverwrite,int iMaxFileNum,int iNum,BC_TIMELAPSE_CFG items[]) {
		super();
		this.iChannel=iChannel;
		this.iOverwrite=iOverwrite;
		this.iMaxFileNum=iMaxFileNum;
		this.iNum=iNum;
		// items has room for exactly one entry, so only a one-element array is accepted; iNum is
		// stored without being compared to that length.
		if((items.length != this.items.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_TIMELAPSE_CFG_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TIMELAPSE_CFG_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TIMELAPSE_CFG_LIST implements Structure.ByValue {
		
	};
}

/*
 * Holds a count and a fixed list of 16 int frame-rate slots for native code, 4 + 16 × 4 = 68 bytes
 * in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_VIDEO_FPS_LIST extends com.sun.jna.Structure {
	public int iSize;
	public int[] iFpsList = new int[16];
	public BC_VIDEO_FPS_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iSize", "iFpsList");
	}
	public BC_VIDEO_FPS_LIST(int iSize, int iFpsList[]) {
		super();
		// iSize is stored without being checked against the 16 slots.
		this.iSize = iSize;
		// Only a 16-element list is accepted, since any other length would change the native size;
		// the array is stored without copying.
		if ((iFpsList.length != this.iFpsList.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iFpsList = iFpsList;
	}
	public BC_VIDEO_FPS_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_VIDEO_FPS_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_VIDEO_FPS_LIST implements Structure.ByValue {
		
	};
}

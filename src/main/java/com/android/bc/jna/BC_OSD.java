/*
 * Maps a native record of a one-byte bShow flag and two int coordinates. Natural alignment puts
 * three padding bytes after bShow, which places iX at offset 4 and iY at offset 8 in a 12-byte
 * record. BC_OSD_CFG embeds two of these.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_OSD extends Structure {
	
	public byte bShow;
	
	public int iX;
	
	public int iY;
	
	public BC_OSD() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("bShow","iX","iY");
	}
	
	public BC_OSD(byte bShow, int iX, int iY) {
		super();
		
		this.bShow = bShow;
		this.iX = iX;
		this.iY = iY;
	}
	
	public BC_OSD(Pointer peer) {
		super(peer);
	}
	
	public static class ByReference extends BC_OSD implements Structure.ByReference {

    };
    public static class ByValue extends BC_OSD implements Structure.ByValue {

    };
}

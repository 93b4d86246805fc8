package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** Motion detection alarm area parameter */
public class BC_DETECT_AREA extends Structure {
	/**
	 * 0 - block area, 1 - rectangular area
	 * C type : Sint32
	 */
	public int type;
	/** C type : Sint32 */
	public int width;
	/** C type : Sint32 */
	public int height;
	/** C type : Sint8[15500] */
	public byte[] area = new byte[15500];
	public BC_DETECT_AREA() {
		super();
	}
	protected List<? > getFieldOrder() {
		// Three 4-byte ints followed by the 15500-byte area give 15512 bytes.
		return Arrays.asList("type", "width", "height", "area");
	}
	/** @param area C type : Sint8[15500] */
	public BC_DETECT_AREA(int type, int width, int height, byte area[]) {
		super();
		this.type = type;
		this.width = width;
		this.height = height;
		// area must be exactly 15500 bytes. An array of any other length would change the native
		// struct size, so it is rejected.
		if ((area.length != this.area.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.area = area;
	}
	public BC_DETECT_AREA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DETECT_AREA implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DETECT_AREA implements Structure.ByValue {
		
	};
}

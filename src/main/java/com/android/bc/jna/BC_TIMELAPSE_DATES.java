/*
 * Stores a year and an inline array of 372 ints, so the native record is 4 + 1488 = 1492 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_DATES extends Structure {
	public int iYear;
	public int dates[] = new int[372];
	public BC_TIMELAPSE_DATES() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iYear","dates");
	}
	public BC_TIMELAPSE_DATES(int iYear,int dates[]) {
		super();
		this.iYear=iYear;
		// Any array other than exactly 372 ints throws, because the length fixes the record size
		// and with it the spacing of items in BC_TIMELAPSE_DATES_LIST.
		if((dates.length != this.dates.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.dates = dates;
	}
	public BC_TIMELAPSE_DATES(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TIMELAPSE_DATES implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TIMELAPSE_DATES implements Structure.ByValue {
		
	};
}

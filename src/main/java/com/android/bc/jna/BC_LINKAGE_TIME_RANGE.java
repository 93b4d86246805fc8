package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * start and end are plain Structure fields, so they are embedded in place rather than held as
 * pointers.
 */
public class BC_LINKAGE_TIME_RANGE extends Structure {
	/**
	 * 1 : valid<br>
	 * 0 : invalid<br>
	 * C type : int
	 */
	public int is_valid;
	/** C type : BC_LINKAGE_TIME_POINT */
	public BC_LINKAGE_TIME_POINT start;
	/** C type : BC_LINKAGE_TIME_POINT */
	public BC_LINKAGE_TIME_POINT end;
	/**
	 * bit0 -- Monday, BIT6 -- Sunday, 0:time is invalid<br>
	 * 1:time is valid<br>
	 * recommend : weekdays_bitmap = 0x7f;(ALL day)<br>
	 * C type : int
	 */
	public int weekdays_bitmap;
	public BC_LINKAGE_TIME_RANGE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("is_valid", "start", "end", "weekdays_bitmap");
	}
	/**
	 * @param is_valid<br>
	 * 1 : valid<br>
	 * 0 : invalid<br>
	 * C type : int<br>
	 * @param start<br>
	 * C type : BC_LINKAGE_TIME_POINT<br>
	 * @param end<br>
	 * C type : BC_LINKAGE_TIME_POINT<br>
	 * @param weekdays_bitmap<br>
	 * bit0 -- Monday, BIT6 -- Sunday, 0:time is invalid<br>
	 * 1:time is valid<br>
	 * recommend : weekdays_bitmap = 0x7f;(ALL day)<br>
	 * C type : int
	 */
	public BC_LINKAGE_TIME_RANGE(int is_valid, BC_LINKAGE_TIME_POINT start, BC_LINKAGE_TIME_POINT end, int weekdays_bitmap) {
		// Bits follow the field's comment. Monday to Friday is bits 0–4, giving 0x1f. Saturday and
		// Sunday is 0x60. 0x7f sets all seven.
		super();
		this.is_valid = is_valid;
		this.start = start;
		this.end = end;
		this.weekdays_bitmap = weekdays_bitmap;
	}
	public BC_LINKAGE_TIME_RANGE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_TIME_RANGE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_TIME_RANGE implements Structure.ByValue {
		
	};
}

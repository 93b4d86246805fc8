/*
 * A count followed by a fixed array of 36 BC_DC_OUTPUT_STAT_ITEM entries of two ints each, mapped
 * to one native struct of 4 + 36 × 8 = 292 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_DC_OUTPUT_STATUS_LIST
 */
public class BC_DC_OUTPUT_STATUS_LIST extends Structure {
	public int num;
	public BC_DC_OUTPUT_STAT_ITEM items[] = new BC_DC_OUTPUT_STAT_ITEM[36];

	public BC_DC_OUTPUT_STATUS_LIST() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "num", "items" });
	}

	/**
	 * @param num [in] <br>
	 * @param items [in] <br>
	 */
	public BC_DC_OUTPUT_STATUS_LIST(int num, BC_DC_OUTPUT_STAT_ITEM items[]) {
		super();
		this.num = num;
		// Only a 36-element array matches the native size, so any other length is rejected. The
		// array is kept as passed.
		if ((items.length != this.items.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}

	public BC_DC_OUTPUT_STATUS_LIST(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_DC_OUTPUT_STATUS_LIST implements Structure.ByReference {

	};

	public static class ByValue extends BC_DC_OUTPUT_STATUS_LIST implements Structure.ByValue {

	};
}

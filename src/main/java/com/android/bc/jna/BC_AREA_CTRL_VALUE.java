/*
 * Maps a native record of four C long values for JNA. NativeLong gives each the platform's long
 * width, for 16 bytes in all where long is 32-bit and 32 bytes where it is 64-bit.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_AREA_CTRL_VALUE extends Structure {
	public NativeLong lDefMin;
	public NativeLong lDefMax;
	public NativeLong lCurMin;
	public NativeLong lCurMax;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays
				.asList("lDefMin", "lDefMax", "lCurMin", "lCurMax");
	}

	public BC_AREA_CTRL_VALUE() {
		super();
	}

	/**
	 * Stores the four NativeLong references as given, with no range or null checks.
	 */
	public BC_AREA_CTRL_VALUE(NativeLong lDefMin, NativeLong lDefMax,
			NativeLong lCurMin, NativeLong lCurMax) {
		super();
		this.lDefMin = lDefMin;
		this.lDefMax = lDefMax;
		this.lCurMin = lCurMin;
		this.lCurMax = lCurMax;
	}

	public BC_AREA_CTRL_VALUE(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AREA_CTRL_VALUE implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AREA_CTRL_VALUE implements
			Structure.ByValue {

	};
}

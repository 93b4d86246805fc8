/*
 * Maps a native record of four ints onto a JNA Structure. getFieldOrder fixes the order the fields
 * take in native memory, and the ByReference and ByValue subclasses choose whether JNA passes the
 * record as a pointer or copies it inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3G_4G_INFO extends Structure {

	public int iSignalIntensity = 0;

	public int iSignalLevel = 0;

	public int eMode = 0;

	public int iMobileOperator = 0;

	public BC_3G_4G_INFO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"iSignalIntensity",
				"iSignalLevel", "eMode", "iMobileOperator"});
	}

	public BC_3G_4G_INFO(int iSignalIntensity, int iSignalLevel, int eMode,
			int iMobileOperator) {
		super();
		this.iSignalIntensity = iSignalIntensity;
		this.iSignalLevel = iSignalLevel;
		this.eMode = eMode;
		this.iMobileOperator = iMobileOperator;
	}

	/**
	 * Views existing native memory at peer; the Java fields keep their defaults until read()
	 * copies the bytes in.
	 */
	public BC_3G_4G_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3G_4G_INFO
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3G_4G_INFO
			implements Structure.ByValue {};
}

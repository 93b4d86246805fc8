/*
 * Mirrors a native result record made of an int handle, a one-byte flag, an int channel and a
 * 512-byte text buffer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_SUMMARY_GET_RESULT extends Structure {
	public int iHandle;
	/**
	 * This single byte is followed by an int, so under the platform's default alignment it is
	 * padded, which puts iChannel at offset 8 and makes the struct 4 + 1 + 3 + 4 + 512 = 524
	 * bytes.
	 */
	public byte bFinished;
	public int iChannel;
	public byte[] cText = new byte[512];
	public BC_IMAGE_SUMMARY_GET_RESULT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iHandle", "bFinished", "iChannel", "cText");
	}
	/** @param cText C type : char[512] */
	public BC_IMAGE_SUMMARY_GET_RESULT(int iHandle, byte bFinished, int iChannel, byte cText[]) {
		super();
		this.iHandle = iHandle;
		this.bFinished = bFinished;
		this.iChannel = iChannel;
		// Only a 512-byte array keeps the layout intact, and it is stored, not copied.
		if ((cText.length != this.cText.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cText = cText;
	}
	public BC_IMAGE_SUMMARY_GET_RESULT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_SUMMARY_GET_RESULT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_SUMMARY_GET_RESULT implements Structure.ByValue {
		
	};
}

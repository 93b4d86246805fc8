/*
 * Native struct of six scalar fields and a 256-byte name buffer, read or written in the order
 * getFieldOrder lists. In the field constructor only the buffer length is checked.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_INTELLIGENT_ANSWER_GET_RESULT extends Structure {
	public int iChannel;
	/**
	 * A Java byte maps to a one-byte C field; under JNA's default alignment, padding bytes follow
	 * it so iVaild starts on a four-byte boundary.
	 */
	public byte bFinished;
	public int iVaild;
	public int iWidth;
	public int iHeight;
	public int iMatched;
	/**
	 * C Type : char[256]
	 */
	public byte[] cFileName = new byte[256];

	public BC_INTELLIGENT_ANSWER_GET_RESULT() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "bFinished", "iVaild", "iWidth", "iHeight", "iMatched", "cFileName");
	}

	/**
	 * @param cFileName C Type : char[256]
	 */
	public BC_INTELLIGENT_ANSWER_GET_RESULT(int iChannel, byte bFinished, int iVaild, int iWidth, int iHeight, int iMatched, byte cFileName[]) {
		super();
		this.iChannel = iChannel;
		this.bFinished = bFinished;
		this.iVaild = iVaild;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.iMatched = iMatched;
		// A buffer other than 256 bytes would shift the layout, so it throws.
		if (cFileName.length != this.cFileName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cFileName = cFileName;
	}

	public BC_INTELLIGENT_ANSWER_GET_RESULT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_INTELLIGENT_ANSWER_GET_RESULT implements Structure.ByReference {

	}
	public static class ByValue extends BC_INTELLIGENT_ANSWER_GET_RESULT implements Structure.ByValue {

	}
}

/*
 * Native struct of a Java long followed by a 128-byte text buffer, laid out in getFieldOrder's
 * order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 智能应答
 */
public class BC_INTELLIGENT_ANSWER_OPEN_PARAM extends Structure {
	/** 通道位标 */
	public long Chnbits;
	/**
	 * 记录目录<br>
	 * C Type : char[128]
	 */
	public byte[] cText = new byte[128];

	public BC_INTELLIGENT_ANSWER_OPEN_PARAM() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("Chnbits", "cText");
	}

	/**
	 * @param Chnbits 通道位标
	 * @param cText 记录目录<br>
	 * C Type : char[128]
	 */
	public BC_INTELLIGENT_ANSWER_OPEN_PARAM(long Chnbits, byte cText[]) {
		super();
		// Chnbits is a Java long, which JNA writes as a 64-bit integer whatever the platform's C
		// long size.
		this.Chnbits = Chnbits;
		// Only a 128-byte array keeps the inline char[128] layout; shorter text must be padded
		// into one.
		if (cText.length != this.cText.length) throw new IllegalArgumentException("Wrong array size !");
		this.cText = cText;
	}

	public BC_INTELLIGENT_ANSWER_OPEN_PARAM(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_INTELLIGENT_ANSWER_OPEN_PARAM implements Structure.ByReference {

	}
	public static class ByValue extends BC_INTELLIGENT_ANSWER_OPEN_PARAM implements Structure.ByValue {

	}
}

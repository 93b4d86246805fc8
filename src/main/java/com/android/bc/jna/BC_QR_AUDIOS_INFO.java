/*
 * Wraps a single fixed 256-byte character buffer as a JNA Structure, so that native code can take
 * it or fill it, by pointer or by value through the nested marker subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_QR_AUDIOS_INFO extends Structure {
	/**
	 * < 一串字符串<br>
	 * C type : CHAR[256]
	 */
	public byte[] audio = new byte[256];
	public BC_QR_AUDIOS_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("audio");
	}
	/**
	 * @param audio < 一串字符串<br>
	 * C type : CHAR[256]
	 */
	public BC_QR_AUDIOS_INFO(byte audio[]) {
		super();
		// Only a 256-byte array is accepted, which keeps the native size fixed.
		if ((audio.length != this.audio.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.audio = audio;
	}
	public BC_QR_AUDIOS_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_QR_AUDIOS_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_QR_AUDIOS_INFO implements Structure.ByValue {
		
	};
}

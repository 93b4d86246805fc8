/*
 * Native struct of two fixed 1024-byte name buffers followed by four ints, laid out in the order
 * getFieldOrder gives JNA. An instance starts zeroed, is filled from arguments after a length
 * check, or overlays native memory through a Pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_INSTANT_PLAY_AUDIO extends Structure {
	/**
	 * wav文件名<br>
	 * C Type : char[1024]
	 */
	public byte[] cSourceFileName = new byte[1024];
	/**
	 * adpcm全名<br>
	 * C Type : char[1024]
	 */
	public byte[] cAdpcmFileName = new byte[1024];
	/**
	 * 响铃通道号,0表示暂时不填
	 */
	public int iChannel;
	/**
	 * 文件长度
	 */
	public int iFileSize;
	/**
	 * 如果是wav文件，表示采样率
	 */
	public int iFormat;
	public int iCurSize;

	public BC_INSTANT_PLAY_AUDIO() {
		super();
	}

	/**
	 * JNA lays out memory in this order, so each name must match a field exactly and the sequence
	 * must match the C struct.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("cSourceFileName", "cAdpcmFileName", "iChannel", "iFileSize", "iFormat", "iCurSize");
	}

	/**
	 * @param cSourceFileName wav文件名<br>
	 * C Type : char[1024]<br>
	 * @param cAdpcmFileName adpcm全名<br>
	 * C Type : char[1024]<br>
	 * @param iChannel 响铃通道号,0表示暂时不填<br>
	 * @param iFileSize 文件长度<br>
	 * @param iFormat 如果是wav文件，表示采样率
	 */
	public BC_INSTANT_PLAY_AUDIO(byte cSourceFileName[], byte cAdpcmFileName[], int iChannel, int iFileSize, int iFormat, int iCurSize) {
		super();
		// A char[1024] is stored inline, so only a 1024-byte array keeps the layout; a 20-byte
		// name throws and must be copied into a 1024-byte buffer first. The array is kept by
		// reference.
		if (cSourceFileName.length != this.cSourceFileName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cSourceFileName = cSourceFileName;
		if (cAdpcmFileName.length != this.cAdpcmFileName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cAdpcmFileName = cAdpcmFileName;
		this.iChannel = iChannel;
		this.iFileSize = iFileSize;
		this.iFormat = iFormat;
		this.iCurSize = iCurSize;
	}

	public BC_INSTANT_PLAY_AUDIO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_INSTANT_PLAY_AUDIO implements Structure.ByReference {

	}
	public static class ByValue extends BC_INSTANT_PLAY_AUDIO implements Structure.ByValue {

	}
}

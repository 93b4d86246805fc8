/*
 * Native struct of a 256-byte name buffer, two ints and a 1024-byte path buffer, in the order
 * getFieldOrder returns. The field constructor checks both buffer lengths before storing them,
 * since each C array is inlined at a fixed size.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_INTELLIGENT_ANSWER_FILE_INFO extends Structure {
	/**
	 * C Type : char[256]
	 */
	public byte[] cFileName = new byte[256];
	public int iFileSize;
	public int iCurSize;
	/**
	 * C Type : char[1024]
	 */
	public byte[] cFilePath = new byte[1024];

	public BC_INTELLIGENT_ANSWER_FILE_INFO() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("cFileName", "iFileSize", "iCurSize", "cFilePath");
	}

	/**
	 * @param cFileName C Type : char[256]<br>
	 * @param cFilePath C Type : char[1024]
	 */
	public BC_INTELLIGENT_ANSWER_FILE_INFO(byte cFileName[], int iFileSize, int iCurSize, byte cFilePath[]) {
		super();
		if (cFileName.length != this.cFileName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cFileName = cFileName;
		this.iFileSize = iFileSize;
		this.iCurSize = iCurSize;
		// This check runs after the ints are set, so a wrong path length throws with the name
		// already assigned, but the half-built object is never returned.
		if (cFilePath.length != this.cFilePath.length) throw new IllegalArgumentException("Wrong array size !");
		this.cFilePath = cFilePath;
	}

	public BC_INTELLIGENT_ANSWER_FILE_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_INTELLIGENT_ANSWER_FILE_INFO implements Structure.ByReference {

	}
	public static class ByValue extends BC_INTELLIGENT_ANSWER_FILE_INFO implements Structure.ByValue {

	}
}

/*
 * A fixed 1369-byte buffer followed by an int length, mapped to one native struct through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_CRYPT_BUF
 */
public class BC_CRYPT_BUF extends Structure {
	public byte[] buffer = new byte[1369];
	public int len;

	public BC_CRYPT_BUF() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "buffer", "len" });
	}

	/**
	 * @param buffer [in] <br>
	 * @param len [in] <br>
	 */
	public BC_CRYPT_BUF(byte buffer[], int len) {
		super();
		// The array length is part of the struct size, so only a 1369-element array is accepted.
		// It is stored as passed, without copying.
		if ((buffer.length != this.buffer.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.buffer = buffer;
		this.len = len;
	}

	public BC_CRYPT_BUF(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_CRYPT_BUF implements Structure.ByReference {

	};

	public static class ByValue extends BC_CRYPT_BUF implements Structure.ByValue {

	};
}

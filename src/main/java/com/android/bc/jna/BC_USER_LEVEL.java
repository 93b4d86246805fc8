/*
 * Pairs a 32-byte user name with an int level in one JNA structure. The level starts at offset 32,
 * giving 36 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USER_LEVEL extends com.sun.jna.Structure {
	/**
	 * 用户名
	 */
	public byte[] cUserName = new byte[32];
	public int level;
	public BC_USER_LEVEL() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cUserName", "level");
	}
	/**
	 * @param cUserName 用户名
	 */
	public BC_USER_LEVEL(byte cUserName[], int level) {
		super();
		// A name buffer of any length other than 32 throws, because it would shift the offset of
		// level.
		if ((cUserName.length != this.cUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUserName = cUserName;
		this.level = level;
	}
	public BC_USER_LEVEL(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USER_LEVEL implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USER_LEVEL implements Structure.ByValue {
		
	};
}

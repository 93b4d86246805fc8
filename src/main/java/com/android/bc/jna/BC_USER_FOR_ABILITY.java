/*
 * Pairs two 32-byte user-name buffers into one 64-byte native structure for JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USER_FOR_ABILITY extends com.sun.jna.Structure {
	/**
	 * 我的用户名
	 */
	public byte[] cMyUserName = new byte[32];
	/**
	 * 我要修改的用户名
	 */
	public byte[] cUserNameForSet = new byte[32];
	public BC_USER_FOR_ABILITY() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cMyUserName", "cUserNameForSet");
	}
	/**
	 * @param cMyUserName 我的用户名<br>
	 * @param cUserNameForSet 我要修改的用户名
	 */
	public BC_USER_FOR_ABILITY(byte cMyUserName[], byte cUserNameForSet[]) {
		super();
		// The checks run in field order, so a wrong-sized first array throws before the second is
		// examined. Each accepted array is stored by reference, so later changes to it show up in
		// this structure.
		if ((cMyUserName.length != this.cMyUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cMyUserName = cMyUserName;
		if ((cUserNameForSet.length != this.cUserNameForSet.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUserNameForSet = cUserNameForSet;
	}
	/**
	 * Maps an existing 64-byte native block at peer.
	 */
	public BC_USER_FOR_ABILITY(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USER_FOR_ABILITY implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USER_FOR_ABILITY implements Structure.ByValue {
		
	};
}

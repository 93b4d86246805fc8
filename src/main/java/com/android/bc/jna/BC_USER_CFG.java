/*
 * Bundles a 32-byte user name, an account count and a fixed table of 32 BC_USER records into one
 * native structure, so the whole user table travels as a single block through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USER_CFG extends com.sun.jna.Structure {
	/**
	 * 用户名
	 */
	public byte[] cUserName = new byte[32];
	/**
	 * Counts the valid entries in user; nothing here limits it to the 32 slots.
	 */
	public int usernum;
	/**
	 * 不能超过32个帐户
	 */
	public BC_USER[] user = new BC_USER[32];
	public BC_USER_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cUserName", "usernum", "user");
	}
	/**
	 * @param cUserName 用户名<br>
	 * @param usernum 帐户数<br>
	 * @param user 不能超过32个帐户
	 */
	public BC_USER_CFG(byte cUserName[], int usernum, BC_USER user[]) {
		super();
		// Each array must match its declared length, 32 bytes and 32 records. Otherwise the
		// constructor throws before assigning that field.
		if ((cUserName.length != this.cUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUserName = cUserName;
		this.usernum = usernum;
		if ((user.length != this.user.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.user = user;
	}
	public BC_USER_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USER_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USER_CFG implements Structure.ByValue {
		
	};
}

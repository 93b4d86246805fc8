/*
 * Describes one online session for native code: session and user ids, fixed name, password and IP
 * buffers, a level, and two single-byte flags, laid out in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USER_ONLINE_INFO extends com.sun.jna.Structure {
	public int iSessionId;
	public int iUserId;
	public byte[] cUserName = new byte[32];
	public byte[] cPassword = new byte[32];
	public byte[] userIP = new byte[128];
	public int iUserLevel;
	/**
	 * Each byte maps to a one-byte C field. The two flags sit after iUserLevel at offsets 204 and
	 * 205, so 4-byte int alignment pads the 206 data bytes to 208.
	 */
	public byte bCanForceOffline;
	public byte bOnlineState;
	public BC_USER_ONLINE_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iSessionId", "iUserId", "cUserName", "cPassword", "userIP", "iUserLevel", "bCanForceOffline", "bOnlineState");
	}
	public BC_USER_ONLINE_INFO(int iSessionId, int iUserId, byte cUserName[], byte cPassword[], byte userIP[], int iUserLevel, byte bCanForceOffline, byte bOnlineState) {
		super();
		this.iSessionId = iSessionId;
		this.iUserId = iUserId;
		// The three buffers are checked in order, at 32, 32 and 128 bytes, and the first mismatch
		// throws. The fields assigned before it are left on an object the caller never receives.
		if ((cUserName.length != this.cUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUserName = cUserName;
		if ((cPassword.length != this.cPassword.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPassword = cPassword;
		if ((userIP.length != this.userIP.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.userIP = userIP;
		this.iUserLevel = iUserLevel;
		this.bCanForceOffline = bCanForceOffline;
		this.bOnlineState = bOnlineState;
	}
	public BC_USER_ONLINE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USER_ONLINE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USER_ONLINE_INFO implements Structure.ByValue {
		
	};
}

/*
 * Carries three native ints about a failed device login, namely remaining attempts, lock time and
 * iUseNickname, read or written by JNA in the listed order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** device login error information */
public class BC_DEVICE_LOGIN_ERR_INFO extends Structure {
	/**
	 * The times of errors allowed
	 * C type : Sint32
	 */
	public int iRemainTimes;
	/**
	 * Device locking time
	 * C type : Sint32
	 */
	public int iUnlockTime;
	public int iUseNickname;
	public BC_DEVICE_LOGIN_ERR_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iRemainTimes", "iUnlockTime", "iUseNickname");
	}
	public BC_DEVICE_LOGIN_ERR_INFO(int iRemainTimes, int iUnlockTime, int iUseNickname) {
		super();
		this.iRemainTimes = iRemainTimes;
		this.iUnlockTime = iUnlockTime;
		this.iUseNickname = iUseNickname;
	}
	/**
	 * Binds the structure to existing native memory; JNA does not copy the fields into Java until
	 * read() is called.
	 */
	public BC_DEVICE_LOGIN_ERR_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_LOGIN_ERR_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_LOGIN_ERR_INFO implements Structure.ByValue {
		
	};
}

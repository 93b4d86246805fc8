/*
 * Holds an online-user count followed by a fixed table of 32 BC_USER_ONLINE_INFO records, laid out
 * for exchange with native code.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USER_ONLINE_CFG extends com.sun.jna.Structure {
	public int iOnlineUserNum;
	/**
	 * 不能超过32个在线用户<br>
	 * C type : BC_USER_ONLINE_INFO[32]
	 */
	public BC_USER_ONLINE_INFO[] user = new BC_USER_ONLINE_INFO[32];
	public BC_USER_ONLINE_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iOnlineUserNum", "user");
	}
	/**
	 * @param iOnlineUserNum 不能超过32个在线用户<br>
	 * @param user 不能超过32个在线用户<br>
	 * C type : BC_USER_ONLINE_INFO[32]
	 */
	public BC_USER_ONLINE_CFG(int iOnlineUserNum, BC_USER_ONLINE_INFO user[]) {
		super();
		// The count is stored without a range check; only the table length is enforced.
		this.iOnlineUserNum = iOnlineUserNum;
		// A table of any size other than 32 records throws, which keeps the native layout at 4
		// bytes plus 32 records.
		if ((user.length != this.user.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.user = user;
	}
	public BC_USER_ONLINE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USER_ONLINE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USER_ONLINE_CFG implements Structure.ByValue {
		
	};
}

/*
 * Mirrors through JNA a native list of resolutions: a count, the current entry and 32 inline
 * taBC_RESOLUTION slots.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RESOLUTION_LIST extends Structure {
	/// OK 支持的分辨率数目，默认是0.<br>
	public NativeLong lValidNum;
	public taBC_RESOLUTION cur;
	/// OK 所有的分辨率.<br>
	public taBC_RESOLUTION list[] = new taBC_RESOLUTION[32];
	public BC_RESOLUTION_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("lValidNum", "cur", "list");
	}
	/**
	 * @param list OK 所有的分辨率.<br>
	 * C type : taBC_RESOLUTION[32]
	 */
	public BC_RESOLUTION_LIST(NativeLong lValidNum, taBC_RESOLUTION cur, taBC_RESOLUTION list[]) {
		super();
		this.lValidNum = lValidNum;
		this.cur = cur;
		// The array must have exactly 32 slots; lValidNum is not checked against it.
		if ((list.length != this.list.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.list = list;
	}
	public BC_RESOLUTION_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RESOLUTION_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RESOLUTION_LIST implements Structure.ByValue {
		
	};
}

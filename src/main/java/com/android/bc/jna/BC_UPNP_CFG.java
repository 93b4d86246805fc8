/*
 * Carries a single int enable flag for native calls, laid out as a 4-byte JNA structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UPNP_CFG extends com.sun.jna.Structure {
	public int iEnable;
	public BC_UPNP_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iEnable");
	}
	/**
	 * Stores the flag in the Java field; JNA copies it to native memory when the structure is
	 * written.
	 */
	public BC_UPNP_CFG(int iEnable) {
		super();
		this.iEnable = iEnable;
	}
	public BC_UPNP_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UPNP_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UPNP_CFG implements Structure.ByValue {
		
	};
}

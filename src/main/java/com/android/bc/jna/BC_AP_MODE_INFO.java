/*
 * Maps a native record of one int followed by a 128-byte inline buffer, 132 bytes, for JNA calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_AP_MODE_INFO extends Structure {
	public int iNeedApWifiWizard;
	public byte[] essid = new byte[128];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iNeedApWifiWizard", "essid");
	}

	public BC_AP_MODE_INFO() {
		super();
	}

	/**
	 * essid must be exactly 128 bytes or IllegalArgumentException is thrown, so shorter values
	 * have to sit inside a full-length array. The array is stored by reference.
	 */
	public BC_AP_MODE_INFO(int iNeedApWifiWizard, byte[] essid) {
		super();
		this.iNeedApWifiWizard = iNeedApWifiWizard;
		if ((essid.length != this.essid.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.essid = essid;
	}

	public BC_AP_MODE_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AP_MODE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_AP_MODE_INFO implements Structure.ByValue {
		
	};
}

/*
 * Maps a native record for JNA made of ints and 128-byte buffers, followed by three inline
 * BC_AP_CHANNEL_LIST records of 516 bytes each. Every member is 4-byte aligned, so the buffers end
 * at offset 652 and the three ints follow. The lists then start at 664, and the record totals 2212
 * bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AP_ADVANCE_CFG extends Structure {
	public int dhcp;
	public int autoAssignIp;
	public byte[] ip = new byte[128];
	public byte[] gateway = new byte[128];
	public byte[] mask = new byte[128];
	public int autoDns;
	public byte[] dns1 = new byte[128];
	public byte[] dns2 = new byte[128];
	public int iSupportWifiAbility;
	public int meshFreq;
	public int meshState;
	public BC_AP_CHANNEL_LIST wifi2D4GList;
	public BC_AP_CHANNEL_LIST wifi5GList;
	public BC_AP_CHANNEL_LIST DFSList;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("dhcp", "autoAssignIp", "ip", "gateway", "mask",
				"autoDns", "dns1", "dns2", "iSupportWifiAbility", "meshFreq",
				"meshState", "wifi2D4GList", "wifi5GList", "DFSList");
	}

	public BC_AP_ADVANCE_CFG() {
		super();
	}

	public BC_AP_ADVANCE_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AP_ADVANCE_CFG implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AP_ADVANCE_CFG implements
			Structure.ByValue {

	};
}

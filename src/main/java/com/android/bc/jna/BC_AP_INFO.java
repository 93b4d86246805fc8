/*
 * Maps a native record of three inline byte buffers of 128, 128 and 8 bytes, then seven ints, 292
 * bytes in all. BC_AP_CFG embeds four of them back to back.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AP_INFO extends Structure {
	public byte[] ssid = new byte[128];
	public byte[] key = new byte[128];
	public byte[] countryCode = new byte[8];
	public int channel;
	public int hideSsid;
	public int type;
	public int encryptType;
	public int authMode;
	public int dfs;
	/**
	 * The seven ints start at offset 264, so enableWifi occupies bytes 288 to 291 and ends the
	 * record.
	 */
	public int enableWifi;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("ssid", "key", "countryCode", "channel",
				"hideSsid", "type", "encryptType", "authMode", "dfs",
				"enableWifi");
	}

	public BC_AP_INFO() {
		super();
	}

	public BC_AP_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AP_INFO implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AP_INFO implements Structure.ByValue {

	};
}

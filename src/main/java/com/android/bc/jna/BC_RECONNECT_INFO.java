/*
 * Maps a one-byte native flag that, per its field comment, tells whether the device is being
 * reached through a relay server; the structure has no other fields.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECONNECT_INFO extends Structure {
	/**
	 * 是否正通过Relay服务器连接设备
	 */
	public byte isRelayConnection;
	public BC_RECONNECT_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("isRelayConnection");
	}
	/**
	 * @param isRelayConnection 是否正通过Relay服务器连接设备
	 */
	public BC_RECONNECT_INFO(byte isRelayConnection) {
		super();
		// Stored as a raw byte; the class does not limit it to 0 or 1.
		this.isRelayConnection = isRelayConnection;
	}
	public BC_RECONNECT_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECONNECT_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECONNECT_INFO implements Structure.ByValue {
		
	};
}

/*
 * Mirrors through JNA a native struct of eight one-byte flags, named for display, recording,
 * network, alarm, device, system, IPC and Wi-Fi, stored in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RESTORE_CFG extends Structure {
	public byte bDisplay;
	public byte bRecording;
	public byte bNetwork;
	public byte bAlarm;
	public byte bDevice;
	public byte bSystem;
	public byte bIPC;
	public byte bWifi;
	public BC_RESTORE_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		// Because every field is a single byte, there is no padding, and the struct is exactly 8
		// bytes in this order.
		return Arrays.asList("bDisplay", "bRecording", "bNetwork", "bAlarm", "bDevice", "bSystem", "bIPC", "bWifi");
	}
	public BC_RESTORE_CFG(byte bDisplay, byte bRecording, byte bNetwork, byte bAlarm, byte bDevice, byte bSystem, byte bIPC, byte bWifi) {
		super();
		this.bDisplay = bDisplay;
		this.bRecording = bRecording;
		this.bNetwork = bNetwork;
		this.bAlarm = bAlarm;
		this.bDevice = bDevice;
		this.bSystem = bSystem;
		this.bIPC = bIPC;
		this.bWifi = bWifi;
	}
	public BC_RESTORE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RESTORE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RESTORE_CFG implements Structure.ByValue {
		
	};
}

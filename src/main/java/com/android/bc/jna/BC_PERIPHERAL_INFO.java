/*
 * Maps one peripheral device entry: a device type code, a network state code, a numeric ID and a
 * 32-byte name buffer, in that layout order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PERIPHERAL_INFO extends Structure {
	/** 设备类型，{@link BC_PERIPHERAL_DEVICE_TYPE} */
	public int deviceType;
	/** 网络状态，{@link BC_PERIPHERAL_NET_STATE} */
	public int netState;
	/** 设备ID */
	public int deviceId;
	/** 设备名 */
	public byte[] deviceName = new byte[32];
	public BC_PERIPHERAL_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("deviceType", "netState", "deviceId", "deviceName");
	}
	/**
	 * @param deviceType 设备类型，{@link BC_PERIPHERAL_DEVICE_TYPE}<br>
	 * @param netState 网络状态，{@link BC_PERIPHERAL_NET_STATE}<br>
	 * @param deviceId 设备ID<br>
	 * @param deviceName 设备名
	 */
	public BC_PERIPHERAL_INFO(int deviceType, int netState, int deviceId, byte deviceName[]) {
		super();
		this.deviceType = deviceType;
		this.netState = netState;
		this.deviceId = deviceId;
		// The name buffer must be exactly 32 bytes. A 10-byte name therefore travels in a 32-byte
		// array whose remaining 22 bytes are padding; any other length throws.
		if ((deviceName.length != this.deviceName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.deviceName = deviceName;
	}
	/**
	 * Views the structure over existing native memory at peer, such as an element inside a device
	 * list.
	 */
	public BC_PERIPHERAL_INFO(Pointer peer) {
		super(peer);
	}
	/**
	 * ByReference marks this type to be passed as a pointer in native calls, and ByValue marks it
	 * to be copied inline.
	 */
	public static class ByReference extends BC_PERIPHERAL_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PERIPHERAL_INFO implements Structure.ByValue {
		
	};
}

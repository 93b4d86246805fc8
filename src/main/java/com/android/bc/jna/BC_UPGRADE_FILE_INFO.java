/*
 * Describes an upgrade file transfer to native code. A 1024-byte source file name is followed by
 * size, progress, packet, channel-mask, device-type, strategy and packet-count fields, read and
 * written through JNA in the order getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UPGRADE_FILE_INFO extends com.sun.jna.Structure {
	public byte[] cSourceFileName = new byte[1024];
	public int iUpgradeConfig;
	/**
	 * 真实文件的大小
	 */
	public int uFileSize;
	public int uCurSize;
	public int uSendSize;
	public int uPacketSize;
	/**
	 * A Java long maps to a 64-bit native integer. Its offset is 1024 + 5 × 4 = 1044, which 8-byte
	 * alignment rounds up to 1048, leaving four padding bytes before this field.
	 */
	public long uChannelBit;
	public int eDeviceType;
	public int iStrategy;
	/**
	 * send packet number
	 */
	public int iSendPacketNum;
	/**
	 * ack packet number
	 */
	public int iAckPacketNum;
	public BC_UPGRADE_FILE_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cSourceFileName", "iUpgradeConfig", "uFileSize", "uCurSize", "uSendSize", "uPacketSize", "uChannelBit", "eDeviceType", "iStrategy", "iSendPacketNum", "iAckPacketNum");
	}
	/**
	 * Maps existing native memory at peer. The no-argument constructor instead leaves every field
	 * zeroed for the caller to set.
	 */
	public BC_UPGRADE_FILE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UPGRADE_FILE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UPGRADE_FILE_INFO implements Structure.ByValue {
		
	};
}

/*
 * Describes the progress of one update in native layout: package size, downloaded size, a state
 * code and a 32-byte version buffer, 44 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MULTI_UPDATE_STATUS extends Structure {
	/** 升级包大小 */
	public int iPacketSize;
	/** 已下载的升级包大小 */
	public int iDownloadSize;
	/** 升级状态 */
	public int eState;
	/** 升级版本号 */
	public byte[] cVersion = new byte[32];
	public BC_MULTI_UPDATE_STATUS() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iPacketSize", "iDownloadSize", "eState", "cVersion");
	}
	/**
	 * @param iPacketSize 升级包大小<br>
	 * @param iDownloadSize 已下载的升级包大小<br>
	 * @param eState 升级状态<br>
	 * @param cVersion 升级版本号<br>
	 * C type : char[32]
	 */
	public BC_MULTI_UPDATE_STATUS(int iPacketSize, int iDownloadSize, int eState, byte cVersion[]) {
		super();
		this.iPacketSize = iPacketSize;
		this.iDownloadSize = iDownloadSize;
		this.eState = eState;
		// cVersion must be exactly 32 bytes long to keep the native layout, and any other length
		// throws IllegalArgumentException. The caller's array itself becomes the field, so later
		// writes to that array change this structure's value.
		if ((cVersion.length != this.cVersion.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cVersion = cVersion;
	}
	public BC_MULTI_UPDATE_STATUS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MULTI_UPDATE_STATUS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MULTI_UPDATE_STATUS implements Structure.ByValue {
		
	};
}

/*
 * Describes one bound device in native layout: three 32-byte character buffers followed by two
 * ints, 104 bytes per record. BC_NAS_BIND_STATUS_INFO embeds 32 of these records.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_BIND_INFO_ITEM extends Structure {
	public byte[] cDevName = new byte[32];
	public byte[] cUID = new byte[32];
	public byte[] cModelName = new byte[32];
	/**
	 * iBindType starts at offset 96 and iBindStatus at 100, right after the three buffers.
	 * Reordering getFieldOrder would move both of them in memory.
	 */
	public int iBindType;
	public int iBindStatus;
	public BC_NAS_BIND_INFO_ITEM() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("cDevName", "cUID", "cModelName", "iBindType", "iBindStatus");
	}
	/**
	 * @param cDevName 已绑定的设备的名称<br>
	 * C type : char[32]<br>
	 * @param cUID 已绑定的设备的UID<br>
	 * C type : char[32]<br>
	 * @param cModelName 已绑定的设备的型号<br>
	 * C type : char[32]<br>
	 * @param iBindType 已绑定的设备的类型(0-NAS 1-Camera)<br>
	 * @param iBindStatus 已绑定的设备的状态(0 绑定失败 1-绑定成功 2-在等待验证)
	 */
	public BC_NAS_BIND_INFO_ITEM(byte cDevName[], byte cUID[], byte cModelName[], int iBindType, int iBindStatus) {
		super();
		// Each of the three buffers must be exactly 32 bytes or IllegalArgumentException is
		// thrown. The two ints are stored without checking them against the values listed in the
		// parameter notes.
		if ((cDevName.length != this.cDevName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDevName = cDevName;
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		if ((cModelName.length != this.cModelName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cModelName = cModelName;
		this.iBindType = iBindType;
		this.iBindStatus = iBindStatus;
	}
	public BC_NAS_BIND_INFO_ITEM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_BIND_INFO_ITEM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_BIND_INFO_ITEM implements Structure.ByValue {
		
	};
}

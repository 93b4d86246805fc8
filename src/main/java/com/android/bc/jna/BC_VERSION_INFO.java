/*
 * Holds version and identity strings as thirteen fixed byte buffers: twelve of 32 bytes and one
 * 256-byte suffix. That makes 640 bytes with no padding, because every field is a byte array. Only
 * the default and pointer constructors exist, so callers read the fields after native code fills
 * the memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

//前端版本信息
public class BC_VERSION_INFO extends com.sun.jna.Structure {
	/**
	 * 前段名称
	 */
	public byte[] cName = new byte[32];
	/**
	 * 前段硬件类型
	 */
	public byte[] cType = new byte[32];
	/**
	 * 前段软件生产序列号
	 */
	public byte[] cSerialNo = new byte[32];
	/**
	 * 前端软件编译日期
	 */
	public byte[] cBuildDay = new byte[32];
	/**
	 * 硬件版本号
	 */
	public byte[] cHardwareVer = new byte[32];
	/**
	 * 配置文件版本
	 */
	public byte[] cCfgVer = new byte[32];
	/**
	 * 固件版本
	 */
	public byte[] cFirmwareVer = new byte[32];
	/**
	 * 后缀
	 */
	public byte[] cPakSuffix = new byte[256];
	/**
	 * 细节
	 */
	public byte[] cDetail = new byte[32];
	/**
	 * CC3200固件版本号
	 */
	public byte[] cCC3200Ver = new byte[32];
	/**
	 * Specified Version
	 */
	public byte[] cSpVer = new byte[32];
	/**
	 * ItemNo
	 */
	public byte[] cItemNo = new byte[32];
	/**
	 * ameba image version
	 */
	public byte[] cAiVersion = new byte[32];
	public BC_VERSION_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		// The order sets the offsets. cPakSuffix starts at 7 × 32 = 224 and ends at 480, so
		// cDetail begins at 480 and the last buffer, cAiVersion, begins at 608.
		return Arrays.asList("cName", "cType", "cSerialNo", "cBuildDay", "cHardwareVer", "cCfgVer", "cFirmwareVer", "cPakSuffix", "cDetail", "cCC3200Ver", "cSpVer", "cItemNo", "cAiVersion");
	}
	public BC_VERSION_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_VERSION_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_VERSION_INFO implements Structure.ByValue {
		
	};
}

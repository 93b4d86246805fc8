package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * IOT绑定设备信息
 */
public class BC_IOT_BIND_INFO_ITEM extends Structure {
	/**
	 * C Type : char[32]
	 */
	public byte[] cDevName = new byte[32];
	/**
	 * C Type : char[32]
	 */
	public byte[] cUID = new byte[32];
	/**
	 * 设备类型
	 * 
	 * @see BC_IOT_DEV_TYPE
	 */
	public int eDevType;
	/**
	 * 绑定方式
	 * 
	 * @see BC_IOT_BIND_MODE
	 */
	public int eBindMode;

	public BC_IOT_BIND_INFO_ITEM() {
		super();
	}

	/**
	 * 32+32+4+4 = 72 bytes. eDevType and eBindMode are plain ints holding BC_IOT_DEV_TYPE and
	 * BC_IOT_BIND_MODE values.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("cDevName", "cUID", "eDevType", "eBindMode");
	}

	/**
	 * @param cDevName C Type : char[32]<br>
	 * @param cUID C Type : char[32]<br>
	 * @param eDevType 设备类型<br>
	 * @see BC_IOT_DEV_TYPE<br>
	 * @param eBindMode 绑定方式<br>
	 * @see BC_IOT_BIND_MODE
	 */
	public BC_IOT_BIND_INFO_ITEM(byte cDevName[], byte cUID[], int eDevType, int eBindMode) {
		super();
		// Both arrays must be exactly 32 bytes; shorter names must be padded, and null throws.
		if (cDevName.length != this.cDevName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cDevName = cDevName;
		if (cUID.length != this.cUID.length) throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		this.eDevType = eDevType;
		this.eBindMode = eBindMode;
	}

	public BC_IOT_BIND_INFO_ITEM(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOT_BIND_INFO_ITEM implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOT_BIND_INFO_ITEM implements Structure.ByValue {

	}
}

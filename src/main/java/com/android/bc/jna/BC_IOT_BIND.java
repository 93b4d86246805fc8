package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * IOT绑定结构定义
 */
public class BC_IOT_BIND extends Structure {
	/**
	 * 设备名称<br>
	 * C Type : char[32]
	 */
	public byte[] cDevName = new byte[32];
	/**
	 * 设备uid<br>
	 * C Type : char[32]
	 */
	public byte[] cUID = new byte[32];
	/**
	 * 用户名<br>
	 * C Type : char[32]
	 */
	public byte[] cUserName = new byte[32];
	/**
	 * cUserName 密码<br>
	 * C Type : char[32]
	 */
	public byte[] cPassword = new byte[32];
	/** 指定IOT设备类型 */
	public int eDevType;

	public BC_IOT_BIND() {
		super();
	}

	/**
	 * Four 32-byte strings followed by one int: 4×32+4 = 132 bytes.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("cDevName", "cUID", "cUserName", "cPassword", "eDevType");
	}

	/**
	 * @param cDevName 设备名称<br>
	 * C Type : char[32]<br>
	 * @param cUID 设备uid<br>
	 * C Type : char[32]<br>
	 * @param cUserName 用户名<br>
	 * C Type : char[32]<br>
	 * @param cPassword cUserName 密码<br>
	 * C Type : char[32]<br>
	 * @param eDevType 指定IOT设备类型
	 */
	public BC_IOT_BIND(byte cDevName[], byte cUID[], byte cUserName[], byte cPassword[], int eDevType) {
		super();
		// Each of the four arrays must be exactly 32 bytes. Every array is kept by reference, so
		// changing the caller's array later also changes what this struct writes, cPassword
		// included.
		if (cDevName.length != this.cDevName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cDevName = cDevName;
		if (cUID.length != this.cUID.length) throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		if (cUserName.length != this.cUserName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cUserName = cUserName;
		if (cPassword.length != this.cPassword.length) throw new IllegalArgumentException("Wrong array size !");
		this.cPassword = cPassword;
		// Stored as a plain int with no check against the known device types.
		this.eDevType = eDevType;
	}

	public BC_IOT_BIND(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOT_BIND implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOT_BIND implements Structure.ByValue {

	}
}

/*
 * Native list struct: an int count then 64 inline BC_IOT_ACTION entries, ordered as getFieldOrder
 * gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 动作结构体列表
 */
public class BC_IOT_ACTION_LIST extends Structure {
	/**
	 * 个数<br>
	 * 0: 如果GetList返回0, 表示没有绑定任何设备<br>
	 * -1: sdk内部错误<br>
	 */
	public int iSize;
	/**
	 * C Type : BC_IOT_ACTION[64]
	 */
	public BC_IOT_ACTION[] item = new BC_IOT_ACTION[64];

	public BC_IOT_ACTION_LIST() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "item");
	}

	/**
	 * @param iSize 个数<br>
	 * 0: 如果GetList返回0, 表示没有绑定任何设备<br>
	 * -1: sdk内部错误<br>
	 * @param item C Type : BC_IOT_ACTION[64]
	 */
	public BC_IOT_ACTION_LIST(int iSize, BC_IOT_ACTION item[]) {
		super();
		this.iSize = iSize;
		// The array must hold exactly 64 entries to match the C array; iSize is not checked
		// against it, so entries past iSize are carried as given.
		if (item.length != this.item.length) throw new IllegalArgumentException("Wrong array size !");
		this.item = item;
	}

	public BC_IOT_ACTION_LIST(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOT_ACTION_LIST implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOT_ACTION_LIST implements Structure.ByValue {

	}
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 动作结构体
 */
public class BC_IOT_ACTION extends Structure {
	/**
	 * 1: 非UserCfg<br>
	 * 0: UserCfg配置
	 */
	public int identify;
	/** 通道位标, bit0表示channel0 */
	public long chnBits;
	/**
	 * 名称<br>
	 * C Type : char[32]
	 */
	public byte[] cDevName = new byte[32];
	/**
	 * 目标UID<br>
	 * C Type : char[32]
	 */
	public byte[] cUID = new byte[32];
	/**
	 * 目标设备类型(NVR/IPC)<br>
	 * 
	 * @see BC_IOT_DEV_TYPE
	 */
	public int eDevType;
	/**
	 * A Java long, so it takes 8 bytes, and JNA may insert padding before it to align it. The
	 * native field must be 64-bit too.
	 */
	public long iAlarmInTypes;
	/** 动作 */
	public BC_IOT_CONTENT content;
	/**
	 * 时间表 一周需要168个小时<br>
	 * 0:表示当前时间不执行动作<br>
	 * 1:表示当前时间执行动作<br>
	 * C Type : int[168]
	 */
	public int[] iTimeTable = new int[168];
	/**
	 * 0:取消 1:设置
	 */
	public int iSetState;

	public BC_IOT_ACTION() {
		super();
	}

	/**
	 * content is embedded inline between iAlarmInTypes and iTimeTable, so its size shifts the
	 * offsets of every later field.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("identify", "chnBits", "cDevName", "cUID", "eDevType", "iAlarmInTypes", "content", "iTimeTable", "iSetState");
	}

	/**
	 * @param identify 1: 非UserCfg<br>
	 * 0: UserCfg配置<br>
	 * @param chnBits 通道位标, bit0表示channel0<br>
	 * @param cDevName 名称<br>
	 * C Type : char[32]<br>
	 * @param cUID 目标UID<br>
	 * C Type : char[32]<br>
	 * @param eDevType 目标设备类型(NVR/IPC)<br>
	 * @param content 动作
	 * @param iTimeTable 时间表 一周需要168个小时<br>
	 * 0:表示当前时间不执行动作<br>
	 * 1:表示当前时间执行动作<br>
	 * C Type : int[168]<br>
	 * @param iSetState 0:取消 1:设置
	 * @see BC_IOT_DEV_TYPE
	 */
	public BC_IOT_ACTION(int identify, long chnBits, byte cDevName[], byte cUID[], int eDevType, long iAlarmInTypes, BC_IOT_CONTENT content, int iTimeTable[], int iSetState) {
		super();
		this.identify = identify;
		// Bit n selects channel n. For example, channels 0 and 3 give 1|8 = 9.
		this.chnBits = chnBits;
		if (cDevName.length != this.cDevName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cDevName = cDevName;
		if (cUID.length != this.cUID.length) throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		this.eDevType = eDevType;
		this.iAlarmInTypes = iAlarmInTypes;
		this.content = content;
		// 168 slots are 7 days × 24 hours. Each slot is documented as 0 or 1, but values are not
		// validated.
		if (iTimeTable.length != this.iTimeTable.length) throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
		this.iSetState = iSetState;
	}

	public BC_IOT_ACTION(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOT_ACTION implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOT_ACTION implements Structure.ByValue {

	}
}

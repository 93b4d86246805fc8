/*
 * Mirrors through JNA the native recording schedule: an enable flag, a protocol version, a bitmask
 * of alarm input types, a 168-entry time table and an IO input table. The full constructor checks
 * both arrays against their fixed sizes before storing them, and getFieldOrder fixes the native
 * layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_SCHEDULE_CFG extends Structure {
	public byte validField[] = new byte[128];
	public byte bEnable;
	public int iProtocolVer;
	/** 报警输入的通道类型，按位表示，如iAlarmInTypes&(1<<N),用户可以表示N类报警是否按日程布防，N的值按照ALARM_TYPE定义的值+1 */
	public long iAlarmInTypes;
	/** 录像计划表，按位的数据，168 = 24*7 */
	public long[] iTimeTable = new long[168];
	public BC_IO_TIME_TABLE ioInTimeTable;
	public BC_RECORD_SCHEDULE_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("validField", "bEnable", "iProtocolVer", "iAlarmInTypes", "iTimeTable", "ioInTimeTable");
	}
	/**
	 * @param validField 有效字段信息<br>
	 * C type : BYTE[RECORD_MAX_VALID_FIELD_SIZE]
	 */
	public BC_RECORD_SCHEDULE_CFG(byte validField[], byte bEnable, int iProtocolVer, long iAlarmInTypes, long iTimeTable[], BC_IO_TIME_TABLE ioInTimeTable) {
		super();
		if ((validField.length != this.validField.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.validField = validField;
		this.bEnable = bEnable;
		this.iProtocolVer = iProtocolVer;
		this.iAlarmInTypes = iAlarmInTypes;
		if ((iTimeTable.length != this.iTimeTable.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
		this.ioInTimeTable = ioInTimeTable;
	}
	public BC_RECORD_SCHEDULE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_SCHEDULE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_SCHEDULE_CFG implements Structure.ByValue {
		
	};
}

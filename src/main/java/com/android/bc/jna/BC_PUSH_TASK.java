package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Under default alignment, bEnable sits at offset 128 and three padding bytes follow. iProtocolVer
 * is at 132 and iAlarmInTypes at 136.
 */
public class BC_PUSH_TASK extends Structure {
	/**
	 * < 位头<br>
	 * C type : CHAR[128]
	 */
	public byte[] validField = new byte[128];
	/**
	 * < 是否使能 手机提醒<br>
	 * C type : UINT8
	 */
	public byte bEnable;
	/**
	 * < 提醒协议版本  0:BCPushNew; 1:BCPushOld;<br>
	 * C type : INT
	 */
	public int iProtocolVer;
	/**
	 * < 哪些报警需要手机提醒<br>
	 * C type : LONG
	 */
	public long iAlarmInTypes;
	/**
	 * < 报警时间表，按小时为单位，1表示有提醒，0表示无提醒 (保留)
	 */
	public long[] iTimeTable = new long[168];
	/**
	 * < 报警版本号 1:老机型；2:新机型<br>
	 * C type : INT
	 */
	public int iPushVersion;
	/**
	 * < 报警时间段结构<br>
	 * C type : BC_IO_TIME_TABLE
	 */
	public BC_IO_TIME_TABLE ioInTimeTable;
	public BC_PUSH_TASK() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("validField", "bEnable", "iProtocolVer", "iAlarmInTypes", "iTimeTable", "iPushVersion", "ioInTimeTable");
	}
	/**
	 * @param validField < 位头<br>
	 * C type : CHAR[128]<br>
	 * @param bEnable < 是否使能 手机提醒<br>
	 * C type : UINT8<br>
	 * @param iProtocolVer < 提醒协议版本  0:BCPushNew; 1:BCPushOld;<br>
	 * C type : INT<br>
	 * @param iAlarmInTypes < 哪些报警需要手机提醒<br>
	 * C type : LONG<br>
	 * @param iTimeTable < 报警时间表，按小时为单位，1表示有提醒，0表示无提醒 (保留)<br>
	 * @param iPushVersion < 报警版本号 1:老机型；2:新机型<br>
	 * C type : INT<br>
	 * @param ioInTimeTable < 报警时间段结构<br>
	 * C type : BC_IO_TIME_TABLE
	 */
	public BC_PUSH_TASK(byte validField[], byte bEnable, int iProtocolVer, long iAlarmInTypes, long iTimeTable[], int iPushVersion, BC_IO_TIME_TABLE ioInTimeTable) {
		super();
		if ((validField.length != this.validField.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.validField = validField;
		this.bEnable = bEnable;
		this.iProtocolVer = iProtocolVer;
		this.iAlarmInTypes = iAlarmInTypes;
		// iTimeTable must have exactly 168 elements. As Java longs they fill 168 × 8 = 1344 native
		// bytes, so a different length would shift iPushVersion and ioInTimeTable.
		if ((iTimeTable.length != this.iTimeTable.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
		this.iPushVersion = iPushVersion;
		// ioInTimeTable is stored as passed, with no null check. Only the two arrays are
		// length-checked.
		this.ioInTimeTable = ioInTimeTable;
	}
	public BC_PUSH_TASK(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_TASK implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_TASK implements Structure.ByValue {
		
	};
}

package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * timeTable holds 168 unsigned 64-bit entries inline, so the table alone takes 1344 bytes of the
 * native struct. enable is 0 or 1.
 */
public class BC_PHOTO_RECORD_CFG extends Structure {
	/** 照片录像功能使能 0，禁用，1，启用 */
	public int enable;
	/** 照片录像个数 */
	public int number;
	/** <C type : U64> 报警类型 */
	public long alarmInTypes;
	/** <C type : U64[168]> */
	public long timeTable[] = new long[168];
	public BC_PHOTO_RECORD_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("enable", "number", "alarmInTypes", "timeTable");
	}
	/**
	 * @param enable 照片录像功能使能 0，禁用，1，启用<br>
	 * @param number 照片录像个数<br>
	 * @param alarmInTypes <C type : U64> 报警类型<br>
	 * @param timeTable <C type : U64[168]>
	 */
	public BC_PHOTO_RECORD_CFG(int enable, int number, long alarmInTypes, long timeTable[]) {
		super();
		this.enable = enable;
		this.number = number;
		this.alarmInTypes = alarmInTypes;
		// Only a 168-entry array keeps the layout. A null array throws NullPointerException.
		if ((timeTable.length != this.timeTable.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.timeTable = timeTable;
	}
	public BC_PHOTO_RECORD_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PHOTO_RECORD_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PHOTO_RECORD_CFG implements Structure.ByValue {
		
	};
}

/*
 * Describes one native record of seven ints: iEnable, iPriority, a begin and an end time each
 * split into hour and minute, and iSensitivity. JNA lays them out in getFieldOrder order, 28 bytes
 * in all, and BC_NEW_SENS_INFO embeds four of these.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NEW_SENS_ITEM extends Structure {

	public int iEnable;
	
	public int iPriority;
	
	public int iBeginHour;
	
	public int iBeginMinute;
	
	public int iEndHour;
	
	public int iEndMinute;
	
	public int iSensitivity;
	    
	public BC_NEW_SENS_ITEM() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iEnable","iPriority",
			"iBeginHour","iBeginMinute",
			"iEndHour","iEndMinute",
			"iSensitivity");
	}
	
	/**
	 * Each argument is copied straight into its field with no range check, so an hour of 25 or a
	 * minute of 60 reaches native code unchanged.
	 */
	public BC_NEW_SENS_ITEM(int iEnable, int iPriority,int iBeginHour,int iBeginMinute,int iEndHour,int iEndMinute,int iSensitivity) {
		super();
		
		this.iEnable = iEnable;
		this.iPriority = iPriority;
		this.iBeginHour = iBeginHour;
		this.iBeginMinute = iBeginMinute;
		this.iEndHour = iEndHour;
		this.iEndMinute = iEndMinute;
		this.iSensitivity = iSensitivity;		
	}
	
	/**
	 * Reads nothing by itself, and read() loads the seven values from the native memory at
	 * pointer.
	 */
	public BC_NEW_SENS_ITEM(Pointer pointer) {
		super(pointer);
	}
	
	public static class ByReference extends BC_NEW_SENS_ITEM implements Structure.ByReference {

    };
    public static class ByValue extends BC_NEW_SENS_ITEM implements Structure.ByValue {

    };
}

/*
 * JNA mapping of a native battery status record that begins with a 32-byte cUid, followed by four
 * ints and a one-byte low-power flag.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_STATUS extends Structure{

	/*范围 [32]*/
	public byte[] cUid = new byte[32];
	/**电量百分比*/
	public int remainPower;
	public int iBatteryVersion;
	public int iChargeStatus;
	public int iAdapter;
	/**低电量预警，0-正常 1-低电量*/
	public byte bLowerPower;
	public BC_BATTERY_STATUS(){
		super();
	}
	/**@param cUid 范围 [32]*/
	public BC_BATTERY_STATUS(byte cUid[], int remainPower, int iBatteryVersion, int iChargeStatus,
	                         int iAdapter, byte bLowerPower){
		super();
		// cUid must be exactly 32 bytes, otherwise IllegalArgumentException is thrown before any
		// other field is set. The caller's array is stored, not copied.
		if ((cUid.length != this.cUid.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cUid = cUid;
		this.remainPower=remainPower;
		this.iBatteryVersion=iBatteryVersion;
		this.iChargeStatus=iChargeStatus;
		this.iAdapter=iAdapter;
		this.bLowerPower=bLowerPower;
	}
	public BC_BATTERY_STATUS(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BATTERY_STATUS implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_STATUS implements Structure.ByValue{
	};
	/**
	 * Under JNA's default alignment the ints fill offsets 32 to 47 and bLowerPower lands at 48.
	 * Trailing padding then brings the struct to 52 bytes.
	 */
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("cUid","remainPower","iBatteryVersion","iChargeStatus","iAdapter",
		"bLowerPower");
	}
}

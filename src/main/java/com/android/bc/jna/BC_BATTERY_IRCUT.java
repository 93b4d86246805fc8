/*
 * JNA mapping of a 12-byte native record of three int durations: black-and-white, colour and auto.
 * BC_BATTERY_DETAIL_INFO stores 28 of these records inline in ircuts.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_IRCUT extends Structure{

	public int durationOfBlackAndWhite;
	public int durationOfColor;
	public int durationOfAuto;
	public BC_BATTERY_IRCUT(){
		super();
	}
	public BC_BATTERY_IRCUT(int durationOfBlackAndWhite, int durationOfColor, int durationOfAuto){
		super();
		this.durationOfBlackAndWhite=durationOfBlackAndWhite;
		this.durationOfColor=durationOfColor;
		this.durationOfAuto=durationOfAuto;
	}
	public BC_BATTERY_IRCUT(Pointer peer){
		super(peer);
	}
	/**
	 * ByReference makes JNA pass or embed the record as a pointer. ByValue makes JNA copy it
	 * inline, or pass it by value in native calls.
	 */
	public static class ByReference extends BC_BATTERY_IRCUT implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_IRCUT implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("durationOfBlackAndWhite","durationOfColor","durationOfAuto");
	}
}

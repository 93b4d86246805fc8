/*
 * Maps a schedule list of 24 time entries together with a count of how many are valid.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PLAN_TIME_LIST extends Structure {
	/** planTime 的有效个数 */
	public int iSize;
	/** 设置24小时的时间列表 */
	public BC_PLAN_TIME_T planTime[] = new BC_PLAN_TIME_T[24];
	public BC_PLAN_TIME_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "planTime");
	}
	/**
	 * @param iSize planTime 的有效个数<br>
	 * @param planTime 设置24小时的时间列表
	 */
	public BC_PLAN_TIME_LIST(int iSize, BC_PLAN_TIME_T planTime[]) {
		super();
		// Ranges from 0 to 24 because planTime has 24 slots. With iSize 5, only planTime[0]
		// through planTime[4] are meaningful.
		this.iSize = iSize;
		// The array must have exactly 24 elements so the native layout stays fixed, and any other
		// length throws.
		if ((planTime.length != this.planTime.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.planTime = planTime;
	}
	public BC_PLAN_TIME_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PLAN_TIME_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PLAN_TIME_LIST implements Structure.ByValue {
		
	};
}

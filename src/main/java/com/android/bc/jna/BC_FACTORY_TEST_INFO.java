/*
 * Mirrors a native record of seven 32-bit ints through JNA, holding factory test state and
 * per-item results; it has no arrays or nested structures, so it takes 28 bytes in the order
 * getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FACTORY_TEST_INFO extends Structure {
	/** 当前工厂测试流程步骤 */
	public int iProcSta;
	/** 是否可以进行工厂测试 */
	public int iTestable;
	/** 工厂测试基础状态 */
	public int iBasicStat;
	/** 复位键和蜂鸣器测试 */
	public int iResetKeyBuzzerRes;
	/** 灯光测试 */
	public int iIndicatorLightRes;
	/** SATA硬盘测试 */
	public int iSataRes;
	/** SD卡测试 */
	public int iSDRes;
	public BC_FACTORY_TEST_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iProcSta", "iTestable", "iBasicStat", "iResetKeyBuzzerRes", "iIndicatorLightRes", "iSataRes", "iSDRes");
	}
	/**
	 * Copies each argument straight into its field with no range checks, so any int is accepted.
	 */
	public BC_FACTORY_TEST_INFO(int iProcSta, int iTestable, int iBasicStat, int iResetKeyBuzzerRes, int iIndicatorLightRes, int iSataRes, int iSDRes) {
		super();
		this.iProcSta = iProcSta;
		this.iTestable = iTestable;
		this.iBasicStat = iBasicStat;
		this.iResetKeyBuzzerRes = iResetKeyBuzzerRes;
		this.iIndicatorLightRes = iIndicatorLightRes;
		this.iSataRes = iSataRes;
		this.iSDRes = iSDRes;
	}
	public BC_FACTORY_TEST_INFO(Pointer peer) {
		super(peer);
	}
	/**
	 * ByReference marks the type to be passed as a pointer in native calls; ByValue passes a copy
	 * of its 28 bytes.
	 */
	public static class ByReference extends BC_FACTORY_TEST_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FACTORY_TEST_INFO implements Structure.ByValue {
		
	};
}

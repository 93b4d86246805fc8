/*
 * Mirrors a native motion configuration record field for field so JNA can copy it to and from
 * native memory. The order in getFieldOrder fixes the byte layout, and the nested structures and
 * arrays are embedded inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MOTION_CFG extends Structure {
	public byte[] validField = new byte[128];
	public byte isCopyTo;
	/** 是否支持移动侦测，如果设置该值为0，下面的参数就没有作用 */
	public byte bEnable;
	public int iWidth;
	public int iHeight;
	/**
	 * Under JNA's default alignment this buffer starts at offset 140. validField takes bytes 0 to
	 * 127 and the two single bytes sit at 128 and 129. Two padding bytes then push iWidth to 132,
	 * which puts iHeight at 136.
	 */
	public byte[] bMotionScope = new byte[15500];
	/**
	 * 灵敏度版本控制<br>
	 * 0: sensitivity + individualsens<br>
	 * 1: sensitivity + newindividualsens
	 */
	public int iSensVerion;
	/**
	 * 类型：BC_SENSITIVITY_INFO<br>
	 * 个体灵敏度和录像通道界面上保存和显示都是放在sensitvity字段中<br>
	 * -1: unsupport individual sensitivity
	 */
	public BC_SENSITIVITY_INFO[] sensitivityInfo = new BC_SENSITIVITY_INFO[4];
	/** 灵敏度信息（暂时仅用做扩展） */
	public BC_NEW_SENS_INFO newSensInfo;
	public BC_ALARM_OUT alarmOut;
	public byte[] byRelRecordChannel = new byte[36];
	/** 触发录像和上报是否受时间表控制 */
	public int iInvalid;
	/** 时间表 */
	public int[] iTimeTable = new int[168];
	/** 是否可以支持pir控制 */
	public int iUsePir;
	public BC_MOTION_CFG() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("validField", "isCopyTo", "bEnable", "iWidth", "iHeight", "bMotionScope", "iSensVerion", "sensitivityInfo", "newSensInfo", "alarmOut", "byRelRecordChannel", "iInvalid", "iTimeTable", "iUsePir");
	}
	public BC_MOTION_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MOTION_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MOTION_CFG implements Structure.ByValue {
		
	};
}

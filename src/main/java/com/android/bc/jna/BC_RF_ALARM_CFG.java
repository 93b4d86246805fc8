package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RF_ALARM_CFG extends Structure {
	public byte validField[] = new byte[128];
	/**
	 * validField fills offsets 0-127, so this byte sits at 128 and three padding bytes put iRfId
	 * at 132.
	 */
	public byte isCopyTo;
	/** 对应的设备Id */
	public int iRfId;
	/** 使能开关 */
	public byte bEnable;
	public byte iSupportSensitivity;
	/**
	 * 灵敏度等级<br>
	 * 1:低 2:中 3:高
	 */
	public int eSensitivity;
	/** 自定义灵敏度值 */
	public int iSensitivityValue;
	/** 过滤误报开关 */
	public int iReduceFalseAlarm;
	public int iInvalid;
	/** 触发动作通道数 */
	public int channelNum;
	/** 触发动作通道 */
	public int triggeredHandleType[] = new int[36];
	/** 全天布防0 不全天布防1 */
	public int noNeedTimeTable;
	/** 布防时间表，168 = 24*7 */
	public int iTimeTable[] = new int[168];
	public int iInterval;
	public BC_LIST_VALUE intervalList;
	/**
	 * the interval of defense, if == 1, use {@link #intervalList} to set
	 * otherwise use {@link #iIntervalSecMin} & {@link #iIntervalSecMax} to set
	 */
	public int iUseIntervalRange;
	/**
	 * Per the note on iUseIntervalRange, this pair applies only when it is not 1.
	 */
	public int iIntervalSecMin;
	public int iIntervalSecMax;
	/** 报警次数上限 */
	public int iMaxAlarmTime;
	public BC_LIST_VALUE maxAlarmTimeList;
	/**
	 * 模式开关<br>
	 * 0:表示关闭模式<br>
	 * 1:表示开启模式<br>
	 * 2:表示自定义模式<br>
	 * -1 表示该字段返回的数值对应RF设备列表中的不存在
	 */
	public int iModeSwitch;
	/**
	 * 自定义能力位<br>
	 * 0 不需要下位机返回来的参数<br>
	 * 1 需要下位机返回来的参数
	 */
	public int iSensiAbility;
	/**
	 * 现在的定义模式<br>
	 * 0 表示是灵敏度设置<br>
	 * 1 表示是自定义设置<br>
	 * 只针对局域网设备生效
	 */
	public int iSensiMode;
	public BC_RF_ALARM_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		// Reordering or renaming an entry here moves every later field's offset and breaks reads
		// of native data.
		return Arrays.asList("validField", "isCopyTo", "iRfId", "bEnable", "iSupportSensitivity", "eSensitivity", "iSensitivityValue", "iReduceFalseAlarm", "iInvalid", "channelNum", "triggeredHandleType", "noNeedTimeTable", "iTimeTable", "iInterval", "intervalList", "iUseIntervalRange", "iIntervalSecMin", "iIntervalSecMax", "iMaxAlarmTime", "maxAlarmTimeList", "iModeSwitch", "iSensiAbility", "iSensiMode");
	}
	public BC_RF_ALARM_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RF_ALARM_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RF_ALARM_CFG implements Structure.ByValue {
		
	};
}

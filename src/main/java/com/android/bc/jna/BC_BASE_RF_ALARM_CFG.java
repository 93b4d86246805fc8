package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * There is no data constructor, so set fields one by one. iTimeTable has one element per hour of
 * the week starting Sunday 00:00, so Wednesday 23:00 is 3 × 24 + 23 = 95.
 */
public class BC_BASE_RF_ALARM_CFG extends Structure{

	/*范围 [1]*/
	/**是否复制到全部时间表,00(不复制到全部时间表)/01(复制到全部时间表)*/
	public byte isCopyTo;
	/**通道号*/
	public int iChannel;
	/**RF id*/
	public int iRfId;
	/*范围 [1]*/
	/**报警开关,00(报警关闭)/01(报警打开)*/
	public byte bEnable;
	/*范围 [1]*/
	/**是否支持设置灵敏度*/
	public byte iSupportSensitivity;
	/**部分类型 RF 没有灵敏度的功能，一些特殊点写死，其他参数无意义*/
	public int eSensitivity;
	/**部分 RF 无意义*/
	public int iInvalid;
	/**该报警具体使用哪个联动通道(0 表示都不关联，至少需要报警一个通道，一共支持 32 个)*/
	public int channelNum;
	/*范围 [36]*/
	/**联动设置(字节 0 对应 0-7 位，字节 1 对应 8-15 个位).bit: 0--> 通道 1,1--> 通道 2, 7--> 通道8, 8--> 通道 9, 31--> AUDIO、MOTO、DIN1(bit 32-bit 35),有效位数由协议中 channelNum 的值决定*/
	public int[] triggeredHandleType = new int[36];
	/*范围 [168]*/
	/*布防时间表定义如下(00 代表设备禁用，01 代表设备启动，由第 0 个字节开始由低位到高位)。第 1 个字节， 位模式表示为: 0x00000000，对应的位模式为: 00000000 00000000 00000000 00000000。该字段一共 168 字节， 由 0-167 排列。 每天 24 小时，一周七天，总共 168 位。
	第 0 个字节为周日 00:00 至 01:00 状态
	第 1 个字节为周日 01:00 至 02:00 状态
	...
	第 95 个字节为周三 23:00 至 00:00 状态
	...
	第 167 个字节为周六 23:00 至 00:00 状态*/
	public int[] iTimeTable = new int[168];
	public BC_BASE_RF_ALARM_CFG(){
		super();
	}
	public BC_BASE_RF_ALARM_CFG(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_RF_ALARM_CFG implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_RF_ALARM_CFG implements Structure.ByValue{
	};
	/**
	 * This order fixes the offsets. Default alignment pads after isCopyTo (iChannel at 4) and
	 * after bEnable and iSupportSensitivity (eSensitivity at 16).
	 */
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("isCopyTo","iChannel","iRfId","bEnable","iSupportSensitivity",
		"eSensitivity","iInvalid","channelNum","triggeredHandleType","iTimeTable");
	}
}

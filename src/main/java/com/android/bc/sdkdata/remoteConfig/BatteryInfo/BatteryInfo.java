package com.android.bc.sdkdata.remoteConfig.BatteryInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * About battery information parameter
 */
public class BatteryInfo implements Cloneable {

    /**电池类型，干电池*/
    public final static int BC_BATTERY_TYPE_DRY = 0;
    /**电池类型，锂电池*/
    public final static int BC_BATTERY_TYPE_CHARGE = 1;

    /**
     * SOURCE retention keeps these markers out of class files, so they serve only compile-time
     * checks and cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BatteryType {
    }

    /**无适配器*/
    public final static int BC_ADAPTER_NONE = 0;
    /**有适配器*/
    public final static int BC_ADAPTER_ADAPTER = 1;
    /**有太阳能*/
    public final static int BC_ADAPTER_SOLAR_PANELS = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdapterStatus {
    }

    /**没有充电*/
    public final static int BC_CHARGE_NONE = 0;
    /**正在充电*/
    public final static int BC_CHARGE_CHARGING = 1;
    /**充电完成*/
    public final static int BC_CHARGE_COMPLETED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChargeStatus {
    }

    /**电池电量百分比*/
    public int iBatteryPercent;
    /**电池异常标记*/
    public int iExceptionCode;
    /**电池类型，0 干电池 1锂电池*/
    public int eBatteryType;
    /**适配器连接状态,0 无适配器 1有适配器 2有太阳能*/
    public int eAdapterStatus;
    /**充电状态,0 未充电 1正在充电 2充电完成*/
    public int eChargeStatus;
    /** 温度*/
    public int iTemperature;
    /** 电池电压 */
    public int iVoltage;
    /** 电池电流 */
    public int iCurrent;
    /** 低电标记 */
    public int iLowPowerFlag;

}

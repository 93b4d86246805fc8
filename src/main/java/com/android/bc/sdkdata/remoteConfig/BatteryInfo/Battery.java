/*
 * Holds one snapshot of a device battery as plain mutable fields with getters and setters, and
 * nothing checks the values stored. The constants list the codes that state, chargeStatus and
 * pluginType carry. Codes overlap across groups: 1 is both BATTERY_EXCEPTION_STATE and
 * ADAPTER_PLUGIN, and 0 is both NOT_CHARGE and UNPLUG. So compare each field only with the
 * constants of its own group.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo;

/**
 * 电池当前信息
 */
public class Battery {

    public static final int BATTERY_NORMAL_STATE = 0;//电池正常状态
    public static final int BATTERY_EXCEPTION_STATE = 1;//电池状态异常
    public static final int ADAPTER_PLUGIN = 1;//转接口插入
    public static final int SOLAR_PLUGIN = 2;//太阳能电池板插入
    public static final int DEFAULT_NOT_SUPPORT_PLUGIN = -1;//（设备标志字段不支持，默认转接头或太阳能插入显示异常）
    public static final int NOT_CHARGE = 0;           //未充电
    public static final int CHARGING = 1;//充电中
    public static final int CHARGE_FULL = 2;//充电满
    /**
     * pluginType code for nothing plugged in. It shares the value 0 with NOT_CHARGE, but they
     * describe different fields.
     */
    public static final int UNPLUG = 0;//未插入
    private int state;//电池状态：0:正常  1:状态异常或信息获取异常
    private int percent;//电池百分比
    private int low;
    private int chargeStatus;//充电状态   0:未充电  1:充电中  2:充满
    private int pluginType;  //  -1：（设备标志字段不支持，默认转接头或太阳能插入显示异常） 0:未插入  1:转接头  2:太阳能
    private long updatedAt;
    /**
     * 电池状态：0:正常  1:状态异常或信息获取异常
     */
    public int getState() {
        return state;
    }
    public int getPercent() {
        return percent;
    }

    public int getLow() {
        return low;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public int getPluginType() {
        return pluginType;
    }


    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Stores the value as given, with no range check, so codes outside the constants above pass
     * through unchanged.
     */
    public void setState(int state) {
        this.state = state;
    }
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }


    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}

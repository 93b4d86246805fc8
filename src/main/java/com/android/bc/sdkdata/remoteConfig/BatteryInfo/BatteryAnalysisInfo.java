/*
 * Bundles one battery analysis report as a mutable holder: the current Battery snapshot, heartbeat
 * counts per log level, alarm trigger counts per alarm type, IR-cut records per camera, and a
 * MaxBatteryLife record. Setters keep the maps passed to them by reference and getters hand the
 * same maps back. A caller that changes a returned map therefore changes this object.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo;

import java.util.HashMap;
import java.util.List;

public class BatteryAnalysisInfo {
    public static final int ALARM_TOO_MUCH_VALUE = 75;
    private Battery battery;//当前电池信息
    private HashMap<Integer,Integer> heartBeats; //心跳信息: key=><prio>  value><count>   prio:日志级别 0:Emergency, 1:Alert, 2:Critical,3:Error, 4:Warning, 5:Notice, 6:Info, 7:Debug
    private HashMap<Integer,Integer> rfAlarm;     //报警信息 key=><type> value><value>; type:0=人类活动报警，1=声音报警，2=人类和声音报警  value:触发次数
    /**
     * Each key holds a list, so one camera entry can carry several IrcutData records.
     */
    private HashMap<Integer, List<IrcutData>> ircut;    //Ircuto和闪光灯信息  key:0=一体机，1 、2=双目参数  Value: IrcutData
    private MaxBatteryLife maxBatteryLife;//最长续航信息

    public Battery getBattery() {
        return battery;
    }

    public HashMap<Integer, Integer> getHeartBeats() {
        return heartBeats;
    }

    public HashMap<Integer,Integer> getRfAlarm() {
        return rfAlarm;
    }

    public HashMap<Integer , List<IrcutData>> getIrcut() {
        return ircut;
    }

    public MaxBatteryLife getMaxBatteryLife() {
        return maxBatteryLife;
    }

    public void setBattery(Battery battery) {
        this.battery = battery;
    }

    /**
     * Any map, or null, is stored as it is, and getHeartBeats then returns that same value.
     */
    public void setHeartBeats(HashMap<Integer, Integer> heartBeats) {
        this.heartBeats = heartBeats;
    }

    public void setRfAlarm(HashMap<Integer,Integer> rfAlarm) {
        this.rfAlarm = rfAlarm;
    }

    public void setIrcut(HashMap<Integer , List<IrcutData>> ircut) {
        this.ircut = ircut;
    }

    public void setMaxBatteryLife(MaxBatteryLife maxBatteryLife) {
        this.maxBatteryLife = maxBatteryLife;
    }

}

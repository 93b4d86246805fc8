package com.android.bc.sdkdata.remoteConfig.Network;

/**
 * (远程接口)SIM卡模块信息对应的JNI结构体
 */
public class SimModuleInfo implements Cloneable {

    /**
     * 手机号码
     */
    public String cPhoneNum;

    /**
     * SIM卡ICCID
     */
    public String cICCID;

    /**
     * 模块IMEI
     */
    public String cIMEI;

    @Override
    public Object clone () {
        SimModuleInfo o = null;
        try {
            // All fields are immutable Strings, so a shallow copy shares no mutable state.
            o = (SimModuleInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}

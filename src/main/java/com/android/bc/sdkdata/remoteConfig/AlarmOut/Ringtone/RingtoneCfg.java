package com.android.bc.sdkdata.remoteConfig.AlarmOut.Ringtone;

/**
 * Ringtone configuration of a channel
 * 通道铃声配置
 */
public class RingtoneCfg
{
}

package com.android.bc.bean.device

import com.android.bc.bean.channel.BC_PERIPHERAL_LIST_BEAN
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN

/**
 * Per-channel accessors for device settings beans. A getter may return null, and the shown default
 * overloads fix channelType at 0.
 */
interface IDeviceChannelBean {

    /**
     * The channel type is part of the key, so an entry stored under one type is looked up
     * separately from the same channel under another type.
     */
    fun getLocalCfgInfo(channelIndex: Int, channelType: Int): BC_LOCAL_CFG_BEAN?
    fun setLocalCfgInfo(channelIndex: Int, channelType: Int, bean: BC_LOCAL_CFG_BEAN)
    /**
     * Convenience overload that looks up channel type 0; a caller needing another type must use
     * the two-argument form.
     */
    fun getLocalCfgInfo(channelIndex: Int) = getLocalCfgInfo(channelIndex, 0)

    fun getWifiSignal(channelIndex: Int, channelType: Int): BC_WIFI_SIGNAL_BEAN?
    fun setWifiSignal(channelIndex: Int, channelType: Int, bean: BC_WIFI_SIGNAL_BEAN)
    /**
     * Same default as getLocalCfgInfo: channel type 0.
     */
    fun getWifiSignal(channelIndex: Int) = getWifiSignal(channelIndex, 0)

    fun getPowerMode(channelIndex: Int): BC_POWER_MODE_BEAN?
    fun setPowerMode(channelIndex: Int, bean: BC_POWER_MODE_BEAN)

    fun getBatteryMode(channelIndex: Int): BC_BATTERY_MODE_BEAN?
    fun setBatteryMode(channelIndex: Int, bean: BC_BATTERY_MODE_BEAN)

    fun getAutoUpdateInfo(channelIndex: Int): BC_AUTO_UPDATE_BEAN?
    fun setAutoUpdateInfo(channelIndex: Int, bean: BC_AUTO_UPDATE_BEAN)

    fun getPushCfg(channelIndex: Int): BC_PUSH_CONFIG_BEAN?
    fun setPushCfg(channelIndex: Int, bean: BC_PUSH_CONFIG_BEAN)

    fun getFtpConfig(channelIndex: Int): BC_FTP_CFG_BEAN?
    fun setFtpConfig(channelIndex: Int, bean: BC_FTP_CFG_BEAN)

    fun getEmailConfig(channelIndex: Int): BC_EMAIL_CFG_BEAN?
    fun setEmailConfig(channelIndex: Int, bean: BC_EMAIL_CFG_BEAN)

    fun getSystemGeneralConfig(channelIndex: Int, channelType: Int): BC_SYS_GENERAL_CFG_BEAN?
    fun setSystemGeneralConfig(channelIndex: Int, channelType: Int, bean: BC_SYS_GENERAL_CFG_BEAN)
    /**
     * Same default as getLocalCfgInfo: channel type 0.
     */
    fun getSystemGeneralConfig(channelIndex: Int) = getSystemGeneralConfig(channelIndex, 0)

    fun getBCRecordGeneralConfig(channelIndex: Int): BC_RECORD_GENERAL_CFG_BEAN?
    fun setBCRecordGeneralConfig(channelIndex: Int, bean: BC_RECORD_GENERAL_CFG_BEAN)

    /**
     * This interface declares only a getter here, with no matching setter.
     */
    fun getAIExtendRecordConfig(channelIndex: Int): BC_AI_EXT_REC_CFG_BEAN?

    /**
     * Return SimModuleInfo.
     * @param channelIndex  The channel index.
     * @return The SIM card module information.
     */
    fun getSimModuleInfo(channelIndex: Int): BC_SIM_MODULE_INFO_BEAN?

    /**
     * Set SimModuleInfo.
     * @param channelIndex  The channel index.
     * @param bean The SIM card module information.
     */
    fun setSimModuleInfo(channelIndex: Int, bean: BC_SIM_MODULE_INFO_BEAN)

    /**
     * Return PeripheralList.
     * @param channelIndex  The channel index.
     * @return Peripheral device list information.
     */
    fun getPeripheralList(channelIndex: Int): BC_PERIPHERAL_LIST_BEAN?

    /**
     * Set PeripheralList.
     * @param channelIndex  The channel index.
     * @param bean Peripheral device list information.
     */
    fun setPeripheralList(channelIndex: Int, bean: BC_PERIPHERAL_LIST_BEAN)

    /**
     * Return WIFI_CFG.
     * @param channelIndex  The channel index.
     */
    fun getWiFiConfig(channelIndex: Int): BC_WIFI_CFG_BEAN?

    /**
     * Set WIFI_CFG.
     * @param channelIndex The channel index.
     * @param bean
     */
    fun setWiFiConfig(channelIndex: Int, bean: BC_WIFI_CFG_BEAN)

    /**
     * Return WIFI_CFG_RSP.
     */
    fun getWifiConfigResponse(channelIndex: Int): BC_WIFI_CFG_RSP_BEAN?

    /**
     * Set WIFI_CFG_RSP.
     */
    fun setWifiConfigResponse(channelIndex: Int, bean: BC_WIFI_CFG_RSP_BEAN)


    /**
     * Return RFAlarmConfig.
     * @param channelIndex The channel index.
     * @return the Rf alarm config information.
     */
    fun getRFAlarmConfig(channelIndex: Int): BC_RF_ALARM_CFG_BEAN?

    /**
     * Set RFAlarmConfig.
     * @param bean Rf alarm config information.
     */
    fun setRFAlarmConfig(channelIndex: Int, bean: BC_RF_ALARM_CFG_BEAN)

    /**
     * Return LargeBatteryInfo.
     * @param channelIndex  The channel index.
     */
    fun getLargeBatteryInfo(channelIndex: Int): BC_LARGE_BATTERY_INFO_BEAN?

    /**
     * Set LargeBatteryInfo.
     * @param channelIndex  The channel index.
     * @param bean
     */
    fun setLargeBatteryInfo(channelIndex: Int, bean: BC_LARGE_BATTERY_INFO_BEAN)
}

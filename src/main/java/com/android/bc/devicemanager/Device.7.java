package com.android.bc.devicemanager;

import android.os.Parcelable;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.bean.device.BC_RESTORE_CFG_BEAN;
import com.android.bc.bean.device.BC_SMB_CFG_BEAN;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_HDD_INIT_CFG;
import com.android.bc.jna.BC_NAS_BIND;
import com.android.bc.util.Utility;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;

/**
 * A device holds its stored info and ability records and answers per-feature questions either for
 * itself (channel id -1) or for one of its channels. Its remote* methods pass this device's handle
 * to the native SDK.
 */
public class Device implements Parcelable, OnlineMonitored {

    /**
     * One library instance is shared by all devices. Every remote call goes through it with the
     * handle of the device that made the call.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * Both records start non-null, but every reader below still treats null as "no data" and
     * answers false or -1.
     */
    private DBDevice mDBInfo = new DBDevice();                      ///< Device data
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility(); ///< Device ability

    /**
     * Get advanced auto directory support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportFTPAdvancedAutoDir() {
        return getIsSupportFTPAdvancedAutoDir(-1);
    }

    /**
     * Get advanced auto directory support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportFTPAdvancedAutoDir(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportFTPAdvancedAutoDir();
        } else {
            // An unknown channel id reads as false, the same as an unsupported feature. All the
            // per-channel flag getters below follow this rule.
            Channel channel = getChannelWithId(channelId);
            // The channel path reads only the channel's ability record. The device's own flag is
            // not consulted, so a device that supports a feature does not imply its channels do.
            return channel != null && channel.getDBAbilityInfo().getIsSupportFTPAdvancedAutoDir();
        }
    }

    /**
     * Get email nick name support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailNickName() {
        return getIsSupportEmailNickName(-1);
    }

    /**
     * Get email nick name support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailNickName(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportEmailNickName();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportEmailNickName();
        }
    }

    /**
     * Get email interval support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailInterval() {
        return getIsSupportEmailInterval(-1);
    }

    /**
     * Get email interval support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailInterval(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportEmailInterval();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportEmailInterval();
        }
    }

    /**
     * Get large battery info config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportLargeBatteryInfoConfig() {
        return getIsSupportLargeBatteryInfoConfig(-1);
    }

    /**
     * Get large battery info config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportLargeBatteryInfoConfig(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportLargeBatteryInfoConfig();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportLargeBatteryInfoConfig();
        }
    }

    /**
     * Get record config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordConfig() {
        return getIsSupportRecordConfig(-1);
    }

    /**
     * Get record config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordConfig(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecordConfig();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecordConfig();
        }
    }

    /**
     * Get reboot support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReboot() {
        return getIsSupportReboot(-1);
    }

    /**
     * Get reboot support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReboot(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReboot();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportReboot();
        }
    }

    /**
     * Get record schedule support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordSchedule() {
        return getIsSupportRecordSchedule(-1);
    }

    /**
     * Get record schedule support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordSchedule(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecordSchedule();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecordSchedule();
        }
    }

    /**
     * Get record max time support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecMaxTime() {
        return getIsSupportRecMaxTime(-1);
    }

    /**
     * Get record max time support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecMaxTime(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecMaxTime();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecMaxTime();
        }
    }

    /**
     * Get record pre-record config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPreRecordCfg() {
        return getIsSupportRecPreRecordCfg(-1);
    }

    /**
     * Get record pre-record config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPreRecordCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecPreRecordCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecPreRecordCfg();
        }
    }

    /**
     * Get record extension time list support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionTimeList() {
        return getIsSupportRecRecordExtensionTimeList(-1);
    }

    /**
     * Get record extension time list support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionTimeList(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecRecordExtensionTimeList();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecRecordExtensionTimeList();
        }
    }

    /**
     * Get record over-write config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecOverWriteCfg() {
        return getIsSupportRecOverWriteCfg(-1);
    }

    /**
     * Get record over-write config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecOverWriteCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecOverWriteCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecOverWriteCfg();
        }
    }

    /**
     * Get record pack duration config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPackDurationCfg() {
        return getIsSupportRecPackDurationCfg(-1);
    }

    /**
     * Get record pack duration config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPackDurationCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecPackDurationCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecPackDurationCfg();
        }
    }

    /**
     * Get record extension config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionCfg() {
        return getIsSupportRecRecordExtensionCfg(-1);
    }

    /**
     * Get record extension config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecRecordExtensionCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecRecordExtensionCfg();
        }
    }

    /**
     * Get device RF version.
     * @return RF version.
     */
    @Deprecated
    public int getRfVersion() {
        // Deprecated along with the channel overload. For -1 it goes through the same null
        // fall-through described there.
        return this.getRfVersion(-1);
    }

    /**
     * Get device or channel RF version.
     * @param channelId Channel id, or -1 for the device.
     * @return RF version, -1 if not found.
     */
    @Deprecated
    public int getRfVersion(int channelId) {
        // When the ability data is null, -1 is not answered here and falls through to a channel
        // lookup with id -1. The result is -1 only if no channel has that id.
        if (channelId == -1) {
            if (mDBAbilityInfo != null) {
                return mDBAbilityInfo.getRfVersion();
            }
        }
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.getDBAbilityInfo().getRfVersion();
        }
        return -1;
    }

    /**
     * Get RF numbers.
     * @return RF numbers.
     */
    @Deprecated
    public int getRfNumbers() {
        return this.getRfNumbers(-1);
    }

    /**
     * Get device or channel RF numbers.
     * @param channelId Channel id, or -1 for the device.
     * @return RF numbers, -1 if not found.
     */
    @Deprecated
    public int getRfNumbers(int channelId) {
        // Same fall-through as getRfVersion: with null ability data, -1 is looked up as a channel
        // id.
        if (channelId == -1) {
            if (mDBAbilityInfo != null) {
                return mDBAbilityInfo.getRfNumbers();
            }
        }
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.getDBAbilityInfo().getRfNumbers();
        }
        return -1;
    }

    /**
     * Get RF config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfConfig() {
        return getIsSupportRfConfig(-1);
    }

    /**
     * Get RF config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfConfig(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRfConfig();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRfConfig();
        }
    }

    /**
     * Get RF sensitivity value support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfSensitivityValue() {
        return getIsSupportRfSensitivityValue(-1);
    }

    /**
     * Get RF sensitivity value support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfSensitivityValue(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRfSensitivityValue();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRfSensitivityValue();
        }
    }

    /**
     * Get RF alarm config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRFAlarmCfg() {
        return getIsSupportRFAlarmCfg(-1);
    }

    /**
     * Get RF alarm config support flag of the specific channel.
     * For the device (-1) it also has to be an IPC device; in both cases email task support turns it off.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRFAlarmCfg(int channelId) {
        if (channelId == -1) {
            // The device path adds an IPC-device check that the channel path does not have. Both
            // paths read the same RF config flag as getIsSupportRfConfig.
            return getIsIPCDevice() && mDBAbilityInfo.getIsSupportRfConfig() && !isSupportEmailTask();
        } else {
            Channel channel = getChannelWithId(channelId);
            // isSupportEmailTask takes no channel id, so a channel's answer also depends on the
            // device-level email task flag.
            return channel != null && channel.getDBAbilityInfo().getIsSupportRfConfig() && !isSupportEmailTask();
        }
    }
    /**
     * Get device/channel network version.
     * @return The network version number of the device/channel.
     */
    public int getNetworkVersion() {
        return getNetworkVersion(-1);
    }

    /**
     * Get network version of the specific channel.
     * @param channelId Channel id, or -1 for the device.
     * @return Network version, -1 if not found.
     */
    public int getNetworkVersion(int channelId) {
        // Same fall-through as getRfVersion: with null ability data, -1 is looked up as a channel
        // id. The -1 "not found" result can also be a real value returned by either getter, so
        // callers cannot tell the two apart.
        if (channelId == -1) {
            if (mDBAbilityInfo != null) {
                return mDBAbilityInfo.getNetworkVersion();
            }
        }
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.getDBAbilityInfo().getNetworkVersion();
        }
        return -1;
    }
    /**
     * If the push(notification msg) is on.
     *
     * @return True means push is on;
     */
    public boolean getIsPushOn() {
        return getIsPushOn(-1);
    }

    /**
     * Get push on flag of the specific channel.
     * @param channelId Channel id, or -1 for the device; returns false if the channel is not found.
     * @return true = on, false = off.
     */
    public boolean getIsPushOn(int channelId) {
        if (channelId == -1) {
            // Push state comes from the device or channel info record, not from the ability record
            // that the support getters read.
            return mDBInfo != null && mDBInfo.getIsPushOn();
        } else {
            Channel channel = getChannelWithId(channelId);
            if (channel != null) {
                return channel.getDBInfo().getIsPushOn();
            }
        }
        return false;
    }

    /**
     * Set push on flag info.
     * @param isPushOn Push on flag, true = on, false = off.
     */
    public void setIsPushOn(Boolean isPushOn) {
        // Passing -1 writes the device record and saves the whole device.
        setIsPushOn(isPushOn, -1);
    }

    /**
     * Set push on flag info of the specific channel and store it in the database.
     * @param isPushOn Push on flag, true = on, false = off.
     * @param channelId Channel id, or -1 for the device.
     */
    public void setIsPushOn(Boolean isPushOn, int channelId) {
        if (channelId == -1) {
            if (mDBInfo != null) {
                mDBInfo.setIsPushOn(isPushOn);
            }
            // The device record is written to the database even when mDBInfo is null and nothing
            // was changed.
            GlobalAppManager.getInstance().updateDeviceInDB(this);
        } else {
            // An unknown channel id writes nothing and gives no error. Only the channel's own
            // record is saved, not the device record.
            Channel channel = getChannelWithId(channelId);
            if (channel != null) {
                channel.getDBInfo().setIsPushOn(isPushOn);
                GlobalAppManager.getInstance().updateChannelInfoInDB(channel.getDBInfo());
            }
        }
    }

    /**
     * Get indicator light config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportIndicatorLight() {
        return getIsSupportIndicatorLight(-1);
    }

    /**
     * Get indicator light config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportIndicatorLight(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportIndicatorLight();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportIndicatorLight();
        }
    }

    /**
     * Get wifi test support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportWifiTest() {
        return getIsSupportWifiTest(-1);
    }

    /**
     * Get wifi test support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportWifiTest(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportWifiTest();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportWifiTest();
        }
    }

    /**
     * Get pre-record support flag of the device.
     * @return true = support, false = not support.
     */
    public boolean isSupportPreRecord() {
        return isSupportPreRecord(-1);
    }

    /**
     * Get pre-record support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean isSupportPreRecord(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPreRecord();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportPreRecord();
        }
    }

    /**
     * Get alarm video mark support flag of the specific channel, or of the device for -1.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportAlarmVideoMarkSDK(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. For a channel it reads the
            // channel's own getter, not its DB ability record.
            return getIsSupportAlarmVideoMarkSDK();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportAlarmVideoMarkSDK();
        }
    }

    /**
     * Get replay speed up support flag of the specific channel, or of the device for -1.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReplaySpeedUp(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. The channel getter name differs
            // from this method's name.
            return getIsSupportReplaySpeedUp();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplaySpeedSDK();
        }
    }

    /**
     * The device is support getting the replay cover info.
     *
     */
    public boolean getIsSupportPlaybackCover(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. Channels answer through their
            // cover preview getter.
            return getIsSupportPlaybackCover();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportCoverPreviewSDK();
        }
    }

    /**
     * Get playback V2 support flag of the specific channel.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportPlaybackV2(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. Channels answer through their
            // replay V2 getter.
            return getIsSupportPlaybackV2();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplayV2SDK();
        }
    }

    /**
     * Get replay external stream support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReplayExternStream(int channelId) {
        if (channelId == -1) {
            // The device flag comes from the DB ability record, but a channel's comes from the
            // channel's SDK getter, so the two sides may be filled at different times.
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReplayExternStream();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplayExternStreamSDK();
        }
    }

    /**
     * Get replay mobile stream support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReplayMobileStream(int channelId) {
        if (channelId == -1) {
            // The device flag comes from the DB ability record, but a channel's comes from the
            // channel's SDK getter, so the two sides may be filled at different times.
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReplayMobileStream();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplayMobileStreamSDK();
        }
    }

    public int remoteSetSambaCfg(BC_SMB_CFG_BEAN smb_cfg) {
        // The bean's origin field is what goes to the SDK. The SDK's int result is returned
        // unchanged.
        return SDK.BCSDK_RemoteSetSambaCfg(getDeviceHandle(), smb_cfg.origin);
    }

    public int remoteGetSambaCfg() {
        return SDK.BCSDK_RemoteGetSambaCfg(getDeviceHandle());
    }

    public int remoteSetEmailTest(BC_EMAIL_CFG_BEAN bcEmailCfgBean) {
        // The "have set email" flag is stored before the test is sent and whatever the SDK call
        // returns, so it is set even when the test fails.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL", true);
        return SDK.BCSDK_RemoteEmailTest(getDeviceHandle(), bcEmailCfgBean.origin);
    }

    public int remoteGetSystemVersion() {
        return SDK.BCSDK_RemoteGetVersionInfo(getDeviceHandle());
    }

    public int remoteFirmwareUpdate(BC_UPGRADE_FILE_INFO_BEAN upgrade_file_info_bean) {
        return SDK.BCSDK_RemoteUpgradeFirmware(getDeviceHandle(), upgrade_file_info_bean.origin);
    }

    public int remoteNewFirmwareUpdate(BC_UPGRADE_FILE_INFO_BEAN upgrade_file_info_bean) {
        // This uses the NoAck upgrade call, while remoteFirmwareUpdate uses the acknowledged one.
        // Both are given the same bean's origin.
        return SDK.BCSDK_RemoteNoAckUpgradeFirmware(getDeviceHandle(), upgrade_file_info_bean.origin);
    }

    public int remoteGetBaseBindInfo() {
        return SDK.BCSDK_RemoteNasGetBindInfo(getDeviceHandle());
    }

    public int remoteUnbindBase(int did, BC_NAS_BIND nas_bind) {
        // The SDK call takes the bind struct before the id, the reverse of this method's parameter
        // order.
        return SDK.BCSDK_RemoteNasUnbind(getDeviceHandle(), nas_bind, did);
    }

    public int remoteInitHdd(BC_HDD_INIT_CFG init_cfg) {
        // This call and remoteUnbindBase pass the JNA struct directly rather than a bean's origin.
        return SDK.BCSDK_RemoteInitHdd(getDeviceHandle(), init_cfg);
    }

    public int remoteRestoreDevice() {

        // Every restore category is set to true, so this asks for a full factory default. Clearing
        // any of them would leave that area untouched on the device.
        BC_RESTORE_CFG_BEAN bcRestoreCfgBean = new BC_RESTORE_CFG_BEAN();
        bcRestoreCfgBean.bDisplay(true);
        bcRestoreCfgBean.bRecording(true);
        bcRestoreCfgBean.bNetwork(true);
        bcRestoreCfgBean.bAlarm(true);
        bcRestoreCfgBean.bDevice(true);
        bcRestoreCfgBean.bSystem(true);
        bcRestoreCfgBean.bIPC(true);
        bcRestoreCfgBean.bWifi(true);

        return SDK.BCSDK_RemoteFactoryDefault(getDeviceHandle(), bcRestoreCfgBean.origin);
    }

    /**
     * Requests the mobile network (3G/4G) info of the device.
     * */
    public  int remoteGetMobileNetworkJni(){
        // The SDK call is named for 3G/4G info. As with the other remote calls, only its int
        // result comes back here.
        return SDK.BCSDK_RemoteGet3g4gInfo(getDeviceHandle());
    }
}

package com.android.bc.devicemanager;
import android.os.Parcelable;
import com.android.bc.bean.device.BC_DEVICE_NAME_CFG_BEAN;
import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bralerex.db.bean.DBDeviceAbility;

/**
 * This class used to store a DVR device's necessary information and basic operations
 */
public class Device implements Parcelable, OnlineMonitored {
    /**
     * One shared SDK binding for every device; each call selects its target through
     * getDeviceHandle() rather than through this instance.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * Starts as an empty ability record rather than null. The device-level ability getters below
     * still treat a null record as "not supported".
     */
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();                                         //DB ability

    /**
     * Returns the int result of the SDK call, not the FTP configuration itself. The channel id is
     * passed through unchanged.
     */
    public int remoteGetFtpConfig(int channelId) {
        return SDK.BCSDK_RemoteGetFtpCfg(getDeviceHandle(), channelId);
    }

    /**
     * The SDK receives the bean's origin, not the bean object, so the values must already be set
     * on the bean before this call.
     */
    public int remoteSetFtpConfig(BC_FTP_CFG_BEAN ftpCfgBean, int channelId) {
        return SDK.BCSDK_RemoteSetFtpCfg(getDeviceHandle(), channelId, ftpCfgBean.origin);
    }

    /**
     * This device-level form uses channel -1 and stream 0, the same defaults as the other
     * no-argument overloads in this class.
     */
    public int remoteGetSysGeneralCfg() {
        return remoteGetSysGeneralCfg(-1, 0);
    }

    /**
     * Returns only the SDK call's int result. Callers choose -1 for the device as a whole or a
     * specific channel id.
     */
    public int remoteGetSysGeneralCfg(int channelId, int streamId) {
        return SDK.BCSDK_RemoteGetSysGeneralCfg(getDeviceHandle(), channelId, streamId);
    }

    /**
     * Same as the three-argument overload called with channel -1 and stream 0. The trailing 0 is
     * passed in both overloads.
     */
    public int remoteSetGeneralConfig(BC_SYS_GENERAL_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetSysGeneralCfg(getDeviceHandle(), -1, 0, bean.origin, 0);
    }

    /**
     * Only the bean's origin crosses into the SDK, with the same trailing 0 as the device-level
     * form.
     */
    public int remoteSetGeneralConfig(BC_SYS_GENERAL_CFG_BEAN bean, int channelId, int streamId) {
        return SDK.BCSDK_RemoteSetSysGeneralCfg(getDeviceHandle(), channelId, streamId, bean.origin, 0);
    }

    /**
     * Device-level rename using channel -1 and stream 0.
     */
    public int remoteSetDeviceName(String DeviceName) {
        return remoteSetDeviceName(DeviceName, -1, 0);
    }

    /**
     * Builds a fresh name bean on every call, so no earlier name state is carried into the
     * request.
     */
    public int remoteSetDeviceName(String DeviceName, int channelId, int streamId) {
        // A null name never reaches the SDK. The method reports it through Utility.showErrorTag
        // and returns -1 instead.
        if (DeviceName == null) {
            Utility.showErrorTag();
            return -1;
        }
        BC_DEVICE_NAME_CFG_BEAN bean = new BC_DEVICE_NAME_CFG_BEAN();
        bean.cDeviceName(DeviceName);
        // Returns the SDK's int result for the rename request.
        return SDK.BCSDK_RemoteSetDeviceName(getDeviceHandle(), channelId, streamId, bean.origin);
    }

    /**
     * Passes -1 directly, which matches calling remoteGetHdd(-1).
     */
    public int remoteGetHdd() {
        return SDK.BCSDK_RemoteGetHDDCfg(getDeviceHandle(), -1);
    }

    public int remoteGetHdd(int channelId) {
        return SDK.BCSDK_RemoteGetHDDCfg(getDeviceHandle(), channelId);
    }

    /**
     * This is the device-level form and is the same as remoteGetBatteryMode(-1).
     */
    public int remoteGetBatteryMode() {
        return remoteGetBatteryMode(-1);
    }

    public int remoteGetBatteryMode(int channelId) {
        return SDK.BCSDK_RemoteGetBatteryMode(getDeviceHandle(), channelId);
    }


    /**
     * Ability start
     */

    public boolean getIsSupportExportLogFile() {
        // Every no-argument ability getter below delegates with -1, so it reads the device-level
        // record rather than any channel's record.
        return getIsSupportExportLogFile(-1);
    }

    /**
     * A channelId of -1 reads this device's own ability record. Any other value is looked up as a
     * channel, and that channel's ability record is read instead.
     */
    public boolean getIsSupportExportLogFile(int channelId) {
        if (channelId == -1) {
            // Equivalent to "record is non-null and the flag is set". A null record gives false
            // rather than throwing.
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportExportLogFile());
        } else {
            // Resolves the id through getChannelWithId. The result is used only to reach that
            // channel's ability record.
            Channel channel = getChannelWithId(channelId);
            // An id with no matching channel yields false, so an unknown channel always reads as
            // "not supported". Only a true flag on an existing channel gives true.
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportExportLogFile());
        }
    }

    /**
     * Each battery mode has its own flag. These getters never combine them, so one mode can report
     * support while another does not.
     */
    public boolean getIsSupportBatteryLongRunMode() {
        return getIsSupportBatteryLongRunMode(-1);
    }

    public boolean getIsSupportBatteryLongRunMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryLongRunMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryLongRunMode());
        }
    }

    public boolean getIsSupportBatteryBalancedMode() {
        return getIsSupportBatteryBalancedMode(-1);
    }

    public boolean getIsSupportBatteryBalancedMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryBalancedMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryBalancedMode());
        }
    }

    public boolean getIsSupportBatteryBestMode() {
        return getIsSupportBatteryBestMode(-1);
    }

    public boolean getIsSupportBatteryBestMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryBestMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryBestMode());
        }
    }

    public boolean getIsSupportBatteryDiyMode() {
        return getIsSupportBatteryDiyMode(-1);
    }

    public boolean getIsSupportBatteryDiyMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryDiyMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryDiyMode());
        }
    }

    public boolean getIsSupportBatteryMode() {
        return getIsSupportBatteryMode(-1);
    }

    /**
     * This flag is read on its own and is not derived from the individual battery mode getters
     * above. For example, it can be false while getIsSupportBatteryBestMode is true, or the other
     * way round.
     */
    public boolean getIsSupportBatteryMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryMode());
        }
    }

    /**
     * The sub, extern and main stream variants each read a separate flag, so support on one stream
     * says nothing about the others.
     */
    public boolean getIsSupportSubStreamAiTaaging() {
        return getIsSupportSubStreamAiTaaging(-1);
    }

    public boolean getIsSupportSubStreamAiTaaging(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportSubStreamAiTaaging());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportSubStreamAiTaaging());
        }
    }

    public boolean getIsSupportExternStreamAiTaaging() {
        return getIsSupportExternStreamAiTaaging(-1);
    }

    public boolean getIsSupportExternStreamAiTaaging(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportExternStreamAiTaaging());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportExternStreamAiTaaging());
        }
    }

    public boolean getIsSupportMainStreamAiTaaging() {
        return getIsSupportMainStreamAiTaaging(-1);
    }

    public boolean getIsSupportMainStreamAiTaaging(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportMainStreamAiTaaging());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportMainStreamAiTaaging());
        }
    }

    public boolean getIsSupportPowerMode() {
        return getIsSupportPowerMode(-1);
    }

    public boolean getIsSupportPowerMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportPowerMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportPowerMode());
        }
    }

    public boolean getIsDeviceSupportPushCfg() {
        return getIsDeviceSupportPushCfg(-1);
    }

    /**
     * The push getters follow the same -1 and channel rule. A channel id that does not resolve
     * returns false, even if the device-level record has the flag set.
     */
    public boolean getIsDeviceSupportPushCfg(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsDeviceSupportPushCfg());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsDeviceSupportPushCfg());
        }
    }

    public boolean getIsSupportPushDelay() {
        return getIsSupportPushDelay(-1);
    }

    public boolean getIsSupportPushDelay(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportPushDelay());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportPushDelay());
        }
    }

    public boolean getIsSupportPushConsentAgreement() {
        return getIsSupportPushConsentAgreement(-1);
    }

    public boolean getIsSupportPushConsentAgreement(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportPushConsentAgreement());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportPushConsentAgreement());
        }
    }

    public boolean getIsSupportRichNotification() {
        return getIsSupportRichNotification(-1);
    }

    public boolean getIsSupportRichNotification(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportRichNotification());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportRichNotification());
        }
    }

    public boolean getIsDeviceSupportFTP() {
        return getIsDeviceSupportFTP(-1);
    }

    /**
     * The FTP abilities here are independent flags. None of these getters checks
     * getIsDeviceSupportFTP first, so a caller that needs both must test both.
     */
    public boolean getIsDeviceSupportFTP(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsDeviceSupportFTP());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsDeviceSupportFTP());
        }
    }

    public boolean getIsSupportFTPTest() {
        return getIsSupportFTPTest(-1);
    }

    public boolean getIsSupportFTPTest(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPTest());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPTest());
        }
    }

    public boolean getIsSupportFTPSubStream() {
        return getIsSupportFTPSubStream(-1);
    }

    public boolean getIsSupportFTPSubStream(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPSubStream());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPSubStream());
        }
    }

    public boolean getIsSupportFTPExtension() {
        return getIsSupportFTPExtension(-1);
    }

    public boolean getIsSupportFTPExtension(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPExtension());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPExtension());
        }
    }

    public boolean getIsSupportFTPPicture() {
        return getIsSupportFTPPicture(-1);
    }

    public boolean getIsSupportFTPPicture(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPicture());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPicture());
        }
    }

    public boolean getIsSupportFTPAutoDir() {
        return getIsSupportFTPAutoDir(-1);
    }

    public boolean getIsSupportFTPAutoDir(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPAutoDir());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPAutoDir());
        }
    }

    public boolean getIsSupportFTPPictureSingleOverwritePolicy() {
        return getIsSupportFTPPictureSingleOverwritePolicy(-1);
    }

    /**
     * The picture and video variants of the single and swap overwrite policies are four separate
     * flags, each looked up by the same -1 or channel rule.
     */
    public boolean getIsSupportFTPPictureSingleOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPictureSingleOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPictureSingleOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPVideoSingleOverwritePolicy() {
        return getIsSupportFTPVideoSingleOverwritePolicy(-1);
    }

    public boolean getIsSupportFTPVideoSingleOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPVideoSingleOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPVideoSingleOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPPictureSwapOverwritePolicy() {
        return getIsSupportFTPPictureSwapOverwritePolicy(-1);
    }

    public boolean getIsSupportFTPPictureSwapOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPictureSwapOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPictureSwapOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPVideoSwapOverwritePolicy() {
        return getIsSupportFTPVideoSwapOverwritePolicy(-1);
    }

    public boolean getIsSupportFTPVideoSwapOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPVideoSwapOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPVideoSwapOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPs() {
        return getIsSupportFTPs(-1);
    }

    public boolean getIsSupportFTPs(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPs());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPs());
        }
    }

    public boolean getIsSupportFtpPictureResolution() {
        return getIsSupportFtpPictureResolution(-1);
    }

    public boolean getIsSupportFtpPictureResolution(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFtpPictureResolution());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFtpPictureResolution());
        }
    }

    public boolean getIsSupportFTPPictureResolutionCustom() {
        return getIsSupportFTPPictureResolutionCustom(-1);
    }

    /**
     * Read independently of getIsSupportFtpPictureResolution. The custom flag does not require the
     * plain resolution flag to be true.
     */
    public boolean getIsSupportFTPPictureResolutionCustom(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPictureResolutionCustom());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPictureResolutionCustom());
        }
    }
}

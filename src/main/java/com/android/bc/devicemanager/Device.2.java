package com.android.bc.devicemanager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.bean.CmdHistory;
import com.android.bc.bean.channel.BC_CHANNEL_ALARM_STATUS_REPORT_BEAN;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN;
import com.android.bc.bean.channel.BC_PERIPHERAL_LIST_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_EVENT_BEAN;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.bean.device.BC_ACCESS_USER_CFG_BEAN;
import com.android.bc.bean.device.BC_AI_EXT_REC_CFG_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_AP_CFG_BEAN;
import com.android.bc.bean.device.BC_AP_MODE_INFO_BEAN;
import com.android.bc.bean.device.BC_AUTO_UPDATE_BEAN;
import com.android.bc.bean.device.BC_BATTERY_MODE_BEAN;
import com.android.bc.bean.device.BC_CHANNEL_CONTENT_INFO_TABLE_BEAN;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.device.BC_DEVICE_LOGIN_ERR_INFO_BEAN;
import com.android.bc.bean.device.BC_DEVICE_NAME_CFG_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_BY_TIME_INFO_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_RESULT_INFO_BEAN;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.device.BC_GDPR_CFG_BEAN;
import com.android.bc.bean.device.BC_GPS_INFO_BEAN;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.bean.device.BC_HYBRIDGE_CFG_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_LIST_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_LIST_BEAN;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.bean.device.BC_LOCAL_CFG_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.bean.device.BC_ONLINE_NEW_FW_INFO_BEAN;
import com.android.bc.bean.device.BC_ONLINE_UPDATE_STATUS_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.bean.device.BC_POWER_SAVING_TASK_BEAN;
import com.android.bc.bean.device.BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CLIENT_CHANNEL_ID_BEAN;
import com.android.bc.bean.device.BC_PUSH_CLIENT_STATE_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CREATE_LISTENER_PARAM_BEAN;
import com.android.bc.bean.device.BC_PUSH_RSP_INFO_BEAN;
import com.android.bc.bean.device.BC_RECORD_FILE_DAYS_BY_CHN_BEAN;
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_RFSENSOR_ALARM_INFO_BEAN;
import com.android.bc.bean.device.BC_SCAN_AP_BEAN;
import com.android.bc.bean.device.BC_SCAN_DEV_LIST_BEAN;
import com.android.bc.bean.device.BC_SIGNATURE_LOGIN_CFG_BEAN;
import com.android.bc.bean.device.BC_SIM_MODULE_INFO_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_ENABLE_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_POWER_ON_STATE_BEAN;
import com.android.bc.bean.device.BC_SMB_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.bean.device.BC_USER_LEVEL_BEAN;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_RSP_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.bean.download.BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN;
import com.android.bc.bean.download.DownloadBean;
import com.android.bc.bean.pub.BC_UID_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_TASK_DES_BEAN;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.TestToolsServiceBridge;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.android.bc.jna.BC_ACCESS_USER_CFG;
import com.android.bc.jna.BC_AI_EXT_REC_CFG;
import com.android.bc.jna.BC_ALARM_OUT_ENABLE_CFG;
import com.android.bc.jna.BC_ALARM_STATUS_REPORT;
import com.android.bc.jna.BC_AP_CFG;
import com.android.bc.jna.BC_AP_MODE_INFO;
import com.android.bc.jna.BC_AUTH_CODE;
import com.android.bc.jna.BC_AUTO_UPDATE;
import com.android.bc.jna.BC_BATTERY_INFO;
import com.android.bc.jna.BC_BATTERY_INFO_LIST;
import com.android.bc.jna.BC_BATTERY_MODE;
import com.android.bc.jna.BC_CFG_MODIFY_REPORT;
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE;
import com.android.bc.jna.BC_CLOUD_CFG;
import com.android.bc.jna.BC_CLOUD_INFO;
import com.android.bc.jna.BC_CMD_DATA;
import com.android.bc.jna.BC_DEVICE_EXCEPTION;
import com.android.bc.jna.BC_DEVICE_LOGIN_ERR_INFO;
import com.android.bc.jna.BC_DEVICE_NAME_CFG;
import com.android.bc.jna.BC_DEVICE_NET_INFO;
import com.android.bc.jna.BC_DINGDONG_LIST;
import com.android.bc.jna.BC_DOWNLOAD_BY_TIME_INFO;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.jna.BC_EMAIL_TEST_RESULT;
import com.android.bc.jna.BC_FLOODLIGHT_STAT;
import com.android.bc.jna.BC_FTP_CFG;
import com.android.bc.jna.BC_FTP_TEST_RESULT;
import com.android.bc.jna.BC_GDPR_CFG;
import com.android.bc.jna.BC_GPS_INFO;
import com.android.bc.jna.BC_HDD;
import com.android.bc.jna.BC_HDD_CFG;
import com.android.bc.jna.BC_HYBRIDGE_CFG;
import com.android.bc.jna.BC_IMAGE_STATUS_REPORT;
import com.android.bc.jna.BC_IOT_ACTION;
import com.android.bc.jna.BC_IOT_ACTION_LIST;
import com.android.bc.jna.BC_IOT_BIND;
import com.android.bc.jna.BC_IOT_BIND_INFO_LIST;
import com.android.bc.jna.BC_LARGE_BATTERY_INFO;
import com.android.bc.jna.BC_LOCAL_CFG;
import com.android.bc.jna.BC_NAS_BIND_INFO_ITEM;
import com.android.bc.jna.BC_NAS_BIND_STATUS_INFO;
import com.android.bc.jna.BC_NAS_CFG;
import com.android.bc.jna.BC_ONLINE_NEW_FW_INFO;
import com.android.bc.jna.BC_ONLINE_UPDATE_STATUS;
import com.android.bc.jna.BC_P2P_CFG;
import com.android.bc.jna.BC_PERIPHERAL_LIST;
import com.android.bc.jna.BC_POWER_MODE;
import com.android.bc.jna.BC_POWER_SAVING_TASK;
import com.android.bc.jna.BC_PREVIEW_REPLAY_LIMIT_CFG;
import com.android.bc.jna.BC_PUSH_ADD_RESULT;
import com.android.bc.jna.BC_PUSH_CLIENT_ID;
import com.android.bc.jna.BC_PUSH_CLIENT_STATE;
import com.android.bc.jna.BC_PUSH_CONFIG;
import com.android.bc.jna.BC_PUSH_CREATE_LISTENER_PARAM;
import com.android.bc.jna.BC_PUSH_RSP_INFO;
import com.android.bc.jna.BC_PUSH_TEST_RESULT;
import com.android.bc.jna.BC_RECORD_FILE_DAYS;
import com.android.bc.jna.BC_RECORD_FILE_DAYS_BY_CHN;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.jna.BC_REC_PROMPT;
import com.android.bc.jna.BC_RFSENSOR_ALARM_INFO;
import com.android.bc.jna.BC_RF_ALARM_CFG;
import com.android.bc.jna.BC_SCAN_AP;
import com.android.bc.jna.BC_SCAN_DEV_LIST;
import com.android.bc.jna.BC_SCAN_DINGDONG_LIST;
import com.android.bc.jna.BC_SIGNATURE_LOGIN_CFG;
import com.android.bc.jna.BC_SIM_MODULE_INFO;
import com.android.bc.jna.BC_SLEEP_STATUS_REPORT;
import com.android.bc.jna.BC_SMART_PLUG_ENABLE;
import com.android.bc.jna.BC_SMART_PLUG_POWER_ON_STATE;
import com.android.bc.jna.BC_SMB_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.jna.BC_TIMELAPSE_FILE_DOWNLOAD_PARAM;
import com.android.bc.jna.BC_TIMELAPSE_TASK_DELETE_PARAM;
import com.android.bc.jna.BC_TIME_WITHOUT_INTERACTION;
import com.android.bc.jna.BC_UID_INFO;
import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.android.bc.jna.BC_USER_CFG;
import com.android.bc.jna.BC_USER_LEVEL;
import com.android.bc.jna.BC_VERSION_INFO;
import com.android.bc.jna.BC_WIFI_CFG;
import com.android.bc.jna.BC_WIFI_CFG_RSP;
import com.android.bc.jna.BC_WIFI_SIGNAL;
import com.android.bc.jna.BC_YOLO_WORLD_ALARM_LIST;
import com.android.bc.jna.BC_YOLO_WORLD_EVENT;
import com.android.bc.jna.DEVICE_STATE_CHANGE_DESC;
import com.android.bc.jna.DOWNLOAD_RESULT_DESC;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.util.ConnectInfos;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.bean.sdk.CmdDataCaster;
import com.bralerex.devices.deviceManager.DeviceAbilityManager;
import com.bralerex.devices.extension.bean.BCRecPromptExtKt;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One connected device. It owns its channels, turns SDK command callbacks into stored config beans
 * and per-channel updates, and publishes each handled command to subscribers.
 */
public class Device implements Parcelable, OnlineMonitored {

    // Observable methods wrapper
    private final DeviceObservable mObservable = new DeviceObservable(this);

    // Device info and ability info
    private DBDevice mDBInfo = new DBDevice();
    /**
     * Admin permission from the user-level response is written here together with deviceUUid.
     */
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();

    /**
     * Last rspCode per command; a few synthetic negative keys are also recorded here.
     */
    private final CmdHistory mCMDHistory = new CmdHistory();

    // Cmd and Callback Data
    private final DeviceBean mDeviceBean = new DeviceBean();
    /**
     * Download progress, results and timelapse parameters from download callbacks.
     */
    private final DownloadBean mDownloadBean = new DownloadBean();

    // All the channels on this device
    private ArrayList<Channel> mChannels = new ArrayList<>();

    // 0: default, 1: no hdd, 2: hdd needs format
    private int mPlaybackHddState = 0;

    // Status for device disconnect handle
    private boolean shareTokenExpire = false;
    /**
     * Set only by login error code 40, and cleared by a successful login or any other login
     * failure.
     */
    private boolean mIsTakeOver = false;
    /**
     * False until the first ability callback arrives.
     */
    private boolean mIsEverHaveAbility;

    /**
     * Matched against the test tool's uuid and stored with the ability record.
     */
    private String deviceUUid;

    /**
     * Entry point for every SDK callback. Channel commands are routed first, then device commands
     * update state, then the result is recorded and published. A few paths return early and skip
     * the last step.
     */
    public void handleSdkCallback(BC_CMD_DATA.ByValue cmdData) {
        // Java's remainder keeps the sign of the left operand, so a device-level id of -1 stays -1
        // and the later "channel == -1" checks still treat it as device-wide, while a positive id
        // folds into 0..35 (for example 40 becomes 4).
        int channel = cmdData.channelId % 36;
        int cmd = cmdData.bcCmd;
        int callbackID = cmdData.cmdIdx;
        int rspCode = cmdData.bcRspCode;
        int channelType = cmdData.channelType;
        if (rspCode != 0) {
            BCLog.e("Device", "handleSdkCallback - deviceName:" + getDeviceName() + ", cmd: " + cmd + ", cmdIdx: " + callbackID + ", channelIdx: " + channel + ", channelType: " + channelType + ", rspCode: " + rspCode);
        }

        // Commands that belong to a single channel are passed on to that channel
        switch (cmd) {
            // Commands in this list belong to one channel and are handed to it. On success this
            // method returns at once, so neither this device's command history nor the publish at
            // the end sees them; the channel reports them itself.
            case 2001:
            case 2002:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2019:
            case 2020:
            case 2029:
            case 2030:
            case 2057:
            case 2058:
            case 2066:
            case 2067:
            case 2089:
            case 2092:
            case 2094:
            case 2108:
            case 2113:
            case 2126:
            case 2127:
            case 2128:
            case 2129:
            case 2130:
            case 2138:
            case 2140:
            case 2149:
            case 2150:
            case 2151:
            case 2152:
            case 2155:
            case 2156:
            case 2157:
            case 2159:
            case 2168:
            case 2169:
            case 2170:
            case 2171:
            case 2177:
            case 2178:
            case 2179:
            case 2180:
            case 2181:
            case 2183:
            case 2184:
            case 2195:
            case 2196:
            case 2199:
            case 2201:
            case 2203:
            case 2209:
            case 2214:
            case 2215:
            case 2216:
            case 2217:
            case 2218:
            case 2219:
            case 2220:
            case 2221:
            case 2222:
            case 2223:
            case 2231:
            case 2232:
            case 2233:
            case 2237:
            case 2238:
            case 2239:
            case 2240:
            case 2242:
            case 2243:
            case 2249:
            case 2250:
            case 2261:
            case 2262:
            case 2263:
            case 2264:
            case 2265:
            case 2266:
            case 2267:
            case 2268:
            case 2269:
            case 2272:
            case 2280:
            case 2281:
            case 2282:
            case 2283:
            case 2284:
            case 2285:
            case 2286:
            case 2287:
            case 2303:
            case 2304:
            case 2305:
            case 2306:
            case 2307:
            case 2308:
            case 2311:
            case 2312:
            case 2313:
            case 2314:
            case 2315:
            case 2316:
            case 2323:
            case 2331:
            case 2332:
            case 2336:
            case 2348:
            case 2349:
            case 2352:
            case 2353:
            case 2357:
            case 2358:
            case 2362:
            case 2363:
            case 2364:
            case 2365:
            case 2366:
            case 2367:
            case 2368:
            case 2369:
            case 2370:
            case 2371:
            case 2372:
            case 2373:
            case 2374:
            case 2380:
            case 2381:
            case 2399:
            case 2400:
            case 2403:
            case 2404:
            case 2406:
            case 2407:
            case 2408:
            case 2409:
            case 2410:
            case 2411:
            case 2412:
            case 2414:
            case 2415:
            case 2416:
            case 2417:
            case 2418:
            case 2426:
            case 2427:
            case 2453:
            case 2454:
            case 2456:
            case 2458:
            case 2459:
            case 2467:
            case 2468:
            case 2469:
            case 2477:
            case 2478:
            case 2483:
            case 2484:
            case 2485:
            case 2486:
            case 2487:
            case 2488:
            case 2490:
            case 2498:
            case 2499:
            case 2527:
            case 2528:
            case 2529:
            case 2542:
            case 2553:
            case 2554: {
                int curChannel = cmdData.channelId % 36;
                // Matches on both index and type, because channels of different types can share an
                // index.
                Channel originalChannel = getChannelAtIndexAndTypeUnsorted(curChannel, channelType);
                if (originalChannel != null) {
                    originalChannel.handleSdkCallback(cmdData);
                    return;
                }
                // No matching channel: the command falls through to the device-level switch below
                // and is then recorded and published at device level, so no caller waits forever.
                BCLog.e("Device", "handleSdkCallback: channel is null, index = " + curChannel + ", type = " + channelType);
                break;
            }
            default:
                break;
        }

        // Stays null unless a case below attaches extra data for listeners.
        Bundle cmdBundle = null; // Set the bundle that will be passed by the command response, which will be used in respective fragments.

        switch (cmd) {
            case 2027:
            case 2028:
                if (rspCode == 0) {
                    BC_RECORD_GENERAL_CFG recordGeneralCfg = CmdDataCaster.cmdDataCast(cmdData, BC_RECORD_GENERAL_CFG.class);
                    if (recordGeneralCfg != null) {
                        BC_RECORD_GENERAL_CFG_BEAN recordGeneralCfgBean = new BC_RECORD_GENERAL_CFG_BEAN(recordGeneralCfg);
                        BCLog.d("Device", "device name: " + getDeviceName() + "channel index: " + channel);
                        BCLog.d("Device", "iPackageTime: " + ((BC_RECORD_GENERAL_CFG) recordGeneralCfgBean.origin).iPackageTime +
                                "iPostRecordTime: " + ((BC_RECORD_GENERAL_CFG) recordGeneralCfgBean.origin).iPostRecordTime +
                                "iBatteryRecordTime: " + ((BC_RECORD_GENERAL_CFG) recordGeneralCfgBean.origin).iBatteryRecordTime);
                        // Called with an empty string, as for the DST and cloud configs.
                        recordGeneralCfgBean.validField("");
                        mDeviceBean.setBCRecordGeneralConfig(channel, recordGeneralCfgBean);
                    }
                }
                break;

            case 2037:
            case 2038:
                if (rspCode == 0) {
                    BC_LOCAL_CFG localConfig = CmdDataCaster.cmdDataCast(cmdData, BC_LOCAL_CFG.class);
                    if (localConfig != null) {
                        mDeviceBean.setLocalCfgInfo(channel, channelType, new BC_LOCAL_CFG_BEAN(localConfig));
                    }
                }
                break;

            case 2059:
                // The state is reset to the default and the disk config fetched again in a later
                // step, whatever the rspCode.
                setPlaybackHddState(0);
                post(this::remoteGetHdd);
                break;

            case 2060:
                // The history entry under -4021 is written before parsing and whatever the
                // rspCode: on the device for -1, otherwise on the channel.
                if (channel == -1) {
                    mCMDHistory.putHistory(-4021, rspCode);
                } else {
                    Channel historyChannel = getChannelAtIndexUnsorted(channel);
                    if (historyChannel != null) {
                        historyChannel.putCmdHistory(-4021, rspCode);
                    }
                }
                if (rspCode == 0) {
                    BC_HDD_CFG hddConfig = CmdDataCaster.cmdDataCast(cmdData, BC_HDD_CFG.class);
                    if (hddConfig != null) {
                        if (channel != -1) {
                            Channel hddChannel = getChannelAtIndexUnsorted(channel);
                            if (hddChannel != null) {
                                hddChannel.setHddCfg(new BC_HDD_CFG_BEAN(hddConfig));
                            }
                        } else {
                            mDeviceBean.mHddConfig = new BC_HDD_CFG_BEAN(hddConfig);
                            // mPlaybackHddState: 1 when no disk is reported. Otherwise 0 when at
                            // least one listed disk reports neither the format nor the mount flag,
                            // and 2 when none does.
                            if (((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal == 0) {
                                // NO HDD STATE
                                BCLog.d("Device", "get hdd config: no hdd state");
                                mPlaybackHddState = 1;
                            } else {
                                boolean foundIdleHdd = false;
                                // The loop stops at whichever is smaller, the array length or
                                // iTotal, so a larger iTotal cannot index past the array.
                                for (int i = 0; i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd.length
                                        && i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal; i++) {
                                    BC_HDD_BEAN hdd = new BC_HDD_BEAN(((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[i]);
                                    // Remaining size is capped at capacity on the wrapped entry.
                                    if (((BC_HDD) hdd.origin).ullRemainSize > ((BC_HDD) hdd.origin).ullCapacity) {
                                        ((BC_HDD) hdd.origin).ullRemainSize = ((BC_HDD) hdd.origin).ullCapacity;
                                    }
                                    if (!hdd.bFormat() && !hdd.bMount()) {
                                        foundIdleHdd = true;
                                    }
                                }
                                if (foundIdleHdd) {
                                    BCLog.d("Device", "get hdd config: default hdd state");
                                    mPlaybackHddState = 0;
                                } else {
                                    // NEED TO FORMAT HDD STATE
                                    BCLog.d("Device", "get hdd config: need format state");
                                    mPlaybackHddState = 2;
                                }
                            }
                        }
                    }
                }
                break;

            case 2064:
            case 2065:
                if (rspCode == 0) {
                    BC_FTP_CFG ftpConfig = CmdDataCaster.cmdDataCast(cmdData, BC_FTP_CFG.class);
                    if (ftpConfig != null) {
                        mDeviceBean.setFtpConfig(channel, new BC_FTP_CFG_BEAN(ftpConfig));
                    }
                }
                break;

            case 2068:
                if (rspCode == 0) {
                    BC_USER_CFG userConfig = CmdDataCaster.cmdDataCast(cmdData, BC_USER_CFG.class);
                    if (userConfig != null) {
                        mDeviceBean.mUserConfig = new BC_USER_CFG_BEAN(userConfig);
                        // With default credentials, any user besides the super admin is removed.
                        // The user level is then requested on every successful read.
                        if (isDeviceUsernamePasswordDefault() && userConfig.usernum > 1) {
                            removeAllUsersExceptSuperAdmin();
                        }
                        remoteGetUserLevel();
                    }
                }
                break;

            case 2069:
                // The user list is re-read in a later step after this command, whatever the
                // rspCode.
                post(this::remoteGetUserConfig);
                break;

            case 2073:
                if (rspCode == 0) {
                    BC_WIFI_CFG wifiConfig = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_CFG.class);
                    if (wifiConfig != null) {
                        mDeviceBean.setWiFiConfig(channel, new BC_WIFI_CFG_BEAN(wifiConfig));
                    }
                }
                break;

            case 2074:
                // A failure carries a response structure; a success carries the config itself.
                if (rspCode != 0) {
                    BC_WIFI_CFG_RSP wifiConfigRsp = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_CFG_RSP.class);
                    if (wifiConfigRsp != null) {
                        mDeviceBean.setWifiConfigResponse(channel, new BC_WIFI_CFG_RSP_BEAN(wifiConfigRsp));
                    }
                } else {
                    BC_WIFI_CFG wifiConfig = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_CFG.class);
                    if (wifiConfig != null) {
                        mDeviceBean.setWiFiConfig(channel, new BC_WIFI_CFG_BEAN(wifiConfig));
                    }
                }
                break;

            case 2111:
            case 2112:
                if (rspCode == 0) {
                    BC_RFSENSOR_ALARM_INFO rfSensorAlarmInfo = CmdDataCaster.cmdDataCast(cmdData, BC_RFSENSOR_ALARM_INFO.class);
                    if (rfSensorAlarmInfo != null) {
                        mDeviceBean.mRfSensorAlarmInfo = new BC_RFSENSOR_ALARM_INFO_BEAN(rfSensorAlarmInfo);
                    }
                }
                break;

            case 2015:
            case 2016: {
                if (rspCode != 0) {
                    break;
                }
                BC_DST_CFG dstConfig = CmdDataCaster.cmdDataCast(cmdData, BC_DST_CFG.class);
                if (dstConfig == null) {
                    break;
                }
                mDeviceBean.mDSTConfig = new BC_DST_CFG_BEAN(dstConfig);
                mDeviceBean.mDSTConfig.validField("");
                break;
            }

            case 2017:
            case 2018:
                if (rspCode == 0) {
                    BC_EMAIL_CFG emailConfig = CmdDataCaster.cmdDataCast(cmdData, BC_EMAIL_CFG.class);
                    if (emailConfig != null) {
                        mDeviceBean.setEmailConfig(channel, new BC_EMAIL_CFG_BEAN(emailConfig));
                    }
                }
                break;

            case 2087:
                if (rspCode != 0) {
                    BC_DEVICE_LOGIN_ERR_INFO loginErrInfo = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_LOGIN_ERR_INFO.class);
                    if (loginErrInfo != null) {
                        mDeviceBean.mLoginErrorInfo = new BC_DEVICE_LOGIN_ERR_INFO_BEAN(loginErrInfo);
                    } else {
                        mDeviceBean.mLoginErrorInfo = null;
                    }
                    // When logging in the device through the share token, if the token expires, error code 33 is received
                    if (33 == rspCode) {
                        shareTokenExpire = true;
                    } else if (40 == rspCode) {
                        mIsTakeOver = true;
                    } else {
                        mIsTakeOver = false;
                    }
                    BCLog.e("Device", "handleSdkCallback: login failed code = " + rspCode);
                } else {
                    mDeviceBean.mLoginErrorInfo = null;
                    shareTokenExpire = false;
                    mIsTakeOver = false;
                    // The response time is taken only while the test tool is running and its uuid
                    // matches this device's.
                    if (TestToolsServiceBridge.INSTANCE.getStart() && TestToolsServiceBridge.INSTANCE.getDeviceUUID().equals(deviceUUid)) {
                        ConnectInfos.INSTANCE.getTempConfigInfo().setAppLoginResponse(Calendar.getInstance().getTimeInMillis());
                    }
                    onDeviceLoginCallback();
                }
                break;

            case 2097:
            case 2146: {
                if (rspCode != 0) {
                    break;
                }
                DOWNLOAD_RESULT_DESC downloadResultDesc = CmdDataCaster.cmdDataCast(cmdData, DOWNLOAD_RESULT_DESC.class);
                if (downloadResultDesc == null) {
                    BCLog.e("Device", "E_BC_CMD_DOWNLOAD_CUT_STOP: dest is null");
                    break;
                }
                BCLog.d("Device", "E_BC_CMD_DOWNLOAD_CUT_STOP: " + downloadResultDesc.len);
                mDownloadBean.mDownloadResultInfo = new BC_DOWNLOAD_RESULT_INFO_BEAN(downloadResultDesc);
                break;
            }

            case 2102: {
                if (rspCode != 0) {
                    break;
                }
                BC_RECORD_FILE_DAYS_BY_CHN recodeFileDaysAllChannel = CmdDataCaster.cmdDataCast(cmdData, BC_RECORD_FILE_DAYS_BY_CHN.class);
                if (recodeFileDaysAllChannel == null) {
                    break;
                }
                mDeviceBean.mRecodeFileDaysAllChannel = new BC_RECORD_FILE_DAYS_BY_CHN_BEAN(recodeFileDaysAllChannel);
                // Array position i is taken as the channel id; entries with iUsed == 0 are
                // skipped.
                for (int i = 0; i < recodeFileDaysAllChannel.items.length; i++) {
                    BC_RECORD_FILE_DAYS items = recodeFileDaysAllChannel.items[i];
                    if (items.iUsed != 0) {
                        Channel channelWithId = getChannelWithId(i);
                        if (channelWithId == null) {
                            // A used entry whose index has no channel ends the whole callback
                            // here. History is not written and nothing is published for this
                            // command.
                            return;
                        }
                        channelWithId.onRecordFileDaysCallback(items);
                    }
                }
                cmdBundle = new Bundle();
                cmdBundle.putInt("KEY_RECORD_FILE_DATE_YEAR", recodeFileDaysAllChannel.startTime.iYear);
                cmdBundle.putInt("KEY_RECORD_FILE_DATE_MONTH", recodeFileDaysAllChannel.startTime.iMonth);
                break;
            }

            case 2104: {
                if (rspCode != 0) {
                    break;
                }
                BC_EMAIL_TEST_RESULT emailTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_EMAIL_TEST_RESULT.class);
                if (emailTestResult == null) {
                    break;
                }
                cmdBundle = new Bundle();
                cmdBundle.putInt("EMAIL_TEST_RESPONSE_KEY", emailTestResult.iCode);
                break;
            }

            case 2109: {
                if (rspCode == 0) {
                    BCLog.i("Device", "E_BC_CMD_PUSH_ADD: response code success");
                    BC_PUSH_RSP_INFO pushRspInfo = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_RSP_INFO.class);
                    if (pushRspInfo == null) {
                        BCLog.e("Device", "E_BC_CMD_PUSH_ADD: cmdData is null");
                        break;
                    }
                    BC_PUSH_RSP_INFO_BEAN pushRspInfoBean = new BC_PUSH_RSP_INFO_BEAN(pushRspInfo);
                    getDBInfo().setFCMPushToken(PushManager.getPushAdapter().getToken(GlobalApplication.getInstance()));
                    setIsPushOn(Boolean.TRUE);
                    setPushHandle(((BC_PUSH_RSP_INFO) pushRspInfoBean.origin).iRegisterHandle);
                    // Any exception while reading the uid fields is logged and swallowed, so the
                    // bundle is still built and the uid/key check below still runs.
                    try {
                        if (pushRspInfoBean.cUid() != null && pushRspInfoBean.cUidKey() != null) {
                            // A push uid equal to the device uid is only logged; it is still
                            // stored.
                            if (pushRspInfoBean.cUid().equals(getDeviceUid())) {
                                BCLog.e("Device", "handleSdkCallback E_BC_CMD_PUSH_ADD: set error push uid, " + pushRspInfoBean.cUid() + ", " + getDeviceUid());
                            }
                            setPushUID(pushRspInfoBean.cUid());
                            setPushUIDKey(pushRspInfoBean.cUidKey());
                            if (!TextUtils.isEmpty(pushRspInfoBean.cPushServer())) {
                                setPushServer(String.format("https://%s", pushRspInfoBean.cPushServer()));
                            } else if (getIsHttpPushType()) {
                                setPushServer(AppClient.getHTTPPushServerIp());
                            } else if (getPushType() == 0) {
                                setPushServer("push.example");
                            }
                        } else {
                            BCLog.e("Device", "E_BC_CMD_PUSH_ADD: cUid is null or cUidKey is null");
                        }
                    } catch (Exception e) {
                        BCLog.e("Device", "E_BC_CMD_PUSH_ADD: " + e.getMessage());
                        e.printStackTrace();
                    }
                    // Without a push uid and key the add is reported as failed
                    if (getPushUID() == null || getPushUIDKey() == null) {
                        // A reported success that left no push uid or key is turned into failure
                        // code 19. This changes what is recorded and published below, while the
                        // bundle still carries 200.
                        rspCode = 19;
                    }
                    cmdBundle = new Bundle();
                    cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", 200);
                    break;
                }
                // On failure the device is written to the database before the result is parsed, so
                // it is saved even when the result payload cannot be cast.
                GlobalAppManager.getInstance().updateDeviceInDB(this);
                BC_PUSH_ADD_RESULT pushAddResult = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_ADD_RESULT.class);
                if (pushAddResult == null) {
                    BCLog.e("Device", "E_BC_CMD_PUSH_ADD fail: dest is null");
                    break;
                }
                BCLog.e("Device", "E_BC_CMD_PUSH_ADD: push add fail " + pushAddResult.iCode + " " + getDeviceUid());
                cmdBundle = new Bundle();
                cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", pushAddResult.iCode);
                break;
            }

            case 2116:
                onAbilityCallback(cmd, rspCode);
                // Set after the ability callback whatever the rspCode. Nothing in this method sets
                // it back to false.
                mIsEverHaveAbility = true;
                break;

            case 2119: {
                if (rspCode != 0) {
                    break;
                }
                BC_CHANNEL_CONTENT_INFO_TABLE channelInfo = CmdDataCaster.cmdDataCast(cmdData, BC_CHANNEL_CONTENT_INFO_TABLE.class);
                // The camera status callback fires on any successful response, even when the table
                // cannot be cast and the old table is kept.
                if (channelInfo != null) {
                    mDeviceBean.mChannelConnectInfo = new BC_CHANNEL_CONTENT_INFO_TABLE_BEAN(channelInfo);
                }
                BCLog.d("Device", "handleSdkCallback length: " + cmdData.dataLen);
                BCLog.d("Device", "handleSdkCallback deviceName: " + getDeviceName());
                onCameraStatusCallback();
                break;
            }

            case 2122: {
                if (rspCode != 0) {
                    break;
                }
                BC_UID_INFO uidInfo = CmdDataCaster.cmdDataCast(cmdData, BC_UID_INFO.class);
                if (uidInfo == null) {
                    break;
                }
                String uid = new BC_UID_INFO_BEAN(uidInfo).cUid();
                // A uid from the device is adopted only when none is stored yet; an existing uid
                // is never overwritten here.
                if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(getDeviceUid())) {
                    setDeviceUid(uid);
                    GlobalAppManager.getInstance().updateDeviceInDB(this);
                }
                break;
            }

            case 2131: {
                if (rspCode != 0) {
                    break;
                }
                BC_UPGRADE_FILE_INFO upgradeFileInfo = CmdDataCaster.cmdDataCast(cmdData, BC_UPGRADE_FILE_INFO.class);
                if (upgradeFileInfo == null) {
                    break;
                }
                mDeviceBean.mUpgradeFileInfo = new BC_UPGRADE_FILE_INFO_BEAN(upgradeFileInfo);
                break;
            }

            case 2134: {
                // The bundle is always published for this command. It holds the test code only
                // when the result can be cast, whatever the rspCode.
                cmdBundle = new Bundle();
                BC_FTP_TEST_RESULT ftpTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_FTP_TEST_RESULT.class);
                if (ftpTestResult != null) {
                    cmdBundle.putInt("FTP_TEST_RESPONSE_KEY", ftpTestResult.iCode);
                }
                break;
            }

            case 2144: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_STATUS_REPORT report = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_STATUS_REPORT.class);
                if (report == null) {
                    break;
                }
                // Report slot i is taken as channel i, bounded by both the channel count and the
                // report length. The loop stops at the first missing channel.
                for (int i = 0; i < getChannelCount() && i < report.reportByChannel.length; i++) {
                    BC_CHANNEL_ALARM_STATUS_REPORT_BEAN channelAlarmStatus = new BC_CHANNEL_ALARM_STATUS_REPORT_BEAN(report.reportByChannel[i]);
                    Channel reportChannel = getChannelAtIndexUnsorted(i);
                    if (reportChannel == null) {
                        Utility.showErrorTag();
                        break;
                    }
                    reportChannel.onAlarmStatusReport(channelAlarmStatus);
                }
                break;
            }

            case 2148: {
                if (rspCode != 0) {
                    break;
                }
                BC_DOWNLOAD_BY_TIME_INFO byTimeInfo = CmdDataCaster.cmdDataCast(cmdData, BC_DOWNLOAD_BY_TIME_INFO.class);
                if (byTimeInfo == null) {
                    break;
                }
                mDownloadBean.mDownLoadByTimeInfo = new BC_DOWNLOAD_BY_TIME_INFO_BEAN(byTimeInfo);
                // Float division: a fileSize of 0 logs Infinity or NaN rather than throwing. For
                // example, 512 of 2048 logs 25.0%.
                BCLog.d("Device", "download progress --- " + byTimeInfo.curSize + " / " + byTimeInfo.fileSize + " - ( " + byTimeInfo.curSize * 100.0f / byTimeInfo.fileSize + "% )");
                break;
            }

            case 2153: {
                if (rspCode != 0) {
                    break;
                }
                BC_P2P_CFG p2pConfig = CmdDataCaster.cmdDataCast(cmdData, BC_P2P_CFG.class);
                if (p2pConfig == null) {
                    break;
                }
                BCLog.d("Device", "E_BC_CMD_GET_PTOP_CFG: isEnable = " + (p2pConfig.iEnable == 1));
                break;
            }

            case 2172:
            case 2173: {
                cmdBundle = new Bundle();
                // The channel index goes into the bundle before the rspCode check, so listeners
                // can tell which channel failed.
                cmdBundle.putInt("KEY_CHANNEL_INDEX", channel);
                if (rspCode != 0) {
                    break;
                }
                BC_RF_ALARM_CFG rfAlarmConfig = CmdDataCaster.cmdDataCast(cmdData, BC_RF_ALARM_CFG.class);
                if (rfAlarmConfig == null) {
                    break;
                }
                BC_RF_ALARM_CFG_BEAN config = new BC_RF_ALARM_CFG_BEAN(rfAlarmConfig);
                // When the response marks only bEnable as valid, just the enable flag of the
                // stored config for this channel is patched and the other stored fields are kept.
                // Any other valid-field set replaces the stored config.
                if (config.validField().equals("<bEnable>")) { // only the enable field is valid
                    if (mDeviceBean.mRFAlarmConfig != null) {
                        BC_RF_ALARM_CFG_BEAN oldConfig = mDeviceBean.mRFAlarmConfig.get(channel);
                        if (oldConfig != null) {
                            oldConfig.setIsEnable(config.getIsEnable());
                        }
                    }
                } else { // get config successfully
                    mDeviceBean.setRFAlarmConfig(channel, config);
                }
                // -1 means the device-wide RF alarm; otherwise the flag goes to that channel, if
                // it exists.
                if (channel == -1) {
                    setRfAlarmConfigEnable(config.getIsEnable());
                } else {
                    Channel rfChannel = getChannelAtIndexUnsorted(channel);
                    if (rfChannel != null) {
                        rfChannel.setIsRfAlarmOpen(config.getIsEnable());
                    }
                }
                break;
            }

            case 2176: {
                if (rspCode != 0) {
                    break;
                }
                BC_ONLINE_UPDATE_STATUS onlineUpdateStatus = CmdDataCaster.cmdDataCast(cmdData, BC_ONLINE_UPDATE_STATUS.class);
                if (onlineUpdateStatus == null) {
                    break;
                }
                BC_ONLINE_UPDATE_STATUS_BEAN preUpgradeState = mDeviceBean.getOnlineUpdateStatus();
                // Keep the firmware version from before the update so it can be compared afterwards
                if (onlineUpdateStatus.iIsMultiDeviceUpdate == 0 &&
                        ((BC_ONLINE_UPDATE_STATUS) preUpgradeState.origin).iState == 3 &&
                        onlineUpdateStatus.iState == 4) {
                    saveFwVersionBeforeUpgradeForCompare(getFirmwareVer());
                }
                mDeviceBean.mOnlineUpdateStatus = new BC_ONLINE_UPDATE_STATUS_BEAN(onlineUpdateStatus);
                break;
            }

            case 2191: {
                if (rspCode != 0) {
                    break;
                }
                BC_AP_MODE_INFO apModeInfo = CmdDataCaster.cmdDataCast(cmdData, BC_AP_MODE_INFO.class);
                if (apModeInfo == null) {
                    break;
                }
                mDeviceBean.mApModeInfo = new BC_AP_MODE_INFO_BEAN(apModeInfo);
                break;
            }

            case 2192: {
                if (rspCode != 0) {
                    break;
                }
                BC_DEVICE_EXCEPTION deviceException = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_EXCEPTION.class);
                if (deviceException == null) {
                    break;
                }
                Log.d("Device", "(reportDeviceExceptionCallback) --- iExceptionCode = " + deviceException.iExceptionCode);
                List<Channel> channelList = getChannelListUnsorted();
                // Only the first channel in unsorted order receives the battery-abnormal flag; any
                // non-zero code sets it.
                if (channelList.size() > 0) {
                    channelList.get(0).updateIsBatteryAbnormal(deviceException.iExceptionCode != 0);
                }
                break;
            }

            case 2200: {
                if (rspCode != 0) {
                    break;
                }
                BC_BATTERY_INFO_LIST batteryInfoList = CmdDataCaster.cmdDataCast(cmdData, BC_BATTERY_INFO_LIST.class);
                if (batteryInfoList == null) {
                    break;
                }
                // Entries are matched by their own iChannel, not by position. Null entries and
                // unknown channels are skipped, and the device is saved afterwards even when
                // nothing matched.
                for (int i = 0; i < batteryInfoList.size && i < batteryInfoList.infoList.length; i++) {
                    BC_BATTERY_INFO batteryInfo = batteryInfoList.infoList[i];
                    if (batteryInfo == null) {
                        continue;
                    }
                    Channel batteryChannel = getChannelAtIndexUnsorted(batteryInfo.iChannel);
                    if (batteryChannel == null) {
                        continue;
                    }
                    batteryChannel.updateBatteryChargeSDKInfo(batteryInfo);
                }
                GlobalAppManager.getInstance().updateDeviceInDB(this);
                break;
            }

            case 2202: {
                if (rspCode != 0) {
                    break;
                }
                BC_DEVICE_NAME_CFG deviceNameConfig = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_NAME_CFG.class);
                if (deviceNameConfig == null) {
                    break;
                }
                BC_DEVICE_NAME_CFG_BEAN deviceNameBean = new BC_DEVICE_NAME_CFG_BEAN(deviceNameConfig);
                // On an IPC, a device-level name belongs to its first channel. On other devices a
                // device-level name is ignored here; a channel name goes to that channel and to
                // the device-level listeners.
                if (getIsIPCDevice() && channel == -1) {
                    Channel firstChannel = getChannelAtIndexUnsorted(0);
                    if (firstChannel == null) {
                        break;
                    }
                    firstChannel.onDeviceNameChanged(deviceNameBean.cDeviceName());
                    break;
                }
                if (channel != -1) {
                    Channel nameChannel = getChannelAtIndexAndTypeUnsorted(channel, channelType);
                    if (nameChannel != null) {
                        nameChannel.onDeviceNameChanged(deviceNameBean.cDeviceName());
                    }
                    onDeviceChannelNameChanged(channel, channelType, deviceNameBean.cDeviceName());
                }
                break;
            }

            case 2205:
            case 2206: {
                if (rspCode != 0) {
                    break;
                }
                BC_3G_4G_INFO info3G4G = CmdDataCaster.cmdDataCast(cmdData, BC_3G_4G_INFO.class);
                if (info3G4G == null) {
                    break;
                }
                mDeviceBean.m3G4GInfo = new BC_3G_4G_INFO_BEAN(info3G4G);
                break;
            }

            case 2207:
            case 2208: {
                if (rspCode != 0) {
                    break;
                }
                BC_SIM_MODULE_INFO simModuleInfo = CmdDataCaster.cmdDataCast(cmdData, BC_SIM_MODULE_INFO.class);
                if (simModuleInfo == null) {
                    break;
                }
                mDeviceBean.setSimModuleInfo(channel, new BC_SIM_MODULE_INFO_BEAN(simModuleInfo));
                break;
            }

            case 2210: {
                if (rspCode != 0) {
                    break;
                }
                BC_CLOUD_INFO cloudInfo = CmdDataCaster.cmdDataCast(cmdData, BC_CLOUD_INFO.class);
                if (cloudInfo == null) {
                    break;
                }
                onCloudAccountCallback(cloudInfo.isBinded != 0);
                break;
            }

            case 2211:
                if (rspCode != 0) {
                    break;
                }
                // A successful bind marks both the local record and the server record.
                setIsBindToAccountDb(true);
                setIsBindToAccountInServer();
                break;

            case 2212:
            case 2213: {
                if (rspCode != 0) {
                    break;
                }
                BC_CLOUD_CFG cloudConfig = CmdDataCaster.cmdDataCast(cmdData, BC_CLOUD_CFG.class);
                if (cloudConfig == null) {
                    break;
                }
                mDeviceBean.mCloudConfig = new BC_CLOUD_CFG_BEAN(cloudConfig);
                mDeviceBean.mCloudConfig.validField("");
                break;
            }

            case 2224:
            case 2225:
                // Either command refreshes the base binding info in a later step, whatever the
                // rspCode.
                post(this::remoteGetBaseBindInfo);
                break;

            case 2226: {
                if (rspCode != 0) {
                    break;
                }
                BC_NAS_BIND_STATUS_INFO nasBindStatusInfo = CmdDataCaster.cmdDataCast(cmdData, BC_NAS_BIND_STATUS_INFO.class);
                if (nasBindStatusInfo == null) {
                    break;
                }
                BC_NAS_BIND_STATUS_INFO_BEAN nasBindStatusBean = new BC_NAS_BIND_STATUS_INFO_BEAN(nasBindStatusInfo);
                mDeviceBean.mNasBindStatusInfo = nasBindStatusBean;
                // A size of 0 leaves channels untouched. A differing size resizes the channel list
                // only on base stations, and the database is updated only for a device that is
                // under control.
                if (nasBindStatusInfo.iSize > 0) {
                    if (nasBindStatusInfo.iSize != mChannels.size()) {
                        // Resizing happens before the loop so that it walks the new channel list.
                        if (getIsBaseStationDevice()) {
                            setChannelCount(nasBindStatusInfo.iSize);
                        }
                        if (GlobalAppManager.getInstance().isDeviceUnderControl(this)) {
                            GlobalAppManager.getInstance().updateDeviceInDB(this);
                        }
                    }
                    // Bounded by the reported size, the current channel count and the item array,
                    // so none of the three can be overrun after a resize.
                    for (int i = 0; i < nasBindStatusInfo.iSize && i < mChannels.size() && i < nasBindStatusBean.items.length; i++) {
                        Channel bindChannel = mChannels.get(i);
                        BC_NAS_BIND_INFO_ITEM_BEAN bindItem = nasBindStatusBean.items[i];
                        if (bindChannel != null) {
                            // Binding counts as on only when iBindStatus is exactly 1.
                            bindChannel.setIsBaseBindingChannel(((BC_NAS_BIND_INFO_ITEM) bindItem.origin).iBindStatus == 1);
                            bindChannel.setBaseBindingChannelName(bindItem.cDevName());
                            bindChannel.setBaseBindingChannelUID(bindItem.cUID());
                        }
                    }
                }
                break;
            }

            case 2227:
            case 2228: {
                if (rspCode != 0) {
                    break;
                }
                BC_SIGNATURE_LOGIN_CFG signatureLoginConfig = CmdDataCaster.cmdDataCast(cmdData, BC_SIGNATURE_LOGIN_CFG.class);
                if (signatureLoginConfig == null) {
                    break;
                }
                mDeviceBean.mSignatureLoginConfig = new BC_SIGNATURE_LOGIN_CFG_BEAN(signatureLoginConfig);
                setIsSignatureOpenDb(mDeviceBean.mSignatureLoginConfig.iIsOpened());
                break;
            }

            // There is no rspCode check here; only a payload that can be cast is acted on.
            case 2230: {
                // Close an idle battery device when nothing is playing, downloading or upgrading
                BC_TIME_WITHOUT_INTERACTION interaction = CmdDataCaster.cmdDataCast(cmdData, BC_TIME_WITHOUT_INTERACTION.class);
                // Idle close needs all of these: a report at least 120 long, a battery device, no
                // timelapse download, and no firmware transfer in progress. The transfer counts as
                // not in progress when there is no upgrade info, nothing sent yet, or the current
                // size has reached the file size. For example, uFileSize 1000 and uCurSize 400
                // keeps the device open.
                if (interaction != null && interaction.duration >= 120L
                        && isBatteryDevice()
                        && !getTimelapseIsDownloadingSDK()
                        && (mDeviceBean.mUpgradeFileInfo == null
                        || ((BC_UPGRADE_FILE_INFO) mDeviceBean.mUpgradeFileInfo.origin).uCurSize <= 0
                        || ((BC_UPGRADE_FILE_INFO) mDeviceBean.mUpgradeFileInfo.origin).uFileSize
                        <= ((BC_UPGRADE_FILE_INFO) mDeviceBean.mUpgradeFileInfo.origin).uCurSize)) {
                    // This busy check also tests device-wide downloads, but only inside the loop.
                    // A device with no channels therefore counts as idle and is closed.
                    boolean isBusy = false;
                    for (Channel busyChannel : mChannels) {
                        if (busyChannel.isLiveOpen() || busyChannel.isPlaybackOpen()
                                || getIsDownloadingSDK() || getTimelapseIsDownloadingSDK()) {
                            isBusy = true;
                            break;
                        }
                    }
                    if (!isBusy) {
                        closeDeviceAsync();
                    }
                }
                break;
            }

            case 2234: {
                if (rspCode != 0) {
                    break;
                }
                BC_FLOODLIGHT_STAT floodlightStat = CmdDataCaster.cmdDataCast(cmdData, BC_FLOODLIGHT_STAT.class);
                if (floodlightStat == null) {
                    break;
                }
                for (int i = 0; i < floodlightStat.num && i < floodlightStat.items.length; i++) {
                    Channel floodlightChannel = getChannelAtIndexUnsorted(floodlightStat.items[i].iChannel);
                    if (floodlightChannel == null) {
                        Utility.showErrorTag();
                        // A report that names an unknown channel ends the whole callback, so no
                        // history and no publish for this command. Items before it have already
                        // been applied.
                        return;
                    }
                    boolean isLit = floodlightStat.items[i].iLit == 1;
                    BCLog.d("Device", "onFloodlightReport" + isLit);
                    floodlightChannel.onFloodlightReport(isLit);
                }
                break;
            }

            case 2244:
            case 2245: {
                if (rspCode != 0) {
                    break;
                }
                BC_SMB_CFG smbConfig = CmdDataCaster.cmdDataCast(cmdData, BC_SMB_CFG.class);
                if (smbConfig == null) {
                    break;
                }
                mDeviceBean.mSambaConfig = new BC_SMB_CFG_BEAN(smbConfig);
                break;
            }

            case 2247:
            case 2248: {
                if (rspCode != 0) {
                    break;
                }
                BC_NAS_CFG nasConfig = CmdDataCaster.cmdDataCast(cmdData, BC_NAS_CFG.class);
                if (nasConfig == null) {
                    break;
                }
                mDeviceBean.mNasConfig = new BC_NAS_CFG_BEAN(nasConfig);
                break;
            }

            case 2251:
            case 2252: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mRecordAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    // Bit i of iEnable is the flag for the i-th channel in unsorted order. For
                    // example, iEnable 5 (binary 101) turns on channels 0 and 2 and turns off all
                    // the others.
                    channelList.get(i).updateRecordTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2253:
            case 2254: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mEmailAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                // For 2254 the per-channel email flags are applied only when iValidParam is 0 or
                // has bit 0 set. 2253 always applies them. The stored config is replaced in either
                // case.
                if (cmd != 2253 && alarmOutEnableCfg.iValidParam != 0 && (alarmOutEnableCfg.iValidParam & 1) == 0) {
                    break;
                }
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).updateEmailTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2255:
            case 2256: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mPushAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).updatePushTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2257:
            case 2258: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mFtpAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                // Same rule as for email: 2258 skips the per-channel FTP flags when iValidParam is
                // non-zero and bit 0 is clear.
                if (cmd != 2257 && alarmOutEnableCfg.iValidParam != 0 && (alarmOutEnableCfg.iValidParam & 1) == 0) {
                    break;
                }
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).updateFtpTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2259:
            case 2260: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mBuzzerAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                break;
            }

            case 2270:
                Log.d("Device", "timelapse download callback --- " + rspCode);
                break;

            case 2271: {
                if (rspCode != 0) {
                    break;
                }
                BC_TIMELAPSE_FILE_DOWNLOAD_PARAM downloadParam = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_FILE_DOWNLOAD_PARAM.class);
                if (downloadParam == null) {
                    break;
                }
                mDownloadBean.mTimelapseFileDownloadParam = new BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN(downloadParam);
                break;
            }

            case 2274: {
                if (rspCode != 0) {
                    break;
                }
                BC_TIMELAPSE_TASK_DELETE_PARAM deleteParam = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_TASK_DELETE_PARAM.class);
                if (deleteParam == null) {
                    break;
                }
                BC_TIMELAPSE_TASK_DES_BEAN taskDes = new BC_TIMELAPSE_TASK_DES_BEAN(deleteParam.task);
                for (Channel taskChannel : getChannelListUnsorted()) {
                    taskChannel.onTimelapseTaskDelete(taskDes);
                }
                break;
            }

            case 2297: {
                BC_PUSH_TEST_RESULT pushTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_TEST_RESULT.class);
                cmdBundle = new Bundle();
                // -1 is published when the result cannot be cast, whatever the rspCode.
                if (pushTestResult == null) {
                    cmdBundle.putInt("PUSH_TEST_RESPONSE_KEY", -1);
                    break;
                }
                cmdBundle.putInt("PUSH_TEST_RESPONSE_KEY", pushTestResult.iCode);
                break;
            }

            case 2298:
            case 2299: {
                // There is no rspCode check; whatever payload can be cast is stored.
                BC_PUSH_CONFIG pushConfig = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CONFIG.class);
                if (pushConfig == null) {
                    Utility.showErrorTag();
                    break;
                }
                mDeviceBean.setPushCfg(channel, new BC_PUSH_CONFIG_BEAN(pushConfig));
                break;
            }

            case 2302: {
                BC_PUSH_TEST_RESULT cloudTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_TEST_RESULT.class);
                cmdBundle = new Bundle();
                // -1 is published when the result cannot be cast, whatever the rspCode.
                if (cloudTestResult == null) {
                    cmdBundle.putInt("CLOUD_TEST_RESPONSE_KEY", -1);
                    break;
                }
                cmdBundle.putInt("CLOUD_TEST_RESPONSE_KEY", cloudTestResult.iCode);
                break;
            }

            case 2309:
            case 2310:
            case 2317: {
                if (rspCode != 0) {
                    break;
                }
                BC_SMART_PLUG_ENABLE smartPlugEnable = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_ENABLE.class);
                if (smartPlugEnable == null) {
                    break;
                }
                mDeviceBean.mSmartPlugEnable = new BC_SMART_PLUG_ENABLE_BEAN(smartPlugEnable);
                break;
            }

            case 2318:
            case 2319: {
                if (rspCode != 0) {
                    break;
                }
                BC_SMART_PLUG_POWER_ON_STATE powerOnState = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_POWER_ON_STATE.class);
                if (powerOnState == null) {
                    break;
                }
                mDeviceBean.mSmartPlugPowerOnState = new BC_SMART_PLUG_POWER_ON_STATE_BEAN(powerOnState);
                break;
            }

            case 2320:
                BCLog.d("Device", "handleSdkCallback playback v2: " + rspCode);
                break;

            case 2324:
            case 2325: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_BIND iotBind = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_BIND.class);
                if (iotBind == null) {
                    break;
                }
                mDeviceBean.mIotBind = new BC_IOT_BIND_BEAN(iotBind);
                break;
            }

            case 2326: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_BIND_INFO_LIST iotBindInfoList = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_BIND_INFO_LIST.class);
                if (iotBindInfoList == null) {
                    break;
                }
                mDeviceBean.mIotBindInfoList = new BC_IOT_BIND_INFO_LIST_BEAN(iotBindInfoList);
                break;
            }

            case 2327: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_ACTION_LIST iotActionList = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_ACTION_LIST.class);
                if (iotActionList == null) {
                    break;
                }
                mDeviceBean.mIotActionList = new BC_IOT_ACTION_LIST_BEAN(iotActionList);
                break;
            }

            case 2328: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_ACTION iotAction = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_ACTION.class);
                if (iotAction == null) {
                    break;
                }
                mDeviceBean.mIotAction = new BC_IOT_ACTION_BEAN(iotAction);
                break;
            }

            case 2335: {
                if (rspCode != 0) {
                    break;
                }
                BC_GPS_INFO gpsInfo = CmdDataCaster.cmdDataCast(cmdData, BC_GPS_INFO.class);
                if (gpsInfo == null) {
                    break;
                }
                mDeviceBean.mGpsInfo = new BC_GPS_INFO_BEAN(gpsInfo);
                break;
            }

            case 2355:
            case 2356: {
                BCLog.d("Device", "handle get or set power saving task, result:" + rspCode);
                if (rspCode != 0) {
                    break;
                }
                BC_POWER_SAVING_TASK powerSavingTask = CmdDataCaster.cmdDataCast(cmdData, BC_POWER_SAVING_TASK.class);
                if (powerSavingTask == null) {
                    break;
                }
                mDeviceBean.mPowerSavingTask = new BC_POWER_SAVING_TASK_BEAN(powerSavingTask);
                BCLog.d("Device", "handle get or set power saving task, callback.");
                break;
            }

            case 2359:
            case 2360: {
                if (rspCode != 0) {
                    break;
                }
                BC_GDPR_CFG gdprConfig = CmdDataCaster.cmdDataCast(cmdData, BC_GDPR_CFG.class);
                if (gdprConfig == null) {
                    break;
                }
                mDeviceBean.mGdprConfig = new BC_GDPR_CFG_BEAN(gdprConfig);
                break;
            }

            case 2361: {
                if (rspCode != 0) {
                    break;
                }
                BC_SCAN_AP scanAp = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_AP.class);
                if (scanAp == null) {
                    break;
                }
                mDeviceBean.mScanApList = new BC_SCAN_AP_BEAN(scanAp);
                break;
            }

            case 2376:
            case 2377: {
                if (rspCode != 0) {
                    break;
                }
                BC_LARGE_BATTERY_INFO largeBatteryInfo = CmdDataCaster.cmdDataCast(cmdData, BC_LARGE_BATTERY_INFO.class);
                if (largeBatteryInfo == null) {
                    break;
                }
                BC_LARGE_BATTERY_INFO_BEAN largeBatteryBean = new BC_LARGE_BATTERY_INFO_BEAN(largeBatteryInfo);
                mDeviceBean.setLargeBatteryInfo(channel, largeBatteryBean);
                // For the device-level info, the unpaired flag on the stored device is updated as
                // well.
                if (channel == -1) {
                    mDBInfo.setIsBatteryUnpaired(largeBatteryBean.isNeverPaired());
                }
                break;
            }

            case 2378:
            case 2379: {
                if (rspCode != 0) {
                    break;
                }
                BC_POWER_MODE powerMode = CmdDataCaster.cmdDataCast(cmdData, BC_POWER_MODE.class);
                if (powerMode == null) {
                    break;
                }
                mDeviceBean.setPowerMode(channel, new BC_POWER_MODE_BEAN(powerMode));
                break;
            }

            case 2386: {
                if (rspCode != 0) {
                    break;
                }
                BC_DEVICE_NET_INFO deviceNetInfo = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_NET_INFO.class);
                if (deviceNetInfo == null) {
                    break;
                }
                mDeviceBean.mDeviceNetInfo = new BC_DEVICE_NET_INFO_BEAN(deviceNetInfo);
                break;
            }

            case 2387:
                // Closes the device whatever the rspCode.
                closeDevice();
                break;

            case 2388:
            case 2389: {
                if (rspCode != 0) {
                    break;
                }
                BC_PREVIEW_REPLAY_LIMIT_CFG previewReplayLimitCfg = CmdDataCaster.cmdDataCast(cmdData, BC_PREVIEW_REPLAY_LIMIT_CFG.class);
                if (previewReplayLimitCfg == null) {
                    break;
                }
                mDeviceBean.mPreviewReplayLimitCfg = new BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN(previewReplayLimitCfg);
                break;
            }

            case 2393: {
                if (rspCode != 0) {
                    break;
                }
                BC_SCAN_DEV_LIST scanDevList = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_DEV_LIST.class);
                if (scanDevList == null) {
                    break;
                }
                mDeviceBean.mScanDevList = new BC_SCAN_DEV_LIST_BEAN(scanDevList);
                break;
            }

            case 2401:
            case 2402: {
                if (rspCode != 0) {
                    break;
                }
                BC_AP_CFG apConfig = CmdDataCaster.cmdDataCast(cmdData, BC_AP_CFG.class);
                if (apConfig == null) {
                    break;
                }
                mDeviceBean.mApCfg = new BC_AP_CFG_BEAN(apConfig);
                break;
            }

            case 2405: {
                if (rspCode != 0) {
                    break;
                }
                BC_SCAN_DINGDONG_LIST scanDingdongList = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_DINGDONG_LIST.class);
                if (scanDingdongList == null) {
                    break;
                }
                Channel dingdongChannel = getChannelAtIndexUnsorted(scanDingdongList.channel);
                if (dingdongChannel == null) {
                    Utility.showErrorTag();
                    // The scan result is forwarded to the channel named in the payload, not the
                    // header channel. Both paths return, so the device never records or publishes
                    // this command itself.
                    return;
                }
                dingdongChannel.handleSdkCallback(cmdData);
                return;
            }

            case 2413: {
                if (rspCode != 0) {
                    break;
                }
                BC_DINGDONG_LIST dingdongList = CmdDataCaster.cmdDataCast(cmdData, BC_DINGDONG_LIST.class);
                // Only the device-level list (channel -1) updates the counts. The sub-1G total is
                // chimes plus battery doorbells, for example 2 + 3 = 5, and maxPairNumber is the
                // limit.
                if (dingdongList == null || dingdongList.channel != -1) {
                    break;
                }
                mDBInfo.setCurrentChimeCount(dingdongList.dingDong.size);
                mDBInfo.setCurrentBatteryDoorBellCount(dingdongList.batteryDB.size);
                mDBInfo.setCurrentSub1gDeviceCount(dingdongList.dingDong.size + dingdongList.batteryDB.size);
                mDBInfo.setMaxSub1gDeviceCount(dingdongList.maxPairNumber);
                break;
            }

            case 2428:
                if (rspCode == 0) {
                    BC_PUSH_CLIENT_ID pushClientId = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CLIENT_ID.class);
                    if (pushClientId == null) {
                        BCLog.e("Device", "E_BC_CMD_GET_PUSH_CLIENT_ID fail: dest is null");
                        break;
                    }
                    BC_PUSH_CREATE_LISTENER_PARAM listenerParam = new BC_PUSH_CREATE_LISTENER_PARAM();
                    listenerParam.clientId = pushClientId;
                    BCLog.d("Device", "saveClientId:" + pushClientId.clientId);
                    // Only the client id is persisted; nothing else in this case keeps the
                    // payload.
                    MMKVManager.INSTANCE.saveClientId(pushClientId.clientId);
                    break;
                }
                // Failure is published under the same key a push add uses, with -1 as the code.
                cmdBundle = new Bundle();
                cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", -1);
                break;

            case 2430:
                if (rspCode == 0) {
                    // The success bundle is set before parsing, so 200 is published even when the
                    // payload cannot be cast.
                    cmdBundle = new Bundle();
                    cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", 200);
                    BC_PUSH_CREATE_LISTENER_PARAM listenerParam = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CREATE_LISTENER_PARAM.class);
                    if (listenerParam != null) {
                        BC_PUSH_CREATE_LISTENER_PARAM_BEAN listenerParamBean = new BC_PUSH_CREATE_LISTENER_PARAM_BEAN(listenerParam);
                        // A uid equal to the device uid turns push on for the whole device.
                        // Otherwise only the first connected channel whose SDK uid matches is
                        // turned on; an unknown uid changes nothing.
                        if (!TextUtils.isEmpty(listenerParamBean.getChannelUID())) {
                            if (listenerParamBean.getChannelUID().equals(getDeviceUid())) {
                                setIsPushOn(Boolean.TRUE);
                                break;
                            }
                            for (Channel connectedChannel : getConnectedChannels()) {
                                if (connectedChannel.getUidFromSDK().equals(listenerParamBean.getChannelUID())) {
                                    setIsPushOn(Boolean.valueOf(true), connectedChannel.getChannelId());
                                    break;
                                }
                            }
                        }
                    }
                }
                break;

            case 2432: {
                if (rspCode != 0) {
                    break;
                }
                BC_AUTH_CODE authCode = CmdDataCaster.cmdDataCast(cmdData, BC_AUTH_CODE.class);
                if (authCode == null) {
                    break;
                }
                BCLog.d("Device", "authCode received");
                cmdBundle = new Bundle();
                cmdBundle.putInt("AUTH_CODE_KEY", authCode.iAuthCode);
                break;
            }

            case 2433: {
                if (rspCode != 0) {
                    break;
                }
                BC_ACCESS_USER_CFG accessUserConfig = CmdDataCaster.cmdDataCast(cmdData, BC_ACCESS_USER_CFG.class);
                if (accessUserConfig == null) {
                    break;
                }
                // For a user shared by auth code, the share and channel abilities come from the
                // first entry only, and observers are told the camera state changed.
                if (getAuthCodeShareUser()) {
                    mDBInfo.setShareAbility(accessUserConfig.accessUser[0].uAbility);
                    mDBInfo.setUllChannelAbility(accessUserConfig.accessUser[0].ullChannelAbility);
                    mObservable.deviceCameraStateChanged();
                }
                mDeviceBean.mAccessUserConfig = new BC_ACCESS_USER_CFG_BEAN(accessUserConfig);
                break;
            }

            case 2436: {
                if (rspCode != 0) {
                    break;
                }
                BC_PUSH_CLIENT_STATE pushClientState = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CLIENT_STATE.class);
                if (pushClientState != null) {
                    BC_PUSH_CLIENT_STATE_BEAN pushClientBean = new BC_PUSH_CLIENT_STATE_BEAN(pushClientState);
                    mDeviceBean.mPushClient = pushClientBean;
                    boolean isDevicePushOn = false;
                    // Push counts as on for the device when any client item's channel uid equals
                    // the device uid.
                    for (int i = 0; i < pushClientBean.getChannelNum(); i++) {
                        BC_PUSH_CLIENT_CHANNEL_ID_BEAN item = (BC_PUSH_CLIENT_CHANNEL_ID_BEAN) pushClientBean.getItems().get(i);
                        if (item != null && item.channelUID().equals(getDeviceUid())) {
                            isDevicePushOn = true;
                            break;
                        }
                    }
                    setIsPushOn(Boolean.valueOf(isDevicePushOn));
                    // Every channel is set, so a channel whose uid is absent from the list is
                    // switched off, not left as it was.
                    for (Channel pushChannel : getChannelListUnsorted()) {
                        boolean isChannelPushOn = false;
                        for (int i = 0; i < pushClientBean.getChannelNum(); i++) {
                            BC_PUSH_CLIENT_CHANNEL_ID_BEAN item = (BC_PUSH_CLIENT_CHANNEL_ID_BEAN) pushClientBean.getItems().get(i);
                            if (item != null && item.channelUID().equals(pushChannel.getUidFromSDK())) {
                                isChannelPushOn = true;
                                break;
                            }
                        }
                        setIsPushOn(Boolean.valueOf(isChannelPushOn), pushChannel.getChannelId());
                    }
                }
                break;
            }

            case 2492: {
                if (rspCode != 0) {
                    break;
                }
                BC_YOLO_WORLD_ALARM_LIST yoloAlarmList = CmdDataCaster.cmdDataCast(cmdData, BC_YOLO_WORLD_ALARM_LIST.class);
                if (yoloAlarmList == null) {
                    break;
                }
                // An empty or negative size clears the event on every channel. Events are then
                // matched to channels of type 0 by their own channel id; unknown channels are
                // skipped.
                if (yoloAlarmList.iSize <= 0) {
                    for (Channel yoloChannel : getChannelListUnsorted()) {
                        yoloChannel.onYoloWorldAlarmEventReport(null);
                    }
                }
                for (int i = 0; i < yoloAlarmList.iSize && i < yoloAlarmList.event.length; i++) {
                    BC_YOLO_WORLD_EVENT event = yoloAlarmList.event[i];
                    Channel eventChannel = getChannelAtIndexAndTypeUnsorted(event.iChannel, 0);
                    if (eventChannel != null) {
                        eventChannel.onYoloWorldAlarmEventReport(new BC_YOLO_WORLD_EVENT_BEAN(event));
                    }
                }
                break;
            }

            case 2514: {
                if (rspCode != 0) {
                    break;
                }
                BC_SLEEP_STATUS_REPORT sleepReport = CmdDataCaster.cmdDataCast(cmdData, BC_SLEEP_STATUS_REPORT.class);
                if (sleepReport == null) {
                    break;
                }
                for (int i = 0; i < sleepReport.num && i < sleepReport.items.length; i++) {
                    Channel sleepChannel = getChannelAtIndexUnsorted(sleepReport.items[i].channelId);
                    if (sleepChannel == null) {
                        // Stops at the first unknown channel; items after it are not applied.
                        break;
                    }
                    sleepChannel.updateSleepReportInfo(sleepReport.items[i]);
                }
                // On success this returns instead of breaking, so a sleep report is neither
                // recorded in history nor published. A failed or uncastable report breaks out and
                // is published as usual.
                return;
            }

            case 2515: {
                if (rspCode != 0) {
                    break;
                }
                BC_CFG_MODIFY_REPORT modifyReport = CmdDataCaster.cmdDataCast(cmdData, BC_CFG_MODIFY_REPORT.class);
                if (modifyReport == null) {
                    break;
                }
                Channel modifiedChannel = getChannelAtIndexUnsorted(modifyReport.channelId);
                if (modifiedChannel == null) {
                    break;
                }
                // Reload the configuration the device reports as modified
                String cmdStr = CmdDataCaster.getString(modifyReport.cmdStr);
                if (cmdStr.equalsIgnoreCase("SmartAICrosslineDetectCfg")) {
                    modifiedChannel.getSmartAiCrossLineConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAIIntrusionDetectCfg")) {
                    modifiedChannel.getSmartAiIntrusionDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAILoiteringDetectCfg")) {
                    modifiedChannel.getSmartAiIoiteringDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAILegacyDetectCfg")) {
                    modifiedChannel.getSmartAiLegacyDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAILossDetectCfg")) {
                    modifiedChannel.getSmartAiLossDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("IspCfg")) {
                    modifiedChannel.getSmartAiConfig();
                }
                break;
            }

            case 2524:
            case 2525: {
                if (rspCode != 0) {
                    break;
                }
                BC_BATTERY_MODE batteryMode = CmdDataCaster.cmdDataCast(cmdData, BC_BATTERY_MODE.class);
                if (batteryMode == null) {
                    break;
                }
                mDeviceBean.setBatteryMode(channel, new BC_BATTERY_MODE_BEAN(batteryMode));
                break;
            }

            case 2530: {
                if (rspCode != 0) {
                    break;
                }
                BC_PERIPHERAL_LIST peripheralList = CmdDataCaster.cmdDataCast(cmdData, BC_PERIPHERAL_LIST.class);
                if (peripheralList == null) {
                    break;
                }
                mDeviceBean.setPeripheralList(channel, new BC_PERIPHERAL_LIST_BEAN(peripheralList));
                break;
            }

            case 2538: {
                if (rspCode != 0) {
                    break;
                }
                BC_IMAGE_STATUS_REPORT imageReport = CmdDataCaster.cmdDataCast(cmdData, BC_IMAGE_STATUS_REPORT.class);
                if (imageReport == null) {
                    break;
                }
                for (int i = 0; i < getChannelCount() && i < imageReport.reportByChannel.length; i++) {
                    BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN imageStatus = new BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN(imageReport.reportByChannel[i]);
                    Channel imageChannel = getChannelAtIndexUnsorted(i);
                    if (imageChannel == null) {
                        Utility.showErrorTag();
                        break;
                    }
                    imageChannel.onImageStatusReport(imageStatus);
                }
                break;
            }

            case 2539:
            case 2540: {
                if (rspCode != 0) {
                    break;
                }
                BC_AI_EXT_REC_CFG aiExtRecConfig = CmdDataCaster.cmdDataCast(cmdData, BC_AI_EXT_REC_CFG.class);
                if (aiExtRecConfig == null) {
                    break;
                }
                mDeviceBean.mAIExtendRecordConfig = new BC_AI_EXT_REC_CFG_BEAN(aiExtRecConfig);
                break;
            }

            case 2567:
            case 2568: {
                if (rspCode != 0) {
                    break;
                }
                BC_HYBRIDGE_CFG hybridgeConfig = CmdDataCaster.cmdDataCast(cmdData, BC_HYBRIDGE_CFG.class);
                if (hybridgeConfig == null) {
                    break;
                }
                mDeviceBean.mHyBridgeCFG = new BC_HYBRIDGE_CFG_BEAN(hybridgeConfig);
                break;
            }

            case 9001: {
                if (rspCode != 0) {
                    break;
                }
                DEVICE_STATE_CHANGE_DESC stateChange = CmdDataCaster.cmdDataCast(cmdData, DEVICE_STATE_CHANGE_DESC.class);
                if (stateChange == null) {
                    break;
                }
                onDeviceStateCallback(stateChange.eStateTo);
                break;
            }

            case 9003: {
                if (rspCode != 0) {
                    break;
                }
                BC_USER_LEVEL userLevel = CmdDataCaster.cmdDataCast(cmdData, BC_USER_LEVEL.class);
                if (userLevel == null) {
                    break;
                }
                mDeviceBean.mUserLevel = new BC_USER_LEVEL_BEAN(userLevel);
                BCLog.d("Device", "E_BC_CMD_GET_USER_LEVEL: " + mDeviceBean.mUserLevel.level());
                mDBAbilityInfo.setIsHasAdminPermission(mDeviceBean.mUserLevel.isAdmin());
                mDBAbilityInfo.setDeviceUUID(deviceUUid);
                // The admin flag and uuid are written back synchronously before the command is
                // published.
                DeviceAbilityManager.INSTANCE.updateDeviceAbilityBlocking(mDBAbilityInfo);
                break;
            }

            case 2021:
            case 2022: {
                if (rspCode != 0) {
                    break;
                }
                BC_SYS_GENERAL_CFG sysGeneralConfig = CmdDataCaster.cmdDataCast(cmdData, BC_SYS_GENERAL_CFG.class);
                if (sysGeneralConfig == null) {
                    break;
                }
                mDeviceBean.setSystemGeneralConfig(channel, channelType, new BC_SYS_GENERAL_CFG_BEAN(sysGeneralConfig));
                String systemDeviceName = mDeviceBean.getSystemGeneralConfig(channel, channelType).cDeviceName();
                // A device-level config renames the device only when the name differs. It then
                // saves the device and publishes -4004 so name listeners refresh. Plug devices
                // resync their clock on every device-level config, renamed or not.
                if (channel == -1) {
                    if (!getDeviceName().equals(systemDeviceName)) {
                        Log.d("Device", "generalStateCallback: deviceName change " + systemDeviceName);
                        setDeviceName(systemDeviceName);
                        GlobalAppManager.getInstance().updateDeviceInDB(this);
                        CmdSubscriptionCenter.publish(this, -4004, 0);
                    }
                    if (isPlugDevice()) {
                        syncPlugTime();
                    }
                    break;
                }
                // A channel-level config reports its name as a channel rename instead.
                onDeviceChannelNameChanged(channel, channelType, systemDeviceName);
                break;
            }

            case 2023: {
                if (rspCode != 0) {
                    // A failed version query returns without writing history or publishing, unlike
                    // most failures, which are still published with their rspCode.
                    return;
                }
                BC_VERSION_INFO versionInfo = CmdDataCaster.cmdDataCast(cmdData, BC_VERSION_INFO.class);
                if (versionInfo == null) {
                    break;
                }
                mDeviceBean.mVersionInfo = new BC_VERSION_INFO_BEAN(versionInfo);
                onVersionInfoCallback(mDeviceBean.mVersionInfo);
                break;
            }

            case 2024:
                // Iterates a copy, so a change to mChannels made by a channel while it loads its
                // encode table does not break the loop.
                for (Channel encodeChannel : new ArrayList<>(mChannels)) {
                    encodeChannel.getEncodeTableFromSDK();
                }
                break;

            case 2162: {
                if (rspCode != 0) {
                    break;
                }
                BC_WIFI_SIGNAL wifiSignal = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_SIGNAL.class);
                if (wifiSignal == null) {
                    break;
                }
                // The signal is saved to the database before the per-channel bean is stored.
                if (mDBInfo != null) {
                    mDBInfo.setWifiSignal(wifiSignal.iSignal);
                }
                GlobalAppManager.getInstance().updateDeviceInDB(this);
                mDeviceBean.setWifiSignal(channel, channelType, new BC_WIFI_SIGNAL_BEAN(wifiSignal));
                break;
            }

            case 2163:
            case 2164: {
                if (rspCode != 0) {
                    break;
                }
                BC_AUTO_UPDATE autoUpdate = CmdDataCaster.cmdDataCast(cmdData, BC_AUTO_UPDATE.class);
                if (autoUpdate == null) {
                    break;
                }
                mDeviceBean.setAutoUpdateInfo(channel, new BC_AUTO_UPDATE_BEAN(autoUpdate));
                break;
            }

            case 2165: {
                if (rspCode != 0) {
                    break;
                }
                BC_ONLINE_NEW_FW_INFO newOnlineFwInfo = CmdDataCaster.cmdDataCast(cmdData, BC_ONLINE_NEW_FW_INFO.class);
                if (newOnlineFwInfo == null) {
                    break;
                }
                BC_ONLINE_NEW_FW_INFO_BEAN info = new BC_ONLINE_NEW_FW_INFO_BEAN(newOnlineFwInfo);
                // Both flags are taken from the same successful response.
                setIsHasNewFirmware(info.iHasNewFirmware());
                setIsMultiUpdateWay(info.iIsMultiDeviceUpdate());
                break;
            }

            default:
                break;
        }

        // Response code 1105 carries a recording prompt with its file name
        if (rspCode == 1105) {
            if (null == cmdBundle) {
                cmdBundle = new Bundle();
            }
            BC_REC_PROMPT recPrompt = CmdDataCaster.cmdDataCast(cmdData, BC_REC_PROMPT.class);
            if (recPrompt != null) {
                String fileName = BCRecPromptExtKt.fileName(recPrompt);
                String prompt = BCRecPromptExtKt.prompt(recPrompt);
                cmdBundle.putString("file_name", fileName);
                cmdBundle.putString("prompt", prompt);
            }
        }

        // Every command that reaches this point is recorded with its final rspCode before
        // subscribers hear of it. That includes the 19 forced after a push add with no uid or key,
        // so history and subscribers always agree.
        mCMDHistory.putHistory(cmd, rspCode);

        // cmdBundle may still be null here; most commands publish no extra data.
        CmdSubscriptionCenter.publish(this, cmd, callbackID, rspCode, cmdBundle);
    }
}

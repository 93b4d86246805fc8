package com.android.bc.devicemanager;
import android.os.Parcelable;
import android.util.Log;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_GET_TIMELAPSE_COVER_CFG;
import com.android.bc.jna.BC_HDD;
import com.android.bc.jna.BC_HDD_CFG;
import com.android.bc.jna.BC_TIMELAPSE_FILES_DELETE_PARAM;
import com.android.bc.util.Utility;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.CmdDataCaster;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.sun.jna.Memory;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a device, implements the {@link Parcelable}
 */
public class Device implements Parcelable, OnlineMonitored
{
    /**
     * One shared SDK binding, used for every call this class makes.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * The database info of the device
     */
    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();

    /**
     * Holds the configuration data read from the device
     */
    private final DeviceBean mDeviceBean = new DeviceBean();

    /**
     * Loaded lazily by getProfileDeviceInfo and reused after that.
     */
    private ProfileDeviceInfoBean mProfileBean;

    public boolean getIsShowSetupWizard()
    {
        if (getIsNeedLoginWithSignature())
        {
            return false;
        }

        // Signature login skips the wizard. Otherwise it is shown for default credentials or a
        // password under 6 characters, for example "12345".
        return isDeviceUsernamePasswordDefault() || getPassword().length() < 6;
    }

    public boolean getIsUninitialized()
    {
        // Uninitialized means the device opened successfully but would still need the setup
        // wizard.
        return getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED &&
                getIsShowSetupWizard();
    }

    public boolean getIsSongP2PDevice()
    {
        IntBuffer p2PTypeBuf = IntBuffer.allocate(1);
        // A positive return is handled as a failure: the stack is logged and the device counts as
        // song P2P without reading the buffer.
        if (SDK.BCSDK_GetP2PType(getDeviceUid(), p2PTypeBuf) > 0)
        {
            Utility.showStackTrace();
            return true;
        }
        else
        {
            // 3 is the song p2p type
            return 3 == p2PTypeBuf.get(0);
        }
    }

    /**
     * Get the stored song p2p device type from db
     */
    public BC_SONG_P2P_TYPE_E getSongP2PType()
    {
        if (mDBInfo == null)
        {
            return BC_SONG_P2P_TYPE_E.UNKNOWN;
        }
        else
        {
            return BC_SONG_P2P_TYPE_E.getEnumByName(mDBInfo.getDeviceUidType());
        }
    }

    /**
     * Store song p2p device type to db
     */
    public void setSongP2PType(BC_SONG_P2P_TYPE_E type)
    {
        // A null type is logged and ignored. Only the in-memory record changes here, because no
        // updateDeviceInDB call follows.
        if (type == null)
        {
            Utility.showErrorTag();
            return;
        }

        if (mDBInfo != null)
        {
            mDBInfo.setDeviceUidType(type.getUidTypeName());
        }
    }

    public boolean isIotDevice()
    {
        return isPlugDevice() || isLightDevice() || isRepeaterDevice();
    }

    public boolean isPlugDevice()
    {
        // A match from any one of the three sources is enough. The same rule is used for the light
        // and repeater checks.
        return 9 == getDeviceTypeFromSDK()
                || 9 == getDeviceTypeFromDB()
                || getSongP2PType().getIsPlugType();
    }

    public boolean isLightDevice()
    {
        return 11 == getDeviceTypeFromSDK()
                || 11 == getDeviceTypeFromDB()
                || getSongP2PType().getIsFloodLightType();
    }

    public boolean isRepeaterDevice()
    {
        return 14 == getDeviceTypeFromSDK()
                || 14 == getDeviceTypeFromDB()
                || getSongP2PType().getIsRepeaterType();
    }

    public boolean isHuntDevice()
    {
        return getSongP2PType().getIsHuntSeries();
    }

    public BC_HDD[] getHDDArray()
    {
        if (mDeviceBean.mHddConfig == null)
        {
            return new BC_HDD[0];
        }
        else
        {
            // The raw array is returned untrimmed. Unlike the list methods it does not stop at
            // iTotal.
            return ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd;
        }
    }

    public List<BC_HDD_BEAN> getHDDList()
    {
        return mDeviceBean.geHddConfig().getHddList();
    }

    public ArrayList<BC_HDD> getOnlyHddList()
    {
        ArrayList<BC_HDD> hddList = new ArrayList<>();

        if (mDeviceBean.mHddConfig == null)
        {
            return hddList;
        }
        else
        {
            // Only the first iTotal slots are read. Storage types 0 and 1 go into this list, and
            // type 2 goes to getOnlySdCardList.
            for (int i = 0; i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal; i++)
            {
                BC_HDD hdd = ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[i];
                if (1 == hdd.eStorageType ||
                        0 == hdd.eStorageType)
                {
                    hddList.add(hdd);
                }
            }

            return hddList;
        }
    }

    public BC_HDD getHddInfo(int position)
    {
        if (mDeviceBean.mHddConfig == null)
        {
            // Without an HDD config an empty BC_HDD is returned instead of null. Otherwise
            // position is used unchecked, so an index outside the array throws.
            return new BC_HDD();
        }
        else
        {
            return ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[position];
        }
    }

    public ArrayList<BC_HDD> getOnlySdCardList()
    {
        ArrayList<BC_HDD> sdCardList = new ArrayList<>();

        if (mDeviceBean.mHddConfig == null)
        {
            return sdCardList;
        }
        else
        {
            for (int i = 0; i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal; i++)
            {
                BC_HDD hdd = ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[i];
                if (2 == hdd.eStorageType)
                {
                    sdCardList.add(hdd);
                }
            }

            return sdCardList;
        }
    }

    public ArrayList<Channel> getBaseBindChannelList(boolean needSort)
    {
        ArrayList<Channel> baseBindChannelList = new ArrayList<>();
        List<Channel> channelList;
        // The sort flag only picks which channel list is filtered, and base-binding channels keep
        // that list's order.
        if (needSort)
        {
            channelList = getChannelListSorted();
        }
        else
        {
            channelList = getChannelListUnsorted();
        }

        for (Channel channel : channelList)
        {
            if (channel.getIsBaseBindingChannel())
            {
                baseBindChannelList.add(channel);
            }
        }
        return baseBindChannelList;
    }

    public boolean getIsBaseStationDevice()
    {
        return 8 == getDeviceTypeFromSDK() ||
                8 == getDeviceTypeFromDB();
    }

    /**
     * Check if this device is a HomeHub (contains HomeHub and HomeHub Pro)
     */
    public boolean getIsHomeBaseDevice()
    {
        // Four sources are checked in order. The profile type is read only when a profile bean can
        // be loaded.
        return 13 == getDeviceTypeFromSDK() ||
            13 == getDeviceTypeFromDB() ||
            getSongP2PType().getIsHomeHub() ||
            (getProfileDeviceInfo() != null &&
                    BC_SONG_P2P_TYPE_E.initEnumByName(getProfileDeviceInfo().getType()).getIsHomeHub());
    }

    /**
     * Check if this device is a actual Home Hub,
     * which is HomeBase without pro support
     */
    public boolean getIsHomeHub()
    {
        // Hub and Hub Pro are told apart only by the Home Hub Pro ability flag, so a missing
        // ability record reads as Hub.
        return getIsHomeBaseDevice() && !getIsSupportHomeHubPro();
    }

    /**
     * Check if this device is a actual Home Hub Pro,
     * which is HomeBase with pro support
     */
    public boolean getIsHomeHubPro()
    {
        return getIsHomeBaseDevice() && getIsSupportHomeHubPro();
    }

    public boolean getIsBindBaseStation()
    {
        // Only IPC devices can be bound. Missing bind info, or zero bindings, both read as
        // unbound.
        if (!getIsIPCDevice())// 非IPC
        {
            return false;
        }

        BC_NAS_BIND_STATUS_INFO_BEAN bindBaseStationInfo = mDeviceBean.getNasBindStatusInfo();

        if (bindBaseStationInfo == null)// NAS绑定信息空
        {
            return false;
        }
        else
        {
            return bindBaseStationInfo.getBindingSize() > 0;// 是否已绑定 NAS
        }
    }

    public boolean getIsSignatureOpen()
    {
        // No DB record reads as false, and the same holds for every DB-backed flag below.
        return mDBInfo != null && mDBInfo.getIsSignatureOpen();
    }

    public void setIsSignatureOpenDb(boolean isSignatureOpen)
    {
        if (mDBInfo == null)
        {
            return;
        }

        mDBInfo.setIsSignatureOpen(isSignatureOpen);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsSupportNetAdvanced()
    {
        // Any one of the port or enable abilities is enough to show the advanced network options.
        return mDBAbilityInfo != null && (mDBAbilityInfo.getIsSupportRTMPPort() ||
                mDBAbilityInfo.getIsSupportRTMPEnable() ||
                mDBAbilityInfo.getIsSupportHttpPort() ||
                mDBAbilityInfo.getIsSupportHttpPortEnable() ||
                mDBAbilityInfo.getIsSupportHttpsPort() ||
                mDBAbilityInfo.getIsSupportHttpsPortEnable() ||
                mDBAbilityInfo.getIsSupportRTSPPort() ||
                mDBAbilityInfo.getIsSupportRTSPEnable());
    }

    public boolean getIsSupportHomeHubPro()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportHomeHubPro();
    }

    public boolean getIsSupportSignatureOnDB()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportSignature();
    }

    public boolean getIsSmartHomeOpenOnCloud()
    {
        return mDBInfo != null && mDBInfo.getIsSmartHomeOpen();
    }

    public void setIsSmartHomeOpenOnCloud(boolean smartHomeOpen)
    {
        if (mDBInfo == null)
        {
            return;
        }

        mDBInfo.setIsSmartHomeOpen(smartHomeOpen);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public String getSmartHomeFeatures()
    {
        if (mDBInfo == null)
        {
            return "";
        }
        return mDBInfo.getSmartHomeFeatures();
    }

    public boolean getIsSupportPlaybackCover()
    {
        // HomeBase devices always support playback cover
        if (getIsHomeBaseDevice())
        {
            return true;
        }
        // BaseStation devices always support playback cover
        if (getIsBaseStationDevice())
        {
            return true;
        }

        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPlaybackCover();
    }

    public boolean getIsSupportPlaybackV2()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPlaybackV2();
    }

    public Long getDeviceAddTimeDB()
    {
        if (mDBInfo == null)
        {
            // -1 marks "no DB record", which sets it apart from a stored add time.
            return -1L;
        }
        return mDBInfo.getDeviceAddTime();
    }

    public void setDeviceAddTimeDB(Long deviceAddTime)
    {
        if (mDBInfo == null)
        {
            return;
        }
        mDBInfo.setDeviceAddTime(deviceAddTime);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    private long getCreateAt()
    {
        if(mDBInfo == null)
        {
            // 0 is returned when there is no DB record.
            return 0;
        }
        return mDBInfo.getCreateAt();
    }

    private void setCreateAt(long create_at)
    {
        if(mDBInfo == null)
        {
            return;
        }
        mDBInfo.setCreateAt(create_at);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public String getProfileDeviceInfoDB()
    {
        if (mDBInfo == null)
        {
            return "";
        }
        // The profile manager's JSON wins over the DB copy. This branch is reached only when a DB
        // record exists, so with no record "" is returned even if the manager holds a profile.
        String profileDeviceInfo = DeviceProfileManager.INSTANCE.getProfileJsonWithUid(getDeviceUid());
        if (profileDeviceInfo != null)
        {
            return profileDeviceInfo;
        }
        return mDBInfo.getProfileDeviceInfo();
    }

    public void setProfileDeviceInfoDB(String profileDeviceInfo)
    {
        if (mDBInfo == null)
        {
            return;
        }
        mDBInfo.setProfileDeviceInfo(profileDeviceInfo);
        mProfileBean = getProfileDeviceInfo();
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public ProfileDeviceInfoBean getProfileDeviceInfo()
    {
        // A null result is not cached, so each call retries the lookup until a profile exists.
        if (mProfileBean == null)
        {
            mProfileBean = getProfileDeviceInfoFromDB();
        }

        return mProfileBean;
    }

    public ProfileDeviceInfoBean getProfileDeviceInfoFromDB()
    {
        // The profile manager's cache takes precedence. On a miss the stored JSON is parsed and
        // put into that cache under the parsed bean's uid. Any parse failure, or a missing DB
        // record, is caught here and yields null.
        ProfileDeviceInfoBean infoBean = DeviceProfileManager.INSTANCE.getProfileWithUid(getDeviceUid());
        if (infoBean != null)
        {
            return infoBean;
        }
        try
        {
            infoBean = Utility.jsonToBean(mDBInfo.getProfileDeviceInfo(), ProfileDeviceInfoBean.class);
            if (infoBean != null)
            {
                DeviceProfileManager.INSTANCE.putProfile(infoBean.getUid(), mDBInfo.getProfileDeviceInfo());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return infoBean;
    }

    public boolean isSupportFiveCountries()
    {
        if (this.getProfileDeviceInfo() == null)
        {
            return false;
        }

        // The language match against "five-countries" ignores case, and a null language list means
        // unsupported.
        String[] types = this.getProfileDeviceInfo().getQrScan().getLanguages();

        if (types == null)
        {
            return false;
        }

        for (String type : types)
        {
            if (type.equalsIgnoreCase("five-countries"))
            {
                return true;
            }
        }

        return false;
    }

    public boolean getIsSupportReplayIpc()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReplayIpc();
    }

    public boolean isPushVersionV2()
    {
        // The push version is treated as a bit mask, and only the bit with value 2 counts. For
        // example, 3 or 2 gives true, while 1 or 0 gives false.
        return mDBAbilityInfo != null && (mDBAbilityInfo.getPushVersion() & 2) != 0;
    }

    public boolean isSupportEmailEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportEmailEnable();
    }

    public boolean isSupportRecordEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecordEnable();
    }

    public boolean isSupportFtpEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportFtpEnable();
    }

    public boolean isSupportBuzzerEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBuzzerEnable();
    }

    public boolean isSupportBuzzerTask()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBuzzerTask();
    }

    public boolean isSupportCloudConfig()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportCloudConfig();
    }

    public boolean isSupportPreviewReplayLimit()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPreviewReplayLimit();
    }

    public boolean isSupportPushEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPushEnable();
    }

    public boolean isSupportWiFiFreqPolicy()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportWiFiFreqPolicy();
    }

    public boolean getIsSupportBatteryUsage()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBatteryUsage();
    }

    public boolean isNewNvr()
    {
        // All three abilities plus the NVR type are required, and any missing one makes it not
        // new.
        return (isSupportEmailEnable() && isSupportRecordEnable() && isSupportBuzzerEnable()) &&
                getIsNVRDevice();
    }

    public boolean getBuzzerAlarmOutEnable()
    {
        // A config that has not been read yet reads as disabled. The same holds for the other
        // alarm-out flags.
        return mDeviceBean.mBuzzerAlarmOutEnable != null && mDeviceBean.mBuzzerAlarmOutEnable.iEnable();
    }

    public boolean getRecordAlarmOutEnable()
    {
        return mDeviceBean.mRecordAlarmOutEnable != null && mDeviceBean.mRecordAlarmOutEnable.iEnable();
    }

    public boolean isPushAlarmOutEnable()
    {
        return mDeviceBean.mPushAlarmOutEnable != null && mDeviceBean.mPushAlarmOutEnable.iEnable();
    }

    public boolean isEmailAlarmOutEnable()
    {
        return mDeviceBean.mEmailAlarmOutEnable != null && mDeviceBean.mEmailAlarmOutEnable.iEnable();
    }

    public boolean isFtpAlarmOutEnable()
    {
        return mDeviceBean.mFtpAlarmOutEnable != null && mDeviceBean.mFtpAlarmOutEnable.iEnable();
    }

    public int getNumberOfColumns()
    {
        if (mDBInfo == null)
        {
            return 1;
        }

        // Fall back to 1 when the stored value is out of range
        if (mDBInfo.getNumberOfColumns() > 4 || mDBInfo.getNumberOfColumns() < 1)
        {
            return 1;
        }

        return mDBInfo.getNumberOfColumns();
    }

    public void setNumberOfColumns(int numberOfColumns)
    {
        if (mDBInfo == null)
        {
            return;
        }

        // Writes through to the database immediately. This applies to the other setters here too,
        // and each is a no-op when no DB record exists.
        mDBInfo.setNumberOfColumns(numberOfColumns);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    /**
     * Operation of Time Lapse Photography Begin
     */

    public int remoteDownloadTimeLapseFile(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo, boolean isVideo,
                                           String downloadPath, String pathHashString)
    {
        // The isVideo flag is passed to the SDK as 1 for video and 0 otherwise, and the SDK error
        // code is returned unchanged.
        int error = SDK.BCSDK_StartDownloadTimelapse(getDeviceHandle(), isVideo ? 1 : 0,
                fileInfo.origin, downloadPath, pathHashString);
        return error;
    }

    public int remoteGetTimeLapseMp4Cover(TimelapseTask searchTask, BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo)
    {
        if (searchTask == null || fileInfo == null)
        {
            // Null arguments are rejected with -102 before anything is sent to the SDK. Every
            // other return value comes straight from the SDK.
            return -102;
        }

        String loacalPath = LocalFilesManager.getTimeLapsePictureCachePath(false, fileInfo);
        String identity = fileInfo.original.cIdentity();
        BC_GET_TIMELAPSE_COVER_CFG getCoverCfg = new BC_GET_TIMELAPSE_COVER_CFG();
        CmdDataCaster.fillString(getCoverCfg.info.cFileIdentity, identity);
        // The extra byte holds the NUL terminator that setString writes after the path.
        getCoverCfg.bufferFile = new Memory(loacalPath.length() + 1);
        getCoverCfg.bufferFile.setString(0L, loacalPath);
        // The SDK calls this for each decoded cover frame, and the frame ends up on the search
        // task rather than being returned.
        getCoverCfg.frameCallback = (userData, width, height, frame, mode) ->
        {
            YUVFrameData videoCoverYUV = new YUVFrameData(YUVFrameData.Type.FileCover, frame);
            videoCoverYUV.putFrame(frame);

            searchTask.setVideoCoverYUV(videoCoverYUV);
        };
        return SDK.BCSDK_TimelapseGetMp4Cover(getDeviceHandle(), getCoverCfg);
    }

    public int remoteDeleteTimeLapseFile(BC_TIMELAPSE_FILE_PAIR_BEAN timelapseFileInfo, boolean isVideo)
    {
        // The struct starts zeroed. Slot 0 always holds the main file, and num becomes 2 only when
        // a thumbnail fills slot 1.
        BC_TIMELAPSE_FILES_DELETE_PARAM deleteParam = CmdDataCaster.zero(new BC_TIMELAPSE_FILES_DELETE_PARAM());
        deleteParam.taskType = isVideo ? 1 : 0;
        deleteParam.num = 1;
        CmdDataCaster.fillString(deleteParam.items[0].cFilename, timelapseFileInfo.original.cFilename());
        CmdDataCaster.fillString(deleteParam.items[0].cIdentity, timelapseFileInfo.original.cIdentity());
        if (timelapseFileInfo.hasThumbnail())
        {
            deleteParam.num++;
            CmdDataCaster.fillString(deleteParam.items[1].cFilename, timelapseFileInfo.thumbnail.cFilename());
            CmdDataCaster.fillString(deleteParam.items[1].cIdentity, timelapseFileInfo.thumbnail.cIdentity());
        }

        // Only the first file name is logged, even when a thumbnail is deleted along with it.
        Log.d("Device", "delete timelapse file - " + CmdDataCaster.getString(deleteParam.items[0].cFilename));
        return SDK.BCSDK_TimelapseFileDelete(getDeviceHandle(), deleteParam);
    }

    /**
     * Operation of Time Lapse Photography End
     */

}

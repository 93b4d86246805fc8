package com.android.bc.devicemanager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleOwner;

import com.android.bc.URLRequest.GetDeviceLatestRomV2Request;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.request.DeviceListRepository;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.TestToolsServiceBridge;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.ConnectInfos;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.devices.bean.CloudService;
import com.bralerex.devices.bean.DeviceAssociation;
import com.bralerex.devices.bean.EffectiveStatus;
import com.bralerex.devices.bean.GetCloudDeviceResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Device implements Parcelable, OnlineMonitored {
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;
    private final DeviceObservable mObservable = new DeviceObservable(this);

    private DBDevice mDBInfo = new DBDevice();
    private ArrayList<Channel> mChannels = new ArrayList<>();
    private ArrayList<Channel> mIotChannels = new ArrayList<>();
    private final ReentrantReadWriteLock mListChannelsLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock mListIotChannelsLock = new ReentrantReadWriteLock();
    private String deviceUUid;
    /**
     * A single instance, so removeCallbacks in openDevice matches the close that was posted
     * earlier.
     */
    public final Runnable closeDeviceRunnable = this::closeDevice;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the device id goes into the parcel; no other state travels with it.
        dest.writeInt(getDeviceId());
    }
    private HandlerThread mDeviceHandlerThread;

    private int[] mIndexArray;
    private Handler mDeviceHandler;
    private GetDeviceLatestRomV2Request.LatestRomResponse mCloudLatestRom = null;
    private GetCloudDeviceResponse mCloudServiceFeature = null;

    public interface DeviceCommand {
        int sendCommand();
    }

    public void addObserver(DeviceObserver observer) {
        if(observer == null) {
            return;
        }

        mObservable.addObserver(observer);
    }

    public boolean supportShowCloudEvent() {
        BCLog.d("Device", "supportShowCloudEvent: " + this.getDeviceUid()
                + ", " + this.getIsSupportCloud()
                + ", " + this.hasEnableUpgradeToCloud()
                + ", " + this.supportOrBindingPlan()
                + ", " + this.isBindingPlan()
                + ", " + GlobalApplication.getInstance().showCloud());
        // True for an IPC device with a UID when it is bound to a plan. It is also true when the
        // device supports or can upgrade to cloud and either its model is in the shared cloud
        // model list or it is bound.
        if (this.getIsIPCDevice()
                && !TextUtils.isEmpty(this.getDeviceUid())
                && (this.isBindingPlan() || (this.supportOrEnableUpgradeToCloud() && this.supportOrBindingPlan()))) {
            return true;
        }
        return false;
    }

    private boolean supportOrEnableUpgradeToCloud() {
        if (getIsSupportCloud()) {
            return true;
        }
        return hasEnableUpgradeToCloud();
    }

    public boolean hasEnableUpgradeToCloud() {
        // Upgradeable means a version is present and at least one file is of type "full" with a
        // URL. This is the same filter the fetch uses to pick the stored URL.
        return mCloudLatestRom != null
                && !TextUtils.isEmpty(mCloudLatestRom.getVersion())
                && mCloudLatestRom.getFiles() != null
                && mCloudLatestRom.getFiles().stream().anyMatch(file -> file != null
                && "full".equals(file.getType())
                && !TextUtils.isEmpty(file.getUrl()));
    }

    /**
     * The fetch runs once per device object, only for IPC devices with a UID that do not yet
     * support cloud.
     */
    public boolean needGetCloudLatestRom() {
        return mCloudLatestRom == null
                && this.getIsIPCDevice()
                && !TextUtils.isEmpty(this.getDeviceUid())
                && !getIsSupportCloud();
    }

    /**
     * Outcome is published under -4036. -1 means no UID or firmware version. 0 means the device
     * already supports cloud, so no request is sent.
     */
    public void getLatestCloudRom() {
        BCLog.d("Device", "getLatestCloudRom() called");
        if (TextUtils.isEmpty(this.getDeviceUid())) {
            BCLog.e("Device", "getLatestCloudRom: uid is null.");
            CmdSubscriptionCenter.publish(this, -4036, -1);
            return;
        }

        if (TextUtils.isEmpty(this.getFirmwareVer())) {
            BCLog.e("Device", "getLatestCloudRom: firmware version is null");
            CmdSubscriptionCenter.publish(this, -4036, -1);
            return;
        }

        if (getIsSupportCloud()) {
            BCLog.d("Device", "getLatestCloudRom: has support.");
            CmdSubscriptionCenter.publish(this, -4036, 0);
            return;
        }

        BCLog.d("Device", "getLatestCloudRom: uid = " + getDeviceUid() + ", " + this.getFirmwareVer());
        fetchLatestCloudRom();
    }

    private GetDeviceLatestRomV2Request mGetSupportCloudFwVerRequest;
    private boolean fetchLatestCloudRom() {
        // Only the newest request may deliver a result, so an earlier one still pending is
        // cancelled first. The field is cleared in both callbacks.
        if (mGetSupportCloudFwVerRequest != null) {
            mGetSupportCloudFwVerRequest.cancelTask();
        }
        mGetSupportCloudFwVerRequest =
                GetDeviceLatestRomV2Request.createRequestWithDevice(this, GetDeviceLatestRomV2Request.UpgradeStrategyChannel.CloudUpgrade,
                        new BaseRequest.Delegate() {
                            @Override
                            public void onConfirm(String data) {
                                BCLog.d("Device", "fetchLatestCloudRom " +
                                        "onConfirm() called with: data = [" + data + "]");
                                mGetSupportCloudFwVerRequest = null;
                                try {
                                    Gson gson = new Gson();
                                    // If parsing yields null, the getFiles call throws, and the
                                    // catch publishes -1 with mCloudLatestRom still null.
                                    mCloudLatestRom = gson.fromJson(data, GetDeviceLatestRomV2Request.LatestRomResponse.class);
                                    String url = "";
                                    List<GetDeviceLatestRomV2Request.LatestRomFile> files = mCloudLatestRom.getFiles();
                                    if(files != null) {
                                        GetDeviceLatestRomV2Request.LatestRomFile latestRomFile = files.stream().filter(file -> file != null
                                                && "full".equals(file.getType())
                                                && !TextUtils.isEmpty(file.getUrl())).findFirst().orElse(null);
                                        if (latestRomFile != null) {
                                            url = latestRomFile.getUrl();
                                        }
                                    }
                                    BCLog.d("Device", "fetchLatestCloudRom upgrade url  = [" + url + "]");
                                    // The first non-empty "full" file URL, or "" when there is
                                    // none, is persisted only when it changed. This avoids a
                                    // database write on every fetch.
                                    if (mDBInfo.getSupportCloudNewFirmwareUrl() == null || !mDBInfo.getSupportCloudNewFirmwareUrl().equals(url)) {
                                        mDBInfo.setSupportCloudNewFirmwareUrl(url);
                                        GlobalAppManager.getInstance().updateDeviceInDB(Device.this);
                                    }

                                    // Results for -4036 reach subscribers 1500 ms later on the UI
                                    // handler: 0 when parsing succeeded, -1 when it failed or the
                                    // server rejected the request.
                                    UIHandler.postDelayed(()->CmdSubscriptionCenter.publish(Device.this, -4036, 0), 1500);
                                } catch (Exception e) {
                                    BCLog.e("Device","fetchLatestCloudRom onConfirm: " + e.getMessage());
                                    UIHandler.postDelayed(()->CmdSubscriptionCenter.publish(Device.this, -4036, -1), 1500);
                                }
                            }

                            @Override
                            public void onReject(int i, String s) {
                                BCLog.e("Device", "fetchLatestCloudRom " +
                                        "onReject() called with: code = [" + i + "], msg = [" + s + "]");
                                mGetSupportCloudFwVerRequest = null;
                                UIHandler.postDelayed(()->CmdSubscriptionCenter.publish(Device.this, -4036, -1), 1500);
                            }
                        });
        mGetSupportCloudFwVerRequest.sendRequestAsync();

        return true;
    }

    public boolean needGetCloudServiceFeature() {
        return mCloudServiceFeature == null
                && this.getIsIPCDevice()
                && !TextUtils.isEmpty(this.getDeviceUid());
    }

    private boolean supportOrBindingPlan() {
        if (Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST").contains(this.getModel()) || isBindingPlan()) {
            return true;
        }
        return false;
    }

    private boolean isBindingPlan() {
        // A plan counts unless its service is inactive and one of its associations carries this
        // device's UID with a status other than inactive. Null service entries are skipped.
        if (mCloudServiceFeature != null && mCloudServiceFeature.getServices() != null) {
            for (Map.Entry<String, CloudService> entry : mCloudServiceFeature.getServices().entrySet()) {
                if (entry.getValue() != null && entry.getValue().getEffectiveStatus() != EffectiveStatus.inactive) {
                    for (DeviceAssociation association : entry.getValue().getAssociations()) {
                        if (!TextUtils.isEmpty(association.getUid()) && association
                                .getUid()
                                .equals(this.getDeviceUid()) && association.getStatus() != EffectiveStatus.inactive) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Outcome is published under -4037. The cached response stops needGetCloudServiceFeature from
     * asking again.
     */
    public void getDeviceCloudServiceFeature() {
        BCLog.d("Device", "getDeviceCloudServiceFeature() called");
        if (TextUtils.isEmpty(this.getDeviceUid())) {
            BCLog.e("Device", "getDeviceCloudServiceFeature: uid is null.");
            CmdSubscriptionCenter.publish(this, -4037, -1);
            return;
        }
        BCLog.d("Device", "getDeviceCloudServiceFeature: uid = " + this.getDeviceUid());

        DeviceListRepository.queryDeviceCloudServiceFeature(this.getDeviceUid(), response -> {
            BCLog.d("Device", "getDeviceCloudServiceFeature: success.");
            mCloudServiceFeature = response;
            CmdSubscriptionCenter.publish(Device.this, -4037, 0);
            return null;
        }, () -> {
            BCLog.e("Device", "getDeviceCloudServiceFeature: failed.");
            CmdSubscriptionCenter.publish(Device.this, -4037, -1);
            return null;
        });
    }

    public void deleteObserver(DeviceObserver observer) {
        mObservable.deleteObserver(observer);
    }

    public void deleteObservers() {
        mObservable.deleteObservers();
    }

    public void quitDeviceThread() {
        if (mDeviceHandlerThread != null) {
            mDeviceHandlerThread.quit();
            // The handler is dropped together with the thread it ran on.
            mDeviceHandler = null;
        }
    }

    public boolean getIsUnsafePassword(){
        // Only IPC and base station devices are checked, and only when forced change is on. The
        // check applies only to the admin user and ignores case.
        if((!getIsIPCDevice() && !getIsBaseStationDevice()) || !ProductRelatedInfo.IS_FORCE_CHANGE_UNSAFE_PASSWORD) {
            return false;
        }else if(!"admin".equalsIgnoreCase(getUserName())){
            // 只针对admin的密码判断是否为弱密码
            return false;
        }else {
            return getDefaultPassword().equalsIgnoreCase(getPassword());
        }
    }

    public String getDefaultPassword() {
        isBatteryDevice();
        return "";
    }

    public boolean getIsAvailable() {
        if (getAvailableChannelCount() > 0) {
            return true;
        }
        return false;
    }

    public List<Channel> getChannelListSorted() {
        return getChannelListManualSorted();
    }

    public List<Channel> getVisibleChannelList() {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.getIsChannelVisible()) {
                list.add(channel);
            }
        }
        return list;
    }

    public List<Channel> getBinoChannelList() {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : mChannels) {
            if (channel.isBinocular()) {
                list.add(channel);
            }
        }
        return list;
    }

    public List<Channel> getChannelListUnsorted() {
        return new ArrayList<>(mChannels);
    }

    /**
     * Two orderings exist. A home base keeps only the connected channels listed in the manual map,
     * puts channels missing from the map in front, and rewrites the map when it drifts. Other
     * devices apply the integer index array as a permutation.
     */
    public List<Channel> getChannelListManualSorted() {
        List<Channel> list = new ArrayList<>();
        final String indexMapString = getManualIndexMap();
        final int[] indexMapIntegerSortedArray = getIndexArrayFromIndexMap(indexMapString);
        mListChannelsLock.readLock().lock();
        if (getIsHomeBaseDevice()) {
            // Tokens that are empty, out of range, already used, or point at a channel without a
            // connected camera are skipped. "-" is the separator.
            String[] arr = indexMapString.split("-");
            for (String indexStr : arr) {
                if (TextUtils.isEmpty(indexStr)) {
                    continue;
                }
                int index = Integer.parseInt(indexStr);
                if (index >= mChannels.size() || index < 0) {
                    continue;
                }
                Channel channel = mChannels.get(Integer.parseInt(indexStr));
                if (channel.hasCameraConnect() && !list.contains(channel)) {
                    list.add(channel);
                }
            }
            List<Channel> channelList = new ArrayList<>();
            boolean isNeedUpdateManualIndex = false;
            // Every token counts toward arr.length, empty ones included. An empty map splits into
            // one empty token, so it always forces a rewrite.
            if (arr.length != list.size()) {
                isNeedUpdateManualIndex = true;
            }
            for (Channel channel : mChannels) {
                if (!list.contains(channel)) {
                    channelList.add(channel);
                    if (channel.hasCameraConnect()) {
                        isNeedUpdateManualIndex = true;
                    }
                }
            }
            if (!channelList.isEmpty()) {
                // Unlisted channels go by camera sort index, highest first, then by channel id,
                // lowest first. Example: indices 2, 5, 5 on ids 3, 1, 0 give id 1, id 0, id 3.
                channelList.sort((o1, o2) -> {
                    if (o2.getCameraSortIndex() != o1.getCameraSortIndex()) {
                        return o2.getCameraSortIndex() - o1.getCameraSortIndex();
                    } else {
                        return o1.getChannelId() - o2.getChannelId();
                    }
                });
                list.addAll(0, channelList);
            }
            if (isNeedUpdateManualIndex) {
                updateManualIndexMapWithConnectedChannels(list);
            }
        } else {
            list.addAll(mChannels);
            try {
                // Entry i is the target position of unsorted channel i. With channels A, B, C and
                // {2, 0, 1} the result is B, C, A. The permutation is used only when it has
                // entries and is no longer than the channel list.
                if (indexMapIntegerSortedArray.length > 0 && indexMapIntegerSortedArray.length <= mChannels.size()) {
                    for (int i = 0; i < indexMapIntegerSortedArray.length; i++) {
                        list.set(indexMapIntegerSortedArray[i], mChannels.get(i));
                    }
                }
            } catch (Exception e) {
                BCLog.e("Device", "exception:" + e.getMessage());
            }
        }
        mListChannelsLock.readLock().unlock();
        return list;
    }

    public List<Channel> getAvailableChannelListSorted() {
        // Base stations list bound channels, home bases list connected channels, and other devices
        // list all channels in manual order.
        if (getIsBaseStationDevice()) {
            return getBaseBindChannelList(true);
        }

        if (getIsHomeBaseDevice()) {
            return getConnectedChannels();
        }

            return getChannelListSorted();
    }

    public List<Channel> getAvailableChannelListUnSorted() {
        if (getIsBaseStationDevice()) {
            return getBaseBindChannelList(false);
        }

        return getChannelListUnsorted();
    }

    public Channel getFirstChannelWithCamera() {
        List<Channel> channelList = getAvailableChannelListSorted();
        if (channelList == null || channelList.size() == 0) {
            return null;
        }

        Channel firstChannel = null;
        mListChannelsLock.readLock().lock();
        for (Channel channel : channelList) {
            // Returns the first channel in sorted order that has a camera and no recorded video
            // loss, or null.
            if (channel.getIsHasCamera() && !channel.getIsVideoLossDb()) {
                firstChannel = channel;
                break;
            }
        }
        mListChannelsLock.readLock().unlock();
        return firstChannel;
    }

    public int getAvailableChannelCount() {
        // Only base stations count bound channels. Other devices count every channel, with or
        // without a camera.
        if (getIsBaseStationDevice()) {
            return getAvailableChannelListSorted().size();
        }
        return getChannelCount();
    }

    public int getChannelCount() {
        mListChannelsLock.readLock().lock();
        int count = mChannels.size();
        mListChannelsLock.readLock().unlock();
        return count;
    }

    public int getIotChannelCount() {
        mListIotChannelsLock.readLock().lock();
        int count = mIotChannels.size();
        mListIotChannelsLock.readLock().unlock();
        return count;
    }
    
    public void setChannelCount(int channelCount) {
        if (channelCount == 0) {
            Utility.showStackTrace();
            // A count of zero is replaced by one default channel
            channelCount = 1;
        }

        mListChannelsLock.writeLock().lock();

        // Growing appends new type 0 channels numbered by position. Shrinking drops from the tail,
        // so the channel objects that stay keep their identity and index.
        for (int i = mChannels.size(); i < channelCount; ++i) {
            Channel channel = new Channel(this, i, 0, deviceUUid);
            mChannels.add(channel);
        }

        while (mChannels.size() > channelCount){
            mChannels.remove(mChannels.size() - 1);
        }
        mListChannelsLock.writeLock().unlock();

        if (mDBInfo != null) {
            mDBInfo.setChannelCount(channelCount);
        }
    }
    
    public void setIotChannelCount(int channelCount) {
        // Unlike setChannelCount, a zero IoT count is ignored and the list and database are left
        // as they are.
        if (channelCount == 0) {
            Utility.showStackTrace();
            return;
        }

        mListIotChannelsLock.writeLock().lock();

        for (int i = mIotChannels.size(); i < channelCount; ++i) {
            // Type 1 marks IoT channels; getChannelAtIndexAndTypeUnsorted uses the same value to
            // pick this list.
            Channel channel = new Channel(this, i, 1, deviceUUid);
            mIotChannels.add(channel);
        }

        while (mIotChannels.size() > channelCount){
            mIotChannels.remove(mIotChannels.size() - 1);
        }
        mListIotChannelsLock.writeLock().unlock();

        if (mDBInfo != null) {
            mDBInfo.setIotChannelCount(channelCount);
        }
    }

    public Channel getIotChannelAtIndexUnsorted(int index) {
        if (!Utility.isInList(index, getIotChannelCount())) {
            return null;
        }

        mListIotChannelsLock.readLock().lock();
        Channel result = mIotChannels.get(index);
        mListIotChannelsLock.readLock().unlock();
        return result;
    }

    public Channel getChannelAtIndexAndTypeUnsorted(int index, int type) {
        if (type == 1) {
            return getIotChannelAtIndexUnsorted(index);
        } else {
            return getChannelAtIndexUnsorted(index);
        }
    }
    
    public Channel getChannelWithId(int channelId){
        // The id is used directly as the unsorted index.
        return getChannelAtIndexUnsorted(channelId);
    }

    @Deprecated
    public Channel getChannelAtIndexUnsorted(int index) {
        // Out-of-range indices return null rather than throwing.
        if (!Utility.isInList(index, getChannelCount())) {
            return null;
        }

        mListChannelsLock.readLock().lock();
        Channel result = mChannels.get(index);
        mListChannelsLock.readLock().unlock();
        return result;
    }

    @Deprecated
    public Channel getChannelAtIndexSorted(int index) {
        if (!Utility.isInList(index, mChannels.size())) {
            return null;
        }

        // mIndexArray maps unsorted position to sorted position. A missing array or one of the
        // wrong length falls back to unsorted order.
        if(mIndexArray == null || mIndexArray.length != mChannels.size()) {
            return mChannels.get(index);
        }

        for(int i = 0; i < mIndexArray.length; i++) {
            if(mIndexArray[i] == index) {
                return mChannels.get(i);
            }
        }

        // This is reached when no entry maps to the requested sorted index.
        return null;
    }

    public void setIsSelectAllChannel(boolean isSelect) {

        List<Channel> channelList = getChannelListUnsorted();
        if (channelList == null || channelList.size() == 0) {
            BCLog.e("Device", "setIsSelectAllChannel fail, channel list error");
            return;
        }

        for (Channel channel : channelList) {
            if (channel == null)
                continue;

            // Selection is stored as 1 or 0 on each channel. The list is a copy, so no channel
            // lock is held while setting it.
            channel.setIsSelected(isSelect ? 1 : 0);
        }
    }


    public boolean openDevice() {
        // A pending delayed close is removed first so it cannot close the device being opened.
        removeCallbacks(closeDeviceRunnable);
        int ret = sdkOpenDevice();
        return ret == 0;
    }

    public int sdkOpenDevice() {
        // While the test tool runs for this device, the first app connect time is recorded once.
        // Zero means it has not been set yet.
        if (TestToolsServiceBridge.INSTANCE.getStart() && TestToolsServiceBridge.INSTANCE.getDeviceUUID().equals(deviceUUid)) {
            if (ConnectInfos.INSTANCE.getTempConfigInfo().getAppConnect() == 0)
                ConnectInfos.INSTANCE.getTempConfigInfo().setAppConnect(Calendar.getInstance().getTimeInMillis());
        }

        return SDK.BCSDK_DeviceForceOpen(getDeviceHandle(), (byte) 0);
    }


    public void postAsync(LifecycleOwner owner, DeviceCommand command, int cmd, ICallbackDelegate delegate) {
        // These overloads pass channel index -1, this device, and a timeout of 30 unless one is
        // given.
        postAsync(owner, command, cmd, -1, this, delegate, 30, true);
    }

    public void postAsync(LifecycleOwner owner, DeviceCommand command, int cmd, ICallbackDelegate delegate,int timeout) {
        postAsync(owner, command, cmd, -1, this, delegate, timeout, true);
    }


    public void postAsync(DeviceCommand command, int cmd, ICallbackDelegate delegate) {
        postAsync(command, cmd, -1, this, delegate, 30, true);
    }

    public void postAsync(DeviceCommand command, int cmd, ICallbackDelegate delegate,int timeout) {
        postAsync(command, cmd, -1, this, delegate, timeout, true);
    }


    public void postAsync(DeviceCommand command, int cmd, int chlIndex, ICallbackDelegate delegate) {
        postAsync(command, cmd, chlIndex, this, delegate, 30, true);
    }
}

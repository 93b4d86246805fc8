/*
 * Keeps the app's device list, its SDK registration and its database rows in step, as one lazily
 * created singleton. init must run first: it fills the device list from the new database, or
 * migrates it once from the legacy one, registers each device with the SDK and only then installs
 * the device-found callback. That callback runs on the main thread, passes each found device to an
 * optional delegate and may auto-add it through addDeviceToDbAndDeviceList. The add, remove and
 * update methods write device and channel rows and publish list or count commands. The rest
 * forward to DeviceManager or wrap SDK search and auto-open calls that count only a result of 0 as
 * success.
 */
package com.android.bc.global;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.bc.ForegroundLockActivity;
import com.android.bc.bean.device.DEVICE_LOCATION_DESC_BEAN;
import com.android.bc.database.DBManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceProfileManager;
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.util.ConvertDeviceUtils;
import com.android.bc.util.Utility;
import com.bc.greendao.DBChannelInfo;
import com.bc.greendao.DBDeviceInfo;
import com.bc.library.BCLog;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.bc.library.component.BCSnackBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcu.bralerex.R;
import com.bralerex.db.bean.DBChannel;
import com.bralerex.db.bean.DBChannelAbility;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.db.dbHelper.DBChannelAbilityHelper;
import com.bralerex.db.dbHelper.DBChannelHelper;
import com.bralerex.db.dbHelper.DBDeviceAbilityHelper;
import com.bralerex.db.dbHelper.DBDeviceHelper;
import com.bralerex.db.dbHelper.DBManagerNew;
import com.bralerex.db.dbHelper.DBProfileHelper;
import com.bralerex.devices.deviceManager.ChannelAbilityManager;
import com.bralerex.devices.deviceManager.ChannelManager;
import com.bralerex.devices.deviceManager.DeviceAbilityManager;
import com.sun.jna.Pointer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: application信息管理对象
 *
 */
public class GlobalAppManager {

    private static final String TAG = "GlobalAppManager";
    /**
     * Held through a SoftReference so this manager does not keep the delegate alive; the callback
     * checks get() on each found device, since the referent can be cleared at any time.
     */
    private SoftReference<deviceSearchDelegate> mDeviceSearchDelegate = null;
    public void setDeviceSearchDelegate(deviceSearchDelegate delegate){
        mDeviceSearchDelegate = new SoftReference<deviceSearchDelegate>( delegate );
    }

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile GlobalAppManager singleton;
    public static final int DEVICE_AUTO_SEARCH_DURATION = 10;
    public static final int DEVICE_AUTO_OPEN_DURATION = 10;
    /**
     * Both are fetched once at class load and shared by every method; the SDK instance is used for
     * search, auto-open and callback registration.
     */
    private final static BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;
    private static final DeviceManager mDeviceManager = DeviceManager.getInstance();

    /**
     * Bound to the main looper, so the device-found work posted here runs on the UI thread, one
     * device at a time.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Time-lapse templates last saved by the user, by template title, for this app session.
     */
    private final HashMap<String, TimeLapse> mTimeLapseCache = new HashMap<>();
    //region deviceFound Related
    private int mAddedCount;
    /**
     * The SDK calls this once per found device. The whole body is posted to the main-thread
     * handler, so the bean is built from con there. The runnable drops entries with no usable
     * address and no UID, tells the delegate, skips the UID the manager marks as not auto-addable,
     * and auto-adds the device only when that setting is on and the device is unknown to both the
     * list and the database.
     */
    private final BCSDKWrapperLibrary.OnDeviceFoundCallback on_device_found_callback = (con, lParam) -> mUIHandler.post(() -> {
        DEVICE_LOCATION_DESC_BEAN devInfo = new DEVICE_LOCATION_DESC_BEAN(con);
        String device_name = devInfo.name();
        String strIP = devInfo.ip();
        // The port is turned into text to match the Device fields and getDeviceByIP. Port 0
        // becomes "0", which is never empty, so the check below cannot catch it; the auto-add test
        // therefore checks port() != 0 on its own.
        String strPort = devInfo.port() + "";
        String strUID = Utility.flitUID(devInfo.uid());

        // Returns only when there is neither a full address nor a UID. Example: ip "" and uid ""
        // returns here. A device with a UID but an empty IP still reaches the delegate, but the
        // auto-add test below rejects it.
        if ((TextUtils.isEmpty(strIP) || TextUtils.isEmpty(strPort)) && TextUtils.isEmpty(strUID)) {
            return;
        }

        // The delegate sees every device that got past the first filter, including ones already
        // listed or skipped for auto-add below.
        if (mDeviceSearchDelegate!=null&&mDeviceSearchDelegate.get()!=null){
            mDeviceSearchDelegate.get().onDeviceSearched(devInfo);
        }
        //跳过不能自动添加的设备
        String canNotAutoAdd = mDeviceManager.getCanNotAutoAddDeviceUid();
        // The comparison ignores case; addDeviceToDbAndDeviceList stores UIDs in upper case.
        if (!TextUtils.isEmpty(canNotAutoAdd) && strUID.equalsIgnoreCase(canNotAutoAdd)){
            return;
        }

        //取 IsDevicesAutoAdd 属性值
        boolean isNeedAutoAdd = GlobalApplication.getInstance().getIsDevicesAutoAdd();
        // Auto-add needs the setting on, a non-empty UID, a non-empty IP and a non-zero port;
        // otherwise nothing else happens for this device.
        if (isNeedAutoAdd && !TextUtils.isEmpty(strUID)
                && !strIP.isEmpty() && devInfo.port() != 0) {
            //根据搜到设备的UID判断列表中是有对应的设备
            Device dev = DeviceManager.getInstance().getDeviceByUID(strUID);
            // A match by UID or by IP plus port means the device is already listed, and it is not
            // added again.
            Device devIP = DeviceManager.getInstance().getDeviceByIP(strIP, strPort);

            //若IsDevicesAutoAdd为false或者列表中已存在该设备则不需要添加
            if (dev == null && devIP == null) {
                //过滤掉数据库中已存在的同uid设备
                if (DeviceManager.getInstance().isDeviceExistInDb(strUID)) {
                    // The device has a database row under this UID but is not in the live list, so
                    // it is not created a second time.
                    String tag = "onDeviceFoundCallback: device has exist in hub. ";
                    BCLog.d(TAG, tag + strUID);
                    return;
                }

                // The new device gets only what the search reported: name, address, UID, type and
                // channel count.
                Device device = new Device();
                device.setDeviceName(device_name);
                device.setDeviceIp(strIP);
                device.setDevicePort(strPort);
                device.setDeviceUid(strUID);
                device.setDeviceTypeInDB(devInfo.eDVRType());
                device.setChannelCount(devInfo.iChanNum());

                BCLog.i(TAG, "OnDeviceFoundCallback: add device uid " + strUID);
                BCLog.i(TAG, "OnDeviceFoundCallback: add device ip " + strIP);
                BCLog.i(TAG, "OnDeviceFoundCallback: add device port " + strPort);
                // The SDK registration comes first. The database and list insert, profile request,
                // list-update publish, snackbar and open all run only after both steps return
                // true.
                if (DeviceManager.getInstance().addDeviceToSdk(device)) {
                    if (addDeviceToDbAndDeviceList(device, false)) {
                        // Device profile details are fetched in the background after the device is
                        // stored.
                        new GetProfileDeviceInfoRequest(device, null).sendRequestAsync();
                        CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_LIST);
                        // Batches the notice. Only the add that finds the counter at 0 schedules
                        // the snackbar, 1500 ms later; adds inside that window only raise
                        // mAddedCount. Example: three devices added within 1.5 s give one snackbar
                        // showing 3.
                        if (mAddedCount++ == 0)
                            UIHandler.postDelayed(() -> {   //延时显示snackbar，防止频繁显示时，每个报警弹一次
                                // The count is read and reset before the screen check, so a new
                                // batch starts even when the snackbar is skipped on the welcome or
                                // foreground-lock screen.
                                int count = mAddedCount;
                                mAddedCount = 0;
                                Activity currentActivity = GlobalApplication.getInstance().getCurrentActivity();
                                if (currentActivity instanceof WelcomeActivity ||
                                        currentActivity instanceof ForegroundLockActivity)
                                    return;
                                BCSnackBar.showSnackBarWithoutButton(currentActivity,
                                        5, java.lang.String.format(Utility.getResString(R.string.live_page_devices_auto_added_tip), count));
                            }, 1500);
                        // The device is opened only after it is registered, listed and stored.
                        device.openDeviceAsync();
                    }
                }
            }
        }
    });
    //endregion

    //region GlobalApplication_Into_new
    public void init(Context context, String dbName) {
        // With a null context nothing is loaded and the search callback is never registered.
        if( context==null ) return;
        // The new database name comes from AppClient; dbName is used only to open the legacy
        // database for migration.
        DBManagerNew.INSTANCE.initDataBase(AppClient.getNewDBName());
        // Profiles are loaded before any Device is built from the stored rows.
        DeviceProfileManager.INSTANCE.initProfile(DBProfileHelper.INSTANCE.getAllProfile());
        List<DBDevice> listDevice = DBDeviceHelper.INSTANCE.getDeviceAll();
        BCLog.i(TAG, "(initDeviceManager) --- listDevice" + listDevice.size());
        // An empty new database triggers migration from the legacy one. Each legacy row becomes a
        // device row and an ability row keyed by the UUID of a fresh Device, plus channel rows
        // through initChannelDb. Afterwards the legacy device and channel tables are emptied, so
        // those rows are not migrated again at a later start.
        if (listDevice.isEmpty()){
            DBManager.getInstance().initDataBase(context, dbName);
            List<DBDeviceInfo> deviceInfos = DBManager.getInstance().getAllDeviceInfos();
            if (deviceInfos == null) {
                BCLog.e(TAG, "(initDeviceManager) --- deviceInfos is null");
                // A null legacy list returns from init, so the search callback below is not
                // registered in this case.
                return;
            }
            for (int i = 0; i < deviceInfos.size(); i++) {
                DBDeviceInfo dbDeviceInfo = deviceInfos.get(i);
                if (dbDeviceInfo == null) {
                    BCLog.e(TAG, "initDeviceManager, dbDeviceInfo is null");
                    continue;
                }
                Device device = new Device();
                // Both converted rows use the same new UUID, which later links the device to its
                // abilities and channels.
                DBDevice newDbDevice = ConvertDeviceUtils.INSTANCE.initConvertDevice(dbDeviceInfo, device.getDeviceUUid());
                DBDeviceAbility newDbDeviceAbility = ConvertDeviceUtils.INSTANCE
                        .initConvertDeviceAbility(dbDeviceInfo, device.getDeviceUUid());
                DBDeviceHelper.INSTANCE.addDevice(newDbDevice);
                DeviceAbilityManager.INSTANCE.updateDeviceAbilityBlocking(newDbDeviceAbility);

                device.setDBDeviceInfo(newDbDevice);
                device.setDBDeviceAbilityInfo(newDbDeviceAbility);

                // A stored channel count of 0 becomes 1, so each device has at least one Channel
                // object.
                if (dbDeviceInfo.getChannelCount() == 0) {
                    device.setChannelCount(1);
                } else  {
                    device.setChannelCount(dbDeviceInfo.getChannelCount());
                }
                // Must follow setChannelCount, because initChannelDb pairs the device's channel
                // list with the legacy rows.
                initChannelDb(device);

                //if device successfully add to sdk, add device into list
                if(mDeviceManager.addDeviceToSdk(device)){
                    BCLog.i(TAG, "initDeviceManager: add other device from database");
                    mDeviceManager.addToDeviceList(device);
                } else {
                    BCLog.e(TAG, "initDeviceManager, addDeviceToSdk fail");
                }
            }
            // The legacy tables are emptied even when some rows were null or some devices were
            // rejected by the SDK.
            DBManager.getInstance().getDeviceDao().deleteAll();
            DBManager.getInstance().getChannelDao().deleteAll();

        }
        else {
            // All three caches are filled before the loop, because the loop reads them through the
            // blocking getters.
            List<DBDeviceAbility> dbDeviceAbilyList = DBDeviceAbilityHelper.INSTANCE.getDeviceAbilityAll();
            DeviceAbilityManager.INSTANCE.initDbToCache(dbDeviceAbilyList);

            List<DBChannel> dbChannelList = DBChannelHelper.INSTANCE.getChannelAll();
            ChannelManager.INSTANCE.initDbToCache(dbChannelList);

            List<DBChannelAbility> channelAbilityList = DBChannelAbilityHelper.INSTANCE.getChannelAbilityAll();
            ChannelAbilityManager.INSTANCE.initDbToCache(channelAbilityList);

            for (DBDevice dbDeviceInfo : listDevice) {
                if (dbDeviceInfo == null) {
                    BCLog.e(TAG, "dbDeviceInfo is null");
                    continue;
                }
                // The stored UUID is reused so the cache lookups below find this device's ability
                // and channel rows.
                Device device = new Device(dbDeviceInfo.getDeviceUUID());
                device.setDBDeviceInfo(dbDeviceInfo);
                device.setDBDeviceAbilityInfo(DeviceAbilityManager.INSTANCE.getDeviceAbilityBlocking(dbDeviceInfo.getDeviceUUID()));

                if (dbDeviceInfo.getChannelCount() == 0) {
                    BCLog.d(TAG, "init: ChannelCount = 1 ");
                    device.setChannelCount(1);
                } else {
                    BCLog.d(TAG, "init: ChannelCount =  " + dbDeviceInfo.getChannelCount());
                    device.setChannelCount(dbDeviceInfo.getChannelCount());
                }

                List<DBChannel> dbChannels = ChannelManager.INSTANCE.getChannelsBlocking(device.getDeviceUUid());
                List<Channel> device_channels = device.getChannelListUnsorted();
                try {
                    // When the stored row count equals the device's channel count, each channel is
                    // matched by channel id. Otherwise the device's channel rows are deleted and
                    // rewritten from each channel's own data. Example: 4 stored rows for a device
                    // now set to 8 channels gives 8 fresh rows.
                    if (device_channels.size() == dbChannels.size()) {
                        for (int j = 0; j < device_channels.size(); j++) {
                            device_channels.get(j).setDBChannelInfo(
                                    ChannelManager.INSTANCE.getChannelBlocking(device.getDeviceUUid(), device_channels.get(j).getChannelId())
                            );
                            device_channels.get(j).setDBChannelAbilityInfo(
                                    ChannelAbilityManager.INSTANCE.getChannelAbilityBlocking(
                                            device.getDeviceUUid(), device_channels.get(j).getChannelId()
                                    )
                            );
                        }
                    }
                    else {
                        BCLog.d(TAG, "deleteChannel   init:" + device.getDeviceUUid());
                        DBChannelHelper.INSTANCE.deleteChannel(device.getDeviceUUid());
                        DBChannelAbilityHelper.INSTANCE.deleteChannelAbility(device.getDeviceUUid());
                        List<DBChannel> ld = new ArrayList<>();
                        List<DBChannelAbility> lc = new ArrayList<>();
                        for (Channel chnl : device_channels) {
                            ld.add(chnl.getDBInfo());
                            lc.add(chnl.getDBAbilityInfo());
                        }
                        DBChannelHelper.INSTANCE.addChannels(ld);
                        DBChannelAbilityHelper.INSTANCE.addChannelAbilities(lc);
                    }
                }
                catch (Exception e) {
                    // The exception is only logged; the device still goes on to SDK registration
                    // below.
                    BCLog.e(TAG, "Init DB Exception :" + e.getMessage());
                }

                //if device successfully add to sdk, add device into list
                if(mDeviceManager.addDeviceToSdk(device)){
                    BCLog.i(TAG, "initDeviceManager: add other device from database");
                    mDeviceManager.addToDeviceList(device);
                }
            }
        }

        BCLog.i("GlobalApplication", "(initDeviceManager) ---  mDeviceManager " + mDeviceManager.getAllDeviceList().size());
        // Registered last, once the list is full, so found devices are checked against every
        // stored device; Pointer(0) is the user parameter passed to the SDK.
        SDK.BCSDK_AddSearchCallback(on_device_found_callback, new Pointer(0));
    }
    /**
     * Migrates one device's legacy channel rows, found by device id. With equal counts the i-th
     * legacy row is paired with the i-th channel by position. Otherwise the legacy rows are
     * ignored and new rows are built from each channel's own data. Either way the new rows are
     * inserted.
     */
    private void initChannelDb(Device device) {
        BCLog.d(TAG, "initChannelDb !" + device.getDeviceId());
        List<DBChannelInfo> dbChnlInfoList = DBManager.getInstance().getDeviceLinkedChannels(device.getDeviceId());
        List<Channel> device_channels = device.getChannelListUnsorted();
        List<DBChannel> ld = new ArrayList<>();
        List<DBChannelAbility> lc = new ArrayList<>();
        if (dbChnlInfoList.size() == device_channels.size()){
            for (int i = 0; i < device_channels.size(); i++) {
                DBChannelInfo channelInfo = dbChnlInfoList.get(i);
                DBChannel dbChannel = ConvertDeviceUtils.INSTANCE.initConvertChannel(channelInfo, device.getDeviceUUid());
                DBChannelAbility dbChannelAbility = ConvertDeviceUtils.INSTANCE.initConverChannelAbility(channelInfo, device.getDeviceUUid());
                lc.add(dbChannelAbility);
                device_channels.get(i).setDBChannelInfo(dbChannel);
                ld.add(dbChannel);
                device_channels.get(i).setDBChannelAbilityInfo(dbChannelAbility);
            }
            DBChannelHelper.INSTANCE.addChannels(ld);
            DBChannelAbilityHelper.INSTANCE.addChannelAbilities(lc);
        }
        else {
            BCLog.e(TAG, "deleteChannel   initChannelDb:" + device.getDeviceUUid());
            for (Channel chnl : device_channels) {
                ld.add(chnl.getDBInfo());
                lc.add(chnl.getDBAbilityInfo()); }
            DBChannelHelper.INSTANCE.addChannels(ld);
            DBChannelAbilityHelper.INSTANCE.addChannelAbilities(lc);
        }
    }
    //endregion
    public static GlobalAppManager getInstance() {
        //双重判断，减少不必要的同步
        if (singleton == null) {
            // The class lock is taken only while the instance is still null; the second check
            // stops two threads that both passed the first check from creating two instances.
            synchronized (GlobalAppManager.class) {
                if (singleton == null) {
                    singleton = new GlobalAppManager();
                }
            }
        }
        return singleton;
    }
    private GlobalAppManager() {
    }

    public void release(){
       // Closes only the legacy database opened by DBManager.
       DBManager.getInstance().releaseDataBase();
    }
    /**
     * local search
     *
     */
    public interface deviceSearchDelegate {
       /**
        * Called on the main thread, once for each found device that passed the address and UID
        * filter.
        */
       void onDeviceSearched(DEVICE_LOCATION_DESC_BEAN deviceInfo);
    }

    //region Devices Manage
    public static HashSet<Device> getDevicesForChannels(List<Channel> channels) {
        // The set collapses channels that share a device; for example, four channels of one
        // recorder give one entry. Channels with no device are skipped.
        HashSet<Device> rst = new HashSet<Device>();

        for (Channel chl : channels) {
            Device d = chl.getDevice();
            if (d != null)
                rst.add(d);
        }

        return rst;
    }


    /**
     * add a new device to the device list and the database
     *
     * @param device
     */
    public synchronized Boolean addDeviceToDbAndDeviceList(Device device, boolean needScrollToTop) {
        //判断device是否为空
        if (device == null) {
            BCLog.e(TAG, "addDeviceToDbAndDeviceList: device is null");
            return false;
        }
        //判断设备是否已经添加
        if (isDeviceUnderControl(device)) {
            // A device already under control counts as success: true is returned and nothing is
            // written.
            BCLog.i(TAG, "addDeviceToDbAndDeviceList: device added");
            return true;
        }

        // When the manager reports that the device's host already exists, the add is refused with
        // false before anything is changed.
        if (mDeviceManager.isDeviceHostExist(device)){
            BCLog.i(TAG, "addDeviceToDbAndDeviceList: device host is exist");
            return false;
        }
        //添加设备
        if(0 == device.getDeviceAddTimeDB()){
            // The add time is set only while it is 0, so an existing value is kept.
            device.setDeviceAddTimeDB(System.currentTimeMillis());
        }

        String strUID = device.getDeviceUid();
        if(!TextUtils.isEmpty(strUID)){
            // Stored UIDs are upper case. The log lines below print the value as it was given.
            device.setDeviceUid(strUID.toUpperCase());
        }
        BCLog.i(TAG, "add new other device to deviceList" + " Uid: " + strUID);
        BCLog.i(TAG, "add new other device to deviceList" + " IP: " + device.getDeviceIp() );
        BCLog.i(TAG, "add new other device to deviceList" + " port: " + device.getDevicePort());

        // The device is listed and the count published before the database write. If addDeviceToDb
        // then returns false, the device stays in the list.
        mDeviceManager.addToDeviceList(device);

        CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_NUMBER);

        //save device info and channels info to database
        return addDeviceToDb(device, needScrollToTop);
    }


    private boolean addDeviceToDb(Device device, boolean needScrollToTop) {
        device.getDBInfo();
        device.getDBAbilityInfo();

        //if add device to db fails => return false
        if (!DBDeviceHelper.INSTANCE.addDevice(device.getDBInfo())) return false;

        // Only an order index of Integer.MAX_VALUE is replaced. To scroll to top, the index
        // becomes one less than that of the first device in getAllOrderDeviceList, taken as the
        // lowest; for example 3 gives 2. The MIN_VALUE check keeps the subtraction from
        // overflowing. Otherwise the index is the database row id.
        if (Integer.MAX_VALUE == device.getDBInfo().getDeviceOrderIndex()) {
            if (needScrollToTop) {
                DeviceManager.getInstance().getDeviceByDeviceID(device.getDBInfo().getId().intValue());
                List<Device> lstDevices = DeviceManager.getInstance().getAllOrderDeviceList();

                if (!lstDevices.isEmpty()){
                    int iMinIndex =  lstDevices.get(0).getDeviceOrderIndex();

                    if (iMinIndex != Integer.MIN_VALUE) {
                        device.setDeviceOrderIndex(iMinIndex - 1);
                    }
                }
            } else {
                device.setDeviceOrderIndex(device.getDBInfo().getId().intValue());
            }
        }

        // The scroll-to-top event carries the added device.
        if (needScrollToTop)LiveEventBus
                .get("KEY_BRALEREX_MAIN_SCROLL_TO_TOP")
                .post(device);

        //save channels to database
        List<DBChannel> ld = new ArrayList<>();
        List<DBChannelAbility> lc = new ArrayList<>();
        // Each channel gets the device's id before its rows are collected, so the channel rows
        // point at this device.
        for (Channel chnl : device.getChannelListUnsorted()) {
            chnl.setDeviceId(device.getDeviceId());
            ld.add(chnl.getDBInfo());
            lc.add(chnl.getDBAbilityInfo()); }
        DBChannelHelper.INSTANCE.addChannels(ld);
        DBChannelAbilityHelper.INSTANCE.addChannelAbilities(lc);
        // Returns true once the device row is stored; the results of the channel inserts are not
        // checked.
        return true;
    }


    /**
     * remove devices that need signature login
     * and still use the default password
     */
    public void removeSignatureLoginDevices() {

        // The matches are collected first and removed in a second loop, so the device list is not
        // changed while it is being iterated.
        Set<Device> removeDevice = new HashSet<>();
        List<Device> deviceList =mDeviceManager.getAllDeviceList();
        for (Device device : deviceList) {
            if (device.getIsNeedLoginWithSignature() && device.getPassword().equals(device.getDefaultPassword())) {
                removeDevice.add(device);
            }
        }
        for (Device removeDev : removeDevice) {
            removeDeviceFromDBAndDeviceManagerById(removeDev.getDeviceUUid());
        }
        // One list update is published after all removals rather than one per device.
        CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_LIST);
    }

    /**
     * remove device from the database and the device manager
     *
     * @param deviceUuId
     */
    public boolean removeDeviceFromDBAndDeviceManagerById(String deviceUuId) {
        //remove for device from database
        DBDeviceHelper.INSTANCE.deleteDevice(deviceUuId);
        // Removal runs in this order: device row, ability cache, channel rows, channel abilities,
        // then the live manager. It returns true whatever the deletes return.
        DeviceAbilityManager.INSTANCE.removeDeviceAbilityBlocking(deviceUuId);

        BCLog.d(TAG, "deleteChannel   removeDeviceFromDBAndDeviceManagerById:" + deviceUuId);
        DBChannelHelper.INSTANCE.deleteChannel(deviceUuId);
        DBChannelAbilityHelper.INSTANCE.deleteChannelAbility(deviceUuId);
        mDeviceManager.removeDevice(deviceUuId);
        CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_NUMBER);
        return true;
    }

    /**
     * modify an existing device in SDK and database.
     *
     * @param device
     * @return
     */
    public synchronized Boolean modifyDeviceInDBAndSDK(Device device) {
        if (device == null){
            BCLog.e(TAG, "modifyDeviceInDBAndSDK: device is null");
            return false;
        }

        //modify device in SDK
        if(!mDeviceManager.modifyDevice(device)){
            BCLog.e(TAG, "modifyDeviceInDBAndSDK: modify fail");
            return false;
        }
        if(!mDeviceManager.isDeviceUnderControl(device)){
            BCLog.e(TAG, "modifyDeviceInDBAndSDK: isDeviceUnderControl fail");
            return false;
        }
        return updateDeviceInDB(device);
    }

    /**
     * update device and channel to database
     * @param device
     * @return
     */
    public synchronized Boolean updateDeviceInDB(Device device) {
        try {
            if (device == null){
                BCLog.e(TAG, "updateDeviceInDB: device is null !!");
                return false;
            }
            // Existence is checked by UID, so a device the manager cannot find by UID is not
            // written.
            if (!mDeviceManager.isDeviceExistByUID(device.getDeviceUid())) {
                BCLog.e(TAG, "updateDeviceInDB: device nothingness !!");
                return false;
            }

            //update device data
            DBDeviceHelper.INSTANCE.updateDevice(device.getDBInfo());

            //save channels to database
            List<DBChannel> ld = new ArrayList<>();
            List<DBChannelAbility> lc = new ArrayList<>(); 
            for (Channel chnl : device.getChannelListUnsorted()) { 
                ld.add(chnl.getDBInfo());
                lc.add(chnl.getDBAbilityInfo()); }

            List<DBChannel> currentGreenDaoChannelList = DBChannelHelper.INSTANCE.getChannels(device.getDeviceUUid());                                                 
            // When the stored row count matches, the rows are updated in place. Otherwise all rows
            // for the device are deleted and reinserted; for example, 1 stored row and 4 channels
            // gives 4 new rows. The "failed" logs do not change the result, which stays true.
            if (currentGreenDaoChannelList.size() == ld.size()) {
                if(!DBChannelHelper.INSTANCE.updateChannels(ld)){
                    BCLog.e(TAG, "updateDeviceInDB, update device failed 1");
                     
                } 
            }
            else {
                DBChannelHelper.INSTANCE.deleteChannel(device.getDeviceUUid());
                DBChannelHelper.INSTANCE.addChannels(ld);
                BCLog.e(TAG, "updateDeviceInDB, update device failed 2"); 
            } 


            List<DBChannelAbility> currentGreenDaoChannelAbilityList = DBChannelAbilityHelper.INSTANCE.getChannelAbilities(device.getDeviceUUid());                                                               
            // Ability rows follow the same rule as the channel rows: update in place on equal
            // counts, otherwise delete and reinsert.
            if (    currentGreenDaoChannelAbilityList.size() == lc.size()) {
               if(!DBChannelAbilityHelper.INSTANCE.updateChannelAbilitys(lc)){
                   BCLog.e(TAG, "updateDeviceInDB, update device failed 3");
                    
               }
            }
            else {
                DBChannelAbilityHelper.INSTANCE.deleteChannelAbility(device.getDeviceUUid());
                DBChannelAbilityHelper.INSTANCE.addChannelAbilities(lc);
                BCLog.e(TAG, "updateDeviceInDB, update device failed 4");
            } 
            //if update device and save channels success => return true
            return true;
        }
        catch(Exception e){
            // Any exception during the update gives false.
            e.printStackTrace();
            BCLog.e(TAG, e);
            return false;
        }
    }

    public synchronized Boolean updateChannelInfoInDB(Channel channel) {
        return DBChannelHelper.INSTANCE.updateChannel(channel.getDBInfo());
    }

    public synchronized Boolean updateChannelInfoInDB(DBChannel dbChannel) {
        return DBChannelHelper.INSTANCE.updateChannel(dbChannel);
    }


    public void updateDBAllChannels() {
        // Builds one row per channel, skipping null entries; the result of the batch update is not
        // checked.
        List<Channel> channels = mDeviceManager.getAllChannels(false);
        if (channels == null) {
            BCLog.e(TAG, "(updateDBChannelInfo) --- channels is null");
            return;
        }

        List<DBChannel> dbChannels = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            if (channel == null) {
                Utility.showErrorTag();
                continue;
            }
            dbChannels.add(channel.getDBInfo());
        }
        DBChannelHelper.INSTANCE.updateChannels(dbChannels);
    }
    //endregion

    public List<Device> getNormalDeviceList(){
        // Returns an empty list instead of failing when the manager reference is null.
        return mDeviceManager == null ? new ArrayList<>() : mDeviceManager.getNormalDeviceList();
    }
    public List<Device> getIotDeviceList(){
        return mDeviceManager == null ? new ArrayList<>() : mDeviceManager.getIotDeviceList();
    }
    public List<Device> getDeviceListWithoutBase(){ return mDeviceManager.getDeviceListWithoutBase();}
    /**
     * A visible channel is chosen when its device is neither a home base nor a recorder with
     * battery-device support. It is also chosen when it is a home-base channel that supports hub
     * preview, or a battery-recorder channel that supports recorder preview. Example: a home-base
     * channel without hub preview is left out.
     */
    public List<Channel> getPreviewSelChannels(){
        List<Channel> allChannels = mDeviceManager.getAllChannels(true);
        List<Channel> selectedChannels = new ArrayList<>();
        for (int i = 0; i < allChannels.size(); i++) {
            Channel channel = allChannels.get(i);
            if (channel == null) {
                Utility.showErrorTag();
                continue;
            }
            if (!channel.getIsChannelVisible())
                continue;
            boolean isBaseChannel = channel.getDevice().getIsHomeBaseDevice()
                    && channel.supportPreviewInHub();
            boolean isBatteryDevice = channel.getDevice().getIsNVRDevice() &&
                    channel.getDevice().getDBAbilityInfo().getIsSupportBatteryDevice();
            boolean isNvrBatery = isBatteryDevice && channel.supportPreviewInNvr();

            // Despite its name, isBattery is true for any device that is neither a home base nor a
            // battery-capable recorder.
            boolean isBattery = !channel.getDevice().getIsHomeBaseDevice() && !isBatteryDevice;
            if (isBattery || isBaseChannel || isNvrBatery)
                selectedChannels.add(channel);
        }
        return selectedChannels;
    }
    public List<Device> getBinocularDevices(){
        return mDeviceManager.getBinocularDevices();
    }

    public int getNormalDevicesCount(){
        return mDeviceManager.getNormalDevicesCount();
    }

    public boolean isDeviceUnderControl(Device device){
        return mDeviceManager.isDeviceUnderControl(device);
    }
    public boolean isDeviceExistByHandle(int mHandle){
        return mDeviceManager.isDeviceExistByHandle(mHandle);
    }
    public boolean isDeviceHostExist(Device device){
        return mDeviceManager.isDeviceHostExist(device);
    }
    public Device getDeviceByDeviceID(int deviceID){
       return mDeviceManager.getDeviceByDeviceID(deviceID);
    }
    public Device getDeviceByUID(String uid){
        return mDeviceManager.getDeviceByUID(uid);
    }
    public Device getDeviceByIP(String ip,String port){
        return mDeviceManager.getDeviceByIP(ip,port);
    }
    public Channel getChannelByDeviceIdAndChannelId(int deviceID, int channelID){
        return mDeviceManager.getChannelByDeviceIdAndChannelId(deviceID,channelID);
    }
    public Channel getChannelByDeviceIdAndId(int deviceID, int channelID){
        return mDeviceManager.getChannelByDeviceIdAndId(deviceID,channelID);
    }

    @Deprecated
    public TimeLapse getTimeLapseCacheByKey(String key) {
        // The cache is an in-memory map on the singleton, so entries last only while the process
        // runs.
        return mTimeLapseCache.get(key);
    }

    public void putTimeLapseCacheByKey(String key, TimeLapse timeLapse) {
        mTimeLapseCache.put(key, timeLapse);
    }

    /**
     * Video cache folder of the old timelapse pages: subPath (see Device.getSubTimeLapseSubPath)
     * under the same cache root as LocalFilesManager's, preview files apart. The folder is
     * created, and the path ends with a separator.
     */
    public String getTimeLapseVideoCacheDir(Context context, boolean isPreview, String subPath) {
        // Uses the external cache directory when it exists and external storage is mounted or not
        // removable; otherwise it uses the internal cache. Example:
        // <root>/time_lapse_video_preview/<subPath>/ for a preview.
        java.io.File root = context.getExternalCacheDir() != null
                && ("mounted".equals(android.os.Environment.getExternalStorageState()) || !android.os.Environment.isExternalStorageRemovable())
                ? context.getExternalCacheDir() : context.getCacheDir();
        String cachePath = root.getAbsolutePath() + java.io.File.separator + (isPreview ? "time_lapse_video_preview" : "time_lapse_video")
                + java.io.File.separator + subPath + java.io.File.separator;
        java.io.File cacheFile = new java.io.File(cachePath);
        if (!cacheFile.exists()) {
            // The result of mkdirs is not checked; the path is returned either way.
            cacheFile.mkdirs();
        }
        return cachePath;
    }

    public Device getEditDevice(){
        return mDeviceManager.getEditDevice();
    }
    @Deprecated
    public void setEditDevice(Device device){
        mDeviceManager.setEditDevice(device);
    }
    @Deprecated
    public Channel getEditChannel(){
        return mDeviceManager.getEditChannel();
    }
    @Deprecated
    public void setEditChannel(Channel editChannel){
        mDeviceManager.setEditChannel(editChannel);
    }
    // The older pages' names of the selected device and channel.
    public Device getCurrentGlDevice(){
        // Returns the same object as getEditDevice; getCurrentGlobalChannel matches
        // getEditChannel.
        return mDeviceManager.getEditDevice();
    }
    public Channel getCurrentGlobalChannel(){
        return mDeviceManager.getEditChannel();
    }

    public void closeAllBatteryDevices(){
        closeAllBatteryExceptDevices(null);
    }
    /**
     * Closes every battery device in the normal list unless it is in list or previewing in
     * picture-in-picture. A null list exempts only the picture-in-picture devices.
     */
    public void closeAllBatteryExceptDevices(List<Device> list){
        List<Device> deviceList = getNormalDeviceList();
        for (Device d : deviceList){
            if (d.isBatteryDevice() && (null == list || !list.contains(d))){
                if(!d.isPreviewOnPictureInPicture()){
                    d.closeDeviceAsync();
                }
            }
        }
    }
    public boolean startDeviceAutoOpen(){
        // Only a result of 0 counts as success. A positive result also returns false, but only a
        // negative one is logged.
        int iRet = SDK.BCSDK_StartDevicesAutoOpen(DEVICE_AUTO_OPEN_DURATION);
        if(iRet < 0){
            BCLog.d(TAG,"(startDeviceAutoOpen) --- startDeviceAutoOpen failed");
        }
        return iRet == 0;
    }

    public boolean stopDeviceAutoOpen(boolean isForeStop){
        // The force flag is passed to the SDK as byte 1 or 0.
        int iRet = SDK.BCSDK_StopDevicesAutoOpen((byte) (isForeStop ? 1 : 0));
        if(iRet < 0){
            BCLog.d(TAG,"(stopDeviceAutoOpen) --- stopDeviceAutoOpen failed");
        }
        return iRet == 0;
    }

    public void closeBatteryDevicesExcept(Device exceptDev){
        List<Device> deviceList = getNormalDeviceList();
        for (Device d : deviceList){
            // Unlike the other close methods, this does not spare devices previewing in
            // picture-in-picture; a null exceptDev closes every battery device.
            if (d.isBatteryDevice() && !d.equals(exceptDev)){
                d.closeDeviceAsync();
            }
        }
    }

    public void closeBatteryDevicesExceptPreviewingInPIP(){//for PicInPic
        List<Device> deviceList = getNormalDeviceList();
        for (Device d : deviceList){
            if (d.isBatteryDevice()){
                if(!d.isPreviewOnPictureInPicture()){
                    d.closeDeviceAsync();
                    BCLog.d(TAG,"closeBatteryDevicesExceptPreviewingInPIP: ");
                }
            }
        }
    }

    public boolean startDeviceAutoSearch(){
        // Devices found by the loop arrive through the callback registered in init.
        int iRet = SDK.BCSDK_StartDeviceSearchLoop(DEVICE_AUTO_SEARCH_DURATION);
        if(iRet < 0){
            Utility.showErrorTag();
        }
        return iRet == 0;
    }

    public boolean stopDeviceAutoSearch(){
        int iRet = SDK.BCSDK_StopDeviceSearchLoop();
        if(iRet < 0){
            Utility.showErrorTag();
        }
        return iRet == 0;
    }

    public boolean startAllTypeDeviceSearchOnce(){
        // A single search pass instead of the loop; found devices arrive through the same
        // callback, and success means a result of 0.
        int iRet = SDK.BCSDK_SongP2PDeviceSearchOnce();
        if (iRet < 0) {
            Utility.showErrorTag();
        }
        return iRet == 0;
    }
}

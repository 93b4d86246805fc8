/*
 * Keeps one process-wide list of Device objects and is the path by which they are registered with,
 * changed in and removed from the JNA SDK. A caller first calls addDeviceToSdk, which builds a
 * login descriptor and stores the handle the SDK returns on the device, and then calls
 * addToDeviceList, which persists the device and appends it to the in-memory list. Every lookup,
 * including the record-status callback, scans that list, so a device is found by handle only after
 * both steps. Removal runs in reverse: the SDK entry goes first, then observers, the device
 * thread, config caches and the hub map. The device and channel being edited are also held here.
 */
package com.android.bc.global;

import android.text.TextUtils;

import com.android.bc.PlayerActivity;
import com.android.bc.SettingsActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.DEVICE_CALLBACK_DESC;
import com.android.bc.jna.DEVICE_LOGIN_DESC;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bralerex.devices.DeviceHDeviceMap;
import com.player.bean.CmdDataCaster;
import com.player.bean.DEVICE_LOGIN_DESC_BEAN;
import com.bralerex.devices.config.ChannelConfigStorage;
import com.bralerex.devices.config.DeviceConfigStorage;
import com.bralerex.devices.deviceManager.DeviceManagerImpl;
import com.bralerex.devices.deviceManager.SDKDeviceManager;
import com.sun.jna.Pointer;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class DeviceManager {
    private static final String TAG = "DeviceManager";

    /**
     * Single SDK instance; every add, modify and remove call below goes through it.
     */
    private static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * Runs when the SDK reports record status. client.hDevice is matched against handles set by
     * addDeviceToSdk, and client.channel is used as an index into the unsorted channel list, not
     * as a channel id. If either lookup fails the event is logged and dropped.
     */
    public static BCSDKWrapperLibrary.OnRecordStatusCallback onRecordStatusCallback = (client, userData) -> {
        Device device = DeviceManager.getInstance().getDeviceByHandle(client.hDevice);
        if (device == null) {
            BCLog.e(TAG, "onRecordStatusCallback device not found !!!");
            return;
        }

        Channel channel = device.getChannelAtIndexUnsorted(client.channel);
        if (channel == null) {
            BCLog.e(TAG, "onRecordStatusCallback channel not found !!!");
            return;
        }

        channel.onRecordInfoCallback(client.event, CmdDataCaster.getString(client.file));
    };

    /**
     * Created lazily on the first getInstance call and never replaced.
     */
    private static DeviceManager singleton;

    public static synchronized DeviceManager getInstance() {//避免多线程调用
        if (singleton == null) {
            singleton = new DeviceManager();
        }
        return singleton;
    }

    /**
     * Copy-on-write list, so the for-each scans below read a snapshot and do not throw
     * ConcurrentModificationException if another thread adds or removes a device mid-scan; each
     * write copies the backing array.
     */
    private final CopyOnWriteArrayList<Device> mListDevices =
            new CopyOnWriteArrayList<Device>();

    private Device mEditDevice;  // device selected for edit
    /**
     * Channel being edited, set by setEditChannel and returned by getEditChannel.
     */
    private Channel mEditChannel;

    private DeviceManager() {

    }

    /**
     * Matches on device id, not object identity, so a separate Device object with a stored id
     * still counts. A device whose id is -101 is never reported as under control.
     */
    public boolean isDeviceUnderControl(Device device) {
        if (device != null && device.getDeviceId() != -101) {
            for (Device d : mListDevices) {
                if (d.getDeviceId() == device.getDeviceId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the push handle, which is a different field from the SDK handle used by
     * getDeviceByHandle.
     */
    public boolean isDeviceExistByHandle(int handle) {
        for (Device device : mListDevices) {
            if (device.getPushHandle() == handle) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the top-level device, never a channel. A direct uid match is tried first, ignoring
     * case. Otherwise, for each home-base device, the uid is compared case-sensitively with the
     * stored uid of each connected channel and IoT channel, and the hub that owns a matching
     * channel is returned.
     */
    public Device getDeviceWithHubByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        Device foundDevice = getDeviceByUID(uid);

        if (foundDevice != null) {
            return foundDevice;
        }

        for (Device device : mListDevices) {
            if (device.getDeviceUid().equalsIgnoreCase(uid)) {
                return device;
            } else if (device.getIsHomeBaseDevice()) {
                for (Channel channel : device.getConnectedChannels()) {
                    if (channel.getUidFromDB().equals(uid)) {
                        return device;
                    }
                }

                for (Channel channel : device.getConnectedIotChannels()) {
                    if (channel.getUidFromDB().equals(uid)) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null uid gives false, but an empty string is still compared and matches a device whose uid
     * is empty. Hub channels are not searched.
     */
    public boolean isDeviceExistByUID(String uid) {
        if (uid == null) {
            BCLog.e(TAG, "(isDeviceExistByUID) --- uid is null");
            return false;
        }

        for (Device device : mListDevices) {
            if (device.getDeviceUid().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as getDeviceWithHubByUid but returns a boolean. Empty and null uids are rejected
     * up front.
     */
    public boolean isDeviceExist(String uid) {
        if (TextUtils.isEmpty(uid)) {
            BCLog.e(TAG, "(isDeviceExistByUID) --- uid is null");
            return false;
        }

        for (Device device : mListDevices) {
            if (device.getDeviceUid().equalsIgnoreCase(uid)) {
                return true;
            } else if (device.getIsHomeBaseDevice()) {
                for (Channel channel : device.getConnectedChannels()) {
                    if (channel.getUidFromDB().equals(uid)) {
                        return true;
                    }
                }

                for (Channel channel : device.getConnectedIotChannels()) {
                    if (channel.getUidFromDB().equals(uid)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Same search as isDeviceExist, except that an empty string is not rejected.
     */
    public boolean isDeviceExistInDb(String uid) {
        if (uid == null) {
            BCLog.e(TAG, "(isDeviceExistByUID) --- uid is null");
            return false;
        }

        for (Device device : mListDevices) {
            if (device.getDeviceUid().equalsIgnoreCase(uid)) {
                return true;
            } else if (device.getIsHomeBaseDevice()) {
                for (Channel channel : device.getConnectedChannels()) {
                    if (channel.getUidFromDB().equals(uid)) {
                        return true;
                    }
                }

                for (Channel channel : device.getConnectedIotChannels()) {
                    if (channel.getUidFromDB().equals(uid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Reports whether some other device already points at the same host. Entries with the new
     * device's own id are skipped, so re-checking an already stored device does not match itself.
     * A uid match ignores case. An ip match ignores case and also needs an identical port string.
     * An empty uid or empty ip on the new device disables that test.
     */
    public boolean isDeviceHostExist(Device newDevice) {
    	if (newDevice == null)
    		return false;  	
    	for (Device device : mListDevices) {
    		if (device.getDeviceId() == newDevice.getDeviceId())
    			continue;   		
    		if (!newDevice.getDeviceUid().isEmpty() && 
    				device.getDeviceUid().equalsIgnoreCase(newDevice.getDeviceUid()))
    			return true;
    		if (!newDevice.getDeviceIp().isEmpty() &&
    				device.getDeviceIp().equalsIgnoreCase(newDevice.getDeviceIp()) &&
    				device.getDevicePort().equals(newDevice.getDevicePort()))
    			return true;
    	}    	  	
    	return false;
    }

    /**
     * True as soon as one listed device is a hunt device.
     */
    public boolean isHuntDeviceExist() {
        boolean isHuntDeviceExist = false;
        for (Device device : mListDevices) {
            if (device.isHuntDevice()) {
                isHuntDeviceExist = true;
                break;
            }
        }
        return isHuntDeviceExist;
    }

    /**
     * Uses full-credential login rather than uid-only mode.
     */
    public boolean addDeviceToSdk(Device device) {
        return addDeviceToSdk(device, false);
    }

    /**
     * Registers the device with the SDK only. It is not added to mListDevices; addToDeviceList
     * does that. It returns false for null, for an id already listed, for a duplicate host, for an
     * unparsable port, or for a negative SDK result.
     */
    public boolean addDeviceToSdk(Device device, Boolean isOnlyUidMode) {
        if (device != null && !isDeviceUnderControl(device) && !isDeviceHostExist(device)) {

            BCLog.i(TAG, "addDeviceToSdk uid: " + device.getDeviceUid());

            int port;
            int appPort;
            // analyze device port
            try {
                // An empty port falls back to 9000. A non-numeric port makes parseInt throw, which
                // is caught below and returns false. The uid port depends only on the battery
                // flag.
                port = device.getDevicePort().isEmpty() ? 9000 : Integer.parseInt(device.getDevicePort());
                appPort = Integer.parseInt(device.isBatteryDevice() ? "2015" : "2018");
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }

            DEVICE_LOGIN_DESC_BEAN login_desc = new DEVICE_LOGIN_DESC_BEAN();
            // Uid-only mode sends authMode 2 with uid, auth code and uid port, leaving host, login
            // port, name and credentials unset. The other branch sends authMode 0 with all of
            // them.
            if (isOnlyUidMode) {
                login_desc.uid(device.getDeviceUid());
                login_desc.authMode(2);
                login_desc.authCode(device.getAuthCode());
                ((DEVICE_LOGIN_DESC) login_desc.origin).uidPort = appPort;
            } else {
                ((DEVICE_LOGIN_DESC) login_desc.origin).port = port;
                ((DEVICE_LOGIN_DESC) login_desc.origin).uidPort = appPort;
                login_desc.authMode(0);
                login_desc.authCode(device.getAuthCode());
                login_desc.name(device.getDeviceName());
                login_desc.host(device.getDeviceIp());
                login_desc.uid(device.getDeviceUid());
                login_desc.username(device.getUserName());
                login_desc.password(device.getPassword());
            }
            DEVICE_CALLBACK_DESC device_callback_desc = new DEVICE_CALLBACK_DESC();
            // Every device shares the one callback held by SDKDeviceManager, and a zero pointer is
            // passed as userData.
            device_callback_desc.func = SDKDeviceManager.INSTANCE.getSdk_callback();
            device_callback_desc.userData = new Pointer(0);
            device_callback_desc.jsonApiEnable = 1;

            // One-slot buffer handed to the SDK, zeroed first. The handle used afterwards is the
            // call's return value.
            IntBuffer deviceHandleIntBuffer = IntBuffer.allocate(1);
            deviceHandleIntBuffer.put(0, 0);

            int deviceHandle = SDK.BCSDK_AddDevice(login_desc.origin, device_callback_desc, deviceHandleIntBuffer);

            // A negative result leaves the device's handle unchanged and returns false.
            if (deviceHandle < 0) {
                // -112: the device was already added
                if (-112 == deviceHandle) {
                    BCLog.e(TAG, "(addDevice) --- add device repeat");
                } else {
                    BCLog.e(TAG, "(addDevice) --- add device handle failed");
                }
                return false;
            }

            // Setting the handle is what lets getDeviceByHandle, and so onRecordStatusCallback,
            // find this device.
            device.setDeviceHandle(deviceHandle);

            BCLog.i(TAG, "addDeviceToSdk deviceHandle: " + deviceHandle);
            BCLog.i(TAG, "addDeviceToSdk AuthCode set: " + !TextUtils.isEmpty(device.getAuthCode()));

            // These remote setters run after setDeviceHandle, so the device already holds its SDK
            // handle. Battery devices get a reconnect cap of 5 and auto-open off; all others get
            // auto-open on.
            if (device.isBatteryDevice()) {
                device.remoteSetIsBatteryDeviceToSDK();
                device.remoteSetDeviceMaxReconnectCount(5);
            }

            device.remoteSetDeviceAutoOpen(!device.isBatteryDevice());
            return true;
        } else {
            BCLog.e(TAG, "addDeviceToSdk: device exist");
            return false;
        }

    }


    /**
     * Persists the device's DB info before appending it in memory. There is no duplicate check, so
     * a second call lists the device twice.
     */
    public void addToDeviceList(Device device) {
        BCLog.d(TAG, "xxx addToDeviceList " + device.getDeviceUid());
        DeviceManagerImpl.INSTANCE.addDevice(device.getDBInfo());
        mListDevices.add(device);
    }


    /**
     * Removes only the SDK registration and leaves mListDevices untouched. A failure is only
     * logged.
     */
    public void removeDeviceToSDK(int deviceHandle) {
        int hr = SDK.BCSDK_RemoveDevice(deviceHandle);
        if (hr < 0) {
            BCLog.e(TAG, "removeDevice: nativeRemoveDevice failed");
        }
    }

    /**
     * Local cleanup only, with no SDK call. The hDevice is looked up from the UUID to clear both
     * config caches before that UUID's map entry is removed, because the lookup would no longer
     * find it afterwards.
     */
    public void removeDevice(final Device deviceToRemove) {
        if (deviceToRemove == null) {
            return;
        }

        mListDevices.remove(deviceToRemove);
        DeviceConfigStorage.INSTANCE.removeDeviceConfigCache(DeviceHDeviceMap.INSTANCE.getHDevice(deviceToRemove.getDeviceUUid()));
        ChannelConfigStorage.INSTANCE.removeChannelConfigCache(DeviceHDeviceMap.INSTANCE.getHDevice(deviceToRemove.getDeviceUUid()));
        DeviceManagerImpl.INSTANCE.removeDevice(deviceToRemove.getDBInfo());
        DeviceHDeviceMap.INSTANCE.removeHDevice(deviceToRemove.getDeviceUUid());
        removeRedDotRecord(deviceToRemove);
    }

    /**
     * Matches the UUID with case-sensitive equals, unlike getDeviceByUUID. The SDK removal runs
     * first; if it fails the method returns and the device stays listed and fully intact. An
     * exception from deleteObservers is logged and teardown continues.
     */
    public void removeDevice(String deviceUUid) {
        Device deviceToRemove = null;
        for (Device device : mListDevices) {
            if (device.getDeviceUUid().equals(deviceUUid)) {
                deviceToRemove = device;
                break;
            }
        }
        if (deviceToRemove == null) {
            BCLog.e(TAG, "removeDevice: no this device");
            return;
        }
        int hr = SDK.BCSDK_RemoveDevice(deviceToRemove.getDeviceHandle());

        if (hr < 0) {
            BCLog.e(TAG, "removeDevice: nativeRemoveDevice failed");
            return;
        }

        BCLog.i(TAG, "removeDevice: " + deviceToRemove.getDeviceUid());

        try {
            deviceToRemove.deleteObservers();
        } catch (Exception e) {
            BCLog.e(TAG, "removeDevice: " + e.getMessage());
            e.printStackTrace();
        }
        deviceToRemove.quitDeviceThread();
        removeDevice(deviceToRemove);
    }

    /**
     * Only devices supporting auto-update have red-dot entries. The device uid is dropped from
     * both stored JSON maps, and both are written back even when nothing changed.
     */
    private void removeRedDotRecord(Device device) {
        if (!device.getIsSupportAutoUpdate()) {
            return;
        }

        Object objectJSONDotOutFmt = Utility.getShareFileData(GlobalApplication.getInstance(),
                "KEY_AUTO_UPDATE_OUT_RED_DOT",
                "");
        Object objectJSONDotInFmt = Utility.getShareFileData(GlobalApplication.getInstance(),
                "KEY_AUTO_UPDATE_IN_RED_DOT", ""
        );

        String jsonIn = removeRedDotKeyFrom((String) objectJSONDotInFmt,
                device.getDeviceUid());

        String jsonOut = removeRedDotKeyFrom((String) objectJSONDotOutFmt, device.getDeviceUid());

        Utility.setShareFileData(GlobalApplication.getInstance(),
                "KEY_AUTO_UPDATE_OUT_RED_DOT",
                jsonOut);

        Utility.setShareFileData(GlobalApplication.getInstance(),
                "KEY_AUTO_UPDATE_IN_RED_DOT",
                jsonIn);
    }

    /**
     * Returns the input unchanged when it is empty or is not valid JSON. For example,
     * {"A":1,"B":2} with key "A" becomes {"B":2}.
     */
    private String removeRedDotKeyFrom(String jsonString, String key) {
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            jsonObject.remove(key);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * Uses full-credential login rather than uid-only mode.
     */
    public boolean modifyDevice(Device device) {
        return modifyDevice(device, false);
    }

    /**
     * Re-sends login data for the handle already stored on the device; list membership is not
     * checked. Unlike addDeviceToSdk, there is no default port, so an empty port makes parseInt
     * throw and the method returns false.
     */
    public boolean modifyDevice(Device device, Boolean isOnlyUidMode) {
        if (device == null) {
            return false;
        }

        int loginPort;
        int port;

        // analyze device port
        try {
            loginPort = Integer.parseInt(device.getDevicePort());
            port = Integer.parseInt(device.isBatteryDevice() ? "2015" : "2018");
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        DEVICE_LOGIN_DESC_BEAN login_desc = new DEVICE_LOGIN_DESC_BEAN();
        // Uid-only mode here also sends login port, name and host, but never username or password.
        if (isOnlyUidMode) {
            login_desc.authCode(device.getAuthCode());
            login_desc.uid(device.getDeviceUid());

            ((DEVICE_LOGIN_DESC) login_desc.origin).port = loginPort;
            ((DEVICE_LOGIN_DESC) login_desc.origin).uidPort = port;

            login_desc.authMode(2);
            login_desc.authCode(device.getAuthCode());
            login_desc.name(device.getDeviceName());
            login_desc.host(device.getDeviceIp());
            login_desc.uid(device.getDeviceUid());
        } else {
            ((DEVICE_LOGIN_DESC) login_desc.origin).port = loginPort;
            ((DEVICE_LOGIN_DESC) login_desc.origin).uidPort = port;

            login_desc.authMode(0);
            login_desc.authCode(device.getAuthCode());
            login_desc.name(device.getDeviceName());
            login_desc.host(device.getDeviceIp());
            login_desc.uid(device.getDeviceUid());
            login_desc.username(device.getUserName());
            login_desc.password(device.getPassword());
        }

        DEVICE_CALLBACK_DESC device_callback_desc = new DEVICE_CALLBACK_DESC();
        device_callback_desc.func = SDKDeviceManager.INSTANCE.getSdk_callback();
        device_callback_desc.userData = new Pointer(0);
        device_callback_desc.jsonApiEnable = 1;

        int deviceHandle = device.getDeviceHandle();

        BCLog.i(TAG, "modifyDevice: " + deviceHandle);

        int ret = SDK.BCSDK_ModifyDevice(deviceHandle, login_desc.origin, device_callback_desc);
        // On failure the device object keeps its current fields; only the SDK call is reported as
        // failed.
        if (ret < 0) {
            BCLog.e(TAG, "(updateDevice) --- sdk modify device failed " + ret);
            return false;
        }

        return true;
    }


    /**
     * Counts non-IoT devices only.
     */
    public int getNormalDevicesCount() {
        ArrayList<Device> devices = getNormalDeviceListNoOrder();
        return devices.size();
    }


    /**
     * Returns the first device whose SDK handle equals the argument, or null.
     */
    public Device getDeviceByHandle(int deviceHandle) {
        for (Device device : mListDevices) {
            if (device.getDeviceHandle() == deviceHandle) {
                return device;
            }
        }
        return null;
    }


    /**
     * Null gives null. The long is narrowed to int, so values outside int range wrap; for example
     * 4294967297L becomes 1.
     */
    public Device getDeviceByDeviceID(Long id) {
        if (id == null) {
            return null;
        }
        return getDeviceByDeviceID((int) (long) (id));
    }

    public Device getDeviceByDeviceID(int id) {
        for (Device device : mListDevices) {
            if (device.getDeviceId() == id) {
                return device;
            }
        }
        return null;
    }

    /**
     * Case-insensitive uid match on top-level devices only; hub channels are not searched.
     */
    public Device getDeviceByUID(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        for (Device device : mListDevices) {
            if (device.getDeviceUid().equalsIgnoreCase(uid)) {
                return device;
            }
        }

        return null;
    }

    /**
     * Case-insensitive UUID match; empty or null gives null.
     */
    public Device getDeviceByUUID(String uuId) {
        if (TextUtils.isEmpty(uuId)) {
            return null;
        }

        for (Device device : mListDevices) {
            if (device.getDeviceUUid().equalsIgnoreCase(uuId)) {
                return device;
            }
        }

        return null;
    }

    /**
     * Needs an exact ip and an exact port string. An empty or null ip always yields null.
     */
    public Device getDeviceByIP(String strIP, String strPort) {
        for (Device device : mListDevices) {
            if (!TextUtils.isEmpty(strIP)) {
                if (device.getDeviceIp().equals(strIP) &&
                        device.getDevicePort().equals(strPort)) {

                    return device;

                }
            }
        }
        return null;
    }

    //sort是否需要排序
    public ArrayList<Channel> getAllChannels(boolean sort) {
        // Devices come from getNormalDeviceList, so IoT devices are excluded and devices appear in
        // order-index order. Within each device, the sort flag picks the manually sorted or the
        // unsorted channel list.
        ArrayList<Channel> channels = new ArrayList<Channel>();
        ArrayList<Device> deviceList = getNormalDeviceList();
        for (Device device : deviceList) {
            if (sort) {
                channels.addAll(device.getChannelListManualSorted());
            } else {
                channels.addAll(device.getChannelListUnsorted());
            }
        }
        return channels;
    }


    /**
     * channelId is used as a position in the unsorted channel list.
     */
    public Channel getChannelByDeviceIdAndChannelId(int deviceId, int channelId) {
        Device device = getDeviceByDeviceID(deviceId);
        if (device == null) {
            return null;
        }
        Channel channel = device.getChannelAtIndexUnsorted(channelId);
        return channel;
    }

    /**
     * Unlike the method above, this matches each channel's id field rather than its position.
     */
    public Channel getChannelByDeviceIdAndId(int deviceId, int id) {
        Device device = getDeviceByDeviceID(deviceId);
        if (device == null) {
            return null;
        }
        List<Channel> infoList = device.getChannelListUnsorted();
        for (Channel info : infoList) {
            if (info.getChannelId() == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * Non-IoT devices in ascending order index. Collections.sort is stable, so devices with equal
     * indexes keep their list order.
     */
    public ArrayList<Device> getNormalDeviceList() {
        ArrayList<Device> newDeviceList = getNormalDeviceListNoOrder();
        Collections.sort(newDeviceList, (Device lhs, Device rhs) -> {
            int lOrder = lhs.getDeviceOrderIndex();
            int rOrder = rhs.getDeviceOrderIndex();
            return Integer.compare(lOrder, rOrder);
        });

        return newDeviceList;
    }

    public ArrayList<Device> getNormalDeviceListNoOrder() {
        ArrayList<Device> deviceList = new ArrayList<>();
        for (Device device : mListDevices) {
            if (!device.isIotDevice()) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * IoT devices in ascending order index, stable for ties.
     */
    public ArrayList<Device> getOrderIotDeviceList() {
        ArrayList<Device> newDeviceList = getIotDeviceList();
        Collections.sort(newDeviceList, (Device lhs, Device rhs) -> {
            int lOrder = lhs.getDeviceOrderIndex();
            int rOrder = rhs.getDeviceOrderIndex();
            return Integer.compare(lOrder, rOrder);
        });

        return newDeviceList;
    }

    public ArrayList<Device> getIotDeviceList() {
        ArrayList<Device> deviceList = new ArrayList<>();
        for (Device device : mListDevices) {
            if (device.isIotDevice()) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * Includes both IoT and non-IoT devices, sorted by order index.
     */
    public List<Device> getAllOrderDeviceList() {
        List<Device> newDeviceList = new ArrayList<>(mListDevices);
        newDeviceList.sort(Comparator.comparingInt(Device::getDeviceOrderIndex));

        return newDeviceList;
    }

    /**
     * Returns a snapshot copy; changing it does not affect the manager.
     */
    public List<Device> getAllDeviceList() {
        return new ArrayList<>(mListDevices);
    }

    /**
     * Binocular devices in ascending order index.
     */
    public List<Device> getBinocularDevices() {
        List<Device> newDeviceList = new ArrayList<>();

        for (Device device : mListDevices) {
            if (device.getIsBinocularDevice()) {
                newDeviceList.add(device);
            }
        }

        Collections.sort(newDeviceList, (Device lhs, Device rhs) -> lhs.getDeviceOrderIndex() - rhs.getDeviceOrderIndex());
        return newDeviceList;
    }

    /**
     * Hunt devices in ascending order index.
     */
    public List<Device> getHuntDevices() {
        List<Device> newDeviceList = new ArrayList<>();

        for (Device device : mListDevices) {
            if (device.isHuntDevice()) {
                newDeviceList.add(device);
            }
        }

        Collections.sort(newDeviceList, (Device lhs, Device rhs) -> lhs.getDeviceOrderIndex() - rhs.getDeviceOrderIndex());
        return newDeviceList;
    }

    /**
     * Sorted non-IoT list with base-station devices removed through the iterator, which only
     * alters the local copy.
     */
    public ArrayList<Device> getDeviceListWithoutBase() {
        ArrayList<Device> deviceList = getNormalDeviceList();
        Iterator<Device> it = deviceList.iterator();
        while (it.hasNext()) {
            Device device = it.next();
            if (device.getIsBaseStationDevice()) {
                it.remove();
            }
        }
        return deviceList;
    }


    /**
     * May return null. When it is null while the player or settings screen is current, a stack
     * trace is logged, and null is still returned.
     */
    public Device getEditDevice() {
        if (mEditDevice == null && (
                GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity
                        || GlobalApplication.getInstance().getCurrentActivity() instanceof SettingsActivity)) {
            Utility.showStackTrace("mEditDevice");
        }
        return mEditDevice;
    }

    /**
     * Returns the edit device's uid, or an empty string when nothing is being edited.
     */
    public String getCanNotAutoAddDeviceUid() {
        if (mEditDevice == null) {
            return "";
        }
        return mEditDevice.getDeviceUid();
    }

    public Channel getEditChannel() {
        if (mEditChannel == null && (
                GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity
                        || GlobalApplication.getInstance().getCurrentActivity() instanceof SettingsActivity)) {
            Utility.showStackTrace("mEditChannel");
        }
        return mEditChannel;
    }

    /**
     * No validation; passing null clears the edit channel.
     */
    public void setEditChannel(Channel channel) {
        mEditChannel = channel;
    }

    /**
     * No validation; passing null clears the edit device.
     */
    public void setEditDevice(Device device) {
        mEditDevice = device;
    }

}

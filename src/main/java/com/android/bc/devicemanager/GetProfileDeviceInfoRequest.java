/*
 * Fetches a device's cloud profile and applies it to the Device: the song P2P type, several
 * database flags and the model are set, the record is saved, and the raw JSON is cached in
 * DeviceProfileManager under the profile uid before the delegate is told. Requests for devices
 * with no uid, without song P2P support, or with an XCP-prefixed uid are rejected locally. Server
 * failures are mapped to one of three public error codes.
 */
package com.android.bc.devicemanager;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;

import java.util.Map;

public class GetProfileDeviceInfoRequest extends GetRequest {

    private static final String TAG = GetProfileDeviceInfoRequest.class.getSimpleName();

    public static final int INVALID_UID_ERROR = 0;
    public static final int NOT_REGISTER_UID_ERROR = 1;
    public static final int NETWORK_ERROR = 2;
    private Device mDevice;
    private GetDeviceInfoRequestDelegate mDelegate;

    /**
     * device must be non-null here, since its uid is read for the log line.
     */
    public GetProfileDeviceInfoRequest(Device device, GetDeviceInfoRequestDelegate delegate) {
        mDevice = device;
        mDelegate = delegate;
        BCLog.d(TAG, "GetProfileDeviceInfoRequest: new one  device uid" + device.getDeviceUid());
    }

    @Override
    protected String getUrl() {
        String uid = "";
        if (mDevice != null) {
            // The uid is upper-cased in the path, and with no device the path holds an empty
            // segment.
            uid = mDevice.getDeviceUid().toUpperCase();
        }
        String requestUrl;
        requestUrl = String.format("%s/v1.0/devices/%s/profile", BaseRequest.URL_ACCOUNT_API, uid);
        return requestUrl;
    }

    @Override
    public void sendRequestAsync() {
                // The XCP check upper-cases the uid first, so any letter case matches. This local
                // rejection passes -1 straight to the delegate and skips the error mapping in
                // getDelegate.
                if (mDevice.getDeviceUid() == null ||
                        !mDevice.getIsSongP2PDevice() ||
                        mDevice.getDeviceUid().toUpperCase().startsWith("XCP")) {
                    if (mDelegate != null) {
                        mDelegate.onReject(-1, "");
                    }
                } else {
                    super.sendRequestAsync();
                }
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                try {
                    ProfileDeviceInfoBean deviceProfile = Utility.jsonToBean(result, ProfileDeviceInfoBean.class);
                    if (mDevice != null) {
                        BCLog.d(TAG, "device " + mDevice.getDeviceName() + " uid: " + mDevice.getDeviceUid() + " get profile " + result);
                        BC_SONG_P2P_TYPE_E songP2PType = BC_SONG_P2P_TYPE_E.initEnumByName(deviceProfile.getType());
                        // Fields are set one by one, so an exception on a later line leaves the
                        // earlier ones changed on mDevice while the database update below is
                        // skipped.
                        mDevice.setSongP2PType(songP2PType);
                        // 设置一系列的属性
                        mDevice.getDBInfo().setIsSupportQRCode(deviceProfile.getQrScan().getMode() > 0);
                        mDevice.getDBInfo().setIsBatteryDevice(deviceProfile.getBatteryType() > 0);
                        mDevice.getDBInfo().setModel(deviceProfile.getModel());
                        mDevice.getDBInfo().setIsSupportBluetoothLow(null != deviceProfile.getHwFeature().bluetooth
                                && deviceProfile.getHwFeature().bluetooth.type == 1);
                        mDevice.setSupportWire(deviceProfile.getHwFeature().ethInterface == 2);
                        // Only a BASE profile changes the stored device type, which it sets to 8.
                        if (BC_SONG_P2P_TYPE_E.BASE == songP2PType) {
                            BCLog.d(getClass().getName(), "test --- is base uid");
                            mDevice.setDeviceTypeInDB(8);
                        }
                        GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                    }
                    if (deviceProfile != null) {
                        DeviceProfileManager.INSTANCE.putProfile(deviceProfile.getUid(), result);
                    }
                    if (mDelegate != null) {
                        mDelegate.onConfirm(deviceProfile);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or applying, such as a missing nested object, goes
                    // to onReject with -1, which maps to NETWORK_ERROR.
                    onReject(-1, "error: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int httpCode, String errorMessage) {
                BCLog.d(TAG, "GetProfileDeviceInfoRequest onReject: code = " + httpCode + "msg = " + errorMessage);
                if (mDelegate == null) {
                    return;
                }
                // Server codes are mapped: 1 gives INVALID_UID_ERROR, 28672 gives
                // NOT_REGISTER_UID_ERROR, and any other code, such as 404, gives NETWORK_ERROR
                // with the original message. Without a delegate nothing is reported.
                if (1 == httpCode) {
                    mDelegate.onReject(INVALID_UID_ERROR, "");
                } else if (28672 == httpCode) {
                    mDelegate.onReject(NOT_REGISTER_UID_ERROR, "");
                } else {
                    mDelegate.onReject(NETWORK_ERROR, errorMessage);
                }
            }
        };
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return null;
    }

    public interface GetDeviceInfoRequestDelegate {
        public void onConfirm(ProfileDeviceInfoBean deviceProfile);

        public void onReject(int error, String errorMessage);
    }
}

/*
 * Binds the currently selected device to the user's cloud account, checking the storage
 * subscription's device limit first. A button click fetches the subscription, and checkCanBind
 * decides whether to bind. Binding goes ahead if there is room, if the device is already listed,
 * or if the response cannot be read. In that case bindDevice requests an auth code and queues a
 * remoteBindAccount command on the device. On success the device's cloud info is marked as bound
 * and CloudConfigUploadFragment is opened. A failed or timed-out device command fetches the
 * subscription again, and the device appearing in its list counts as success.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.account.DeviceAuthRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.cloud.CloudAccountInfo;
import com.android.bc.util.Utility;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudBindDeviceFragment extends BCFragment implements View.OnClickListener {

    /**
     * Kept as a field so onFragmentInVisible can cancel a pending auth request. It stays null
     * until bindDevice has run.
     */
    private DeviceAuthRequest deviceAuthRequest;

    private LoadingButton mBtnBindDevice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_bind_device_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBtnBindDevice = (LoadingButton) view.findViewById(R.id.btn_bind_device);
        mBtnBindDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        bindDeviceCheck();
    }

    private void bindDeviceCheck() {
        // false sends the response to checkCanBind (the limit check) rather than to the membership
        // check used after a failed bind.
        StorageSubscriptionRequest storageSubscriptionRequest = new StorageSubscriptionRequest(false);
        storageSubscriptionRequest.sendRequestAsync();
        // The spinner keeps running until one of the delegate paths calls stopLoading.
        mBtnBindDevice.showLoading();
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        if (deviceAuthRequest != null) {
            deviceAuthRequest.cancelTask();
        }
    }

    /**
     * Requests an auth code for the current device's UID. The "code" field is passed to
     * remoteBindAccount on the device's command queue, and the result arrives in mBindDeviceCallback.
     */
    private void bindDevice(){
        // Held in a final local so the command, its onFail and the auth response all act on the
        // device that was selected when binding started.
        final Device mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        deviceAuthRequest = new DeviceAuthRequest(mSelGlobalDevice.getDeviceUid(), null, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String ret) {
                // A response that arrives after the fragment is detached is dropped, so no command
                // is sent and no views are touched.
                if (!isDetached()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ret);
                        // If "code" is missing or the body is not JSON, getString or the
                        // constructor throws and control goes to the catch. No device command is
                        // sent in that case.
                        final String code = jsonObject.getString("code");
                        // onFail covers the command not being sent at all. The command's own
                        // success, failure or timeout goes to mBindDeviceCallback.
                        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
                            @Override
                            public int sendCommand() {
                                return mSelGlobalDevice.remoteBindAccount(code);
                            }

                            @Override
                            public void onFail(BC_DEVICE_STATE_E devState, int errorNum) {
                                Utility.showToast(R.string.common_setting_info_failed);
                                mBtnBindDevice.stopLoading();
                            }
                        }, BC_CMD_E.E_BC_CMD_BIND_CLOUD, mBindDeviceCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                mBtnBindDevice.stopLoading();
                Utility.showToast(Utility.getResString(R.string.cloud_store_settings_page_bind_failed));
            }
        });
        deviceAuthRequest.sendRequestAsync();
        mBtnBindDevice.showLoading();
    }

    /**
     * A failure or timeout is not reported straight away. The subscription is re-read with
     * checkHasMe true, so a device that already appears in the server's list is still treated as
     * bound.
     */
    private ICallbackDelegate mBindDeviceCallback = new BaseCallbackDelegate() {
        @Override
        public void successCallback(Object o, int errorId) {
            bindSuccess();
        }

        @Override
        public void failCallback(Object o, int errorId) {
            if (!isDetached()) {
                StorageSubscriptionRequest  storageSubscriptionRequest =new StorageSubscriptionRequest(true);
                storageSubscriptionRequest.sendRequestAsync();
            }
        }

        @Override
        public void timeoutCallback(Object o, int errorId) {
            if (!isDetached()) {
                StorageSubscriptionRequest  storageSubscriptionRequest =new StorageSubscriptionRequest(true);
                storageSubscriptionRequest.sendRequestAsync();
            }
        }
    };

    /**
     * Reached both from the device callback and from isCloudHasMe, so the detach check guards both
     * paths before views are touched and a fragment is pushed.
     */
    private void bindSuccess() {
        if (!isDetached()) {
            mBtnBindDevice.stopLoading();
            markDeviceBind();
            CloudConfigUploadFragment configUploadFragment = new CloudConfigUploadFragment();

            Bundle bundle = new Bundle();
            // Tells CloudConfigUploadFragment through its arguments that it was opened right after
            // a successful bind.
            bundle.putBoolean("openUpgrade", true);
            configUploadFragment.setArguments(bundle);
            goToSubFragment(configUploadFragment);
        }
    }

    /**
     * Only updates the local Device object and sends nothing to the server. A missing
     * CloudAccountInfo is created so the flag has somewhere to be stored.
     */
    private void markDeviceBind(){
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        CloudAccountInfo accountInfo = device.getCloudAccountInfo();
        if (accountInfo == null) {
            accountInfo = new CloudAccountInfo();
        }
        accountInfo.isBinded = true;
        device.setCloudAccountInfo(accountInfo);
    }

    /**
     * checkHasMe is passed on to the delegate and picks which branch handles the response.
     */
    private class StorageSubscriptionRequest extends GetRequest {

        private boolean checkHasMe;

        StorageSubscriptionRequest(boolean checkHasMe){
            this.checkHasMe = checkHasMe;
        }

        @Override
        protected String getUrl() {
            return "https://apis.vendor.example/v1.0/users/@me/storage-subscription";
        }

        @Override
        protected Delegate getDelegate() {
            return new StorageSubscriptionRequestDelegate(checkHasMe);
        }

        @Override
        protected Map<String, String[]> getParamsMap() {
            // Returns no parameter map, so only the token headers from getHeaderWithToken go with
            // the request.
            return null;
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            return getHeaderWithToken();
        }
    }

    private class StorageSubscriptionRequestDelegate implements BaseRequest.Delegate {

        private boolean checkHasMe;

        private StorageSubscriptionRequestDelegate(boolean checkHasMe) {
            this.checkHasMe = checkHasMe;
        }

        @Override
        public void onConfirm(String response) {
            if (!isDetached()) {
                // true means this fetch follows a failed or timed-out bind command.
                if (checkHasMe) {
                    boolean isCloudHasMe = isCloudHasMe(response);
                    // A match has already called bindSuccess inside isCloudHasMe, so only the
                    // not-found case needs handling here.
                    if (!isCloudHasMe) {
                        if (!isDetached()) {
                            Utility.showToast(R.string.common_setting_info_failed);
                            mBtnBindDevice.stopLoading();
                        }
                    }
                } else {
                    checkCanBind(response);
                }
            }
        }

        @Override
        public void onReject(int errorCode, String errorMsg) {
            onRequestReject(errorCode,errorMsg);
        }

        /**
         * "devices" is read as an array of UID strings. The first entry equal to the current
         * device's UID triggers bindSuccess as a side effect and returns true. A missing key, an
         * unparsable body or an empty array returns false.
         */
        private boolean isCloudHasMe(String string) {
            boolean isCloudHasMe = false;
            try {
                JSONObject resultJson = new JSONObject(string);
                JSONArray devices = resultJson.getJSONArray("devices");
                for (int i = 0; i < devices.length(); i++) {
                    String cloudDeviceUID = devices.getString(i);
                    String deviceUid = GlobalAppManager.getInstance().getCurrentGlDevice().getDeviceUid();
                    if (cloudDeviceUID.equals(deviceUid)) {
                        bindSuccess();
                        return true;
                    }
                }


            } catch (JSONException e) {
                //get device fail
            }
            return isCloudHasMe;
        }

        private void checkCanBind(String string) {
            try {
                JSONObject resultJson = new JSONObject(string);
                JSONArray devices = resultJson.getJSONArray("devices");
                // Example: devices ["A","B"] with deviceQuantity 2 reaches the limit. A current
                // UID of "B" still goes to bindDevice, while "C" gets the max-bind toast. With
                // deviceQuantity 3 it binds directly.
                int currentBinded = devices.length();
                int maxBind = resultJson.getInt("deviceQuantity");
                if (currentBinded >= maxBind) {
                    for (int i = 0; i < devices.length(); i++) {
                        String cloudDeviceUID = devices.getString(i);
                        String deviceUid = GlobalAppManager.getInstance().getCurrentGlDevice().getDeviceUid();
                        if (deviceUid.equals(cloudDeviceUID)) {
                            bindDevice();
                            return;
                        }
                    }
                    // bind limit reached and this device is not among the bound ones
                    mBtnBindDevice.stopLoading();
                    Utility.showToast(R.string.cloud_store_settings_page_max_bind);
                } else {
                    bindDevice();
                }


            } catch (Exception e) {
                // Any parse failure, including a missing "devices" or "deviceQuantity", falls back
                // to trying the bind anyway.
                bindDevice();
            }
        }

        private void onRequestReject(int errorCode, String errorMsg) {
            if (!isDetached()) {
                // Shows the server's errorMsg text as it is, not a localized string.
                Utility.showToast(errorMsg);
                mBtnBindDevice.stopLoading();
            }
        }
    }

}

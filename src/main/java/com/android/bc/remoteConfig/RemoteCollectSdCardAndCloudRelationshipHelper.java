/*
 * Gathers statistics on whether devices with a cloud storage plan also carry a storage card.
 * collectInformation runs only when logged in with account data. It marks the collection as done
 * in shared preferences, fetches the account's bound devices, then fetches the UIDs that have a
 * plan. Each plan UID that matches an associated bound device known on this phone goes to
 * getDeviceSdOrHddInfo. That method opens the device, requests HDD info and, on reply to command
 * 2060, reports whether any card was found. Failures along the way are only logged or ignored.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;

import com.android.bc.account.AccountManager;
import com.android.bc.account.BasicPlan.UserStoragePlanRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

import java.util.List;

/**
 * 采集已配置套餐的设备中，持有SD卡记录和持有云存储记录设备的各自关联关系
 */
public class RemoteCollectSdCardAndCloudRelationshipHelper extends ReportEventHelper{

    private final static String TAG = RemoteCollectSdCardAndCloudRelationshipHelper.class.getSimpleName();

    private Context mContext;


    public RemoteCollectSdCardAndCloudRelationshipHelper(Context context) {
        super(context);
        mContext = context;
    }

    public void collectInformation() {

        try {

            if (!AccountManager.getInstance().isLogin()) {
                return;
            }

            if (!AccountManager.getInstance().getIsHasAccountData()) {
                return;
            }

            //是否已经收集过的标记
            Utility.setShareFileData(mContext, "SHARE_FILE_KEY_IS_HAVE_COLLECTED_CLOUD_AND_SDCARD_RELATION_INFO",true);

            // The collected flag above is written before any request, so it stays true even if
            // every query below fails.
            BindDeviceListManager manager = new BindDeviceListManager();

            manager.queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
                @Override
                public void onSuccess(List<CloudUserDeviceBean> userDeviceList) {

                    // Built inside the bound-list success so userDeviceList is in scope when the
                    // plan UIDs come back.
                    UserStoragePlanRequest getDevicesInformationRequest = new UserStoragePlanRequest(new UserStoragePlanRequest.Callback() {
                        @Override
                        public void onConfirm(UserStoragePlanRequest.Bean responseBean) {
                            Log.d(TAG, "onConfirm: mGetDevicesInformationRequest");

                            //已配置套餐uid列表
                            List<String> haveInitializedUID = responseBean.getDevices();
                            // UIDs are compared ignoring case; a UID listed twice in the plan
                            // response queries the same device twice.
                            for (String uid : haveInitializedUID) {
                                for (CloudUserDeviceBean deviceBean : userDeviceList) {
                                    if (deviceBean.uid != null && deviceBean.uid.equalsIgnoreCase(uid)) {
                                        boolean isAssociated = deviceBean.getIsAssociated();
                                        if (isAssociated) {
                                            Device device = GlobalAppManager.getInstance().getDeviceByUID(deviceBean.uid);
                                            if (device == null) {
                                                // Skips to the next bound device when this UID is
                                                // not among the devices loaded on this phone.
                                                continue;
                                            }
                                            Log.d(TAG, "onConfirm: getDevice = " + device.getDeviceName());
                                            getDeviceSdOrHddInfo(device);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onReject(int errorCode, String errorMessage) {

                        }
                    });
                    getDevicesInformationRequest.cancelTask();
                    getDevicesInformationRequest.sendRequestAsync();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while the calls above run are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * 拿到设备信息后查询这台设备是否插了sd卡
     *
     * @param device device
     */
    private void getDeviceSdOrHddInfo(Device device){

        // Devices without SD support are skipped and produce no event.
        if (!device.getIsSupportSDCard()){
            return;
        }
        Log.d(TAG, "getDeviceSdOrHddInfo: ");
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                device.post(() -> {
                    // The request is sent before the 2060 subscription is made; if the send fails,
                    // no subscription is made.
                    if (BC_RSP_CODE.FAILED(device.remoteGetHdd())) {
                        Log.d(TAG, "run: getHddData isFailedNoCallback device = "+device.getDeviceName());
                        return;
                    }
                    CmdSubscriptionCenter.subscribe(2060, device, (obj, result, msg) -> {
                        // 5: unsupported
                        if(5==result){
                            return;
                        }
                        // Any non-zero result other than 5 also ends without an event.
                        if (result != 0) {
                            return;
                        }

                        Log.d(TAG, "successCallback: getHddData "+device.getDeviceName());
                        // Only IPC devices with a non-null HDD list are counted.
                        if (device.getHDDList() == null || !device.getIsIPCDevice()) {

                            return;
                        }
                        // Counts by the HDD list in the device bean's config; an empty list
                        // reports cloudDeviceWithOutSdCard.
                        if (device.getDeviceBean().geHddConfig().getHddList().size()>0){
                            reportEvent("FunctionAccurateStatistics","cloudDeviceWithSDCard");
                        }else {
                            reportEvent("FunctionAccurateStatistics","cloudDeviceWithOutSdCard");
                        }

                    }, true, 20);
                });

            }

            @Override
            public void onError(int error) {
                Log.d(TAG, "open device onError: "+device.getDeviceName());
            }

            @Override
            public void onWrongPassword() {
                Log.d(TAG, "open device wrong password: "+device.getDeviceName());

            }
        });
    }



    private void getHddInfo(){


    }


}

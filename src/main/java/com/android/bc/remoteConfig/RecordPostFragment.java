/*
 * Lists record extension (post-record) times for the globally selected device and highlights the
 * one equal to the cached Record's post-record value. If the current device supports an extension
 * time list, the options come from the Record's time list. Otherwise IPC devices get 15, 30 and
 * 60, and all other devices get 60, 120, 300 and 600. Tapping a row sends a general record config
 * command that changes only the post-record time and resends the cached overwrite, duration and
 * pre-record values. A UIHandler callback for E_BC_CMD_SET_ADVRECORD receives the reply: success
 * writes the value into the cache and closes the page, while a failure reply, a timeout or a
 * rejected send calls showFailed to rebuild the list.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * UI to select the record extension time (post record) of the device.
 */

public class RecordPostFragment extends RemotePositionSelBaseFragment
        implements RemotePositionSelPage.IPositionPageDelegate {
    private static final String TAG = "RecordPostFragment";

    /**
     * Callback from the latest accepted send, replaced on each tap and removed in onDestroy.
     */
    private ICallbackDelegate mCallback;
    /**
     * Option values in row order, built afresh by each iniData call.
     */
    private ArrayList<Integer> mItemTypes;

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    //region View Control Method

    @Override
    public void initViews() {
        super.initViews();

        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        Device selDevice = getGlobalSelDevice();

        if (selDevice == null) {
            Log.e(TAG, "(findViews) --- selDevice is null");
            return;
        }

        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mPage.getNavigationBar().setTitle(R.string.recording_page_post_record);

        // Cleared first because showFailed calls iniData again, which would otherwise append
        // duplicate rows.
        mStringList.clear();

        mItemTypes = new ArrayList<>();

        // Devices supporting the extension time list provide their own options.
        final Device selGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Support is checked on GlobalAppManager's current device, while the Record and IPC flag
        // come from getGlobalSelDevice.
        if (null != selGlobalDevice && selGlobalDevice.getIsSupportRecRecordExtensionTimeList()) {

            final Record record = selDevice.getDeviceRemoteManager().getRecord();
            if (record != null) {

                int[] recordExtensionTimeList = record.getTimeList();

                if (null != recordExtensionTimeList) {
                    for (int recordExtensionTimeItem : recordExtensionTimeList) {
                        // Adding at the current size appends, so the device's order is kept and
                        // positions still line up with mStringList.
                        int tempIndexInt = mItemTypes.size();
                        mItemTypes.add(tempIndexInt, recordExtensionTimeItem);
                    }
                }
            }
        }
        // Otherwise IPC devices and other devices use different fixed options.
        else if (selDevice.getIsIPCDevice()) {
            mItemTypes.add(0, 15);
            mItemTypes.add(1, 30);
            mItemTypes.add(2, 60);
        } else {
            mItemTypes.add(0, 60);
            mItemTypes.add(1, 120);
            mItemTypes.add(2, 300);
            mItemTypes.add(3, 600);
        }

        // If no Record is cached, this returns after the options are built but before any row is
        // added or the page is refreshed.
        if (null == selDevice.getDeviceRemoteManager().getRecord()) {
            Utility.showErrorTag();
            return;
        }

        for (int i = 0; i < mItemTypes.size(); i++) {
            mStringList.add(i, DeviceRemoteManager.getPostRecordString(getContext(), mItemTypes.get(i)));

            // For example, an IPC device whose cached post-record is 30 gets index 1 from the
            // fixed list 15, 30, 60.
            if (selDevice.getDeviceRemoteManager().getRecord().getPostRecord() == mItemTypes.get(i)) {
                this.mSelIndex = i;
            }
        }

        mPage.refreshListData(mStringList, this.mSelIndex);
    }
    //endregion

    //region Control Method
    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    //region IPositionPageDelegate
    @Override
    public void listItemClick(View root, int position) {
        // The highlight moves at once; if the send fails, iniData redraws it from the cache.
        mPage.refreshSel(position);

        reportEvent("remoteRecordExtension");

        // Position indexes mItemTypes because both lists were filled in the same order.
        setRecordData(mItemTypes.get(position));

    }
    //endregion

    /**
     * Set device's record data according to user select.
     */
    private void setRecordData(final int postRecord) {
        final Device selGlobalDevice = getGlobalSelDevice();
        if (selGlobalDevice == null) {
            Log.e(TAG, "(setRecordData) --- mSelGlobalDevice is null");
            return;
        }

        // Supplies overwrite, duration and pre-record, which are sent back unchanged alongside the
        // new post-record value.
        final Record record = selGlobalDevice.getDeviceRemoteManager().getRecord();
        if (record == null) {
            Log.e(TAG, "(setRecordData) --- record is null");
            return;
        }

        //Show NVG_TITLE_BAR progress bar
        setNavProgress(true);

        selGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Once the command is sent, UIHandler reports the result through the callback below.
                if(selGlobalDevice.openDevice()) {
                    // A failed result here means no reply will arrive, so failure is reported now
                    // and no callback is registered.
                    if (BC_RSP_CODE.isFailedNoCallback(selGlobalDevice.remoteSetRecordGenConfigSDK(
                            record.getIsOverWrite(),
                            record.getRecordDur(),
                            postRecord,
                            record.getIsPreRecord()
                    ))) {
                    // Sending the record config command failed.
                        showFailed();
                        return;
                    }

                    // A callback left over from an earlier tap is removed so only one is
                    // registered for this command.
                    if (mCallback != null) {
                        UIHandler.getInstance().removeCallback
                                (BC_CMD_E.E_BC_CMD_SET_ADVRECORD, mCallback);
                    }
                    //Declare set post record callback
                    mCallback = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object caller, int watchID) {
                            // Update the cached post record time if the record data is still present.
                            if(selGlobalDevice.getDeviceRemoteManager().getRecord() == null){
                                Log.e(TAG, "(successCallback) ---" +
                                        "mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                return;
                            }
                            // The cache is updated only after the device confirms, so a failed
                            // change leaves the old value for iniData to show.
                            selGlobalDevice.getDeviceRemoteManager().getRecord().setPostRecord(postRecord);

                            //Hide NVG_TITLE_BAR progress bar
                            setNavProgress(false);

                            backToLastFragment();
                        }

                        @Override
                        public void failCallback(Object caller, int watchID) {
                            // The method was called if the response of command is failure.
                            showFailed();
                        }

                        @Override
                        public void timeoutCallback(Object caller, int watchID) {
                            // The method was called if the response of command is time-out.
                            showFailed();
                        }
                    };

                    //Add set post record callback to UIHandler
                    UIHandler.getInstance().addCallback(
                            BC_CMD_E.E_BC_CMD_SET_ADVRECORD, selGlobalDevice, mCallback);

                } else {
                    showFailed();
                }
            }
        });
    }

    @Override
    protected void showFailed() {

        // iniData touches views, and showFailed can run on the posted Runnable's thread, so the
        // rebuild is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iniData();
            }
        });

        super.showFailed();
    }
    //endregion

    //region Super Method
    @Override
    public void onDestroy() {
        // Remove callback of UIHandler.
        UIHandler.getInstance().removeCallback(BC_CMD_E.E_BC_CMD_SET_ADVRECORD, mCallback);

        super.onDestroy();
    }
    //endregion
}

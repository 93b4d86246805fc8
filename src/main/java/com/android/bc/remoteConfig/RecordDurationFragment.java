/*
 * Lists three recording pack durations (30, 45 and 60) for the globally selected device and
 * highlights the one equal to the cached Record's duration. Tapping a row sends a general record
 * config command that changes only the duration and resends the cached overwrite, post-record and
 * pre-record values. If the send is accepted, a callback registered with UIHandler for
 * E_BC_CMD_SET_ADVRECORD receives the reply. On success the cached Record takes the new duration
 * and the page closes. A rejected send, a failure reply or a timeout goes to showFailed, which
 * rebuilds the list from the still-unchanged cache so the highlight reverts.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * UI to set record duration.
 */
public class RecordDurationFragment extends RemotePositionSelBaseFragment
        implements RemotePositionSelPage.IPositionPageDelegate {
    private static final String TAG = "RecordDurationFragment";

    /**
     * Option values in the same order as the rows of mStringList, so a row position indexes
     * straight into this list.
     */
    private ArrayList<Integer> mItemTypes;

    /**
     * Callback from the latest accepted send, kept so it can be removed before a replacement is
     * added and again in onDestroy.
     */
    private ICallbackDelegate mCallback;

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
        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mPage.getNavigationBar().setTitle(R.string.recording_pack_duration_page_title);

        // The list is cleared before rebuilding, because iniData also runs again from showFailed.
        mStringList.clear();

        Device selDevice = getGlobalSelDevice();

        mItemTypes = new ArrayList<>();
        mItemTypes.add(0, 30);
        mItemTypes.add(1, 45);
        mItemTypes.add(2, 60);
        // Without a cached Record this returns before refreshListData, so the page is not redrawn
        // with the cleared list.
        if (null == selDevice.getDeviceRemoteManager().getRecord()) {
            Utility.showErrorTag();
            return;
        }

        for (int i = 0; i < mItemTypes.size(); i++) {
            mStringList.add(i, DeviceRemoteManager.getRecordDurString
                    (mItemTypes.get(i)));
            // If no option equals the cached duration, mSelIndex keeps its previous value.
            if (selDevice.getDeviceRemoteManager().getRecord().getRecordDur() == mItemTypes.get(i)) {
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
        // The row is highlighted before the device answers; if the change fails, showFailed reruns
        // iniData to restore the cached selection.
        mPage.refreshSel(position);

        reportEvent("remoteRecordDuration");

        setRecordData(mItemTypes.get(position));
    }
    //endregion

    /**
     * Set device's record duration according to user select.
     */
    private void setRecordData(final int recDur) {
        Log.d(this.getClass().getName(), "fortest (setRecordData) --- recDur = " + recDur);
        final Device selDevice = getGlobalSelDevice();
        if (selDevice == null) {
            Log.e(TAG, "(setRecordData) --- mSelGlobalDevice is null");
            return;
        }

        // The cached Record supplies the three fields this page does not change, since the command
        // always carries all four.
        final Record record = selDevice.getDeviceRemoteManager().getRecord();

        if (record == null) {
            Log.e(TAG, "(setRecordData) --- record is null");
            return;
        }
        //Show progress bar
        setNavProgress(true);

        selDevice.post(new Runnable() {
            @Override
            public void run() {
                // Once the command is sent, UIHandler reports the result through the callback below.
                if(selDevice.openDevice()) {
                    // When this reports failure no reply callback is expected, so the error is
                    // shown here and no callback is registered.
                    if (BC_RSP_CODE.isFailedNoCallback(selDevice.remoteSetRecordGenConfigSDK(
                            record.getIsOverWrite(),
                            recDur,
                            record.getPostRecord(),
                            record.getIsPreRecord()
                    ))) {
                    // Sending the record config command failed.
                        showFailed();
                        return;
                    }

                    // Removing the previous callback first stops an earlier tap's callback from
                    // staying registered for the same command.
                    if (mCallback != null) {
                        UIHandler.getInstance().removeCallback
                                (BC_CMD_E.E_BC_CMD_SET_ADVRECORD, mCallback);
                    }
                    //Declare set record duration callback
                    mCallback = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object caller, int watchID) {
                            // Update the cached record duration if the record data is still present.
                            if(selDevice.getDeviceRemoteManager().getRecord() == null){
                                Log.e(TAG, "(successCallback) ---" +
                                        "mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                return;
                            }
                            // Only the duration is written back, because the other fields were
                            // sent unchanged from this same cache.
                            selDevice.getDeviceRemoteManager().getRecord().setRecordDur(recDur);

                            //Hide progress bar
                            setNavProgress(false);

                            //Back to last page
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
                    //Add set record duration callback to UIHandler
                    UIHandler.getInstance().addCallback(
                            BC_CMD_E.E_BC_CMD_SET_ADVRECORD, selDevice, mCallback);
                } else {
                    showFailed();
                }
            }
        });
    }

    @Override
    protected void showFailed() {

        // showFailed can be reached from the posted Runnable or from reply callbacks, so the list
        // rebuild is moved onto the UI thread.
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

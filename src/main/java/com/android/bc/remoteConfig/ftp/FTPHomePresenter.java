/*
 * Presenter for the FTP home screen. It picks one FTPHomeModel subclass by device type, asks it to
 * load data, then pushes list rows, the toggle row and the test button state to the fragment.
 * Toggle changes pass several checks before the model sends the new state, and results come back
 * through the fragment's success and failure methods.
 */
package com.android.bc.remoteConfig.ftp;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;

import java.util.List;

public class FTPHomePresenter implements FTPHomeContract.Presenter {

    private static final String TAG = "FTPHomePresenter";

    private FTPHomeModel mModel;
    private FTPHomeFragment mView;

    /**
     * Kept so changeToggleValue can skip the empty-server redirect for home-base devices.
     */
    private boolean isDeviceInHomeBase = false;
    private int cmdChannelIndex = -1;

    public FTPHomePresenter(FTPHomeFragment view , boolean isDeviceInHomeBase, int cmd_ch_idx){
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // With no edit device the constructor returns early and leaves mModel and mView null.
        if(device == null){
            return;
        }
        this.isDeviceInHomeBase = isDeviceInHomeBase;
        this.cmdChannelIndex = cmd_ch_idx;
        mView = view;
        // Order matters: the home-base flag wins over device type, and a device that is neither
        // IPC nor new NVR falls through to the old-NVR model.
        if(isDeviceInHomeBase){
            mModel = new FTPHomeHomeBaseModel(cmd_ch_idx);
        } else if (device.getIsIPCDevice()) {
            mModel = new FTPHomeIPCModel(cmd_ch_idx);
        } else if (device.isNewNvr()) {
            mModel = new FTPHomeNewNvrModel(cmd_ch_idx);
        }else{
            mModel = new FTPHomeOldNvrModel(cmd_ch_idx);
        }
    }

    @Override
    public void getData() {
        if(mModel.getDevice() == null || mModel.getChannel() == null) {
            mView.loadFailed();
            return;
        }
        mModel.getData((object, what, bundle) -> {
            if (what != 0) {
                mView.loadFailed();
                return;
            }
            Log.d(TAG, "resultCallbackSuccess()");
            // The model re-reads the edited channel and its device before the rows are built from
            // them.
            mModel.refreshDevice();
            mView.loadSuccess();
            mView.loadData(mModel.getListItems());
            // Building the list creates a new toggle item, so the view is rebound to it after each
            // load.
            bindToggleItem();
            if(getIsShowTest()){
                mView.setRightTextView(true);
            } else {
                mView.setRightTextView(false);
            }
        });
    }

    @Override
    public void getFTPTestData() {
        mModel.remoteSetFtpTest((object, what, bundle) -> {
            // A response code in the bundle takes precedence over what; without it, what itself is
            // shown.
            if(bundle != null && bundle.containsKey("FTP_TEST_RESPONSE_KEY")){
                int result = bundle.getInt("FTP_TEST_RESPONSE_KEY");
                if(result == 200){
                    mView.showAlterDialog(200);
                }else{
                    mView.showAlterDialog(result);
                }
                return;
            }
            mView.showAlterDialog(what);
        });
    }

    @Override
    public List<Viewable> getListItems() {
        List<Viewable> items = mModel.getListItems();
        bindToggleItem();
        return items;
    }

    @Override
    public List<Viewable> getListItemsClose() {
        List<Viewable> items = mModel.getListItemsClose();
        bindToggleItem();
        return items;
    }

    @Override
    public void changeToggleValue(boolean isOpen) {
        // The FTP task must be loaded before a toggle can be sent.
        if(mModel.isConfigNull()){
            mView.setFtpFailed(true);
            return;
        }
        // Gives the fragment a chance to connect the device first; if that fails the change is
        // reported as failed.
        if(!mView.openDeviceAndRefreshUIBeforeSet(mModel.getDevice(),true)){
            mView.setFtpFailed(true);
            return;
        }
        BC_FTP_CFG_BEAN config = mModel.getFtpConfigBean();
        // Turning FTP on with no server configured opens the settings page instead of sending,
        // reported as a non-error failure. Turning it off, or a home-base device, goes straight to
        // the model.
        if (config != null && TextUtils.isEmpty(config.cServer()) && isOpen && !isDeviceInHomeBase) {
            mView.setFtpFailed(false);
            mView.goSetFragment();
            return;
        }
        mModel.setFtpEnable(isOpen , (object, what, bundle) -> {
            if(what != 0){
                mView.setFtpFailed(true);
                return;
            }
            mView.setFtpSuccess();
        });
    }

    @Override
    public boolean getIsNewScheduleVersion() {
        return mModel.isNewScheduleVersion();
    }

    @Override
    public boolean getIsShowTest() {
        return mModel.isShowTest();
    }

    @Override
    public boolean getIsFTPOpen() {
        return mModel.isFTPOpen();
    }

    @Override
    public void bindToggleItem() {
        // Returns the toggle from the most recent list build, or null if no list has been built
        // yet.
        mView.setToggleItem(mModel.getToggleItem());
        Log.d("bindToggleItem", "ToggleItem = " + mModel.getToggleItem());
    }

    @Override
    public boolean getIsNewNvr() {
        return mModel.getDevice().isNewNvr();
    }

    @Override
    public boolean getIsOldNvr() {
        // Counts any device that is neither a new NVR nor an IPC device.
        return !mModel.getDevice().isNewNvr() && !mModel.getDevice().getIsIPCDevice();
    }

    @Override
    public boolean getIsIpc() {
        return mModel.mDevice.getIsIPCDevice();
    }

    @Override
    public boolean getIsSupportFTPS() {
        return mModel.mDevice.getIsSupportFTPs();
    }

}

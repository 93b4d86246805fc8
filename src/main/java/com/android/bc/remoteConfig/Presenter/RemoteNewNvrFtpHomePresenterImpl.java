/*
 * Connects the FTP home screen to RemoteNewNvrFtpHomeModel. Each view action is passed to the
 * model with an M2PCallback that turns the result into a view call. A timeout is treated the same
 * as a failure. The presenter does not register itself with the view.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Contract.RemoteNewFtpHomeContract;
import com.android.bc.remoteConfig.Model.RemoteNewNvrFtpHomeModel;

public class RemoteNewNvrFtpHomePresenterImpl implements RemoteNewFtpHomeContract.Presenter {

    private RemoteNewFtpHomeContract.View mView;
    private RemoteNewFtpHomeContract.Model mModel;

    public RemoteNewNvrFtpHomePresenterImpl(RemoteNewFtpHomeContract.View view) {
        mView = view;
        // The model is created here, one per presenter, and owns all device traffic.
        mModel = new RemoteNewNvrFtpHomeModel();
    }

    @Override
    public boolean getIsSupportTest() {
        return mModel.getIsSupportTest();
    }

    @Override
    public void testConfig() {
        mModel.testConfig(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                mView.testConfigSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                mView.testConfigFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.testConfigFailed();
            }
        });
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public void getData() {
        mModel.getData(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                // The enable state is read from the model only after it reports success, so the
                // view gets the loaded value.
                mView.getDataSuccess(mModel.getFtpEnable());
            }

            @Override
            public void onFailed(int errorCode) {
                mView.getDataFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.getDataFailed();
            }
        });
    }

    @Override
    public boolean isSupportFtpEnable() {
        return mModel.getIsSupportFtpEnable();
    }

    @Override
    public void setFtpEnable(boolean isEnable) {
        mModel.setFtpEnable(isEnable, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                mView.setFtpEnableSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                // The opposite of the requested state is passed back, so the view can show the
                // switch as it was before.
                mView.setFtpEnableFailed(!isEnable);
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.setFtpEnableFailed(!isEnable);
            }
        });
    }

    @Override
    public boolean isSupportFtpSetting() {
        // Always false, whatever the model reports.
        return false;
    }
}

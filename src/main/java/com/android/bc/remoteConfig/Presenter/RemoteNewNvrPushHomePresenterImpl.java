/*
 * Connects the NVR push settings screen to a model that this presenter creates itself. getData
 * first tells the view which push abilities exist. It then fetches from the model only when at
 * least one of them is supported. Toggling push passes the new value to the model, and on failure
 * the view gets the old value back.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Contract.RemoteNewNvrPushContract;
import com.android.bc.remoteConfig.Model.RemoteNewNvrPushHomeModel;

public class RemoteNewNvrPushHomePresenterImpl implements RemoteNewNvrPushContract.Presenter {

    private RemoteNewNvrPushContract.View mView;
    private RemoteNewNvrPushContract.Model mModel;

    public RemoteNewNvrPushHomePresenterImpl(RemoteNewNvrPushContract.View view) {
        mView = view;
        mModel = new RemoteNewNvrPushHomeModel();
    }

    @Override
    public void getData() {
        // The view gets the ability flags before any request is made, so it can lay itself out
        // even when nothing is fetched.
        mView.updateViewByAbility(mModel.isSupportPushEnable(), mModel.isSupportPushTask());
        if (mModel.isSupportPushEnable() || mModel.isSupportPushTask()) {
            mModel.getData(new M2PCallback<Integer>() {
                @Override
                public void onSuccess(Integer rspCode) {
                    mView.getPushEnableInfoSuccess(mModel.getPushEnable());
                }

                @Override
                public void onFailed(int rspCode) {
                    mView.getPushEnableInfoFailed();
                }

                @Override
                public void onTimeout(int rspCode) {
                    // A timeout is handled the same way as a failure.
                    mView.getPushEnableInfoFailed();
                }
            });
        } else {
            // With neither ability supported, no request is sent, so loading has to be stopped
            // here or the loading state would stay on screen.
            mView.stopLoading();
        }
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public void setPushEnable(boolean enable) {
        mModel.setPushPhoneEnable(enable, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer rspCode) {
                mView.setPushSuccess();
            }

            @Override
            public void onFailed(int rspCode) {
                // This passes !enable, which is the value before the toggle. For example, a failed
                // request for true hands false back, so the view can revert its switch.
                mView.setPushFailed(!enable);
            }

            @Override
            public void onTimeout(int rspCode) {
                mView.setPushFailed(!enable);
            }
        });
    }

    @Override
    public boolean isSupportPushTask() {
        return mModel.isSupportPushTask();
    }

    @Override
    public boolean getIsSupportAi() {
        return mModel.isSupportAi();
    }
}

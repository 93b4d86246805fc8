/*
 * Presents the remote audio and light settings page. It loads device data through the model,
 * forwards capability and description queries straight to it, and toggles audio recording. Every
 * asynchronous result is reported to the view as a success or a failure, and a timeout is handled
 * exactly like a failure. removeAllCallback hands cancellation of pending replies to the model.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Contract.RemoteAudioAndLightContract;
import com.android.bc.remoteConfig.Model.RemoteAudioAndLightModel;

public class RemoteAudioAndLightPresenterImpl implements RemoteAudioAndLightContract.Presenter {

    private RemoteAudioAndLightContract.View mView;
    private RemoteAudioAndLightContract.Model mModel;

    public RemoteAudioAndLightPresenterImpl(RemoteAudioAndLightContract.View view) {
        mView = view;
        mModel = new RemoteAudioAndLightModel();
    }

    @Override
    public void getData() {
        mModel.getData(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The Integer payload is ignored; the view only learns that loading finished and
                // then reads values through the getters below.
                mView.getDataSuccess();
            }

            @Override
            public void onFailed(int rspCode) {
                mView.getDataFailed();
            }

            @Override
            public void onTimeout(int rspCode) {
                mView.getDataFailed();
            }
        });
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public boolean isShowSpotLightDescription() {
        return mModel.isShowSpotLightDescription();
    }

    @Override
    public String getInfraredDescriptionString() {
        return mModel.getInfraredDescriptionString();
    }

    @Override
    public String getLedDescriptionString() {
        return mModel.getLedDescriptionString();
    }

    @Override
    public void setRecordAudioEnable(boolean enable) {
        // enable is captured by both failure paths so each can send its opposite back to the view.
        mModel.setRecordAudioEnable(enable, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                mView.setRecordAudioEnableSuccess();
            }

            @Override
            public void onFailed(int rspCode) {
                // If setting failed, then set toggle to preState
                mView.setRecordAudioEnableFailed(!enable);
            }

            @Override
            public void onTimeout(int rspCode) {
                // A timeout restores the previous toggle state, the same as a rejected request.
                mView.setRecordAudioEnableFailed(!enable);
            }
        });
    }

    @Override
    public boolean getIsSupportRecordAudio() {
        return mModel.getIsSupportRecordAudio();
    }

    @Override
    public boolean getIsSupportFloodLight() {
        return mModel.getIsSupportFloodLight();
    }

    @Override
    public boolean getIsSupportInfraredLight() {
        return mModel.getIsSupportInfraredLight();
    }

    @Override
    public boolean getIsSupportLedLight() {
        return mModel.getIsSupportLedLight();
    }

    @Override
    public boolean getIsRecordAudioEnable() {
        return mModel.getIsRecordAudioEnable();
    }
}

/*
 * Passes each view request to a RemoteAudioAndLightModel it creates itself, and turns the model's
 * M2PCallback results into view calls. Load results collapse into getDataSuccess or getDataFailed.
 * Failed record-audio writes report the toggle state to restore. The presenter keeps no state of
 * its own beyond the two references.
 */
package com.android.bc.remoteConfig.audiolight;

import com.android.bc.base.contract.M2PCallback;

public class RemoteAudioAndLightPresenterImpl implements RemoteAudioAndLightContract.Presenter {

    private RemoteAudioAndLightContract.Model mModel;
    private RemoteAudioAndLightContract.View mView;

    public RemoteAudioAndLightPresenterImpl(RemoteAudioAndLightContract.View view) {
        this.mView = view;
        // A new model is built for each presenter, so it captures whatever device and channel are
        // being edited at that moment.
        this.mModel = new RemoteAudioAndLightModel();
    }

    @Override
    public void getData() {
        mModel.getData(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                mView.getDataSuccess();
            }

            @Override
            public void onFailed(int error) {
                // Both failure and timeout go to the same view method, so the view can't tell them
                // apart.
                mView.getDataFailed();
            }

            @Override
            public void onTimeout(int error) {
                mView.getDataFailed();
            }
        });
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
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

    @Override
    public int getLightType() {
        return mModel.getLightType();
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
    public void setRecordAudioEnable(boolean isToggleOn) {
        // isToggleOn is the state the user just chose; it is captured so failures can report its
        // opposite.
        mModel.setRecordAudioEnable(isToggleOn, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mView.setRecordAudioEnableSuccess();
            }

            @Override
            public void onFailed(int error) {
                // Reports !isToggleOn so the view can put the toggle back to the state it had
                // before the tap.
                mView.setRecordAudioEnableFailed(!isToggleOn);
            }

            @Override
            public void onTimeout(int error) {
                mView.setRecordAudioEnableFailed(!isToggleOn);
            }
        });
    }

}

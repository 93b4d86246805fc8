/*
 * Declares the roles for an audio-recording and lights settings screen. The Presenter mirrors most
 * Model queries one for one. Its two asynchronous Model calls, getData and setRecordAudioEnable,
 * report back through an M2PCallback with an Integer result. The View receives only success or
 * failure notices for those two operations.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;

public interface RemoteAudioAndLightContract {

    interface View {
        void setRecordAudioEnableSuccess();

        /**
         * Unlike the success notice, the failure notice carries the enable value that was
         * attempted.
         */
        void setRecordAudioEnableFailed(boolean isEnable);

        void getDataSuccess();

        void getDataFailed();
    }

    interface Presenter {
        void removeAllCallback();

        boolean getIsSupportRecordAudio();

        boolean getIsRecordAudioEnable();

        void setRecordAudioEnable(boolean isEnable);

        boolean getIsSupportFloodLight();

        boolean getIsSupportLedLight();

        String getLedDescriptionString();

        boolean getIsSupportInfraredLight();

        String getInfraredDescriptionString();

        void getData();

        boolean isShowSpotLightDescription();
    }

    interface Model {
        void removeAllCallback();

        boolean getIsSupportRecordAudio();

        boolean getIsRecordAudioEnable();

        void setRecordAudioEnable(boolean isEnable, M2PCallback<Integer> c);

        boolean getIsSupportFloodLight();

        boolean getIsSupportLedLight();

        String getLedDescriptionString();

        boolean getIsSupportInfraredLight();

        String getInfraredDescriptionString();

        void getData(M2PCallback<Integer> c);

        /**
         * The Presenter has no counterpart for this. It exposes only isShowSpotLightDescription.
         */
        boolean isSpotLightEnable();

        boolean isShowSpotLightDescription();
    }
}

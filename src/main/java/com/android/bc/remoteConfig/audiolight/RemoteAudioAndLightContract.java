/*
 * Defines the presenter, model and view roles of the audio-and-light settings screen. The view
 * asks the presenter to load or change data, the presenter hands that work to the model, and the
 * model reports back through M2PCallback, which the presenter turns into view calls. Capability
 * and description getters are synchronous reads of state the model has already loaded.
 */
package com.android.bc.remoteConfig.audiolight;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;

public interface RemoteAudioAndLightContract {

    /**
     * Called from the view; mostly passes each call on to the model of the same name.
     */
    interface Presenter {

        void getData();
        void removeAllCallback();
        boolean getIsSupportRecordAudio();
        boolean getIsSupportFloodLight();
        boolean getIsSupportInfraredLight();
        boolean getIsSupportLedLight();
        boolean getIsRecordAudioEnable();
        int getLightType();
        boolean isShowSpotLightDescription();
        String getInfraredDescriptionString();
        String getLedDescriptionString();
        void setRecordAudioEnable(boolean isToggleOn);

    }

    /**
     * Owns device access: it sends the requests and exposes the cached channel beans behind the
     * getters.
     */
    interface Model {

        void getData(M2PCallback<Integer> callback);
        void removeAllCallback();
        boolean getIsSupportRecordAudio();
        boolean getIsSupportFloodLight();
        boolean getIsSupportInfraredLight();
        boolean getIsSupportLedLight();
        boolean getIsRecordAudioEnable();
        void setRecordAudioEnable(boolean isEnable, M2PCallback<Integer> callback);
        int getLightType();
        boolean isShowSpotLightDescription();
        String getInfraredDescriptionString();
        String getLedDescriptionString();
        BC_CHN_ENC_INFO_BEAN getEncInfo();
        BC_LED_LIGHT_STATE_BEAN getLightState();
        boolean isSpotLightEnable();
    }

    /**
     * Result hooks the presenter calls, possibly from a non-UI thread.
     */
    interface View {

        void getDataSuccess();
        void getDataFailed();
        /**
         * The argument is the toggle state the view should revert to.
         */
        void setRecordAudioEnableFailed(boolean isToggleOn);
        void setRecordAudioEnableSuccess();

    }

}

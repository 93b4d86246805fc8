/*
 * Defines the NVR buzzer settings screen as three cooperating roles. The fragment implements View,
 * the presenter turns user actions into Model calls, and the model reads and writes device state
 * and reports back through M2PCallback.
 */
package com.android.bc.remoteConfig.buzzer;

import com.android.bc.base.contract.M2PCallback;

public interface RemoteNewNvrBuzzerContract {
    interface View {
        void updateViewByAbility(boolean isSupportBuzzerEnable, boolean isSupportBuzzerTask);

        void stopLoading();

        void getBuzzerEnableInfoSuccess(boolean isOn);

        void getBuzzerEnableInfoFailed();

        void setBuzzerSuccess();

        /**
         * isOn is the toggle state to restore after a failed set, not the state that was
         * requested.
         */
        void setBuzzerFailed(boolean isOn);
    }

    interface Presenter {
        void getData();

        void removeAllCallback();

        void setBuzzerEnable(boolean isEnable);

        boolean getIsSupportBuzzerTask();

        String getChannelName();

        boolean isSupportAi();
    }

    interface Model {
        void getData(M2PCallback<Integer> m2PCallback);

        void removeAllCallback();

        boolean isSupportBuzzerEnable();

        boolean isSupportBuzzerTask();

        boolean getBuzzerEnable();

        void setBuzzerEnable(boolean isEnable, M2PCallback<Integer> m2PCallback);

        String getChannelName();

        boolean getChannelIsSupportAi();
    }
}

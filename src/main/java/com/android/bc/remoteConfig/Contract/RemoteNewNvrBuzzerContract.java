/*
 * Declares the roles for a buzzer settings screen. The Model's getData and setBuzzerEnable run
 * asynchronously with an Integer M2PCallback. The View gets success or failure for each of them.
 * updateViewByAbility passes the AI and buzzer capability flags to the View.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;

public interface RemoteNewNvrBuzzerContract {
    interface View {
        void stopLoading();

        void updateViewByAbility(boolean isSupportAi, boolean isSupportBuzzer);

        void setBuzzerSuccess();

        /**
         * The failure notice carries the attempted enable value, which the success notice does
         * not.
         */
        void setBuzzerFailed(boolean isEnable);

        /**
         * Delivers the current enable state on success. The failure notice carries no value.
         */
        void getBuzzerEnableInfoSuccess(boolean isEnable);

        void getBuzzerEnableInfoFailed();
    }

    interface Presenter {
        String getChannelName();

        void removeAllCallback();

        boolean isSupportAi();

        boolean getIsSupportBuzzerTask();

        void getData();

        void setBuzzerEnable(boolean isEnable);
    }

    interface Model {
        void removeAllCallback();

        boolean isSupportBuzzerTask();

        boolean getChannelIsSupportAi();

        /**
         * The Presenter has no counterpart for isSupportBuzzerEnable or getBuzzerEnable.
         */
        boolean isSupportBuzzerEnable();

        boolean getBuzzerEnable();

        void setBuzzerEnable(boolean isEnable, M2PCallback<Integer> c);

        void getData(M2PCallback<Integer> c);

        String getChannelName();
    }
}

/*
 * Splits the push settings screen into model, presenter and view. The model answers ability
 * checks, reads the push enable state, and runs asynchronous load and set calls that report
 * through M2PCallback. The view gets load and set results and a stopLoading signal, and through
 * updateViewByAbility learns which of push enable and push task the device supports.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;

public interface RemoteNewNvrPushContract {
    interface Model {
        boolean isSupportPushEnable();

        boolean isSupportPushTask();

        boolean getPushEnable();

        void setPushPhoneEnable(boolean pushPhoneEnable, M2PCallback<Integer> cb);

        void getData(M2PCallback<Integer> cb);

        boolean isSupportAi();

        void removeAllCallback();
    }

    interface Presenter {
        boolean isSupportPushTask();

        void setPushEnable(boolean pushEnable);

        void getData();

        boolean getIsSupportAi();

        void removeAllCallback();
    }

    interface View {
        void getPushEnableInfoSuccess(boolean pushEnable);

        void getPushEnableInfoFailed();

        void setPushSuccess();

        void setPushFailed(boolean pushEnable);

        void stopLoading();

        void updateViewByAbility(boolean isSupportPushEnable, boolean isSupportPushTask);
    }
}
